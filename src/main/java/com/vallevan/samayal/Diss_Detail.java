/*
 * Pages through innercategory entries, one per page, showing each entry's title, its description
 * as HTML and a list of its inner_table ingredients with quantities. The activity opens at the
 * page numbered by the "id" extra. The adapter sizes the pager to the number of innercategory
 * rows, and each page's fragment, numbered from 1, looks up the row whose inner_id_count equals
 * its number. Each fragment opens its own database handle in onCreateView and closes it in
 * onDestroyView. Its lookups run in a fixed order: the saved category, then the inner category,
 * then its ingredients.
 */
package com.vallevan.samayal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class Diss_Detail extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    String get_id="";
    int position=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diss__detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Requires an "id" extra holding an integer. Diss_list passes an entry's inner_id_count
        // here.
        get_id=getIntent().getExtras().getString("id");
        position=Integer.parseInt(get_id);
        // Pager items are 0-based while sections start at 1, so subtracting 1 lands on the
        // matching row. For example, an id of "3" selects item 2, whose fragment gets section 3
        // and loads the innercategory row with inner_id_count 3.
        mViewPager.setCurrentItem(position-1);
    }
/*RECEIPE DETAIL ADAPTER VIEW
* PARENT LIST*/
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Stays 1 if the count query fails, so the pager still shows one page.
         */
        int count=1;
        String get_count="3";
        String category="";
        String sub_category="";
        /**
         * Because the adapter is an inner, non-static class, it can call the activity's
         * openOrCreateDatabase. Field initializers run after super(fm) and before the constructor
         * body that queries db.
         */
        SQLiteDatabase db=openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            try {
                // Reads only the first row; Category and Home keep saved_ids to one row by
                // deleting before each insert. If the table is empty, getString throws and both
                // ids stay empty.
                Cursor cur = db.rawQuery("select * from saved_ids  ",null);
                cur.moveToFirst();

                category=cur.getString(cur.getColumnIndex("cat_id"));
                sub_category=cur.getString(cur.getColumnIndex("sub_cat_id"));
                cur.close();
            }
            catch (Exception e)
            {

            }

            /*
            One page for each inner category
             */
            try {
                Cursor cur1 = db.rawQuery("select * from innercategory ",null);
                cur1.moveToFirst();
                // The count covers all innercategory rows, not only those of the saved category,
                // so every entry gets a page.
                count=cur1.getCount();
                cur1.close();
            }
            catch (Exception e)
            {

            }

        }

        @Override
        public Fragment getItem(int position) {
            // The +1 makes section numbers start at 1, matching the inner_id_count values looked
            // up in get_sub_cat_id.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return count;
        }
    }

    /***
     * CHILD PART
     * Recipe view for each page
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        TextView title_text;
        TextView thevayana_porutkal_text;
        WebView seymurai_text;
        SQLiteDatabase db;
        int position=0;
        int sub_cat_count=0;
        int receipe_count=0;
        int total_count=1;
        String category_id="";
        String sub_category_id="";
        String receipe_id="";
        String inner_id="";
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
            View rootView = inflater.inflate(R.layout.fragment_diss__detail, container, false);
            db = getContext().openOrCreateDatabase("db", Context.MODE_PRIVATE, null);
            position =  getArguments().getInt(ARG_SECTION_NUMBER);
            title_text=rootView.findViewById(R.id.section_label);
            thevayana_porutkal_text=rootView.findViewById(R.id.diss_detail_thevaiyana_porutkal);
            seymurai_text=rootView.findViewById(R.id.diss_detail_seymurai);

            title_text.setText("start title");
            // The counters are reset because a fragment instance can have its view created again
            // after onDestroyView, and get_receipe_id advances them.
            total_count=1;
            sub_cat_count=0;
            receipe_count=0;

            get_cat_id();
            get_sub_cat_id();

            return rootView;
        }
        @Override
        public void onDestroyView() {
            // Closes the handle opened in onCreateView; a recreated view opens a fresh one.
            db.close();
            super.onDestroyView();
        }
        /**
         * category_id
         * get the category id from saved ids
         */
        public void get_cat_id() {
            try{
                // Takes the first saved_ids row; an empty table throws, and the title shows
                // "category error".
                Cursor cur = db.rawQuery("select * from saved_ids  ",null);
                cur.moveToFirst();
                category_id=cur.getString(cur.getColumnIndex("cat_id"));
                cur.close();
            }
            catch (Exception e)
            {
                title_text.setText("category error");
            }
        }
        /**
        * SUB- category_id
        * get the inner category at the current page position
        */
        public void get_sub_cat_id() {
            try{
                // The section number is an int, so only digits are joined into the query. If no
                // row has this inner_id_count, moveToFirst fails, getString throws and the title
                // reads "sub category error".
                String s_query="select * from innercategory where "+
                        " inner_id_count = "+position+" ";
                Cursor cur1=db.rawQuery(s_query,null);
                cur1.moveToFirst();
                String page_inner_id=cur1.getString(cur1.getColumnIndex("inner_id"));
                String title=cur1.getString(cur1.getColumnIndex("title"));
                String description=cur1.getString(cur1.getColumnIndex("description"));
                cur1.close();
                // sub_category_id must be set before get_ingredients runs, because that method
                // filters inner_table by it.
                sub_category_id=page_inner_id;
                title_text.setText(title);
                // With a null base URL the WebView uses about:blank as the page's origin.
                seymurai_text.loadDataWithBaseURL(null, description,"text/html; charset=utf-8", "UTF-8", null);

                get_ingredients();

            }
            catch (Exception e)
            {
                title_text.setText("sub category error");
            }
        }
        /* ingredients of the inner category and their quantity*/
        public void get_ingredients() {
            try{

                // Builds one "type - quantity" line per inner_table row, in cursor order. With no
                // rows, the text view is set to an empty string.
                String out="";

                String s_query="select * from inner_table where "+
                        " inner_id = ? ";
                Cursor cur=db.rawQuery(s_query,new String[]{String.valueOf(sub_category_id)});
                cur.moveToFirst();
                int cur_c=cur.getCount();
                for (int sc=0;sc<cur_c;sc++)
                {
                    // A NULL type or quantity is appended as the text "null" by Java string
                    // concatenation.
                    String line=cur.getString(cur.getColumnIndex("type"))+" - "+cur.getString(cur.getColumnIndex("quantity"));
                    out=out+line+"\n";
                    cur.moveToNext();
                }
                cur.close();

                thevayana_porutkal_text.setText(out);


            }
            catch (Exception e)
            {
                // Uses the same error text as get_sub_cat_id, so a failure in either shows "sub
                // category error".
                title_text.setText("sub category error");
            }
        }

        /**
         * RECIPE ID getting details
         * Check if current Id
         * if not get_sub_cat_id
         * increse count
         */
        public void get_receipe_id()
        {
            // Walks the innercategory rows matching category_id, sub_category_id and receipe_id,
            // using total_count as a running 1-based index. The row whose index equals position
            // supplies receipe_id and the title. When no row matches, the sub and recipe counters
            // advance and get_sub_cat_id reloads the page; get_sub_cat_id never calls back here,
            // so this does not loop.
            try{

                String s_query="select * from innercategory where "+
                        " cat_id = ? AND "+
                        "sub_id=? AND "+
                        "rec_id=? ";

                Cursor cur=db.rawQuery(s_query,new String[]{String.valueOf(category_id),String.valueOf(sub_category_id),String.valueOf(receipe_id)});
                int cur_c=cur.getCount();
                cur.moveToFirst();
                String go="no";
                for (int sc=0;sc<cur_c;sc++)
                {
                    // Example: with position 3, total_count 1 and two matching rows, indexes 1 and
                    // 2 both miss. total_count ends at 3, go stays "no", and get_sub_cat_id runs.
                    if(total_count==position)
                    {
                        go="yes";
                        receipe_id=cur.getString(cur.getColumnIndex("rec_id"));
                        String title=cur.getString(cur.getColumnIndex("title"));
                        title_text.setText(title);
                        break;
                    }
                    else
                    {
                        go="no";
                        title_text.setText("position error");
                    }

                    total_count++;
                    cur.moveToNext();
                }
                cur.close();

                if(go.equals("no"))
                {
                    sub_cat_count++;
                    receipe_count++;
                    get_sub_cat_id();

                }

            }
            catch (Exception e)
            {
                title_text.setText("inner category error");
            }

        }
    }
}
