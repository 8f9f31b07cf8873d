package com.dorronor.shbstaff.fragment;

import com.dorronor.shbstaff.R;

/**
 * The income statistics tab: amounts of done orders today, this month and in total.
 */
public class IncomeCountFragment extends CountFragment {
    public IncomeCountFragment() {
        super("staff/count/income", R.string.今日收入, R.string.本月收入, R.string.累计收入);
    }
}
