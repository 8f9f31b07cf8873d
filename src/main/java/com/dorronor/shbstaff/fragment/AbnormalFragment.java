package com.dorronor.shbstaff.fragment;

/**
 * Abnormal (rejected) orders of the history: CompletedFragment's list of type "abnormal".
 */
public class AbnormalFragment extends CompletedFragment {
    public AbnormalFragment() {
        super("abnormal");
    }
}
