// Stand-in for com.google.common.base.MoreObjects.ToStringHelper (the app calls it
// app.strings.TaskState): "ClassName{value, name=value}" from its chain of value holders.
package app.strings;

import app.values.SchedulerParams;

public class TaskState {
    public final String className;
    public final SchedulerParams head = new SchedulerParams(0);
    /** the last holder; the app appends after it */
    public Object tail = head;

    /** The int is the kind the app passes; it selects nothing here. */
    public TaskState(String className, int kind) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (SchedulerParams holder = head.next; holder != null; holder = holder.next) {
            builder.append(separator);
            separator = ", ";
            if (holder.name != null) builder.append(holder.name).append('=');
            builder.append(holder.value);
        }
        return builder.append('}').toString();
    }
}
