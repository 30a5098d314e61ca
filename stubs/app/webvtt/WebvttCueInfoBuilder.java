// Stand-in for Media3's WebvttCueParser.WebvttCueInfoBuilder (the app calls it
// app.webvtt.WebvttCueInfoBuilder): the cue text and the settings line/position.
package app.webvtt;

import app.cue.CueBuilder;

public class WebvttCueInfoBuilder {
    public CharSequence text;
    public float line = -3.4028235E38f;
    public float position = -3.4028235E38f;

    public CueBuilder toCueBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        builder.line = line;
        builder.position = position;
        return builder;
    }
}
