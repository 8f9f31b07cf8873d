// Stand-in for the push service SDK's entry point: there is no push service; stopPush only
// records that push was stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** True once stopPush has been called. */
    public static volatile boolean pushStopped = false;

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }
}
