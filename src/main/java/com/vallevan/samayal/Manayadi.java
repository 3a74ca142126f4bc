/*
 * Shows the activity_manayadi layout and opens a handle on the app's private database "db" when
 * the activity is created.
 */
package com.vallevan.samayal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TableLayout;

public class Manayadi extends AppCompatActivity {
    SQLiteDatabase db;
    TableLayout table;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manayadi);
        db=openOrCreateDatabase("db",MODE_PRIVATE, null);
    }

}
