/*
 * Runs the app against the local sample server, in a fixed order. The server starts first, so the
 * main screen's data request gets an answer. The static navigation is reset before the activity is
 * built. The menu is printed only after TestApp.startMain has waited for its items. The server is
 * stopped in the finally block, so it goes down even when drawing or writing the picture throws.
 */
package it.syberel.centriestetici;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.content.Booking;
import app.content.Navigation;

/**
 * The start: serves the sample data, runs the app in Robolectric, prints the main menu and
 * writes a picture of the main screen to target/main-screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SampleServer server = SampleServer.start();
        try {
            TestApp.resetNavigation();
            MainActivity activity = TestApp.startMain();
            System.out.println("Server: " + Navigation.currentSection.dataUrl);
            System.out.println("Main menu (" + Navigation.currentSection.linkItems.size() + " items):");
            for (Booking booking : Navigation.currentSection.linkItems) {
                System.out.println("  [" + booking.ref + "] " + booking.name);
            }
            // The logo covers the menu for its first two seconds.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            // The decor view has its size only after setup and idling. A zero width or height
            // would make createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist, or FileOutputStream throws FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen written to target/main-screen.png");
        } finally {
            server.stop();
        }
    }
}
