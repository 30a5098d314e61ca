package restore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.purchase.PurchaseFlow;
import brivelin.app.main.MainActivity;
import brivelin.app.main.RequestTask;
import download.DownloadTask;
import v4.ClientResult;
import v4.PurchasesResponseListener;

/**
 * Purchases-query listener of the restore check (PurchaseFlow.launchPurchase): each answer goes to
 * the UI thread as RequestTask case 1, which matches the purchases against the config's product ids
 * and, once every query has answered (download counts them), restores or lapses the ads removal.
 */
public final class RestoreState implements PurchasesResponseListener {
    public final PurchaseFlow flow;
    public final DownloadTask download;
    public final MainActivity activity;
    public final JSONObject json;
    public final boolean notify;

    public RestoreState(PurchaseFlow flow, DownloadTask download, MainActivity activity, JSONObject json, boolean notify) {
        this.flow = flow;
        this.download = download;
        this.activity = activity;
        this.json = json;
        this.notify = notify;
    }

    @Override
    public final void onQueryPurchasesResponse(ClientResult result, List purchases) {
        // A failed query counts as an answer without purchases.
        List answered = result.responseCode == 0 && purchases != null ? purchases : new ArrayList();
        activity.runOnUiThread(new RequestTask(this, 1, answered));
    }
}
