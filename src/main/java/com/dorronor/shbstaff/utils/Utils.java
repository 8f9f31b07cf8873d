package com.dorronor.shbstaff.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.widget.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigInteger;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /** The app's version name, e.g. "1.0". */
    public static String getVersion() {
        try {
            Context context = BaseApplication.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two dotted versions part by part, numbers as numbers ("1.10" is newer than "1.9"),
     * other parts as text; a missing part counts as "0".
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int d = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
        return result;
    }

    /** Appends the exception's stack trace to files/crash.log. */
    public static void saveCrashInfo2File(Exception e) {
        Log.e("crash", "saved", e);
        File file = new File(BaseApplication.context.getFilesDir(), "crash.log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            e.printStackTrace(writer);
        } catch (Exception ignored) {
            // nothing more can be done
        }
    }

    /** Opens the sign-in screen, over everything else. */
    public static void goLogin(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the release intro with an update button that opens the download address. A forced
     * update ("1") has no other button and can't be dismissed.
     */
    public static void showUpdateDialog(final Context context, String intro, final String url, String force) {
        boolean forced = "1".equals(force);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.发现新版本)
                .setMessage(intro)
                .setCancelable(!forced)
                .setPositiveButton(R.string.立即更新, (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        if (!forced) {
            builder.setNegativeButton(R.string.以后再说, null);
        }
        AlertDialog dialog = builder.show();
        if (forced) {
            // keeps the dialog open after the button too
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
    }
}
