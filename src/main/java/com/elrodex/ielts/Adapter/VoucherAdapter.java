/*
 * Feeds a voucher spinner from a list of VoucherData, showing each item's voucher text in the
 * closed spinner and in its drop-down, with position 0 styled as a hint. Both view methods catch
 * any exception and print it, then return whatever view existed before the failure.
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

import com.elrodex.ielts.Model.VoucherData;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class VoucherAdapter extends ArrayAdapter<VoucherData> {

	private Activity activity;
	private ArrayList<VoucherData> voucherList;
	private LayoutInflater inflater;

	public VoucherAdapter(Activity activitySpinner, int textViewResourceId, ArrayList<VoucherData> objects) {
		super(activitySpinner, textViewResourceId, objects);
		activity = activitySpinner;
		voucherList = objects;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts straight from the constructor's list, which is the same list handed to
		// ArrayAdapter.
		return voucherList.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Starts as null; if setText or the hint styling throws after inflation, the inflated row
		// is still returned.
		View voucherView = null;
		try {
			voucherView = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
			TextView tv = voucherView.findViewById(R.id.txtSpinnerItemName);
			tv.setText(voucherList.get(position).getVoucherText());

			if (position == 0) {
				// The first item is the hint
				tv.setGravity(Gravity.CENTER);
				tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
				tv.setTextColor(ContextCompat.getColor(activity, R.color.white));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return voucherView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				// Clears the spinner's own padding before the first title view is inflated, so the
				// title can fill the spinner edge to edge.
				parent.setPadding(0, 0, 0, 0); // remove the spinner's own padding
				convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);
				TextView tv = convertView.findViewById(R.id.txtSpinnerItemName);
				tv.setText(voucherList.get(position).getVoucherText());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
