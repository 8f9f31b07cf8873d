package com.dorronor.shbstaff.utils;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: to be completed.
 */
public class ImageCodeUtils {
    public ImageCodeUtils(Context context, SandSmsCodeListener listener) {
    }

    public void ShowImageCodePoouWindow(View anchor) {
    }

    public interface SandSmsCodeListener {
        void SendSmsCode(String img_code);
    }
}
