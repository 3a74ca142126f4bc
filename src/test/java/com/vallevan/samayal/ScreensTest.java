/*
 * Opens each remaining screen directly, with the extras it reads, after Splash.start() has filled
 * the database, and checks what it lists, what a tap starts or saves, and its menus. text() reads
 * a TextView inside a row, and rows() flattens a TableLayout into lines of cells. The All test
 * also scans the errors recorded by Robolectric's close guard for cursors left open inside All.
 * Manayadi is built without the splash, and only its database handle is checked.
 */
package com.vallevan.samayal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The screens that an intent opens: Category, Receipe, Seymurai, All and Manayadi. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each table row as its cells' texts, the cells drawn with the border. */
    static String rows(TableLayout table) {
        String out = "";
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView cell = (TextView) row.getChildAt(j);
                // Every cell must have been created from R.drawable.border, so a cell without the
                // border fails here rather than in the text comparison.
                assertEquals(R.drawable.border, shadowOf(cell.getBackground()).getCreatedFromResId());
                // Cells are joined with " | " and the last cell ends the line, so a row holding a
                // name and a quantity reads as name, bar, quantity, then a newline.
                out += cell.getText() + (j + 1 < row.getChildCount() ? " | " : "\n");
            }
        }
        return out;
    }

    @Test
    public void categoryListsSubcategoriesOnAlternateRowsAndATapOpensTheList() throws Exception {
        Splash.start();
        Category category = Robolectric.buildActivity(Category.class, new Intent().putExtra("id", "4")).setup().get();
        ListView list = category.list;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("\u0b95\u0bc1\u0bb4\u0bae\u0bcd\u0baa\u0bc1", text(list.getAdapter().getView(0, null, list), R.id.category_list_title));
        // Even and odd rows put the name in different views: row 0 in category_list_title, row 1
        // in category_list_right_text.
        assertEquals("\u0baa\u0bca\u0bb0\u0bbf\u0baf\u0bb2\u0bcd", text(list.getAdapter().getView(1, null, list), R.id.category_list_right_text));

        // Tapping row 1 starts Diss_list with category 4 and subcategory 2 and saves that pair as
        // the only saved_ids row.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(Diss_list.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("sub_id"));
        Cursor saved = category.db.rawQuery("select cat_id, sub_cat_id from saved_ids", null);
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals("4 2", saved.getString(0) + " " + saved.getString(1));

        // Without its id it reports the error and lists nothing.
        category = Robolectric.buildActivity(Category.class).setup().get();
        assertEquals("Database error", ShadowToast.getTextOfLatestToast());
        assertEquals(0, category.list.getAdapter().getCount());
    }

    @Test
    public void receipeShowsATabPerRecipeAndTheirPartsAndATapOpensSeymurai() throws Exception {
        Splash.start();
        Receipe receipe = Robolectric.buildActivity(Receipe.class,
                new Intent().putExtra("id", "4").putExtra("sub_id", "1")).setup().get();
        TabLayout tabs = receipe.findViewById(R.id.receipe_tabview);
        // With category 4 and subcategory 1 the screen shows two recipe tabs; the list has three
        // rows, and row 2's title is the one checked.
        assertEquals(2, tabs.getTabCount());
        assertEquals("\u0bb0\u0b9a\u0bae\u0bcd", text(tabs.getTabAt(1).getCustomView(), R.id.txt1));
        ListView list = receipe.findViewById(R.id.receipe_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("\u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf \u0bb0\u0b9a\u0bae\u0bcd", text(list.getAdapter().getView(2, null, list), R.id.receipe_list_title));

        // The tap on row 2 opens Seymurai, and its title extra carries the value receipe.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(receipe).getNextStartedActivity();
        assertEquals(Seymurai.class.getName(), next.getComponent().getClassName());
        assertEquals("receipe", next.getStringExtra("title"));
    }

    @Test
    public void seymuraiShowsItsStepsAndTheIngredientsOfPartEight() throws Exception {
        Splash.start();
        Seymurai seymurai = Robolectric.buildActivity(Seymurai.class, new Intent().putExtra("title", "receipe")).setup().get();
        // The WebView must have been given exactly the text held in sdetail.
        assertEquals(seymurai.sdetail, shadowOf(seymurai.webView).getLastLoadData().data);
        assertEquals("\u0baa\u0bc0\u0ba9\u0bcd\u0bb8\u0bcd | 250 \u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0bcd\n"
                + "\u0ba4\u0bc7\u0b99\u0bcd\u0b95\u0bbe\u0baf\u0bcd\u0ba4\u0bcd \u0ba4\u0bc1\u0bb0\u0bc1\u0bb5\u0bb2\u0bcd | 3 \u0bae\u0bc7\u0b9a\u0bc8\u0b95\u0bcd\u0b95\u0bb0\u0ba3\u0bcd\u0b9f\u0bbf\n"
                + "\u0b95\u0b9f\u0bc1\u0b95\u0bc1 | 1 \u0ba4\u0bc7\u0b95\u0bcd\u0b95\u0bb0\u0ba3\u0bcd\u0b9f\u0bbf\n", rows(seymurai.table));

        // Share is consumed with no action.
        Menu menu = new RoboMenu(seymurai);
        seymurai.onCreateOptionsMenu(menu);
        assertEquals("Share", menu.findItem(R.id.action_share).getTitle().toString());
        assertTrue(seymurai.onOptionsItemSelected(menu.findItem(R.id.action_share)));
    }

    @Test
    public void allListsThePartsWithoutQuantitiesOnceHoweverOftenItOpens() throws Exception {
        Splash.start();
        // The table shows a single row, a number and a name, with no quantity cell.
        String part = "20 | \u0ba8\u0bc0\u0bb0\u0bcd \u0bae\u0bcb\u0bb0\u0bcd\n";
        assertEquals(part, rows(Robolectric.buildActivity(All.class).setup().get().table));
        // A second open must show the same single row, so reopening All does not add rows to its
        // table.
        All again = Robolectric.buildActivity(All.class).setup().get();
        assertEquals(part, rows(again.table));
        // insert_ids still holds 11 rows after the second open.
        assertEquals(11, again.db.rawQuery("select * from insert_ids", null).getCount());
        // Every cursor that All opens, one per part on the first launch, is closed again.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            String trace = Arrays.toString(open.getStackTrace());
            // A recorded error fails the test only when its trace holds both a cursor class and a
            // frame inside All; errors from elsewhere pass, and the trace becomes the failure
            // message.
            assertTrue(trace, !trace.contains("AbstractCursor") || !trace.contains("samayal.All."));
        }
    }

    @Test
    public void manayadiOpensItsLayoutAndTheDatabase() {
        Manayadi manayadi = Robolectric.buildActivity(Manayadi.class).setup().get();
        // Manayadi must hold an open database whose file is the one named db in the app's database
        // directory.
        assertTrue(manayadi.db.isOpen());
        assertEquals(manayadi.getDatabasePath("db").getPath(), manayadi.db.getPath());
    }
}
