/*
 * Shows a list of orders, one row per OrderModel, with its invoice comment, net total and invoice
 * date in list order. The holder sets no click handlers, so rows only display data. Errors while
 * finding views or binding are caught and printed instead of thrown.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.OrderModel;
import com.elrodex.ielts.R;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private List<OrderModel> orderList;
    private Activity context;
    private RecyclerItemClickListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTestName, txtTestPrice, txtDate;

        public MyViewHolder(View view) {
            super(view);
            try {
                txtTestName = (TextView) view.findViewById(R.id.txt_test_name);
                txtTestPrice = (TextView) view.findViewById(R.id.txt_test_amount);
                txtDate = (TextView) view.findViewById(R.id.txt_test_date);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void SetItemClick(RecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list must not be null, because getItemCount calls size on it.
     */
    public OrderAdapter(Activity context, List<OrderModel> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position. Ids therefore move with their rows when the list
        // changes and do not identify a particular order.
        return position;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // A position outside the list throws here; the catch below prints it and leaves the
            // holder showing its previous values.
            OrderModel orderModel = orderList.get(position);
            holder.txtTestName.setText(orderModel.getInvoiceDetailComment());
            holder.txtTestPrice.setText(orderModel.getNetTotal());
            holder.txtDate.setText(orderModel.getInvoiceDate());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_order_list_row, viewGroup, false);
        return new MyViewHolder(itemView);
    }
}
