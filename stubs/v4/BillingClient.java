// Stand-in for com.android.billingclient.api.BillingClient (BillingClientImpl). Not a billing service:
// it answers unpaid. The connection succeeds; purchase queries return only what a test set through
// setTestPurchases (nothing otherwise); product queries return what a test set through
// setTestProductDetails (nothing otherwise); a launched purchase flow ends as cancelled by the user,
// without a purchase.
package v4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.ProductInfo;
import helpers.QueryParams;

public class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final List<ProductInfo> testProductDetails = new ArrayList<>();

    public final String libraryVersion = "7.1.1";
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public boolean inAppMessagingSupported;
    public final Context context;
    public final PendingPurchasesParams pendingPurchasesParams;
    public final PurchasesUpdatedListener purchasesListener;
    private ExecutorService worker;
    private boolean ready;

    public BillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchasesParams = params;
        this.context = context;
        this.purchasesListener = listener;
    }

    public BillingClient(PendingPurchasesParams params, Context context) {
        this(params, context, null);
    }

    /** For tests only: the purchases queryPurchasesAsync reports for a product type ("subs", "inapp"). */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        if (purchases == null) testPurchases.remove(productType);
        else testPurchases.put(productType, new ArrayList<Purchase>(purchases));
    }

    /** For tests only: the product details queryProductDetailsAsync reports. */
    public static synchronized void setTestProductDetails(List<ProductInfo> details) {
        testProductDetails.clear();
        if (details != null) testProductDetails.addAll(details);
    }

    /** Runs task on executor; if it has not finished within timeoutMs, cancels it and runs onTimeout on handler. */
    public static Future<?> runAsync(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler handler, ExecutorService executor) {
        final Future<?> future = executor.submit(task);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95d));
        return future;
    }

    public synchronized ExecutorService workerExecutor() {
        if (worker == null) worker = Executors.newSingleThreadExecutor();
        return worker;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingResult(BillingConstants.DEFAULT_RESULT);
            }
        });
    }

    public void queryPurchasesAsync(QueryParams params, final PurchasesResponseListener listener) {
        final ClientResult result;
        final List<Purchase> purchases;
        if (!ready) {
            result = BillingConstants.DISCONNECTED;
            purchases = Collections.emptyList();
        } else {
            result = BillingConstants.DEFAULT_RESULT;
            synchronized (BillingClient.class) {
                List<Purchase> set = testPurchases.get(params.productType);
                purchases = set == null ? new ArrayList<Purchase>() : new ArrayList<Purchase>(set);
            }
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, purchases);
            }
        });
    }

    public void queryProductDetailsAsync(ProductDetailsParams params, final ResultListener listener) {
        final ClientResult result = ready ? BillingConstants.DEFAULT_RESULT : BillingConstants.DISCONNECTED;
        final List<ProductInfo> details = new ArrayList<>();
        if (ready) {
            synchronized (BillingClient.class) {
                for (ProductInfo info : testProductDetails) {
                    for (n_2 product : params.products) {
                        if (product.a.equals(info.productId) && product.b.equals(info.productType)) {
                            details.add(info);
                        }
                    }
                }
            }
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result, details);
            }
        });
    }

    /**
     * This stub only reports a result and acknowledges nothing. The library sends the purchase's
     * token to Google Play before it answers.
     */
    public void acknowledgePurchase(QueryParams params, final AcknowledgePurchaseResponseListener listener) {
        final ClientResult result = ready ? BillingConstants.DEFAULT_RESULT : BillingConstants.DISCONNECTED;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /** The flow opens and the user leaves it: the purchases listener hears USER_CANCELED with no purchase. */
    public ClientResult launchBillingFlow(Activity activity, ProductInfo details) {
        if (!ready) return BillingConstants.DISCONNECTED;
        final PurchasesUpdatedListener l = purchasesListener;
        if (l != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onPurchaseResult(BillingConstants.CANCELED, null);
                }
            });
        }
        return BillingConstants.DEFAULT_RESULT;
    }

    /**
     * This stub only clears the ready flag and stops the worker. The library also ends its
     * connection to the Play billing service.
     */
    public void release() {
        ready = false;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }
}
