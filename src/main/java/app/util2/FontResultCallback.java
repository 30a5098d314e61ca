package app.util2;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.g1_2;
import com.google.android.gms.internal.play_billing.y0_2;

public abstract class FontResultCallback {

    /**
     * Called when an async font request has completed.
     *
     * @param typeface the received typeface
     */
    public abstract void setTypeface(Typeface typeface);

    /**
     * Called when an async font request has failed.
     *
     * @param state reason of failing this request
     */
    public abstract void setState(int state);

    public abstract y0_2 getHead(g1_2 instance);

    public abstract f1_2 getTail(g1_2 instance);

    public abstract void linkNext(f1_2 instance, f1_2 instance1);

    public abstract void setOwner(f1_2 instance, Thread newOwner);

    public abstract boolean casHead(g1_2 instance, y0_2 expect, y0_2 update);

    public abstract boolean casValue(g1_2 instance, Object expect, Object update);

    public abstract boolean casNext(g1_2 instance, f1_2 expect, f1_2 update);

    public void notifyFontReceived(final Typeface typeface) {
        // Posting to the main looper makes setTypeface run on the main thread, asynchronously,
        // whatever thread reports the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setTypeface(typeface);
            }
        });
    }

    public void notifyFontFailed(final int reason) {
        // As in notifyFontReceived, setState always runs on the main thread, asynchronously.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setState(reason);
            }
        });
    }

    /**
     * Creates the callback; the argument is not used.
     */
    public FontResultCallback(int i) {
    }
}
