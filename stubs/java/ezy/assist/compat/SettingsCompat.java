// Stand-in for the settings-compat helper library: only the overlay permission check.
package ezy.assist.compat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SettingsCompat {

    private SettingsCompat() {
    }

    /** Settings.canDrawOverlays on API 23 and later; before that the permission is granted. */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
