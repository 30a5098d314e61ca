// Stand-in for Firebase's CycleDetector.Dep (the app calls it app.components.ProvidedKey): an
// interface, as a single value or as a set element.
package app.components;

public final class ProvidedKey {
    public final Class anInterface;
    public final boolean set;

    public ProvidedKey(Class anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProvidedKey && ((ProvidedKey) o).anInterface.equals(anInterface) && ((ProvidedKey) o).set == set;
    }

    @Override
    public int hashCode() {
        return (anInterface.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(set).hashCode();
    }
}
