package com.dorronor.shbstaff.fragment;

import android.support.v4.app.Fragment;

/**
 * SKELETON: to be completed.
 */
public class CompletedFragment extends Fragment {
    public void setDate(String date) {
    }
}
