// Stand-in for the telemetry logging call's result binder (completes the task on the answer)
package logging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import tasks.TaskSource;

public class TaskResultCallback extends Binder implements IInterface {
    public final TaskSource source;

    public TaskResultCallback(TaskSource source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
