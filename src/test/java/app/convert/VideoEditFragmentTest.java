/*
 * Opens FabEditActivity on a fresh 2-second clip with the target type mp4 and checks that editor
 * settings reach the argv of the service start. A start point typed in the trim dialog becomes
 * -ss/-to plus a duration extra. The quality dialog's seek bars become the stored preset and CRF
 * preferences, which a re-encode then uses. saveArgv is the shared last step: editor Save, wait
 * until the convert dialog's probe fills in the name, optionally type a width, Save again and read
 * the recorded start. The trim test also runs the service and measures the output's length.
 */
package app.convert;

import static app.convert.MediaFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import brivelin.app.lee.phed.FabEditActivity;
import brivelin.app.lee.phed.HvidFFmpegService;
import brivelin.app.main.AppHelper;
import brivelin.app.main.R;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The editor screen: typed trim points and the quality dialog reach the FFmpeg argv. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditFragmentTest {
    private File video;
    private FabEditActivity editor;

    @Before
    public void openEditor() throws Exception {
        // The same static reset as in the browser test, so queued conversions from another test
        // don't leak in.
        HvidFFmpegService.pendingConversions = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        video = video("clip.mp4", 2);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FabEditActivity.class)
                .putExtra("intent_file", video.getPath()).putExtra("intent_to_type", "mp4");
        editor = editor(open);
    }

    /** Save in the editor header, then Save in the probed convert dialog: the service start. */
    private List<String> saveArgv(Intent[] start, String width) throws Exception {
        editor.findViewById(R.id.hvid_edit_action_btn).performClick();
        Dialog convert = probedConvertDialog();
        // A null width leaves the dialog's probed values as they are.
        if (width != null) {
            ((TextView) convert.findViewById(R.id.hvid_convert_resize_width)).setText(width);
        }
        convert.findViewById(android.R.id.button1).performClick();
        // The one-element array passes the Intent back to the caller, which needs its extras and
        // runs the service with it.
        start[0] = startedService();
        return Arrays.asList(start[0].getStringArrayExtra("intent_cmd"));
    }

    @Test
    public void typedTrimStartCutsTheOutput() throws Exception {
        // The left timer opens the dialog for typing the trim start.
        editor.findViewById(R.id.hvid_timer_left_cont).performClick();
        idle(50);
        Dialog trimmer = ShadowDialog.getLatestDialog();
        ((TextView) trimmer.findViewById(R.id.hvid_trimmer_sec_edit)).setText("01");
        trimmer.findViewById(android.R.id.button1).performClick();
        // With the start at 1 s in the 2 s clip, the selection is 2 − 1 = 1 s, shown as "00:00:01"
        // plus "000" ms.
        assertEquals("000", ((TextView) editor.findViewById(R.id.hvid_total_selected_ms)).getText().toString());
        assertEquals("00:00:01", ((TextView) editor.findViewById(R.id.hvid_total_selected)).getText().toString());

        List<Intent> got = listen();
        Intent[] start = new Intent[1];
        String argv = String.join(" ", saveArgv(start, null));
        // -ss before -i seeks the input to 1 s, and -to 00:00:01.000 then ends the output after
        // that one selected second.
        assertTrue(argv, argv.contains("-ss 00:00:01.000 -i " + video.getPath() + " -to 00:00:01.000 -c:v libx264"));
        // The duration extra is in milliseconds: the 1 s selection gives 1000.
        assertEquals(1000L, start[0].getLongExtra("intent_duration", 0));
        Intent result = runService(start[0], got);
        assertEquals("intent_success", result.getStringExtra("intent_which"));
        String probe = probe(new File(result.getStringExtra("intent_success_file")));
        assertTrue(probe, probe.startsWith("stream,h264,64,48"));
        // (?s) lets .* cross line breaks, so the group captures the number after "format,", which
        // is the duration line.
        double seconds = Double.parseDouble(probe.replaceAll("(?s).*format,([0-9.]+).*", "$1"));
        // The output must last 1 s, give or take 0.15 s.
        assertEquals(probe, 1.0, seconds, 0.15);
    }

    @Test
    public void qualityDialogSavesPresetAndCrf() throws Exception {
        editor.findViewById(R.id.hvid_edit_quality).performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        ((SeekBar) quality.findViewById(R.id.hvid_convert_speed_spseek)).setProgress(8);
        ((SeekBar) quality.findViewById(R.id.hvid_convert_speed_qseek)).setProgress(0);
        // A quality bar at 0 is labelled "below poor".
        assertEquals("below poor", ((TextView) quality.findViewById(R.id.hvid_convert_speed_qval)).getText().toString());
        quality.findViewById(android.R.id.button1).performClick();
        idle(100);
        // A speed bar at 8 is stored as the preset "ultrafast", and a quality bar at 0 as CRF 28.
        assertEquals("ultrafast", AppHelper.prefString(editor, "sp_ffmpeg_preset", null));
        assertEquals(28, AppHelper.prefInt(editor, "sp_ffmpeg_crf", -1));

        // A new width makes the video re-encoded with the saved preset and CRF.
        String argv = String.join(" ", saveArgv(new Intent[1], "32"));
        // The argv carries the stored CRF 28 and preset ultrafast, followed by the resize filter.
        assertTrue(argv, argv.contains("-c:v libx264 -crf 28 -preset ultrafast -filter"));
    }
}
