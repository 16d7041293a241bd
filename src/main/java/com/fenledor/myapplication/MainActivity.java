/*
 * Shows songs in a list under a text field, both built in code inside one vertical layout. The
 * adapter starts on the cursor from MyDatabase.getDatabase, and every text change swaps in the
 * cursor fetchSong returns for the whole current text, so each query replaces the last rather than
 * narrowing it.
 */
package com.fenledor.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists every song; typed text narrows the list.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyDatabase dbHelper = new MyDatabase(this);
        // Song fills the first line of each row and artist the second; flag 0 turns automatic
        // requerying off, so rows change only when a new cursor is swapped in.
        SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_2, dbHelper.getDatabase(),
                new String[] {MyDatabase.KEY_SONG, MyDatabase.KEY_ARTIST},
                new int[] {android.R.id.text1, android.R.id.text2}, 0);

        EditText filterText = new EditText(this);
        filterText.setHint("artist or song code");
        filterText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // changeCursor closes the cursor it replaces, so only the newest query stays open.
                dataAdapter.changeCursor(dbHelper.fetchSong(s.toString()));
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ListView listView = new ListView(this);
        listView.setAdapter(dataAdapter);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(filterText);
        layout.addView(listView);
        setContentView(layout);
    }
}
