/*
 * Starts the activity under Robolectric and reads back what its list shows, before and after text
 * is typed into the filter field. The shown helper finds both views by child position in the
 * activity's one layout and types into the field so its listener swaps the cursor at once. It then
 * rebuilds every row as artist, colon, song to compare with the fixed expected list.
 */
package com.fenledor.myapplication;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TwoLineListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final List<String> ALL = Arrays.asList("Simon & Garfunkel: The Boxer",
            "Simon & Garfunkel: Cecilia", "Jay Z: Encore", "Adele: Hello", "Queen: Innuendo");

    /**
     * JUnit builds a fresh instance per test, so each test gets its own new activity, while
     * searchRules reuses one activity across its four queries.
     */
    private final ViewGroup layout = (ViewGroup) ((ViewGroup) Robolectric.setupActivity(MainActivity.class)
            .findViewById(android.R.id.content)).getChildAt(0);

    // Types the text, if any; gives each row as shown.
    private List<String> shown(String typed) {
        if (typed != null) {
            ((EditText) layout.getChildAt(0)).setText(typed);
        }
        ListView list = (ListView) layout.getChildAt(1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            TwoLineListItem row = (TwoLineListItem) list.getAdapter().getView(i, null, list);
            rows.add(row.getText2().getText() + ": " + row.getText1().getText());
        }
        return rows;
    }

    @Test
    public void listShowsEverySong() {
        assertEquals(ALL, shown(null));
    }

    @Test
    public void typingAnArtistNarrowsTheList() {
        assertEquals(ALL.subList(0, 2), shown("simon"));
    }

    @Test
    public void searchRules() {
        // Each call replaces the whole field text, so a query never builds on the one before it.
        assertEquals(ALL.subList(2, 3), shown("20417"));
        assertEquals(ALL.subList(2, 3), shown(" Jay-Z "));
        assertEquals(ALL.subList(0, 2), shown("Simon and Garfunkel"));
        assertEquals(ALL, shown("  "));
    }
}
