package com.dorronor.shbstaff.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that MainActivity keeps a field for and never shows.
 */
public class CallDialog extends Dialog {
    public CallDialog(Context context) {
        super(context);
    }
}
