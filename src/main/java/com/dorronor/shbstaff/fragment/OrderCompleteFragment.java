package com.dorronor.shbstaff.fragment;

/**
 * Done orders (status "2"), counted under tag_complete.
 */
public class OrderCompleteFragment extends OrderListFragment {
    public OrderCompleteFragment() {
        super("staff/order/items", "tag_complete", 0, 0);
        params.addProperty("status", "2");
    }
}
