/*
 * Runs under JUnit only to drive the app: the album server starts first so its answers can arrive,
 * real time then passes so they do, and the decor view is drawn with native graphics into a PNG.
 */
package com.telnodor.voicechanger;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;

/**
 * Not a test: the README's start command. It starts the app the way the launcher does
 * (TelnodorApplication, then MainActivity, from the manifest), opens the tab given by -Dtab
 * (0 首页, 1 制作, 2 收藏, 3 我的), serves the album server stand-in (stubs/album-server) on
 * 127.0.0.1:18765 unless one runs already, waits for its answers and draws the screen
 * into the PNG file given by -Dscreen (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try {
            AlbumsTest.serveAlbumServer();
        } catch (BindException e) {
            System.out.println("Album server already running on 127.0.0.1:18765");
        }
        MainActivity activity = MainActivityTest.start();
        // Integer.getInteger falls back to 0 when the tab property is missing or is not a number.
        MainActivityTest.tap(activity, Integer.getInteger("tab", 0));
        // Fifty 100 ms sleeps, each followed by an idle, give about five seconds for answers from
        // other threads to be posted and then run on the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen", "target/screen.png"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
