// Stand-in for ModuleAvailabilityResponse / ModuleInstallResponse (the app calls it install.ModuleResult).
package install;

public class ModuleResult {
    public final int code;
    public final boolean available;

    public ModuleResult(int code, boolean available) {
        this.code = code;
        this.available = available;
    }
}
