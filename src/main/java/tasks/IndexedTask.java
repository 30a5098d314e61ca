package tasks;

import java.util.concurrent.Callable;

import brivelin.app.main.AppHelper;
import brivelin.app.main.RemoteDialogButtonListener;

/**
 * A task run later by index. 6: HttpMyService has started the server for RemoteDia's QR SCANNER
 * button (a RemoteDialogButtonListener), which now opens the scanner.
 */
public final class IndexedTask implements Callable {
    public final int index;
    public final Object target;

    public IndexedTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (index) {
            case 6:
                AppHelper.startQrScanner(((RemoteDialogButtonListener) target).dia);
                break;
        }
        return null;
    }
}
