/*
 * Follows the main path: Home's grid, the tabbed Diss_list it opens, and the Diss_Detail pager
 * that a list row opens, checking what each screen shows and what it starts or saves. Each screen
 * after the first is built from the intent the one before recorded, so the extras arrive as the
 * app sends them. page() finds a Diss_list tab's fragment once the main looper has attached it,
 * and rows() flattens a recipe list into text for comparison.
 */
package com.vallevan.samayal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Home, Diss_list and Diss_Detail, each opened with the intent that the screen before starts. */
@RunWith(RobolectricTestRunner.class)
public class MainPathTest {
    static Home home() throws Exception {
        // Splash.start() returns only once the splash has started its next screen, so the import
        // is done before Home queries the database.
        return Robolectric.buildActivity(Home.class, Splash.start()).setup().get();
    }

    /** Taps Home's tile at position and opens Diss_list with the intent that the tap starts. */
    static Diss_list dissList(int position) throws Exception {
        Home home = home();
        home.home_grid.performItemClick(null, position, position);
        return Robolectric.buildActivity(Diss_list.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static Diss_list.PlaceholderFragment page(Diss_list list, int section) {
        // Runs pending main-looper work so the pager has added its fragments before the fragment
        // manager is scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Glide's own fragment may stand beside the pages.
            if (f instanceof Diss_list.PlaceholderFragment && ((Diss_list.PlaceholderFragment) f).position == section) {
                return (Diss_list.PlaceholderFragment) f;
            }
        }
        throw new AssertionError("no page " + section);
    }

    static String rows(ListView list) {
        String out = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView number = row.findViewById(R.id.receipe_list_number);
            TextView title = row.findViewById(R.id.receipe_list_title);
            // A row whose number card is GONE is a header and yields just its title and a newline;
            // a numbered row yields its number, a space, its title and a newline. getView with a
            // null convertView inflates a fresh row on each call.
            out += (row.findViewById(R.id.receipe_list_cardview).getVisibility() == View.GONE ? "" : number.getText() + " ")
                    + title.getText() + "\n";
        }
        return out;
    }

    @Test
    public void homeShowsSixTilesAndATapSavesTheCategoryAndOpensItsList() throws Exception {
        Home home = home();
        // getChildCount counts only children that were laid out, so six means every tile got a
        // place on screen.
        assertEquals(6, home.home_grid.getChildCount());
        View tile = home.home_grid.getChildAt(2);
        assertEquals("\u0ba4\u0bc1\u0bb0\u0bbf\u0ba4 \u0b89\u0ba3\u0bb5\u0bc1\u0b95\u0bb3\u0bcd",
                ((TextView) tile.findViewById(R.id.home_grid_title)).getText().toString());
        assertEquals(R.drawable.simg3, shadowOf(((ImageView) tile.findViewById(R.id.home_grid_img)).getDrawable()).getCreatedFromResId());

        home.home_grid.performItemClick(tile, 2, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Diss_list.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id"));
        Cursor saved = home.db.rawQuery("select cat_id, sub_cat_id from saved_ids", null);
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals("9", saved.getString(0));
        assertNull(saved.getString(1));
    }

    @Test
    public void expandedGridMeasuresAllItsRows() throws Exception {
        ExpandableHeightGridView grid = home().home_grid;
        int width = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
        // With an UNSPECIFIED height a GridView measures a single row, while the expanded grid's
        // onMeasure swaps in an AT_MOST spec with the largest size and so measures every row.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        grid.measure(width, unspecified);
        int expanded = grid.getMeasuredHeight();
        grid.setExpanded(false);
        // View.measure reuses its last result when the specs are unchanged; requestLayout forces
        // onMeasure to run again with expanded now false.
        grid.requestLayout();
        grid.measure(width, unspecified);
        // Six tiles in three rows of equal height: the expanded height must be three times the
        // one-row height.
        assertEquals(3 * grid.getMeasuredHeight(), expanded);
    }

    @Test
    public void dissListShowsATabPerSubcategoryAndItsRecipesWithNumberedParts() throws Exception {
        Diss_list list = dissList(0);
        // The first tile's Diss_list has two tabs, each with a custom view whose txt1 holds the
        // name.
        assertEquals(2, list.tabLayout.getTabCount());
        TabLayout.Tab second = list.tabLayout.getTabAt(1);
        assertEquals("\u0baa\u0bca\u0bb0\u0bbf\u0baf\u0bb2\u0bcd",
                ((TextView) second.getCustomView().findViewById(R.id.txt1)).getText().toString());

        Diss_list.PlaceholderFragment first = page(list, 1);
        // Page 1 holds five rows at positions 0 to 4: a header, two numbered rows, a second header
        // and one numbered row.
        assertEquals("\u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bbe\u0bb0\u0bcd\n"
                + "1 \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bbe\u0bb0\u0bcd\n"
                + "2 \u0bb5\u0bc6\u0b99\u0bcd\u0b95\u0bbe\u0baf \u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bbe\u0bb0\u0bcd\n"
                + "\u0bb0\u0b9a\u0bae\u0bcd\n"
                + "1 \u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf \u0bb0\u0b9a\u0bae\u0bcd\n", rows(first.list));
        assertEquals("\u0baa\u0bc0\u0ba9\u0bcd\u0bb8\u0bcd \u0baa\u0bca\u0bb0\u0bbf\u0baf\u0bb2\u0bcd\n"
                + "1 \u0baa\u0bc0\u0ba9\u0bcd\u0bb8\u0bcd \u0baa\u0bca\u0bb0\u0bbf\u0baf\u0bb2\u0bcd\n", rows(page(list, 2).list));

        // A header does nothing; a numbered row opens its part by inner_id_count.
        first.list.performItemClick(null, 3, 3);
        // Position 3 is the second header, so no activity is started.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Position 4 is the third numbered row on the page, and the intent it starts carries id 3.
        first.list.performItemClick(null, 4, 4);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Diss_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));

        // Settings is consumed with no action.
        Menu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(list.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void dissDetailOpensAtThePartTappedAndShowsItsTitleIngredientsAndSteps() throws Exception {
        Diss_list list = dissList(0);
        page(list, 1).list.performItemClick(null, 4, 4);
        Diss_Detail detail = Robolectric.buildActivity(Diss_Detail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.container);
        // The pager opens on index 2 of its 11 pages; fragment positions count from 1, so index 2
        // is the fragment with position 3, the id that the intent carried.
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Idling lets the pager attach the current page and its neighbours, so the fragment at
        // position 3 is in the fragment manager when the loop below searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        Diss_Detail.PlaceholderFragment part = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (((Diss_Detail.PlaceholderFragment) f).position == 3) part = (Diss_Detail.PlaceholderFragment) f;
        }
        assertEquals("\u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf \u0bb0\u0b9a\u0bae\u0bcd", part.title_text.getText().toString());
        assertEquals("\u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf - 2\n"
                + "\u0bb0\u0b9a\u0baa\u0bcd \u0baa\u0bca\u0b9f\u0bbf - 1 \u0ba4\u0bc7\u0b95\u0bcd\u0b95\u0bb0\u0ba3\u0bcd\u0b9f\u0bbf\n",
                part.thevayana_porutkal_text.getText().toString());
        // The steps reach the WebView through loadDataWithBaseURL, so only the start of the HTML
        // given in the shadow's last call is checked.
        assertTrue(shadowOf(part.seymurai_text).getLastLoadDataWithBaseURL().data.startsWith("<p>\u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf\u0baf\u0bc8"));

        detail.findViewById(R.id.fab).performClick();
        // The snackbar is shown through a message posted to the main looper, so the looper must be
        // idled before its text view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = detail.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Replace with your own action", snack.getText().toString());
    }
}
