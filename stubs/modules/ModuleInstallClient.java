// Stand-in for com.google.android.gms.common.moduleinstall.ModuleInstallClient (the app calls it
// modules.ModuleInstallClient). The device installs a module at once: every call succeeds.
package modules;

import android.content.Context;

import install.ModuleRequestBuilder;
import install.ModuleResult;
import tasks.Task;

public class ModuleInstallClient {
    public final Context context;

    public ModuleInstallClient(Context context) {
        this.context = context;
    }

    /** doRead(methodKind, call): areModulesAvailable */
    public Task execute(int methodKind, Object call) {
        return done();
    }

    /** installModules */
    public Task install(ModuleRequestBuilder request) {
        codescanner.ScannerClient.installed = true;
        return done();
    }

    private static Task done() {
        Task task = new Task();
        task.setResult(new ModuleResult(0, true));
        return task;
    }
}
