// Stand-in for the third library component a ComponentSet holds
package app.util2;

public class TertiaryConfig {
}
