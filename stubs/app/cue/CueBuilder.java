// Stand-in for androidx.media3.common.text.Cue.Builder (the app calls it app.cue.CueBuilder).
package app.cue;

public class CueBuilder {
    public CharSequence text;
    public float line = -3.4028235E38f;
    public float position = -3.4028235E38f;

    public Cue build() {
        return new Cue(text, line, position);
    }
}
