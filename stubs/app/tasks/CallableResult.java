// Stand-in for the gms Tasks.call(executor, callable) runner's holder (the app calls it
// app.tasks.CallableResult): task is completed with the callable's value.
package app.tasks;

public class CallableResult {
    public final TaskImpl task;

    public CallableResult(TaskImpl task) {
        this.task = task;
    }

    public void complete(Object value) {
        task.setResult(value);
    }
}
