// Stand-in for the telemetry logging call's result binder (completes the task on the answer)
package logging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import tasks.TaskCompletionSource;

public class TaskResultCallback extends Binder implements IInterface {
    public final TaskCompletionSource source;

    public TaskResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
