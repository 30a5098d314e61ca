/*
 * Declares the "moduleinstall" feature with 7L and an array holding only it.
 */
package app.util2;

public abstract class ModuleInstallFeatures {
    public static final services.Feature moduleInstallFeature = new services.Feature("moduleinstall", 7L);
    public static final services.Feature[] features = {moduleInstallFeature};
}
