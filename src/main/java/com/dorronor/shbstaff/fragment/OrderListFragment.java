/*
 * Base of every order list: each subclass fixes the endpoint, base params, count tag and button
 * texts in its constructor, and this class loads, shows and reacts. A load runs on every resume
 * with a copy of params plus a one-time order_id. On success it replaces the adapter's data and,
 * when a count tag is set, posts the item count on EventBus. act sends an order action and, on
 * success, reloads every OrderListFragment in the same fragment manager, so sibling tabs stay in
 * step.
 */
package com.dorronor.shbstaff.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.RunOrderDetailActivity;
import com.dorronor.shbstaff.activity.TakeOutFoodOrderDetailActivity;
import com.dorronor.shbstaff.adapter.OrderAdapter;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Items;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.google.gson.JsonObject;

import org.simple.eventbus.EventBus;

/**
 * An order list: loads api with params on every resume, shows the orders with OrderAdapter and
 * posts their count under countTag (when given). A tapped order opens its detail screen.
 */
public class OrderListFragment extends Fragment implements OrderAdapter.OnItemClickListener {
    private final String api, countTag;
    private final int left, right;
    /**
     * Protected so that subclass constructors can add fields such as status, and so
     * CompletedFragment can replace the object whole; every request body starts from it.
     */
    protected JsonObject params = new JsonObject();
    /**
     * A one-time search value that only the next load uses.
     */
    private String order_id;
    private OrderAdapter adapter;

    protected OrderListFragment(String api, String countTag, int left, int right) {
        this.api = api;
        this.countTag = countTag;
        this.left = left;
        this.right = right;
    }

    /** The next load lists only this order (the search of the main screen). */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_order_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // load's callback writes to this adapter, so a load must not finish before the view
        // exists; onResume, which triggers the load, runs after onCreateView.
        list.setAdapter(adapter = new OrderAdapter(left, right, this));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    protected void load() {
        // Copying keeps order_id out of params, so a later load without a search goes back to the
        // base filters.
        JsonObject body = params.deepCopy();
        if (order_id != null) {
            body.addProperty("order_id", order_id);
            // Cleared as soon as it is sent, so only this one request carries it, even if that
            // request fails.
            order_id = null;
        }
        HttpUtils.httpRequest(api, body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                adapter.setData(response.data.items);
                if (countTag != null) {
                    // The count is posted as a string under the tag, so three items post "3";
                    // subscribers pick it up by tag.
                    EventBus.getDefault().post(String.valueOf(response.data.items.size()), countTag);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Uses the application context, which does not depend on this fragment still being
                // attached when the reply arrives.
                ToastUtil.show(BaseApplication.context, msg);
            }
        });
    }

    /** Sends an order action (type 0 sends none) and then reloads every order list of the screen. */
    protected void act(String action, Items item, int type) {
        JsonObject json = new JsonObject();
        json.addProperty("order_id", item.order_id);
        // Type 0 sends only the order id, as complete, accept and reject do; a transfer of type 2
        // sends order_id together with "type": 2.
        if (type != 0) {
            json.addProperty("type", type);
        }
        HttpUtils.httpRequest(action, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Reloads every order list in this fragment manager, this one included, so an
                // order that moved disappears from one tab and shows up in the next.
                for (Fragment f : getFragmentManager().getFragments()) {
                    if (f instanceof OrderListFragment) {
                        ((OrderListFragment) f).load();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(BaseApplication.context, msg);
            }
        });
    }

    @Override
    public void onItemClick(Items item, int action) {
        // Only a row tap is handled here; subclasses call this first and then handle actions 1 and
        // 2. A from value of "0" opens the take-out detail, and any other value, null included,
        // opens the errand detail.
        if (action == 0) {
            Intent i = new Intent(getContext(), "0".equals(item.from)
                    ? TakeOutFoodOrderDetailActivity.class : RunOrderDetailActivity.class);
            startActivity(i.putExtra("order_id", item.order_id));
        }
    }
}
