/*
 * Lists the inner-category entries of every recipe in one category and sub-category, and adds one
 * tab per recipe title. onCreate runs init for the database, views and click handler, then
 * get_extra for the ids, then add_list for the queries. Only after that does it build the adapter
 * over datas and the tabs over titles, so both lists are full before they are shown. Tapping any
 * row opens Seymurai with the extra title set to "receipe".
 */
package com.vallevan.samayal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Receipe extends AppCompatActivity {
    SQLiteDatabase db;
    private ListView list;private TabLayout tabs1;
    private List<String> titles=new ArrayList<>();
    public custom_creceipe adapter;
    List<receipe_class> datas;
    /**
     * These defaults stay when the intent carries no extras at all. A bundle that lacks a key sets
     * the field to null instead.
     */
    String get_id="4",get_sub_id="7";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipe);
        init();
        get_extra();
        add_list();
        adapter=new custom_creceipe(this,R.layout.receipe_list,(ArrayList<receipe_class>) datas);
        list.setAdapter(adapter);
        // Each title becomes a tab with a custom_tab view. A failure on one tab is logged, and the
        // loop goes on to the next.
        for(int i=0;i<titles.size();i++) {
            try{
            tabs1.addTab(tabs1.newTab());
            RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView txt1=relativeLayout.findViewById(R.id.txt1);
            txt1.setText(titles.get(i));
            tabs1.getTabAt(i).setCustomView(relativeLayout);}
            catch (Exception e){e.printStackTrace();}
        }
    }
    public void init(){
        db=openOrCreateDatabase("db",MODE_PRIVATE, null);
        list=findViewById(R.id.receipe_listview);
        tabs1=findViewById(R.id.receipe_tabview);
        datas=new ArrayList<>();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {

                Intent i=new Intent(getApplicationContext(),Seymurai.class);
                i.putExtra("title","receipe");
                startActivity(i);
            }
        });

    }
    /**
     * With no extras, getExtras returns null and the next call throws. The empty catch absorbs
     * that, so the defaults stay.
     */
    public void get_extra(){
        try {
            Bundle extras = getIntent().getExtras();
            get_id = extras.getString("id");
            get_sub_id = extras.getString("sub_id");
        }
        catch (Exception e){}

    }
    /**
     * Each recipe row matching both ids adds its recipe_Tam title to titles, and each
     * innercategory row with the same rec_id adds an item to datas. So two recipes with three
     * entries each give two titles and six list items. Any exception ends the walk with a toast,
     * and items added before it remain.
     */
    public void add_list(){
        try{

            String rec_query="select * from recipe where cat_id=? AND sub_id=?";
            String inner_query="";
            // String.valueOf of a null id yields the text "null", which is then bound as the
            // parameter.
            Cursor rec_curser=db.rawQuery(rec_query,new String[]{String.valueOf(get_id),String.valueOf(get_sub_id)});
            int count=rec_curser.getCount();
            rec_curser.moveToFirst();
            for(int i=0;i<count;i++){
                String rec_id=rec_curser.getString(rec_curser.getColumnIndex("rec_id"));
                String rec_title=rec_curser.getString(rec_curser.getColumnIndex("recipe_Tam"));
                titles.add(rec_title);
                inner_query="select * from innercategory where rec_id=?";
                Cursor inner_query_curser=db.rawQuery(inner_query,new String[]{String.valueOf(rec_id)});
                int inner_count=inner_query_curser.getCount();
                inner_query_curser.moveToFirst();
                for(int j=0;j<inner_count;j++) {
                    String title_value=inner_query_curser.getString(inner_query_curser.getColumnIndex("title"));
                    String img_value=inner_query_curser.getString(inner_query_curser.getColumnIndex("inner_image"));
                    // Only title and inner_image come from the row; the id and content arguments
                    // are fixed strings.
                    datas.add(new receipe_class("id",title_value,img_value,"content"));
                    inner_query_curser.moveToNext();
                }
                inner_query_curser.close();
                rec_curser.moveToNext();
            }
            rec_curser.close();
        }
        catch (Exception e){Toast.makeText(this,"Database error",Toast.LENGTH_SHORT).show();}
    }
    @Override
    protected void onDestroy() {
        // Closes the handle opened in init when the screen is torn down.
        db.close();
        super.onDestroy();
    }
}
