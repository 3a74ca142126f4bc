/*
 * Builds, on first use, a cached list in insert_ids of every innercategory row, flagged by whether
 * any of its inner_table rows has a quantity, then shows the unflagged rows as a two-column table.
 * onCreate runs init only while insert_ids is empty, and display runs after it either way, so the
 * cache is filled once and later launches only read it. init and display share the db handle and
 * the table view, and onCreate sets both before calling either.
 */
package com.vallevan.samayal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class All extends AppCompatActivity {
    SQLiteDatabase db;
    TableLayout table;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        // The name "db" is the same one the other screens open, so insert_ids, innercategory and
        // inner_table are shared with them.
        db = openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
         table = findViewById(R.id.manayadi_table);
        try {
            Cursor c5 = db.rawQuery("select * from  insert_ids ", null);
            // An empty innercategory leaves insert_ids empty too, so init runs again on every
            // launch until innercategory has rows.
            if (c5.getCount() == 0) {
                init();
                display();
            } else {
                display();
            }
            c5.close();
        }
        catch (Exception e)
        {
            // Any failure in this block, including a missing insert_ids table, ends in this toast
            // and adds no table rows.
            Toast.makeText(this, "inserting error", Toast.LENGTH_SHORT).show();
        }

    }
    /****
    select all data from inner category
    and store each one in insert_ids, flagged by whether it has quantities
    **/

    public void init() {
        // No transaction wraps the loop, so a failure part-way leaves the rows inserted so far in
        // place; insert_ids is then no longer empty, and init is not run again on the next launch.
        try {
            Cursor c = db.rawQuery("select * from  innercategory ", null);
            int c_c = c.getCount();
            c.moveToFirst();
            for (int i = 0; i < c_c; i++) {
                String inner_id = c.getString(c.getColumnIndex("inner_id"));
                String title = c.getString(c.getColumnIndex("title"));
                // In SQL a NULL quantity compared with '' is unknown, so only rows with a
                // non-null, non-empty quantity count. For example, three rows whose quantities are
                // NULL, empty and "100 g" give a count of 1 and the flag '1'.
                String query = "select * from  inner_table where  inner_id=? AND quantity!='' ";
                Cursor c1 = db.rawQuery(query, new String[]{String.valueOf(inner_id)});
                int c1c = c1.getCount();
                c1.close();
                String insert_query;
                if (c1c > 0) {
                    // The three values fill insert_ids' columns in table order. display reads them
                    // back as cat_id (the inner_id), sub_cat_id (the title) and id_status.
                    insert_query = "INSERT INTO insert_ids  VALUES(?,?,'1') ";
                } else {
                    insert_query = "INSERT INTO insert_ids  VALUES(?,?,'0') ";
                }
                db.execSQL(insert_query, new Object[]{String.valueOf(inner_id), String.valueOf(title)});
                c.moveToNext();
            }
            c.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "inserting error", Toast.LENGTH_SHORT).show();
        }


    }

    /***
     * Display the stored inner categories that have no quantities
     * **/

    public void display() {

        // Only rows flagged '0' are shown, that is, innercategory entries with no quantity in
        // inner_table.
        try {
            Cursor c10 = db.rawQuery("select * from  insert_ids where id_status='0' ", null);
            int c10_c = c10.getCount();
            c10.moveToFirst();
            for (int i = 0; i < c10_c; i++) {
                String inner_id = c10.getString(c10.getColumnIndex("cat_id"));
                String title = c10.getString(c10.getColumnIndex("sub_cat_id"));

                TableRow row = new TableRow(this);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(lp);

                TextView id_data = new TextView(this);
                // Html.fromHtml renders any markup and entities in the stored text instead of
                // showing them literally.
                id_data.setText(Html.fromHtml(inner_id));
                id_data.setPadding(30, 10, 10, 10);
                id_data.setTextColor(Color.parseColor("#000000"));
                id_data.setBackgroundResource(R.drawable.border);
                TextView title_data = new TextView(this);
                title_data.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                title_data.setText(Html.fromHtml(title));
                title_data.setPadding(30, 10, 10, 10);

                title_data.setTextColor(Color.parseColor("#000000"));
                title_data.setBackgroundResource(R.drawable.border);

                row.addView(id_data);
                row.addView(title_data);
                // Inserting at index i keeps the rows in cursor order and places them ahead of any
                // children the layout already gives the table.
                table.addView(row, i);
                c10.moveToNext();
            }
            c10.close();
        }
        catch (Exception e)
        {
            // A failure part-way keeps the rows already added to the table.
            Toast.makeText(this, "getting error error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * finish closes this screen directly, and onSupportNavigateUp routes the toolbar up arrow
     * here, so both act the same.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
