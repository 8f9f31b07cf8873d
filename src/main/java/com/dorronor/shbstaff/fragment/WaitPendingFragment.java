package com.dorronor.shbstaff.fragment;

import android.support.v4.app.Fragment;

/**
 * SKELETON: to be completed.
 */
public class WaitPendingFragment extends Fragment {
    public void setOrder_id(String order_id) {
    }
}
