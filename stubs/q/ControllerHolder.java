// Stand-in for androidx.browser.customtabs' callback holder (the app calls it q.ControllerHolder):
// controller receives dispatchResult(code, extras).
package q;

import android.os.Bundle;

public class ControllerHolder {
    public interface Controller {
        void dispatchResult(int code, Bundle extras);
    }

    public Controller controller;

    public ControllerHolder(Controller controller) {
        this.controller = controller;
    }
}
