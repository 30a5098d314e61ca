// Stand-in for the module install request of the optional module APIs (the app calls it
// moduleinstall.ModuleInstallRequest): apis holds the modules still to install; every module is
// installed on this device.
package moduleinstall;

import java.util.ArrayList;
import java.util.List;

import codescanner.ScannerClient;

public class ModuleInstallRequest {
    public final List apis;
    public final boolean urgent;

    public ModuleInstallRequest(List apis, boolean urgent) {
        this.apis = apis;
        this.urgent = urgent;
    }

    public static ModuleInstallRequest fromApis(List modules, boolean urgent) {
        return new ModuleInstallRequest(ScannerClient.installed ? new ArrayList() : new ArrayList(modules), urgent);
    }
}
