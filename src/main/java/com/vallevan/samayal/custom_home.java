/*
 * Adapts home_class records into tiles of the home_grid_list layout, each showing a title and a
 * drawable picked by name. getView reuses a recycled convertView when one is given and inflates
 * only when it is null. Both fields are rebound on every call, so a reused tile keeps no stale
 * content.
 */
package com.vallevan.samayal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
class custom_home extends ArrayAdapter<home_class> {


    Context c;
    ArrayList<home_class> data;
    LayoutInflater inflater;

    public custom_home(Context context, int resource, ArrayList<home_class> objects) {
        super(context, resource, objects);
        c = context;
        data = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.home_grid_list, null);

        }

        // A new holder is built on each call and not stored on the view, so both view lookups run
        // every time.
        ViewHolder holder = new ViewHolder();
        holder.name = convertView.findViewById(R.id.home_grid_title);
        holder.imageView = convertView.findViewById(R.id. home_grid_img );


        home_class r = data.get(position);
        holder.name.setText(r.title);

        // r.img must name a drawable resource in this package; getIdentifier returns 0 when no
        // such drawable exists.
        int id = c.getResources().getIdentifier(r.img, "drawable", c.getPackageName());
        holder.imageView.setImageResource(id);


        return convertView;


    }
    public  class ViewHolder{
        TextView name, sub;
        ImageView imageView;
        LinearLayout sub_title_linear,title_linear;
    }
}
