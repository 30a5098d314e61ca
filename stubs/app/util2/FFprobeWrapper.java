// Stand-in for com.arthenica.ffmpegkit.FFprobeKit (the app calls it app.util2.FFprobeWrapper):
// media information by Debian's /usr/bin/ffprobe.
package app.util2;

import app.c_2;
import com.arthenica.ffmpegkit.MediaInformationSession;

public final class FFprobeWrapper {

    private FFprobeWrapper() {
    }

    /** getMediaInformation(path): runs ffprobe's JSON report on the file, as FFprobeKit does. */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{
                "-v", "error", "-hide_banner", "-print_format", "json",
                "-show_format", "-show_streams", "-show_chapters", "-i", path});
        session.run();
        if (session.returnCode != null && session.returnCode.value == 0) {
            session.information = c_2.parse(session.output);
        }
        return session;
    }
}
