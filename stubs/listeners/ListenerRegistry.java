// Stand-in for the gms task listener registry (its lock and the task sources still pending)
package listeners;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    public final Object lock = new Object();
    public final Set<Object> pending = new HashSet<>();
}
