/*
 * A full-screen popup is inflated from image_code_pop and the code image is loaded straight from
 * the server. Confirm passes the trimmed text to the listener, then closes the popup.
 */
package com.dorronor.shbstaff.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;

/**
 * The image-code popup asked for by magic/sendsms: a fresh code image from magic/imgcode, an
 * input and a confirm that hands the typed code to the listener.
 */
public class ImageCodeUtils {
    private final Context context;
    private final SendSmsCodeListener listener;

    public ImageCodeUtils(Context context, SendSmsCodeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showImageCodePopupWindow(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_code_pop, null);
        // Focusable, so the input can take the keyboard; MATCH_PARENT in both directions covers
        // the whole window.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each open draws a new code, so nothing may come from a cache.
        Glide.with(context).load(Api.BASE_URL + "api.php?API=magic/imgcode")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) view.findViewById(R.id.image_code));
        final EditText input = view.findViewById(R.id.image_code_input);
        view.findViewById(R.id.image_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so stray spaces are not sent with the code; an empty field is passed on
                // as "".
                listener.sendSmsCode(input.getText().toString().trim());
                pop.dismiss();
            }
        });
        // The anchor only decides which window the popup opens over; the popup is centred in it.
        pop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface SendSmsCodeListener {
        void sendSmsCode(String img_code);
    }
}
