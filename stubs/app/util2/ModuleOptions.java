// Stand-in for ML Kit's module options (a DetectorOptions; the app calls it app.util2.ModuleOptions)
package app.util2;

public class ModuleOptions extends DetectorOptions {
}
