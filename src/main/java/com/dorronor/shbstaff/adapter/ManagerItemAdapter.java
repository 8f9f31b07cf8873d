package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * SKELETON: to be completed.
 */
public class ManagerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ManagerItemAdapter(Context context) {
    }

    public void setData(List<String> titles, List<Integer> icons) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
