/*
 * Shows the splash layout, waits about two seconds on a background thread, then runs the bundled
 * SQL asset script against the private database "db" on an AsyncTask and opens Home. The counter
 * thread starts the sequence: when its loop ends it calls fetch_data_from_database. That task
 * executes each statement in doInBackground, then starts Home and finishes this activity.
 */
package com.vallevan.samayal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.InputStream;

public class MainActivity extends AppCompatActivity {
    SQLiteDatabase db;
    TextView title;
    int seconds = 0, count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Opened before the counter thread starts, so the background task already has a handle
        // when it runs.
        db=openOrCreateDatabase("db",MODE_PRIVATE, null);
        CounterThread ot=new CounterThread();
        ot.start();
    }
    /**
     * Reads the whole stream as UTF-8 text in 2048-character chunks. The stream is closed in
     * finally even when reading fails, and the IOException still reaches the caller.
     */
    public static String convertStreamToString(java.io.InputStream is)
            throws java.io.IOException {
        java.io.Writer writer = new java.io.StringWriter();

        char[] buffer = new char[2048];
        try {
            java.io.Reader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return writer.toString();
    }
    public void fetch_data_from_database()
    {
        class Datafetch extends AsyncTask<String,Void,String>
        {
            ProgressDialog fetch;
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    //Executing the SQL file
                    InputStream is = getResources().getAssets().open("sql/daypalan.sql");
                    String script = convertStreamToString(is);
                    //splitting the file on a query separator to determine single query
                    String[] queries = script.split(";\n");
                    // The first statement that throws stops the loop and yields "error", and
                    // statements already run stay applied.
                    for(String query: queries){
                        db.execSQL(query);
                    }
                    return "success";
                }catch (Exception e){return "error";}
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread after the script, whatever string doInBackground
                // returned, so Home opens on both "success" and "error".
                Intent i=new Intent(MainActivity.this,Home.class);
                startActivity(i);
                finish();
            }
        }
        Datafetch df=new Datafetch();
        df.execute();
    }
    public class CounterThread extends Thread {

        @Override
        public void run() {

            try {
                // seconds goes 0, 1, 2, so the loop sleeps twice. An interrupt ends the wait
                // early, and the fetch still runs.
                while(seconds < 2) {
                    Thread.sleep(1000);
                    seconds++;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            fetch_data_from_database();
        }
    }
}
