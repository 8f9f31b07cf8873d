package com.dorronor.shbstaff.fragment;

import android.support.v4.app.Fragment;

/**
 * SKELETON: to be completed.
 */
public class WaitReceivingFragment extends Fragment {
    public void setOrder_id(String order_id) {
    }
}
