package listeners;

import java.util.concurrent.Callable;

/**
 * A Task success listener. 25: the code scanner module is installed; the task (an
 * ErrorDialogTask asking to press QR SCANNER again) is run, when one was given (the install at
 * start-up has none).
 */
public final class RequestCallback implements v7.f_2 {
    public final int kind;
    public final Object target;

    public RequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 25:
                if (target == null) {
                    break;
                }
                try {
                    ((Callable) target).call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
