/*
 * Checks that the launcher's splash screen fills the database, starts Home and finishes itself,
 * and that a second launch leaves every table size unchanged. counts() reads the row counts of
 * four tables from the app's database named db and joins them with spaces.
 */
package com.vallevan.samayal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void splashImportsTheDataOpensHomeAndFinishes() throws Exception {
        Intent next = Splash.start();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(Splash.splash.isFinishing());
        assertEquals("8 9 11 21", counts());
        // The next launch imports the script again and ends with the same rows.
        Splash.start();
        assertEquals("8 9 11 21", counts());
    }

    static String counts() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("db", 0, null);
        String out = "";
        // The array order fixes the string: "8 9 11 21" means 8 subcategory, 9 recipe, 11
        // innercategory and 21 inner_table rows.
        for (String table : new String[]{"subcategory", "recipe", "innercategory", "inner_table"}) {
            Cursor c = db.rawQuery("select count(*) from " + table, null);
            c.moveToFirst();
            out += (out.isEmpty() ? "" : " ") + c.getInt(0);
        }
        return out;
    }
}
