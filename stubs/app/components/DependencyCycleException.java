// Stand-in for Firebase's DependencyCycleException (the app calls it
// app.components.DependencyCycleException).
package app.components;

import java.util.List;

public class DependencyCycleException extends RuntimeException {
    public final List componentsInCycle;

    public DependencyCycleException(List componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
        this.componentsInCycle = componentsInCycle;
    }
}
