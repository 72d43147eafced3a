/*
 * Runs the app under Robolectric against the local Twitter API server. It optionally enters the
 * tweet link from the link property, lets the app run until the screen text has stayed the same
 * for two seconds, then prints that text and draws the front activity into target/screen.png.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric with the Twitter API stand-in, optionally types the tweet link
 * given as -Dlink=... into main's field and presses the button, then prints what the screen shows and
 * saves it as target/screen.png. Run: mvn -q test -Dtest=AppStart [-Dlink=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.standIn();
        AppHost host = new AppHost();
        main m = host.startMain();
        // With no link property, the run shows only main's starting screen.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            m._txt_link.getObject().setText(link);
            m._btn.getObject().performClick();
        }
        // Lets the app work until the screen stays the same for two seconds.
        String[] last = {""};
        // One-element arrays let the lambda below update values the test reads afterwards.
        long[] since = {System.currentTimeMillis()};
        host.pumpUntil(() -> {
            String now = AppHost.screen(host.top());
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // Any change in the screen text restarts the two-second window; after 60 s in all,
            // pumpUntil fails with the current screen.
            return System.currentTimeMillis() - since[0] > 2000;
        }, 60000);
        Activity top = host.top();
        System.out.println("=== " + top.getClass().getSimpleName() + " ===\n" + AppHost.screen(top));
        View root = top.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }
}
