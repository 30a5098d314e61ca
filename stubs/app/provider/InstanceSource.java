// Stand-in for the transport runtime's injected clocks and schedulers (the app calls them
// app.provider.InstanceSource): the object it holds.
package app.provider;

public class InstanceSource {
    public final Object instance;

    public InstanceSource(Object instance) {
        this.instance = instance;
    }
}
