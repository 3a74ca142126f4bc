/*
 * Shows a fixed grid of six categories and, on a tap, stores the chosen category id in saved_ids
 * and opens Diss_list for it. onCreate must call init before add_list, because init creates the
 * datas list and finds the grid that add_list and the adapter use. The adapter is built only after
 * datas is filled.
 */
package com.vallevan.samayal;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity {
    ExpandableHeightGridView home_grid;
    List<home_class> datas;
    ImageView img,img1,img2,img3,img4,img5,img6,img7;

    SQLiteDatabase db;
    public custom_home adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        add_list();
        adapter=new custom_home(this,R.layout.home_grid_list,(ArrayList<home_class>) datas);
        home_grid.setAdapter(adapter);
        home_grid.setExpanded(true);

    }
    /*
    * Initiate the db
    *  ids and class*/
    private void init() {
        // This is the same database the other screens open; onDestroy closes this handle.
        db = openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
        datas=new ArrayList<>();
        home_grid=this.findViewById(R.id.home_grid);

        /*OnItem particular category*/
        home_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                home_class li = datas.get(posi);
                Intent i=new Intent(getApplicationContext(),Diss_list.class);
                i.putExtra("id",li.id);

                /*Store category id in local db*/

                db.execSQL("DELETE FROM saved_ids ");
                // The delete above keeps saved_ids to one row. Only cat_id is written here, and
                // Diss_list's adapter reads this cat_id to size its pages.
                db.execSQL("INSERT INTO saved_ids (cat_id) VALUES (?) ", new Object[]{li.id});
                startActivity(i);
            }
        });
    }
    /*Add the categories*/
    private void add_list() {
        // The ids are the cat_id values that Diss_list queries. The order of these calls, not the
        // id values, sets the grid order, and a tap position indexes this list.
        datas.add(new home_class("4","\u0b9a\u0bc8\u0bb5\u0bae\u0bcd","simg1"));
        datas.add(new home_class( "5","\u0b85\u0b9a\u0bc8\u0bb5\u0bae\u0bcd", "simg2"));
        datas.add(new home_class( "9",  "\u0ba4\u0bc1\u0bb0\u0bbf\u0ba4 \u0b89\u0ba3\u0bb5\u0bc1\u0b95\u0bb3\u0bcd", "simg3"));
        datas.add(new home_class( "8",  "\u0ba8\u0bc0\u0bb0\u0bcd\u0bae \u0bb5\u0b95\u0bc8\u0b95\u0bb3\u0bcd", "simg4"));
        datas.add(new home_class( "7", "\u0b87\u0ba9\u0bbf\u0baa\u0bcd\u0baa\u0bc1 \u0bb5\u0b95\u0bc8\u0b95\u0bb3\u0bcd","simg5"));
        datas.add(new home_class( "6",  "\u0b95\u0bbe\u0bb0 \u0bb5\u0b95\u0bc8\u0b95\u0bb3\u0bcd", "simg6"));
    }
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
