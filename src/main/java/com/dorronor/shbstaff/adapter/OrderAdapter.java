/*
 * Binds a list of Items orders to item_order rows and sends every tap to one listener as an action
 * code, so a fragment handles the row and both of its buttons in one method. The two button texts
 * are string resource ids fixed in the constructor and shared by every row. setData swaps in the
 * whole list and redraws it.
 */
package com.dorronor.shbstaff.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an order list (item_order): number, title, address, amount and up to two action
 * buttons, whose texts are given (0 hides a button).
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    /** action 0 is a tap on the row, 1 and 2 its first and second button. */
    public interface OnItemClickListener {
        void onItemClick(Items item, int action);
    }

    /**
     * String resource ids for the first and second button; 0 hides that button on every row.
     */
    private final int left, right;
    private final OnItemClickListener listener;
    private List<Items> data = new ArrayList<>();

    public OrderAdapter(int left, int right, OnItemClickListener listener) {
        this.left = left;
        this.right = right;
        this.listener = listener;
    }

    public void setData(List<Items> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Items item = data.get(position);
        // The order number gets a "#" prefix and the amount a "¥" prefix, so an amount of "12.5"
        // shows as ¥12.5.
        holder.orderId.setText("#" + item.order_id);
        holder.title.setText(item.title);
        holder.addr.setText(item.addr);
        holder.amount.setText("¥" + item.amount);
        button(holder.left, left, item, 1);
        button(holder.right, right, item, 2);
        // The listener is called with no null check, so the constructor must receive a non-null
        // one.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, 0));
    }

    /**
     * Runs on every bind because holders are reused: the click handler must capture the item of
     * the current row, not the item the holder showed before.
     */
    private void button(TextView button, int text, Items item, int action) {
        button.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            // setText(int) looks the value up as a string resource, so any non-zero text must be a
            // valid resource id.
            button.setText(text);
        }
        button.setOnClickListener(v -> listener.onItemClick(item, action));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView orderId, title, addr, amount, left, right;

        Holder(View view) {
            super(view);
            orderId = view.findViewById(R.id.tv_order_id);
            title = view.findViewById(R.id.tv_title);
            addr = view.findViewById(R.id.tv_addr);
            amount = view.findViewById(R.id.tv_amount);
            left = view.findViewById(R.id.tv_left);
            right = view.findViewById(R.id.tv_right);
        }
    }
}
