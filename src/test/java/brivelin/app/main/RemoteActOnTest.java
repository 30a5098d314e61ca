/*
 * Brings up home from the stubs/local config and clicks the away link. The started intent must
 * target RemoteActOn, and the activity built from it must show the service-on text, set
 * FLAG_KEEP_SCREEN_ON on its window, and finish when its back button is pressed.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import java.io.File;
import local.FolderServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "App Closing While Away?" on the home screen opens the full-screen "service on" page. */
@RunWith(RobolectricTestRunner.class)
public class RemoteActOnTest {

    @Test
    public void awayLinkOpensTheServiceOnPageWhichKeepsTheScreenOn() throws Exception {
        FolderServer server = new FolderServer(new File("stubs/local"), 0);
        MainActivity home = HomeFlowTest.homeWithConfig(server);
        // The server is stopped right after home is built, and nothing after this point reads from
        // it.
        server.stop();
        home.findViewById(R.id.remote_active_away).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RemoteActOn.class.getName(), open.getComponent().getClassName());

        RemoteActOn page = Robolectric.buildActivity(RemoteActOn.class, open).setup().get();
        assertTrue(textShown(page.getWindow().getDecorView(), "Laptop/Computer Access Service is on"));
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        page.findViewById(R.id.remote_on_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly.
     * contentEquals compares the CharSequence, so styled text also matches.
     */
    private static boolean textShown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (textShown(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
