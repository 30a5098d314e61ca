// Stand-in for ML Kit's shared component registry (the app calls it app.util2.ModuleRegistry)
package app.util2;

public class ModuleRegistry {
}
