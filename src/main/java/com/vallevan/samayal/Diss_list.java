/*
 * Shows one tab per subcategory of a category, and in each tab a list of that subcategory's
 * recipes, each followed by its inner categories; tapping an inner category opens Diss_Detail at
 * that entry. onCreate reads the category from the "id" extra and builds the tab titles from it,
 * while the pager adapter sizes itself from the category stored in saved_ids. Both read the
 * subcategory table, so tab and page counts agree when the two ids agree, which Home and Category
 * arrange by writing the same id to both. Each page fragment reads the category through
 * return_category and opens and closes its own database handle along with its view.
 */
package com.vallevan.samayal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Diss_list extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    TabLayout tabLayout;
    SQLiteDatabase db;
    /**
     * These are static, so every instance, and the fragments through return_category, see the last
     * assigned value; onCreate replaces get_id from the intent.
     */
    static String get_id="4",get_sub_id="7";
    private List<String> titles=new ArrayList<>();
    static int page_count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diss_list);
        // Must be opened before the adapter is built on the next line, because the adapter
        // constructor closes this handle before replacing it.
        db = openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Requires extras carrying an "id" string.
        get_id=getIntent().getExtras().getString("id");

        /*Access the subcategory table with category id*/
        /*Add title in the list*/
        try
        {
            String query="select * from subcategory where cat_id=? ";
            Cursor tab_sel = db.rawQuery(query,new String[]{String.valueOf(get_id)});
            int tab_c=tab_sel.getCount();
            // page_count holds the number of subcategories for the category; a failed query leaves
            // the previous static value.
            page_count=tab_c;
            tab_sel.moveToFirst();
            for(int tabi=0;tabi<tab_c;tabi++)
            {

                String subcategory_name=tab_sel.getString(tab_sel.getColumnIndex("subcategory_tam"));
                titles.add(subcategory_name);
                tab_sel.moveToNext();
            }
            tab_sel.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Database error", Toast.LENGTH_SHORT).show();
        }

        /*Initiate each tab with name defined in listview*/
            for (int i = 0; i < titles.size(); i++) {
                // Each tab gets a custom view whose txt1 shows the title at the same index. An
                // exception is printed, and the loop goes on with the next tab.
                try {

                    tabLayout.addTab(tabLayout.newTab());
                    RelativeLayout ll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                    TextView tv = ll.findViewById(R.id.txt1);
                    tv.setText(titles.get(i));
                    tabLayout.getTabAt(i).setCustomView(ll);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // The two listeners keep tabs and pages in step in both directions: swiping selects
            // the tab, and tapping a tab moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }
    @Override
    protected void onDestroy() {
        // Closes the handle that the adapter constructor opened in place of the first one.
        db.close();
        super.onDestroy();
    }
    public String return_category()
    {
        // Fragments call this through their host activity to learn the category id.
        return get_id;
    }

    /*Add sub categories based on category id like tab events/list of items*/
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Falls back to one page if the subcategory count query fails.
         */
        int count=1;
        String get_count="3";
        String category="";
        String sub_category="";
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // This reassigns the outer activity's db field, closing the handle that onCreate opened.
            db.close();
            db = openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
            try {
                Cursor cur = db.rawQuery("select * from saved_ids",null);
                cur.moveToFirst();
                // Reads the first saved_ids row. An empty table leaves category empty, and the
                // count query then runs with an empty id.
                category=cur.getString(cur.getColumnIndex("cat_id"));
                sub_category=cur.getString(cur.getColumnIndex("sub_cat_id"));
                cur.close();
            }
            catch (Exception e)
            {

            }

            /*One page for each sub category of the saved category*/
            try {

                String s_query="select * from subcategory where cat_id=?  ";
                Cursor cur1 = db.rawQuery(s_query,new String[]{String.valueOf(category)});
                count=cur1.getCount();
                cur1.close();
            }
            catch (Exception e)
            {

            }

        }

        @Override
        public Fragment getItem(int position) {
            // Sections start at 1; get_data_list maps section n to the n-th subcategory row.
            return PlaceholderFragment.newInstance(position + 1);
        }
        @Override
        public int getCount() {
            return count;
        }
    }

    /*Add list*/
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        public custom_creceipe adapter;
        List<receipe_class> datas;
        ListView list;
        SQLiteDatabase db;
        String cat_id="";
        String sub_cat_id="";
        int position=0;

        public PlaceholderFragment() {
        }
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_diss_list, container, false);
            db = getContext().openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
            datas=new ArrayList<>();
            list=rootView.findViewById(R.id.diss_listview);

            position =  getArguments().getInt(ARG_SECTION_NUMBER);
            // The cast requires the fragment to be hosted by Diss_list.
            cat_id=((Diss_list)getContext()).return_category();

            /*Move to another page*/
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                    receipe_class li = datas.get(posi);
                    // Entries typed "title" are recipe headers and do nothing on tap. The others
                    // carry an inner_id_count as id, which Diss_Detail turns into its page number.
                    if(!li.type.equals("title"))
                    {
                        Intent i=new Intent(getContext(),Diss_Detail.class);
                        i.putExtra("id",li.id);
                        startActivity(i);
                    }


                }
            });
            /*Get the list Get the position*/
            get_data_list();
            // The cast holds because datas was created as an ArrayList earlier in this method.
            adapter=new custom_creceipe(getContext(),R.layout.receipe_list,(ArrayList<receipe_class>)datas);
            list.setAdapter(adapter);
            return rootView;
        }
        @Override
        public void onDestroyView() {
            // Closes the handle opened in onCreateView; a recreated view opens a new one.
            db.close();
            super.onDestroyView();
        }
        /**
         * Fills the list with the recipes of this tab's sub category,
         * each followed by its inner categories
         **/
        public void get_data_list() {
            /*Pick the sub category id at this tab's position*/
            String sub_id="8";
            // Lookup failures are swallowed, so sub_id keeps its default and the recipe query
            // below runs with it.
            try{

                String s_query="select * from subcategory where cat_id=?";
                Cursor cur=db.rawQuery(s_query,new String[]{String.valueOf(cat_id)});
                cur.moveToFirst();
                // The loop reads the row at index position-1. For example, section 2 skips row 0
                // and reads row 1. If there are fewer rows, getString throws and sub_id keeps its
                // default.
                for(int i=0;i<=position;i++)
                {
                    if (i==position-1)
                    {
                        sub_id=cur.getString(cur.getColumnIndex("sub_id"));
                    }
                    cur.moveToNext();
                }
                cur.close();
            }
            catch (Exception e)
            {
            }

            /*Get the data from receipe*/
            /*Get receipe list*/
            try
            {
                // For each recipe of the category and subcategory, the list gets a header and then
                // the recipe's inner categories; a recipe with no inner categories adds nothing.
                String query = "select * from recipe where cat_id=? "+"AND sub_id=?";
                Cursor tab = db.rawQuery(query, new String[]{String.valueOf(cat_id), String.valueOf(sub_id)});
                int c_t = tab.getCount();
                tab.moveToFirst();
                for (int t_p = 0; t_p < c_t; t_p++) {
                    String id = tab.getString(tab.getColumnIndex("rec_id"));
                    String title = tab.getString(tab.getColumnIndex("recipe_Tam"));
                    String image1 = tab.getString(tab.getColumnIndex("img"));

                    /**
                     * The recipe is listed as a title only if it has inner categories
                     */

                    String s_query="select * from innercategory"+" where rec_id=?";
                    Cursor cur=db.rawQuery(s_query,new String[]{String.valueOf(id)});
                    int current_c_c=cur.getCount();

                    if(current_c_c>0)
                    {
                        // Header entries reuse the rec_id, the recipe_Tam text and the recipe's
                        // img value.
                        datas.add(new receipe_class(id,title,image1,"title"));
                    }
                    cur.moveToFirst();
                    /**
                     *INNER CATEGORY Get the inner category title*/
                    for(int i=0;i<current_c_c;i++)
                    {

                        String inner_id_count=cur.getString(cur.getColumnIndex("inner_id_count"));
                        String title1=cur.getString(cur.getColumnIndex("title"));
                        // Inner entries carry inner_id_count as id and the recipe's image, and
                        // their type is their 1-based position within the recipe. For example, a
                        // recipe with two inner rows adds a header, then entries typed "1" and
                        // "2".
                        datas.add(new receipe_class(inner_id_count,title1,image1,""+(i+1)));
                        cur.moveToNext();
                    }
                    cur.close();

                    tab.moveToNext();
                }
                tab.close();
            }
            catch (Exception e)
            {
            }

        }
    }







    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_diss_list, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no further action; any other item goes to the
            // default handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
