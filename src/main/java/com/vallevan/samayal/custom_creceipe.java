/*
 * Adapts a list of receipe_class records into rows of the receipe_list layout. getView inflates a
 * fresh row on every call, fills in the title and type text, and loads the row image with Glide.
 * Rows whose type is "title" are restyled as coloured header bars with no image or card. The list
 * passed to the constructor is also handed to the ArrayAdapter superclass, so getView's position
 * indexes the same data.
 */
package com.vallevan.samayal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

@SuppressLint("InflateParams")
class custom_creceipe extends ArrayAdapter<receipe_class> {


    Context c;
    ArrayList<String> colors_list;
    ArrayList<receipe_class> data;
    LayoutInflater inflater;

    public custom_creceipe(Context context, int resource, ArrayList<receipe_class> objects) {
        super(context, resource, objects);
        c = context;
        data = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call instead of reusing convertView, so title-row changes
        // below (hidden views, background, padding) never carry over into a later ordinary row.
        convertView = inflater.inflate(R.layout.receipe_list, null);
        ViewHolder holder = new ViewHolder();
        holder.name = convertView.findViewById(R.id.receipe_list_title);
        holder.sub = convertView.findViewById(R.id.receipe_list_number);
        holder.card = convertView.findViewById(R.id.receipe_list_cardview);
        holder.imageView = convertView.findViewById(R.id. receipe_list_img );


        // The list is rebuilt on every call with ten entries, so position%10 below always falls
        // inside it.
        colors_list = new ArrayList<>();
        colors_list.add("#800000");
        colors_list.add("#000067");
        colors_list.add("#556B2F");
        colors_list.add("#8B008B");
        colors_list.add("#FF4500");

        colors_list.add("#000067");
        colors_list.add("#800000");
        colors_list.add("#000000");
        colors_list.add("#000067");
        colors_list.add("#000067");


        Typeface font_tamil = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/Bamini.ttf");
        receipe_class r = data.get(position);
        holder.name.setText(r.title);
        holder.sub.setText(r.type);

        // The image file name comes from r.img; Glide shows a half-size thumbnail first and caches
        // both the source and transformed images on disk.
        Glide.with(getContext()).load("http://recipes.example/kitchen/assets/php/images/"+r.img).thumbnail(0.5f)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        // Only rows whose type is exactly "title" are restyled; all others keep the layout
        // defaults.
        if(r.type.equals("title")){
            holder.imageView.setVisibility(View.GONE);
            holder.card.setVisibility(View.GONE);
            // The header colour cycles with list position, e.g. position 13 gives index 3, the
            // fourth entry.
            holder.name.setBackgroundColor(Color.parseColor(colors_list.get(position%10)));
            holder.name.setTextColor(Color.parseColor("#ffffff"));
            holder.name.setPadding(30, 30, 30, 30);
        }

        return convertView;


    }
    public  class ViewHolder{
        TextView name, sub;
        ImageView imageView;
        LinearLayout sub_title_linear,title_linear,card;
    }
}
