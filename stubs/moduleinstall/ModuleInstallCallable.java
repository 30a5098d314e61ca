// Stand-in for the module install client's remote call (the app calls it moduleinstall.ModuleInstallCallable).
package moduleinstall;

public class ModuleInstallCallable {
    public final Object client;
    public final ModuleInstallRequest request;
    public final int kind;

    public ModuleInstallCallable(Object client, ModuleInstallRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }
}
