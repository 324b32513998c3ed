/*
 * Adapts a list of rows, each a list of MImageViews, into row views for a list widget. Each call
 * to getView inflates a new choice_list_item LinearLayout and moves that position's images into
 * it, ignoring convertView. Because the images are the same objects across calls, a row built
 * earlier loses them when the row is built again.
 */
package com.lanrilin.carta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.lanrilin.carta.makla.R;

import java.util.ArrayList;

public class ChoiceArrayAdapter extends ArrayAdapter<ArrayList<MImageView>> {

Context context;
/**
 * The same list handed to the superclass, so the row count and this lookup by position both read
 * from it.
 */
ArrayList<ArrayList<MImageView>> content;
	public ChoiceArrayAdapter(Context context, int resource, ArrayList<ArrayList<MImageView>> content) {
		super(context, resource, content);
		this.content = content;
		this.context = context;
	}
	

	 @Override
     public View getView(int position, View convertView, ViewGroup parent) {
        
          LayoutInflater inflater = (LayoutInflater) context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          // Passing parent with attachToRoot false gives the row the parent's layout parameters
          // while leaving the attaching to the list.
          LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.choice_list_item, parent, false);
           
          for (MImageView im : this.content.get(position)){
        // Padding of 5 pixels on each side is set again on every call, so it overrides any padding
        // set elsewhere.
        im.setPadding(5, 5, 5, 5);
		    // A row built before keeps its views: take each image from it first.
		    if (im.getParent() != null) ((ViewGroup) im.getParent()).removeView(im);
		    rowView.addView(im);
		  }

        return rowView;
      }
}
