/*
 * Boots the app under Robolectric as a manual run that asserts nothing. The wait is
 * launcher.millis milliseconds of looper time, 5000 by default, so -Dlauncher.millis=8000 waits
 * longer. After printing the texts, it draws the decor view into a bitmap of the view's own size
 * and saves that bitmap as a PNG.
 */
package co.uk.calnolin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.uk.calnolin.engageapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * The README's start command: starts the stub server and the app from its launcher intent, lets
 * the splash finish, then prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity activity = AppDriver.launch();
        AppDriver.idle(Long.getLong("launcher.millis", 5000));
        System.out.println("On screen: " + AppDriver.textsOnScreen(activity));

        View root = activity.getWindow().getDecorView();
        // No window surface draws here, so the drawing time that animations are drawn at is set by hand.
        java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
        // The decor view must have a non-zero size, because createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. Try-with-resources closes the stream even if
        // compress throws.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
