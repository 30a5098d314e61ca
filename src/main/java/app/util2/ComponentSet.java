/*
 * Copies the a, b and c slots of the given components into typed fields; a slot of the wrong type
 * fails its cast in the constructor.
 */
package app.util2;

public final class ComponentSet {
    public final TertiaryConfig third;
    public final RequestConfig first;
    public final SecondaryConfig second;

    public ComponentSet(androidx.appcompat.widget.b3_2 components) {
        this.first = (RequestConfig) components.a;
        this.second = (SecondaryConfig) components.b;
        this.third = (TertiaryConfig) components.c;
    }
}
