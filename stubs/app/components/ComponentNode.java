// Stand-in for Firebase's CycleDetector.ComponentNode (the app calls it app.components.ComponentNode):
// a component with its edges in both directions.
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
    public final Component component;
    public final Set<ComponentNode> dependencies = new HashSet<>();
    public final Set<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(Component component) {
        this.component = component;
    }
}
