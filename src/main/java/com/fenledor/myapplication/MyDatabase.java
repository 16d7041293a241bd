/*
 * Opens a bundled SQLite song database through SQLiteAssetHelper and hands out cursors over its
 * songs table, with columns _id, songid, artist and song. getDatabase opens the readable database,
 * stores it in the db field and returns every row. fetchSong then searches through that same
 * field, so getDatabase must be called before fetchSong.
 */
package com.fenledor.myapplication;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper{
    private static final String TAG = "MyDatabase: ";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CODE = "songid";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_SONG = "song";

    private static final String DATABASE_NAME = "songlistfinal.db";
    private static final String SQLITE_TABLE = "songs";
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_CREATE = "CREATE TABLE if not exists " + SQLITE_TABLE + " (" +
            KEY_ROWID + " integer PRIMARY KEY autoincrement," + KEY_CODE + "," + KEY_ARTIST + "," +
            KEY_SONG;

    private SQLiteDatabase db;

    public MyDatabase(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns all rows of the four columns, logs the whole result, and leaves the cursor on its
     * first row if there is one.
     */
    public Cursor getDatabase() {
        db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {KEY_ROWID, KEY_CODE, KEY_ARTIST, KEY_SONG};
        qb.setTables(SQLITE_TABLE);

        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);

        Log.d(TAG, DatabaseUtils.dumpCursorToString(c));

        c.moveToFirst();
        return c;
    }

    /**
     * Normalizes the text, then matches it as a substring against artist or songid. For example, "
     * Hall and Oates " becomes "Hall and Oates", with the alternate form "Hall & Oates", and a row
     * matches if either form appears in either column.
     */
    public Cursor fetchSong(String inputText) throws SQLException{
        Log.w(TAG, inputText);
        Cursor mCursor = null;

        //Filter out stray dashes and spaces
        String inputArtist = inputText.trim();
        // Dashes become spaces, so "AC-DC" is searched as "AC DC".
        if (inputArtist.contains("-")){
            inputArtist = inputArtist.replaceAll("-"," ");
        }
        String altArtist = inputArtist;
        if (inputArtist.contains(" and")){
            altArtist = altArtist.replaceAll(" and"," &");
        }
        Log.d(TAG, inputArtist);
        Log.d(TAG, altArtist);
        // If the input is empty after trimming, every row is returned instead of a filtered set.
        if (inputArtist == null || inputArtist.length() == 0) {
            mCursor = db.query(SQLITE_TABLE, new String[] {KEY_ROWID, KEY_CODE, KEY_ARTIST,
                    KEY_SONG}, null, null, null, null, null);
        }
        else {
            //With or without "and"
            mCursor = db.query(true, SQLITE_TABLE, new String[] {KEY_ROWID, KEY_CODE, KEY_ARTIST,
                    KEY_SONG}, KEY_ARTIST + " like ? OR "
                    + KEY_CODE + " like ? OR "
                    + KEY_ARTIST + " like ? OR "
                    + KEY_CODE + " like ?", new String[] {"%" + inputArtist + "%",
                    "%" + inputArtist + "%", "%" + altArtist + "%", "%" + altArtist + "%"},
                    null, null, null, null);

        }

        // Moves the cursor to the first row; on an empty result there is no current row.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
