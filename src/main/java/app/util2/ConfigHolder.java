/*
 * Keeps a fixed default t6.SchedulerParams and a mutable, initially null, slot.
 */
package app.util2;

public abstract class ConfigHolder
{
    public static t6.SchedulerParams currentInstance;
    public static final t6.SchedulerParams defaultInstance = new t6.SchedulerParams(null, null, null, 11);
}
