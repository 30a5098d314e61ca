// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController (the app calls it app.callbacks.AdUnit)
package app.callbacks;

public class AdUnit {
}
