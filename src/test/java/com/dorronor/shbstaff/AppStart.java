/*
 * The steps run in order: sign in unless asked not to, set up MainActivity, and let pending
 * answers arrive. The view tree is then walked depth first to print the visible non-empty texts,
 * and the decor view is drawn into a PNG at its laid-out size.
 */
package com.dorronor.shbstaff;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README): the stand-in server, then the launcher activity under
 * Robolectric; prints the texts on the first screen and saves target/start-screen.png.
 * -Dstart.signedOut=true starts without the demo account's token.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads a system property, and a missing one counts as false, so the
        // default run signs in.
        if (!Boolean.getBoolean("start.signedOut")) {
            signIn();
        }
        MainActivity main = start(MainActivity.class, null);
        settle();
        // Two rounds of about 400 ms each give follow-up requests, started by the first answers,
        // time to come back.
        settle();
        View root = main.getWindow().getDecorView();
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Texts on the first screen:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
