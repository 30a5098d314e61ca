// Stand-in for a media3 ListenerSet.Event lambda (the app calls it v0.c_2): kind 1 tells a
// Player.Listener the new audio attributes (onAudioAttributesChanged = k1.v0_2.F).
package v0;

import java.util.function.Consumer;

public class c_2 implements Consumer<k1.v0_2> {
    public final int kind;
    public final Object value;

    public c_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void accept(k1.v0_2 listener) {
        switch (kind) {
            case 1:
                listener.F((k1.f_2) value);
                break;
        }
    }
}
