// Stand-in for com.arthenica.ffmpegkit.MediaInformationSession: an ffprobe run whose JSON output
// is parsed into the media information.
package com.arthenica.ffmpegkit;

import app.c_2;

public final class MediaInformationSession extends w4.a_2 {

    /** getMediaInformation(): null when ffprobe failed or printed no JSON. */
    public c_2 information;

    public MediaInformationSession(String[] arguments) {
        super("ffprobe", arguments);
    }
}
