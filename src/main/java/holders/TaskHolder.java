package holders;

/** Holds a pending task until it has run (TaskRunnable kind 26 clears it). */
public final class TaskHolder {
    public Object task;
}
