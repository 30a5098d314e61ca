// Stand-in for com.google.common.base.MoreObjects.ToStringHelper.ValueHolder (the app calls it
// app.values.SchedulerParams): one "name=value" (or bare value) part of a toString.
package app.values;

public class SchedulerParams {
    public String name;
    public Object value;
    public SchedulerParams next;

    /** The int is the kind the app passes; it selects nothing here. */
    public SchedulerParams(int kind) {
    }
}
