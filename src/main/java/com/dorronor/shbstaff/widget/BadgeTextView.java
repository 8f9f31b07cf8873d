/*
 * The constructor styles the badge and hides it. setTargetView wraps the target and the badge in a
 * FrameLayout that takes the target's old slot. setBadgeNumber only changes the text, so the
 * caller must make the badge visible.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge drawn over the top right corner of a target view.
 */
public class BadgeTextView extends TextView {

    public BadgeTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4 dp turned into pixels; at density 2 that is 8 px.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setVisibility(GONE);
    }

    /** Puts the target and this badge together in a FrameLayout at the target's place. */
    public void setTargetView(View target) {
        // The target must already be in a ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target);
        // Added after the target, so it is drawn on top of it, in the top end corner.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The old index and layout params keep the container where the target was and give it the
        // same size rules.
        parent.addView(container, index, params);
    }

    public void setBadgeNumber(String number) {
        setText(number);
    }
}
