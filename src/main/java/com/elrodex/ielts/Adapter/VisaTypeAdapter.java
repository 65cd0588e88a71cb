/*
 * Supplies the rows of a visa-type spinner from a list of VisaModel, showing each entry's visa
 * type name both in the closed spinner and in its drop-down. Position 0 is treated as a hint row,
 * and only the drop-down gives it different styling.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrodex.ielts.Model.VisaModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class VisaTypeAdapter extends ArrayAdapter<VisaModel> {

   private Activity activity;
   private ArrayList < VisaModel> visaList;
   private LayoutInflater inflater;

   /**
    * Keeps the same list it hands to ArrayAdapter, so the positions the view methods receive index
    * the same items the adapter counts.
    */
   public VisaTypeAdapter(Activity activitySpinner, int textViewResourceId, ArrayList < VisaModel > objects) {
      super(activitySpinner, textViewResourceId, objects);
      activity = activitySpinner;
      visaList = objects;
      inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call and convertView is ignored, so the centred, coloured
      // hint styling given to position 0 never carries over to another row.
      View rootView = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
      TextView tv = rootView.findViewById(R.id.txtSpinnerItemName);
      tv.setText(visaList.get(position).getVisatypename());
      if (position == 0) {
         // The first item is the hint
         tv.setGravity(Gravity.CENTER);
         tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
         tv.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }

      return rootView;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Text is set only when a new title view is inflated; a convertView passed in is returned
      // with the text it already shows.
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);
         TextView tv = convertView.findViewById(R.id.txtSpinnerItemName);
         tv.setText(visaList.get(position).getVisatypename());
      }

      return convertView;
   }
}
