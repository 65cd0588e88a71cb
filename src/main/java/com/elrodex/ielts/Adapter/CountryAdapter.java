/*
 * Supplies the rows of a spinner of countries from a list of CountryModel. The open drop-down list
 * shows each country's short name beside its full name, while the closed spinner shows only the
 * short name. Both view methods read from the list the constructor received, by position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrodex.ielts.Model.CountryModel;
import com.elrodex.ielts.R;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<CountryModel> {

    private Activity activity;
    private List<CountryModel> countryList;
    private LayoutInflater inflater;

    public CountryAdapter(Activity activity, int resource, List<CountryModel> countryList) {
        super(activity, resource, countryList);
        this.activity = activity;
        this.countryList = countryList;
        // The inflater is taken from the activity once here and used by both view methods.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it to the parent.
        View layout = inflater.inflate(R.layout.adapter_country_spn_item, parent, false);
        TextView shortName = (TextView)layout.findViewById(R.id.txtSpinnerItemCode);
        TextView name = (TextView)layout.findViewById(R.id.txtSpinnerItemName);

        // Both texts come from the same list entry, so the code and the name in a row belong to
        // one country.
        shortName.setText(countryList.get(position).getShortname());
        name.setText(countryList.get(position).getName());
        return layout;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layout = convertView;
        if(convertView == null) {
            layout = inflater.inflate(R.layout.adapter_country_spn_title, parent, false);
            // The closed spinner needs only the short name, which sits in its own title layout.
            TextView shortname = (TextView)layout.findViewById(R.id.txtSpinnerName);

            shortname.setText(countryList.get(position).getShortname());
        }
        return layout;
    }
}
