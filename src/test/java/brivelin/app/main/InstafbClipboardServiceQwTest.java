/*
 * Starts InstafbClipboardServiceQw and follows its foreground notification: the notification's
 * content intent opens InstafbFbDlDia, and that screen's confirm button stops the service and
 * finishes itself.
 */
package brivelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clipboard service's notification opens the paste-a-link dialog, which can stop the service. */
@RunWith(RobolectricTestRunner.class)
public class InstafbClipboardServiceQwTest {

    @Test
    public void notificationOpensThePasteDialog() {
        // create then startCommand, as the system does, after which the service has posted its
        // foreground notification.
        InstafbClipboardServiceQw service = Robolectric.buildService(InstafbClipboardServiceQw.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("Tap to paste video URL to download.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what tapping the notification launches; it must target
        // InstafbFbDlDia.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(InstafbFbDlDia.class.getName(), open.getComponent().getClassName());

        // The dialog's "Stop Service" stops this service.
        InstafbFbDlDia dia = Robolectric.buildActivity(InstafbFbDlDia.class, open).setup().get();
        dia.findViewById(R.id.copy_link_confirm).performClick();
        // The stop is recorded on the dialog activity's shadow because the activity, not the
        // service, asks for it.
        assertEquals(InstafbClipboardServiceQw.class.getName(), shadowOf(dia).getNextStoppedService().getComponent().getClassName());
        assertTrue(dia.isFinishing());
    }
}
