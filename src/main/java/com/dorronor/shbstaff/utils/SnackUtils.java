package com.dorronor.shbstaff.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a message in a Snackbar under the anchor view, and puts the focus on focusView (the field
 * that the message is about) when one is given.
 */
public class SnackUtils {
    public static void show(View anchor, String message, View focusView) {
        Snackbar.make(anchor, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
        if (focusView != null) {
            focusView.requestFocus();
        }
    }
}
