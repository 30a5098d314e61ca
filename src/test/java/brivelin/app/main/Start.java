/*
 * Runs the app's start against a local folder server: it points the init config URL at
 * app_init4.json, grants notification permission and builds MainActivity. It then waits for
 * AppHelper.lastLink. Finally it prints every non-empty text in the visible view tree and draws
 * the decor view into target/home.png.
 */
package brivelin.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import local.FolderServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): serves the init config from the local stand-in server, lets Robolectric create
 * MyApplication and MainActivity from the manifest, waits for the config, then prints the texts
 * the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        FolderServer server = new FolderServer(new File("stubs/local"), 0);
        MainActivity.initConfigUrl = server.url("app_init4.json");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop makes at most 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 s.
        // The sleep lets background loading progress, and the idle runs work posted to the main
        // thread. If lastLink stays null the test does not fail; it prints "config loaded: false".
        for (int i = 0; i < 100 && AppHelper.lastLink == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("application: " + app.getClass().getName());
        System.out.println("config loaded: " + (AppHelper.lastLink != null));
        View root = home.getWindow().getDecorView();
        print(root);
        // Bitmap.createBitmap throws for a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        server.stop();
    }

    /**
     * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE is skipped
     * together with all its children.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
