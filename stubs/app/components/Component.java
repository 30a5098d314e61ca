// Stand-in for Firebase's com.google.firebase.components.Component (the app calls it
// app.components.Component): the interfaces it provides, its dependencies, and type 0 for a
// single value (else a set element).
package app.components;

import java.util.Set;

public final class Component {
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int type;

    public Component(Set providedInterfaces, Set dependencies, int type) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.type = type;
    }
}
