/*
 * Shows a recipe's steps as HTML in a WebView, a header image loaded over the network with Glide,
 * and a two-column ingredient table built from the local database. onCreate opens "db", fills
 * sdetail, binds the views and loads the page and the image. It calls init last, because init adds
 * rows to the table view, which must already be found. init reads type and quantity from the
 * inner_table rows with inner_id '8' and adds one bordered row per record. The action bar gets the
 * sub menu, and its share item is consumed without further action.
 */
package com.vallevan.samayal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Seymurai extends AppCompatActivity {
    SQLiteDatabase db;
    TableLayout table;
    WebView webView;
    ImageView img;
    /**
     * HTML body for the WebView, set once in onCreate before loadData.
     */
    String sdetail="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seymurai);
        db=openOrCreateDatabase("db",MODE_PRIVATE, null);

        sdetail="<p><span style=\"color: rgb(34, 34, 34);\">\u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bb2\u0bcd \u0baa\u0bc2\u0b9a\u0ba3\u0bbf </span><span style=\"color: rgb(255, 255, 255);\">\u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bbe\u0bb0\u0bcd</span></p>" +
                "<p class=\"ql-indent-6\"><strong style=\"color: rgb(34, 34, 34);\"> </strong></p>" +
                "<p><strong style=\"color: rgb(34, 34, 34);\"> </strong><span style=\"color: rgb(34, 34, 34);\"> </span><strong style=\"color: rgb(34, 34, 34);\">\u0b9a\u0bc6\u0baf\u0bcd\u0bae\u0bc1\u0bb1\u0bc8 :</strong></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\">&nbsp;&nbsp;\u0b95\u0bc1\u0b95\u0bcd\u0b95\u0bb0\u0bbf\u0bb2\u0bcd \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1, \u0bae\u0b9e\u0bcd\u0b9a\u0bb3\u0bcd \u0ba4\u0bc2\u0bb3\u0bcd, \u0b9a\u0bc0\u0bb0\u0b95\u0ba4\u0bcd\u0ba4\u0bc2\u0bb3\u0bcd, \u0baa\u0bc2\u0ba3\u0bcd\u0b9f\u0bc1, \u0ba4\u0ba3\u0bcd\u0ba3\u0bc0\u0bb0\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bc7\u0b95\u0bb5\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0b8e\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. \u0baa\u0bc2\u0b9a\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bbe\u0baf\u0bc8 \u0b9a\u0bbf\u0bb1\u0bc1 \u0ba4\u0bc1\u0ba3\u0bcd\u0b9f\u0bc1\u0b95\u0bb3\u0bbe\u0b95 \u0ba8\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf \u0b95\u0bb4\u0bc1\u0bb5\u0bbf \u0bb5\u0bc8\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.</span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\">&nbsp;&nbsp;\u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1 \u0bb5\u0bc6\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0ba9\u0bc1\u0b9f\u0ba9\u0bcd \u0ba8\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0baf \u0ba4\u0b95\u0bcd\u0b95\u0bbe\u0bb3\u0bbf, \u0bb5\u0bc6\u0b99\u0bcd\u0b95\u0bbe\u0baf\u0bae\u0bcd, \u0baa\u0bc2\u0b9a\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bbe\u0baf\u0bcd, \u0bae\u0bb2\u0bcd\u0bb2\u0bbf \u0b87\u0bb2\u0bc8 \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0b89\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bc7\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. \u0ba4\u0bc7\u0b99\u0bcd\u0b95\u0bbe\u0baf\u0bcd \u0ba4\u0bc1\u0bb0\u0bc1\u0bb5\u0bb2\u0bc1\u0b9f\u0ba9\u0bcd \u0baa\u0b9a\u0bcd\u0b9a\u0bc8 \u0bae\u0bbf\u0bb3\u0b95\u0bbe\u0baf\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0b9a\u0bbf\u0bb1\u0bbf\u0ba4\u0bc1 \u0b95\u0bca\u0bb0\u0b95\u0bca\u0bb0\u0baa\u0bcd\u0baa\u0bbe\u0b95 \u0b85\u0bb0\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb5\u0bc1\u0bae\u0bcd. \u0b85\u0bb0\u0bc8\u0ba4\u0bcd\u0ba4 \u0ba4\u0bc7\u0b99\u0bcd\u0b95\u0bbe\u0baf\u0bc8 \u0baa\u0bc2\u0b9a\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bbe\u0baf\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1\u0b9f\u0ba9\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0b95\u0bc1\u0b95\u0bcd\u0b95\u0bb0\u0bc8 \u0bae\u0bc2\u0b9f\u0bbf \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b92\u0bb0\u0bc1 \u0bb5\u0bbf\u0b9a\u0bbf\u0bb2\u0bcd \u0bb5\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd.&nbsp;</span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\">&nbsp;&nbsp;\u0b92\u0bb0\u0bc1 \u0bb5\u0bbe\u0ba3\u0bb2\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b8e\u0ba3\u0bcd\u0ba3\u0bc6\u0baf\u0bcd \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0b95\u0bbe\u0baf\u0bcd\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1\u0bae\u0bcd, \u0b95\u0b9f\u0bc1\u0b95\u0bc1, \u0b89\u0bb3\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bcd \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1, \u0bae\u0bbf\u0bb3\u0b95\u0bbe\u0baf\u0bcd \u0bb5\u0bb1\u0bcd\u0bb1\u0bb2\u0bcd, \u0b95\u0bb1\u0bbf\u0bb5\u0bc7\u0baa\u0bcd\u0baa\u0bbf\u0bb2\u0bc8 \u0b9a\u0bc7\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bbe\u0bb3\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. \u0baa\u0bbf\u0ba9\u0bcd \u0ba8\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0baf \u0bb5\u0bc6\u0b99\u0bcd\u0b95\u0bbe\u0baf\u0bae\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0b9a\u0bbf\u0bb5\u0b95\u0bcd\u0b95 \u0bb5\u0ba4\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.</span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\">&nbsp;&nbsp;\u0ba4\u0bbe\u0bb3\u0bbf\u0ba4\u0bcd\u0ba4\u0ba4\u0bc8 \u0bb5\u0bc6\u0ba8\u0bcd\u0ba4 \u0baa\u0bc2\u0b9a\u0ba3\u0bbf \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0bb2\u0bcd \u0b95\u0bca\u0b9f\u0bcd\u0b9f\u0bbf \u0b95\u0bb2\u0ba8\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0bcb\u0ba4\u0bc1 \u0b9a\u0bc1\u0bb5\u0bc8\u0baf\u0bbe\u0ba9 \u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bb2\u0bcd \u0baa\u0bc2\u0b9a\u0ba3\u0bbf \u0baa\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bbe\u0bae\u0bcd\u0baa\u0bbe\u0bb0\u0bcd \u0ba4\u0baf\u0bbe\u0bb0\u0bcd.</span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> \u0b87\u0ba4\u0ba9\u0bc1\u0b9f\u0ba9\u0bcd \u0b9a\u0bbe\u0baa\u0bcd\u0baa\u0bbf\u0b9f \u0b89\u0b95\u0ba8\u0bcd\u0ba4 \u0b89\u0ba3\u0bb5\u0bc1\u0b95\u0bb3\u0bcd : \u0b87\u0b9f\u0bcd\u0bb2\u0bbf, \u0ba4\u0bcb\u0b9a\u0bc8, \u0b9a\u0bbe\u0ba4\u0ba4\u0bcd\u0ba4\u0bc1\u0b9f\u0ba9\u0bcd \u0bb5\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0b9a\u0bbe\u0baa\u0bcd\u0baa\u0bbf\u0b9f\u0bb2\u0bbe\u0bae\u0bcd.</span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>" +
                "<p><span style=\"color: rgb(34, 34, 34);\"> </span></p>";

        table=findViewById(R.id.seymurai_table);
        webView=findViewById(R.id.seymurai_webview);
        img=findViewById(R.id.seymurai_img);
        // JavaScript and DOM storage are switched on for the loaded page, and built-in zoom lets
        // the user enlarge the text.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // loadData renders the string itself as the page, and the charset in the MIME type
        // declares its text as UTF-8.
        webView.loadData(sdetail, "text/html; charset=utf-8", "UTF-8");
        // Glide loads a fixed remote image into img. A half-size thumbnail (0.5f) shows first and
        // the full image fades in over it. DiskCacheStrategy.ALL keeps both the source and the
        // resized result on disk, so later opens can skip the download.
        Glide.with(this)
                .load("http://recipes.example/kitchen/assets/php/images/17699146511547279094.jpg")
                .thumbnail( 0.5f )
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        // Called after table is bound, since init adds rows to it.
        init();
    }


    /**
     * Builds the ingredient table from inner_table rows whose inner_id is '8', with the type in
     * the left cell and the quantity in the right. Any exception ends the loop silently, and rows
     * already added stay in place.
     */
    public void init(){
        try{

            Cursor database_curser=db.rawQuery("select * from inner_table where inner_id='8' ",null);
            int count=database_curser.getCount();
            // On an empty result count is 0, so the loop body never reads a column even though
            // moveToFirst fails.
            database_curser.moveToFirst();
            for(int i=0;i<count;i++){
                String type=database_curser.getString(database_curser.getColumnIndex("type"));
                String quantity=database_curser.getString(database_curser.getColumnIndex("quantity"));
                // The cursor moves on right after both values are copied into locals. The views
                // built below still use this record's data, even though the cursor already points
                // to the next.
                database_curser.moveToNext();
                TableRow tableRow=new TableRow(this);
                // Row width follows the table, and height wraps the taller cell.
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                TextView t1 = new TextView(this);
                // Html.fromHtml turns markup stored in the column into styled text for the cell.
                t1.setText(Html.fromHtml(type));
                // Left padding of 30 pixels, against 10 on the other sides, keeps the text clear
                // of the border drawable's left edge.
                t1.setPadding(30,10,10,10);
                t1.setTextColor(Color.parseColor("#000000"));
                t1.setBackgroundResource(R.drawable.border);

                TextView t2 = new TextView(this);
                t2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                t2.setText(Html.fromHtml(quantity));
                t2.setPadding(30,10,10,10);
                t2.setTextColor(Color.parseColor("#000000"));
                t2.setBackgroundResource(R.drawable.border);

                tableRow.addView(t1);
                tableRow.addView(t2);
               // Inserting at index i keeps database order and puts these rows ahead of any rows
               // the layout already defines; e.g. the third record goes to index 2.
               table.addView(tableRow, i);
            }
            database_curser.close();
        }
        catch (Exception e){}
    }

    /**
     * Returning true makes the sub menu show in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The share item is reported as handled, so the click stops here, and nothing is shared.
        if (id == R.id.action_share) {
            return true;
        }

        // Any other item is passed to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
