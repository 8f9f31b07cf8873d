/*
 * Feeds a RecyclerView from two parallel lists, titles and icon resource ids, which are supplied
 * together through setData. A tap on a row is passed to the registered listener with the position
 * the row has at the moment of the tap. The click handler is attached once for each holder when
 * the holder is created, not on every bind.
 */
package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbstaff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's rows: an icon and a title each; a tap goes to the listener with the row's position.
 */
public class ManagerItemAdapter extends RecyclerView.Adapter<ManagerItemAdapter.Holder> {
    private final Context context;
    /**
     * The row count comes from titles alone, so icons must hold at least as many entries, or
     * binding a later row throws IndexOutOfBoundsException.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> icons = new ArrayList<>();
    private OnItemClickListener listener;

    public ManagerItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores both lists by reference and does not notify the adapter, so rows already on screen
     * change only after the caller calls a notify method.
     */
    public void setData(List<String> titles, List<Integer> icons) {
        this.titles = titles;
        this.icons = icons;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_manager, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    // Reading the position at tap time keeps a reused holder reporting the row it
                    // shows now; during a pending layout pass it can be RecyclerView.NO_POSITION
                    // (-1).
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.icon.setImageResource(icons.get(position));
        holder.title.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.manager_icon);
            title = view.findViewById(R.id.manager_title);
        }
    }
}
