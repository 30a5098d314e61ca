// Stand-in for Firebase's com.google.firebase.components.Dependency (the app calls it
// app.components.Dependency): an interface a component needs; type 2 is a set dependency,
// injection 0 a direct one.
package app.components;

public final class Dependency {
    public final Class anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
