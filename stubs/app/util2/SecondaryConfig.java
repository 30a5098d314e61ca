// Stand-in for the second library component a ComponentSet holds
package app.util2;

public class SecondaryConfig {
}
