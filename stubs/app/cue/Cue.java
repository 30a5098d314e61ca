// Stand-in for androidx.media3.common.text.Cue (the app calls it app.cue.Cue): one subtitle cue.
package app.cue;

public class Cue {
    public final CharSequence text;
    public final float line;
    public final float position;

    public Cue(CharSequence text, float line, float position) {
        this.text = text;
        this.line = line;
        this.position = position;
    }
}
