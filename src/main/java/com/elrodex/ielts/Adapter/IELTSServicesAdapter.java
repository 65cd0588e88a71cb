/*
 * Shows a menu of service entries, each with a name and a drawable resource id taken from
 * MenuSectionModel. Taps on an entry's container go to a RecyclerItemClickListener along with the
 * row's adapter position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.MenuSectionModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class IELTSServicesAdapter extends RecyclerView.Adapter<IELTSServicesAdapter.ServicesViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which is kept by reference.
     */
    ArrayList<MenuSectionModel> menuList = new ArrayList<>();
    public Activity activity;
    public RecyclerItemClickListener _listener;

    public IELTSServicesAdapter(ArrayList<MenuSectionModel> menuList, Activity activity) {
        this.menuList = menuList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServicesViewHolder holder, int position) {
        try {
            MenuSectionModel _data = menuList.get(position);
            holder.tvServicesName.setText(_data.getMenuName());
            // getMenuIcon's value is passed to setImageResource as a drawable resource id, not a
            // URL.
            holder.imgservicesUrl.setImageResource(_data.getMenuIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public ServicesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater rather than one from the parent's context.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.ielts_services_item, parent, false);
        return new ServicesViewHolder(itemView);
    }

    public void setItemClickListener(RecyclerItemClickListener listener) {
        _listener = listener;
    }

    public class ServicesViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgservicesUrl;
        public TextView tvServicesName;
        public LinearLayout lylServices;

        public ServicesViewHolder(View v) {
            super(v);
            imgservicesUrl = v.findViewById(R.id.imgServicesUrl);
            tvServicesName = v.findViewById(R.id.tvServicesName);
            lylServices = v.findViewById(R.id.serviceContainer);
            // Only the container view is clickable, not the whole row, and _listener must be set
            // through setItemClickListener before the first tap.
            lylServices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _listener.setItemClickListener(v, getAdapterPosition());
                }
            });
        }
    }
}
