/*
 * Records the running app's package name and version code, the caller's result source, options and
 * module name, and submits two background tasks through TaskBuilder.callInBackground. It also
 * resolves the installed module version once, through DynamiteLoader. Every instance field is
 * final and set only in the constructor.
 */
package app.util2;

import android.content.Context;

import app.callables.InitCallable;
import app.dynamite.loader.DynamiteLoader;
import app.files.AppInfo;
import app.files.ResultSource;
import app.files.TaskBuilder;
import tasks.Task;

import java.util.HashMap;

/**
 * Looks up the installed version of an optional module and starts its background tasks.
 */
public final class BarcodeModule {
    public static ModuleRegistry sharedRegistry;
    /**
     * One-entry lookup from the module name the constructor accepts to the module id handed to
     * DynamiteLoader; any other name gets null from get.
     */
    public static final ImmutableSingletonMap moduleMap =
            new ImmutableSingletonMap(
                    new Object[] {"optional-module-barcode", "com.google.android.gms.vision.barcode"});

    public final String packageName;
    public final String signature;
    public final ResultSource resultSource;
    public final DetectorOptions options;
    public final String moduleName;
    public final Task initTask;
    public final Task availabilityTask;
    public final int moduleVersion;

    public BarcodeModule(Context context, ResultSource resultSource, ModuleOptions options, String moduleName) {
        new HashMap<>();
        new HashMap<>();
        packageName = context.getPackageName();
        signature = AppInfo.getAppVersionCode(context);
        this.resultSource = resultSource;
        this.options = options;
        ViewModelFactory.getInstance();
        this.moduleName = moduleName;
        // InitCallable receives this before construction ends. Every field except moduleVersion is
        // already assigned at this point; moduleVersion is set only after both tasks are
        // submitted.
        initTask = TaskBuilder.getInstance().callInBackground(new InitCallable(4, this));
        availabilityTask =
                TaskBuilder.getInstance().callInBackground(new TaskCallable(resultSource, 0));
        boolean containsKey = moduleMap.containsKey(moduleName);
        // -1 when the module name has no known module id
        moduleVersion = containsKey ? DynamiteLoader.getModuleVersion(context, (String) moduleMap.get(moduleName), false) : -1;
    }

}
