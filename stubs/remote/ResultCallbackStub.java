// Stand-in for the ads SDK's result callback binder stub: a local binder the remote service answers
// through; the answer completes the task
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.atomic.AtomicReference;

import holders.CallbackHolder;
import tasks.TaskCompletionSource;

public class ResultCallbackStub extends Binder implements IInterface {
    public final CallbackHolder holder;
    public final AtomicReference reference;
    public final TaskCompletionSource source;

    public ResultCallbackStub(CallbackHolder holder, AtomicReference reference, TaskCompletionSource source) {
        this.holder = holder;
        this.reference = reference;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
