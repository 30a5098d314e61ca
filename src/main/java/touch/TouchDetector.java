package touch;

import androidx.lifecycle.e0_2;

import brivelin.app.main.AdsFullscreenFragment;

/**
 * LiveData observer by kind. Kind 25: the full-screen ads page (AdsFullscreenFragment) shows the
 * text the page's script sends through modify_ads_fullscreen (JsBridgeTask case 0) as its title.
 */
public final class TouchDetector implements e0_2 {
    public final int kind;
    public final Object target;

    public TouchDetector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void k(Object value) {
        switch (kind) {
            case 25: {
                ((AdsFullscreenFragment) target).titleView.setText((String) value);
                break;
            }
            default:
                break;
        }
    }
}
