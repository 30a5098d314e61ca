// Stand-in for kotlinx.coroutines.Dispatchers (the app calls it app.coroutines.DispatcherHolder).
package app.coroutines;

import app.coroutines.scheduling.SchedulerDispatcher;

public final class DispatcherHolder {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher();

    private DispatcherHolder() {
    }
}
