/*
 * Holds one product configuration and drives MainActivity's in-app purchase screens through a Play
 * Billing style client kept in activity.serviceHandle. startPurchase is the entry point. It reuses
 * a ready client and calls launchPurchase directly; otherwise it builds and connects a new client
 * and hands all of its flags to a BillingResultCallback. launchPurchase and
 * showManageSubscriptionDialog both read the static instance and stop early when it is null. The
 * ApiManager constructor makes the object a ConnectionReportCallbacks relay that passes connection
 * status to the ApiConnection registered under its key.
 */
package app.purchase;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ap1;
import com.google.android.gms.internal.ads.eo1;
import com.google.android.gms.internal.ads.g80;
import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.play_billing.o1_2;

import g9.h1_2;

import app.Dialog2;
import app.DialogBuilder;
import i.y_2;

import apis.ApiConnection;
import apis.ApiKey;
import apis.ApiManager;
import app.work.AppHelper;
import app.util2.ColorUtils;
import state.SharedFlag;
import callbacks.CallbackHolder;
import app.files.DelegateAdapter;
import app.callbacks.SignalCallback;
import restore.RestoreState;
import helpers.QueryParams;
import brivelin.app.main.ActivityTaskRunnable;
import brivelin.app.main.BillingResultCallback;
import brivelin.app.main.ClickAction;
import brivelin.app.main.DialogDismissClickListener;
import brivelin.app.main.SubscriptionClickListener;
import brivelin.app.main.MainActivity;
import brivelin.app.main.R;
import v4.BillingClient;
import v4.BillingConstants;
import v4.ClientConfig;
import v4.ClientResult;
import v4.ExtendedBillingClient;
import v4.InAppMessageListener;
import v4.InAppMessageRequest;
import v4.PendingBillingClient;
import v4.PendingPurchasesParams;
import v4.PurchasesUpdatedListener;
import v4.ProductDetailsParams;
import input.TouchDetector;
import events.ActivityCallback;
import app.util.FileUtils;
import client.ApiClient;
import clients.ConnectionReportCallbacks;
import common.ConnectionStatus;
import listeners.ResultListener;
import playback.SystemClockSource;
import download.DownloadTask;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseFlow implements ConnectionReportCallbacks {
    /**
     * These Object slots change meaning with the constructor. In the JSON form, key is the product
     * id String, state the product type String, extra an ArrayList of product ids, and target and
     * notice the expiry id and expiry notice Strings. In the ApiManager form, target is the
     * manager, state the ApiClient and key the ApiKey.
     */
    public Object extra;
    public Object key;
    public Object notice;
    public Object state;
    public Object target;
    /**
     * Shared configuration read by launchPurchase and showManageSubscriptionDialog; those methods
     * return or show a message while it is null.
     */
    public static PurchaseFlow instance = null;
    /**
     * When false, the manage dialog hides the new-purchase button and the "or" label and retitles
     * itself "Restore Purchase".
     */
    public boolean purchaseAllowed = false;

    public PurchaseFlow() {
        ClientConfig config = new ClientConfig();
        config.enabled = true;
        target = config;
    }

    /**
     * Only this form supports notifyResult and onConnectionResult, because both cast target to
     * ApiManager and key to ApiKey.
     */
    public PurchaseFlow(ApiManager manager, ApiClient client, ApiKey apiKey) {
        target = manager;
        extra = null;
        notice = null;
        purchaseAllowed = false;
        state = client;
        key = apiKey;
    }

    public PurchaseFlow(Context context) {
        state = context;
        key = eo1.c;
        extra = ap1.g;
    }

    public PurchaseFlow(Context context, VideoController controller) {
        // The application context is stored, not the context that was passed in.
        state = context.getApplicationContext();
        key = controller;
        target = SystemClockSource.DEFAULT;
    }

    /**
     * Missing keys fall back to defaults: product_id and product_type become "" and allow_purchase
     * becomes false. If product_ids is absent, extra stays null. Example:
     * {"product_id":"p1","product_type":"subs","allow_purchase":true} gives key "p1", state
     * "subs", purchaseAllowed true and extra null. Any product_type other than "subs" is later
     * treated as "inapp".
     */
    public PurchaseFlow(JSONObject object) {
        JSONArray productIds = object.optJSONArray("product_ids");
        String productId = object.optString("product_id", "");
        String productType = object.optString("product_type", "");
        String expiryId = object.optString("expiry_id", "");
        String expiryNotice = object.optString("expiry_notice", "");
        boolean allowPurchase = object.optBoolean("allow_purchase", false);
        if (productIds != null) {
            extra = new ArrayList<>();
            int length = productIds.length();
            for (int i = 0; i < length; i++) {
                // optString gives the string form of each element, so numeric ids are stored as
                // text.
                String id = productIds.optString(i);
                ((ArrayList) extra).add(id);
            }
        }
        key = productId;
        state = productType;
        purchaseAllowed = allowPurchase;
        // An empty expiry id or notice leaves target or notice unset (null), so the empty string
        // is never stored.
        if (!expiryId.isEmpty()) {
            target = expiryId;
        }
        if (!expiryNotice.isEmpty()) {
            notice = expiryNotice;
        }
    }

    /**
     * Acknowledges only when the purchase JSON has "acknowledged" set to false. A missing field
     * defaults to true, so nothing is sent. The token comes from "token", falling back to
     * "purchaseToken", and is copied into QueryParams.value before the call. ResultListener(20)
     * receives the outcome.
     */
    public static void acknowledgePurchase(Purchase purchase, BillingClient billing) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            gw gw1 = new gw();
            JSONObject c = purchase.c;
            String token = c.optString("token", purchase.c.optString("purchaseToken"));
            gw1.D = token;
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            QueryParams ackParams = new QueryParams();
            ackParams.value = gw1.D;
            billing.acknowledgePurchase(ackParams, new ResultListener(20));
        }
    }

    /**
     * Expects activity.serviceHandle to be connected; startPurchase calls this method only after
     * isReady() is true or after a connection attempt. The three flags choose the branch in order:
     * the downgrade flow first, then manage subscription, then the plain purchase check.
     */
    public static void launchPurchase(MainActivity activity, JSONObject obj, boolean retry, boolean manageSubscription, boolean isDowngradeFlow) {
        if (AppHelper.isActivityGone(activity)) {
            return;
        }
        int variant = 0;
        String productType = "inapp";
        // The downgrade branch dismisses the loading dialog that startPurchase put in bannerSlot,
        // clears the slot, and posts ActivityTaskRunnable with variant 0 to the UI thread. It then
        // returns without querying anything.
        if (isDowngradeFlow) {
            Dialog2 dialog = activity.bannerSlot;
            if (dialog != null) {
                dialog.dismiss();
                activity.bannerSlot = null;
            }
            activity.runOnUiThread(new ActivityTaskRunnable(activity, variant));
            return;
        }
        // In-app messages (category 2) are requested only for a plain purchase check
        if (!retry && !manageSubscription) {
            BillingClient billing = activity.serviceHandle;
            // The category set {2} is wrapped so its values can be put into the bundle as an
            // integer ArrayList.
            CallbackHolder categories = new CallbackHolder(10);
            ((Set) categories.items).add(2);
            TouchDetector detector = new TouchDetector((Set) categories.items, variant);
            ActivityCallback listener = new ActivityCallback(24, activity);
            // When the client is not ready or cannot show messages, the code only logs and then
            // goes on to the purchase queries below.
            if (!billing.isReady()) {
                o1_2.f("BillingClient", "Service disconnected.");
            } else if (!billing.inAppMessagingSupported) {
                o1_2.f("BillingClient", "Current client doesn't support showing in-app messages.");
            } else {
                // The bundle carries the content view's window token and its on-screen bounds, so
                // the message can be placed over this activity.
                View contentView = activity.findViewById(android.R.id.content);
                IBinder windowToken = contentView.getWindowToken();
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                Bundle bundle = new Bundle();
                bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                bundle.putInt("KEY_DIMEN_TOP", rect.top);
                bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                bundle.putString("playBillingLibraryVersion", billing.libraryVersion);
                bundle.putIntegerArrayList("KEY_CATEGORY_IDS", (ArrayList) detector.values);
                // Runs the request asynchronously with a 5000 ms timeout, using the client's UI
                // handler and worker executor. The result reaches the ActivityCallback through
                // InAppMessageListener.
                BillingClient.runAsync(new InAppMessageRequest(billing, bundle, activity, new InAppMessageListener(billing.uiHandler, listener, variant)), 5000L, null, billing.uiHandler, billing.workerExecutor());
            }
            ClientResult result = BillingConstants.DEFAULT_RESULT;
        }
        // This null check comes after the in-app message request, so that request is sent even
        // when no configuration exists.
        PurchaseFlow purchaseFlow = instance;
        if (purchaseFlow == null) {
            return;
        }
        // Queries details for the single configured product and passes them to CallbackHolder(22,
        // activity). state must be a non-null String here; the JSON constructor always supplies
        // one.
        if (manageSubscription) {
            y_2 multiWrapper = new y_2();
            g80 productBuilder = new g80();
            productBuilder.D = (String) purchaseFlow.key;
            if (((String) purchaseFlow.state).equals("subs")) {
                productType = "subs";
            }
            productBuilder.E = productType;
            multiWrapper.j(h1_2.of(productBuilder.a()));
            if ((com.google.android.gms.internal.play_billing.w) multiWrapper.E == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            ProductDetailsParams params = new ProductDetailsParams((com.google.android.gms.internal.play_billing.w) multiWrapper.E);
            activity.serviceHandle.queryProductDetailsAsync(params, new CallbackHolder(22, activity));
            return;
        }
        // Both queries share one DownloadTask. Its total is raised before each call and reaches 2.
        // Each RestoreState receives the same counter together with the flow, activity, JSON and
        // retry flag.
        DownloadTask pendingQueries = new DownloadTask();
        pendingQueries.total++;
        BillingClient billing2 = activity.serviceHandle;
        gw subsQuery = new gw();
        subsQuery.D = "subs";
        billing2.queryPurchasesAsync(new QueryParams(subsQuery), new RestoreState(purchaseFlow, pendingQueries, activity, obj, retry));
        pendingQueries.total++;
        BillingClient billing3 = activity.serviceHandle;
        gw inAppQuery = new gw();
        inAppQuery.D = "inapp";
        billing3.queryPurchasesAsync(new QueryParams(inAppQuery), new RestoreState(purchaseFlow, pendingQueries, activity, obj, retry));
    }

    /**
     * Looks up the connection registered under key in the manager's map. When no entry exists, the
     * status is dropped.
     */
    public final void notifyResult(ConnectionStatus status) {
        ApiConnection connection = (ApiConnection) ((ApiManager) this.target).connections.get((ApiKey) this.key);
        if (connection != null) {
            connection.onConnectionFailed(status);
        }
    }

    public static void showManageSubscriptionDialog(MainActivity activity) {
        PurchaseFlow purchaseFlow = instance;
        if (purchaseFlow == null) {
            AppHelper.showCustomDialog(activity, "Message", "Can't initiate purchase at this time!");
            return;
        }
        // Without a ready client, restarts through startPurchase with retry and the downgrade flag
        // set. The loading dialog is shown first, and when launchPurchase runs it dismisses that
        // dialog and posts ActivityTaskRunnable instead of opening this dialog.
        if (activity.serviceHandle == null || !activity.serviceHandle.isReady()) {
            startPurchase(activity, null, true, false, true);
            return;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.instafb_ads_remove_qw, null);
        Dialog2 dialog = new DialogBuilder(activity).setView(dialogView).create();
        TextView cancelText = (TextView) dialogView.findViewById(R.id.cancel_subs);
        int flag = SharedFlag.value;
        int accentColor = ColorUtils.getColor(activity, R.color.colorAccent);
        // Drops the first two hex digits (the alpha byte) from the accent color. For an opaque
        // 0xFF3F51B5, toHexString gives "ff3f51b5" and substring(2) gives "3f51b5" for the font
        // tag.
        cancelText.setText(FileUtils.fromHtmlCompat("<font color='#" + Integer.toHexString(accentColor).substring(2) + "'><u><b>Click here</b></u></font> to cancel/manage your subscription."));
        // Variant 0 of SubscriptionClickListener handles cancel/manage; variant 1 below handles
        // restore.
        cancelText.setOnClickListener(new SubscriptionClickListener(dialog, activity, 0));
        dialogView.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        TextView titleView = (Button) dialogView.findViewById(R.id.ads_remove_title);
        View newPurchaseButton = (Button) dialogView.findViewById(R.id.ads_new_purchase);
        View orLabel = dialogView.findViewById(R.id.ads_or);
        if (!purchaseFlow.purchaseAllowed) {
            newPurchaseButton.setVisibility(View.GONE);
            orLabel.setVisibility(View.GONE);
            titleView.setText("Restore Purchase");
        }
        View restoreButton = (Button) dialogView.findViewById(R.id.ads_restore_purchase);
        newPurchaseButton.setOnClickListener(new ClickAction(dialog, purchaseFlow, activity, 1));
        restoreButton.setOnClickListener(new SubscriptionClickListener(dialog, activity, 1));
        // The dialog is shown before the product details query. The progress bar, price text and
        // action buttons go to SignalCallback with the dialog so they can be updated when the
        // details arrive.
        dialog.show();
        View actionButtons = dialogView.findViewById(R.id.action_btns);
        View progressBar = dialogView.findViewById(R.id.pb);
        TextView adsFreeText = (TextView) dialogView.findViewById(R.id.ads_free_text);
        y_2 multiWrapper = new y_2();
        g80 productBuilder = new g80();
        productBuilder.D = (String) purchaseFlow.key;
        // Same product and type choice as the manage branch of launchPurchase: "subs" only for an
        // exact match, otherwise "inapp".
        productBuilder.E = ((String) purchaseFlow.state).equals("subs") ? "subs" : "inapp";
        multiWrapper.j(h1_2.of(productBuilder.a()));
        if ((com.google.android.gms.internal.play_billing.w) multiWrapper.E == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        ProductDetailsParams params = new ProductDetailsParams((com.google.android.gms.internal.play_billing.w) multiWrapper.E);
        activity.serviceHandle.queryProductDetailsAsync(params, new SignalCallback(activity, dialog, progressBar, adsFreeText, actionButtons));
    }

    public static void startPurchase(MainActivity activity, JSONObject obj, boolean retry, boolean manageSubscription, boolean isDowngradeFlow) {
        if (AppHelper.isActivityGone(activity)) {
            return;
        }
        // With retry set, a loading dialog is created and shown. It is stored in bannerSlot,
        // replacing any earlier reference, so the downgrade branch of launchPurchase can dismiss
        // it.
        if (retry) {
            activity.bannerSlot = AppHelper.createLoadingDialog(activity);
            activity.bannerSlot.show();
        }
        if (activity.serviceHandle != null) {
            BillingClient billing = activity.serviceHandle;
            if (billing != null && billing.isReady()) {
                launchPurchase(activity, obj, retry, manageSubscription, isDowngradeFlow);
                return;
            }
        }
        // Reached when no ready client exists. A new client is built on every such call.
        PendingBillingClient builder = new PendingBillingClient(activity);
        PendingPurchasesParams pendingParams = new PendingPurchasesParams();
        pendingParams.enabled = true;
        builder.pendingPurchases = new PendingPurchasesParams(pendingParams.settings);
        builder.purchasesListener = new DelegateAdapter(24, activity);
        // Both checks throw IllegalArgumentException before any client is created if the listener
        // or the enabled pending-purchase settings are missing.
        if (builder.purchasesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchases == null || !builder.pendingPurchases.enabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        PurchasesUpdatedListener purchasesListener = builder.purchasesListener;
        PendingPurchasesParams params = builder.pendingPurchases;
        BillingClient client;
        if (purchasesListener != null) {
            // usesExtendedClient decides whether an ExtendedBillingClient or a plain BillingClient
            // is built; both receive the pending-purchase params and the update listener.
            if (builder.usesExtendedClient()) {
                client = new ExtendedBillingClient(params, activity, builder.purchasesListener);
            } else {
                client = new BillingClient(params, activity, builder.purchasesListener);
            }
        } else if (builder.usesExtendedClient()) {
            client = new ExtendedBillingClient(params, activity);
        } else {
            client = new BillingClient(params, activity);
        }
        // The client is stored before startConnection finishes. Until isReady() reports true, any
        // further startPurchase call builds and connects another client.
        activity.serviceHandle = client;
        client.startConnection(new BillingResultCallback(activity, obj, retry, manageSubscription, isDowngradeFlow));
    }

    /**
     * Posts the status to the ApiManager's handler, so it is handled on that handler's thread and
     * not the caller's.
     */
    @Override
    public final void onConnectionResult(ConnectionStatus status) {
        ((ApiManager) this.target).handler.post(new androidx.appcompat.widget.k_2(this, 19, status));
    }
}
