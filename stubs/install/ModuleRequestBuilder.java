// Stand-in for ModuleInstallRequest.Builder (the app calls it install.ModuleRequestBuilder).
package install;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ModuleRequestBuilder {
    public final List modules;
    public final Executor executor;

    public ModuleRequestBuilder() {
        this(new ArrayList(), null);
    }

    public ModuleRequestBuilder(List modules, Executor executor) {
        this.modules = modules;
        this.executor = executor;
    }
}
