// Stand-in for com.google.android.gms.common.api.OptionalModuleApi (the app calls it api.Module).
package api;

public interface Module {
}
