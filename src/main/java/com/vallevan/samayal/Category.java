/*
 * Lists the subcategories of the category id passed in the "id" extra and, on a tap, records that
 * category and subcategory in saved_ids and opens Diss_list. onCreate reads the extra first,
 * because the query and the click handler both use get_id. datas is filled from the subcategory
 * table and is the same list the adapter shows, so a tap position indexes straight into it.
 */
package com.vallevan.samayal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Category extends AppCompatActivity {
    SQLiteDatabase db;
    List<category_class> datas;
    public custom_category adapter;
    ListView list;
    String get_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        db = openOrCreateDatabase("db", Context.MODE_PRIVATE, null);

        list=this.findViewById(R.id.category_listview);
        datas=new ArrayList<>();
        try {
            // Without extras the exception is ignored and get_id stays empty. Integer.parseInt
            // then throws in the query block below, so the screen shows "Database error" and an
            // empty list.
            get_id=getIntent().getExtras().getString("id");
        }
        catch (Exception e)
        {

        }
        /**
         onclick move to list page
         with the category id and sub category id
         */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                category_class li = datas.get(posi);
                Intent i=new Intent(getApplicationContext(),Diss_list.class);
                i.putExtra("id",get_id);
                i.putExtra("sub_id",li.id);
                /*Store id in local database*/
                db.execSQL("DELETE FROM saved_ids ");
                db.execSQL("INSERT INTO saved_ids (cat_id,sub_cat_id) VALUES (?,?) ", new Object[]{get_id, li.id});
                startActivity(i);
            }
        });
        /*
        /Get the sub category based on given category id/
        /Get sub category details category id,sub id,name,image
         */
        try {
            // parseInt restricts the value joined into the SQL to an integer.
            String query="select * from subcategory"+
                    " where cat_id="+ Integer.parseInt(get_id) + " ";
            Cursor c=db.rawQuery(query,null);
            int c_c=c.getCount();
            c.moveToFirst();
            for(int i=0;i<c_c;i++)
            {

                String subcategory_name=c.getString(c.getColumnIndex("subcategory_tam"));
                String subcategory_image=c.getString(c.getColumnIndex("image"));
                String subcategory_id=c.getString(c.getColumnIndex("sub_id"));

                datas.add(new category_class(subcategory_id,subcategory_name,subcategory_image));
                c.moveToNext();
            }
            c.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Database error", Toast.LENGTH_SHORT).show();
        }
        // The cast holds because datas was created as an ArrayList.
        adapter=new custom_category(this,R.layout.category_list,(ArrayList<category_class>) datas);
        list.setAdapter(adapter);
    }
}
