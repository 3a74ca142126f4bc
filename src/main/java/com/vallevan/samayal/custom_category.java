/*
 * Adapter that turns category_class items into list rows. It alternates two layouts by position
 * and loads each item's image by file name with Glide. Each getView inflates a fresh view instead
 * of reusing the recycled one, then fills the title and starts the image load.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Silences the lint for inflating with a null parent, which drops the root's layout params.
 */
@SuppressLint("InflateParams")
class custom_category extends ArrayAdapter<category_class> {
    Context context;
    public class ViewHolder {TextView name,sub;ImageView imageView;LinearLayout sub_title_linear,title_linear;}
    ArrayList<category_class> data=null;
    LayoutInflater inflater;
    public custom_category(Context context, int resourceId, ArrayList<category_class> data) {
        super(context, resourceId, data);
        this.context = context;
        this.data = data;
    }
    @Override public View getView(int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // even rows use the left layout, odd rows the right one
        int parity=position%2;
        // For the non-negative positions a list passes, parity is 0 or 1, so the incoming view is
        // always replaced; e.g. position 5 gives the right-hand layout.
        if(parity==0)
            view=inflater.inflate(R.layout.category_list,null);
        else if(parity==1)
            view=inflater.inflate(R.layout.category_list_right,null);
        ViewHolder holder=new ViewHolder();
        if(parity==0) {
            holder.name = view.findViewById(R.id.category_list_title);
            holder.imageView = view.findViewById(R.id.category_list_img);
        }
        else {
            holder.name = view.findViewById(R.id.category_list_right_text);
            holder.imageView = view.findViewById(R.id.category_list_img_right);
        }
            category_class get=data.get(position);
            holder.name.setText(get.title);
           // The address is a fixed base with the item's img name appended; a half-size thumbnail
           // shows first.
           Glide.with(getContext())
          .load("http://recipes.example/kitchen/assets/php/images/"+get.img)
          .thumbnail( 0.5f )
          .crossFade()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(holder.imageView);
        return view;
    }

}
