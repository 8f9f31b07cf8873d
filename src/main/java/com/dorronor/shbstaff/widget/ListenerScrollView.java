/*
 * A ScrollView that calls its listener on each scroll change where the viewport reaches the bottom
 * of its first child. setOnBottomListener fills a single slot, and a null listener turns the
 * callback off.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenerScrollView extends ScrollView {
    ScrollBottomListener listener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomListener(ScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // For example, scrollY 600 plus height 400 is at least a child height of 1000, so onBottom
        // fires. It fires again on every further scroll event while the view stays at the bottom.
        if (this.getScrollY() + this.getHeight() >= this.getChildAt(0).getMeasuredHeight() && listener != null) {
            listener.onBottom();
        }
    }

    public interface ScrollBottomListener {
        void onBottom();
    }
}
