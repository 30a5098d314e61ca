/*
 * Adapts one Object slot to many listener, provider and callback interfaces. Each method casts
 * value to the type it needs, so an instance supports only the methods that match what it was
 * built with. For example, byteLength and toByteArray work only on objects made by fromBytes or
 * randomToken, and onFrameAvailable only when value is a VideoRenderer. get and resolveValue
 * return the slot unchanged.
 */
package app.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.internal.ads.dz0;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.i01;
import com.google.android.gms.internal.ads.ia1;
import com.google.android.gms.internal.ads.iq1;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.ml1;
import com.google.android.gms.internal.ads.nn0;
import com.google.android.gms.internal.ads.ts1;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.ve1;
import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.wq1;
import com.google.android.gms.internal.ads.xw0;

import fragment.DialogFragmentBase;
import fragment.FragmentController;
import app.callbacks.FragmentStack;
import app.callbacks.EffectOperation;
import random.SecureRandomLocal;
import tasks.TaskCompleteListener;
import tasks.Task;
import app.tasks.TaskImpl;
import dispatch.EventDispatcher;
import resolve.ResolveContext;
import resolve.ValueResolver;
import cancel.CancelListener;
import app.inject.Provider;
import androidx.lifecycle.e0_2;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import sources.ItemSource;

public final class ValueWrapper implements FrameListener, TaskCompleteListener, i01, vq1, com.google.android.gms.internal.ads.p_2, e0_2, CancelListener, Provider, ValueResolver, ItemSource {
    public Object value;

    public ValueWrapper(int i) {
        // Argument 7 selects the shared mb0.a instance; any other value gets a fresh HashMap.
        if (i != 7) {
            HashMap hashMap = new HashMap();
            this.value = hashMap;
        } else {
            nn0 instance = mb0.a;
            this.value = instance;
        }
    }

    public ValueWrapper(Context context, f30 config) {
        this.value = new ml1(context, config);
    }

    public ValueWrapper(Object obj) {
        this.value = obj;
    }

    public static ValueWrapper fromBytes(byte[] bytes) {
        return new ValueWrapper(ve1.a(bytes));
    }

    /**
     * Fills length bytes from a thread-local SecureRandom and wraps them the same way as
     * fromBytes. A length of 0 yields an empty array.
     */
    public static ValueWrapper randomToken(int length) {
        SecureRandomLocal thread = ia1.a;
        byte[] bytes = new byte[length];
        ((SecureRandom) ia1.a.get()).nextBytes(bytes);
        return new ValueWrapper(ve1.a(bytes));
    }

    public final int byteLength() {
        return ((ve1) this.value).a.length;
    }

    /**
     * Ignores a null owner. For a fragment showing a dialog, its view must have no parent, or an
     * IllegalStateException is thrown. The view then becomes the dialog's content, with a debug
     * log when FragmentManager logging level 3 is enabled.
     */
    @Override
    public final void k(Object obj) {
        androidx.lifecycle.LifecycleOwner desktopProperty = (androidx.lifecycle.LifecycleOwner) obj;
        if (desktopProperty != null) {
            DialogFragmentBase gRxRemoteBuild = (DialogFragmentBase) this.value;
            if (gRxRemoteBuild.showsDialog) {
                View desktopKeyTarget = gRxRemoteBuild.requireView();
                if (desktopKeyTarget.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (gRxRemoteBuild.dialog != null) {
                    if (FragmentStack.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + gRxRemoteBuild.dialog);
                    }
                    gRxRemoteBuild.dialog.setContentView(desktopKeyTarget);
                }
            }
        }
    }

    @Override
    public final void clear() {
        ((EffectOperation) this.value).complete();
    }

    @Override
    public final Object resolveValue(ResolveContext context) {
        return this.value;
    }

    /**
     * Maps the task outcome onto the wrapped object in a fixed order. A canceled task calls
     * cancel(false), a success passes getResult() to g, and a failure passes its exception to h. A
     * failed task with a null exception throws IllegalStateException.
     */
    @Override
    public final void onComplete(Task task) {
        dz0 gonkWeakRef = (dz0) this.value;
        if (((TaskImpl) task).canceled) {
            gonkWeakRef.cancel(false);
        } else if (task.isSuccessful()) {
            gonkWeakRef.g(task.getResult());
        } else {
            Exception c = task.getException();
            if (c == null) {
                throw new IllegalStateException();
            }
            gonkWeakRef.h(c);
        }
    }

    public final ts1 newRenderer(iy input, int[] indices, u11 options) {
        return new ts1(input, indices, options);
    }

    @Override
    public final void o() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void onRangeInserted() {
        ((VideoRenderer) this.value).updateDroppedFrames(0, 1);
    }

    @Override
    public final void e() {
        ((com.google.android.gms.internal.ads.b_2) this.value).p0(0, 1);
    }

    /**
     * Checks and posts the surface with SystemClock.elapsedRealtime(), a millisecond count, when
     * the dispatcher has a handler. m1 is set to true even when nothing is posted.
     */
    @Override
    public final void g() {
        com.bumptech.glide.d_2.h(((com.google.android.gms.internal.ads.b_2) this.value).k1);
        com.google.android.gms.internal.ads.b_2 adsRenderer = (com.google.android.gms.internal.ads.b_2) this.value;
        Surface surface = adsRenderer.k1;
        j40 dispatcher = adsRenderer.b1;
        Handler readCallback = (Handler) dispatcher.E;
        if (readCallback != null) {
            long nanosecondCounter = SystemClock.elapsedRealtime();
            readCallback.post(new com.google.android.gms.internal.ads.l_2(dispatcher, surface, nanosecondCounter));
        }
        adsRenderer.m1 = true;
    }

    public final byte[] toByteArray() {
        return ((ve1) this.value).b();
    }

    /**
     * Runs the fragment manager's queued transactions immediately instead of waiting for them to
     * be scheduled.
     */
    public final void flushPending() {
        ((FragmentController) this.value).manager.executePendingTransactions();
    }

    @Override
    public final Iterator b(xw0 splitter, CharSequence charSequence) {
        return new e01(this, charSequence);
    }

    /**
     * When the event dispatcher has a handler, a SurfaceEventRunnable is posted carrying the
     * output surface and SystemClock.elapsedRealtime(). firstFrameRendered becomes true whether or
     * not a handler exists.
     */
    @Override
    public final void onFrameAvailable() {
        VideoRenderer renderer = (VideoRenderer) this.value;
        com.bumptech.glide.d_2.h(renderer.outputSurface);
        Surface surface = renderer.outputSurface;
        EventDispatcher dispatcher = renderer.eventDispatcher;
        if ((Handler) dispatcher.handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) dispatcher.handler).post(new SurfaceEventRunnable(dispatcher, surface, elapsedRealtime));
        }
        renderer.firstFrameRendered = true;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    /**
     * Returns 1 only when request.b matches either format.m or wq1.b(format), and
     * request.h(format, false) also holds. Otherwise it returns 0.
     */
    @Override
    public final int zza_2(Object obj) {
        iq1 request = (iq1) obj;
        Pattern pattern = wq1.a;
        w1_2 format = (w1_2) this.value;
        request.getClass();
        return ((request.b.equals(format.m) || request.b.equals(wq1.b(format))) && request.h(format, false)) ? 1 : 0;
    }
}
