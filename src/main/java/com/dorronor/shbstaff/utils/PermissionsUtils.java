/*
 * True below Android 6, where overlay permission comes with install; from then on
 * Settings.canDrawOverlays decides.
 */
package com.dorronor.shbstaff.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission checks.
 */
public class PermissionsUtils {
    public static boolean canUseOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
