package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Items;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The registration screen's skill grid: one title a cell, picked cells in the theme colour.
 * Nothing loads skills, so the list stays empty.
 */
public class SkillItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<Items> data = new ArrayList<>();
    private final Set<Integer> picked = new HashSet<>();

    public SkillItemAdapter(Context context) {
        this.context = context;
    }

    /** Marks the cell, or unmarks it when it was marked. */
    public void setPosition(int position) {
        if (!picked.remove(position)) {
            picked.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText(data.get(position).title);
        view.setTextColor(ContextCompat.getColor(context, picked.contains(position) ? R.color.colorTheme : R.color.black));
        return view;
    }
}
