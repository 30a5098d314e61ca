// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo (complete = the effect is done)
package app.callbacks;

public class EffectInfo {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
