/*
 * Multi-purpose callback whose five untyped slots mean different things depending on which
 * interface method is used. F and b report the failure or success of signal generation to a remote
 * listener and an optional event reporter. createRequest builds a ClientConfig, and onResult posts
 * a client result to the main activity. onCancel undoes a cancelled view animation, and
 * onServiceConnected sends a request over a binder. Each method casts the slots to the types its
 * caller stored, so an instance must be built with the constructor and argument order that method
 * expects.
 */
package app.callbacks;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.ads.nonagon.signalgeneration.zzak;
import com.google.android.gms.ads.nonagon.signalgeneration.zzay;
import com.google.android.gms.internal.ads.d51;
import com.google.android.gms.internal.ads.iv;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.nv0;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.play_billing.d2_2;

import app.Dialog2;
import app.host.ServiceCallback;
import app.util3.ClientOptions;
import app.work.AppHelper;
import binder.BaseProxy;
import binder.ParcelHelper;
import cancellation.CancelCallback;
import client.ApiClient;
import client.BaseApiClient;
import client.ClientConfig;
import collections.CompactSet;
import holders.CallbackHolder;
import brivelin.app.main.MainActivity;
import remote.RemoteApiClient;
import remote.RemoteRequest;
import remote.RemoteService;
import remote.ResultCallbackStub;
import signals.SignalContext;
import tasks.TaskCompletionSource;
import v4.ClientResult;
import v4.ResultListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCallback implements CancelCallback, d51, ServiceCallback, ResultListener {
    public Object payload;
    public Object request;
    public Object owner;
    public Object listener;
    public Object result;

    @Override
    public void F(Throwable th) {
        String message = th.getMessage();
        pg flagKey = wg.T6;
        // Flag T6 decides which of two reporting calls records the throwable.
        if (((Boolean) zzba.zzc().a(flagKey)).booleanValue()) {
            zzu.zzo().h("SignalGeneratorImpl.generateSignals", th);
        } else {
            zzu.zzo().i("SignalGeneratorImpl.generateSignals", th);
        }
        // The reporter may be null; the failure event is sent only when wh.e is enabled and a
        // reporter exists.
        nv0 reporter = zzak.z1((SignalContext) this.request, (pv) this.owner);
        if (((Boolean) wh.e.k()) && reporter != null) {
            jv0 signalEvent = (jv0) this.result;
            signalEvent.f(th);
            signalEvent.x(false);
            reporter.a(signalEvent);
            reporter.h();
        }
        try {
            // Only the exact "Unknown format" message passes through unchanged. Any other message
            // gets the prefix, so "timeout" becomes "Internal error. timeout", and a null message
            // becomes "Internal error. null".
            if (!"Unknown format is no longer supported.".equals(message)) {
                message = "Internal error. " + message;
            }
            ((iv) this.listener).zzb(message);
        } catch (RemoteException e2) {
            // A RemoteException from the listener is logged and not rethrown.
            zzm.zzh("", e2);
        }
    }

    /**
     * Reads request as Account, owner as CompactSet, listener and result as strings, and payload
     * as ClientOptions. The variant-4 constructor sets only payload, so the other four arguments
     * are null then.
     */
    public ClientConfig createRequest() {
        return new ClientConfig((Account) this.request, (CompactSet) this.owner, (String) this.listener, (String) this.result, (ClientOptions) this.payload);
    }

    @Override
    public void b(Object obj) {
        SignalContext signalContext = (SignalContext) this.request;
        zzay queryInfo = (zzay) obj;
        nv0 reporter = zzak.z1(signalContext, (pv) this.owner);
        ((zzak) this.payload).e0.set(true);
        // With flag O6 off, the listener gets the disabled message, the event is marked x(false)
        // and reported, and the method returns.
        if (!((Boolean) zzba.zzc().a(wg.O6)).booleanValue()) {
            try {
                ((iv) this.listener).zzb("QueryInfo generation has been disabled.");
            } catch (RemoteException e2) {
                zzm.zzg("QueryInfo generation has been disabled.".concat(e2.toString()));
            }
            if (!((Boolean) wh.e.k()) || reporter == null) {
                return;
            }
            jv0 signalEvent = (jv0) this.result;
            signalEvent.d("QueryInfo generation has been disabled.");
            signalEvent.x(false);
            reporter.a(signalEvent);
            reporter.h();
            return;
        }
        try {
            try {
                // A null query info still reaches the listener, as three nulls, and the event is
                // marked x(true).
                if (queryInfo == null) {
                    ((iv) this.listener).o1(null, null, null);
                    ((jv0) this.result).x(true);
                } else {
                    JSONObject requestJson = null;
                    try {
                        // Parse failure reports the error to the listener, marks the event
                        // x(false) and leaves requestJson null.
                        requestJson = new JSONObject(queryInfo.zzb);
                    } catch (JSONException e3) {
                        zzm.zzj("Failed to create JSON object from the request string.");
                        ((iv) this.listener).zzb("Internal error for request JSON: " + e3.toString());
                        jv0 errorEvent = (jv0) this.result;
                        errorEvent.f(e3);
                        errorEvent.x(false);
                        zzu.zzo().i("SignalGeneratorImpl.generateSignals.onSuccess", e3);
                    }
                    // a request string that is no JSON has already been reported above
                    if (requestJson != null) {
                        // optString defaults to "", so an absent request_id counts as empty.
                        if (TextUtils.isEmpty(requestJson.optString("request_id", ""))) {
                            zzm.zzj("The request ID is empty in request JSON.");
                            ((iv) this.listener).zzb("Internal error: request ID is empty in request JSON.");
                            jv0 emptyIdEvent = (jv0) this.result;
                            emptyIdEvent.d("Request ID empty");
                            emptyIdEvent.x(false);
                        } else {
                            Bundle bundle = queryInfo.zzd;
                            zzak generator = (zzak) this.payload;
                            // getInt returns -1 for a missing key, so when S is on the counter
                            // value V is filled in; a stored -1 is also overwritten.
                            if (generator.S && bundle != null && bundle.getInt(generator.U, -1) == -1) {
                                zzak counterOwner = (zzak) this.payload;
                                bundle.putInt(counterOwner.U, counterOwner.V.get());
                            }
                            zzak versionOwner = (zzak) this.payload;
                            // When R is on and the bundle lacks the string under key T, X is put
                            // there. X is computed once from E and W's afmaVersion and cached on
                            // the generator, so later calls reuse it.
                            if (versionOwner.R && bundle != null && TextUtils.isEmpty(bundle.getString(versionOwner.T))) {
                                if (TextUtils.isEmpty(((zzak) this.payload).X)) {
                                    zzak cacheOwner = (zzak) this.payload;
                                    cacheOwner.X = zzu.zzp().zzc(((zzak) this.payload).E, ((zzak) this.payload).W.afmaVersion);
                                }
                                bundle.putString(((zzak) this.payload).T, ((zzak) this.payload).X);
                            }
                            ((iv) this.listener).o1(queryInfo.zza, bundle, queryInfo.zzb);
                            ((jv0) this.result).x(true);
                        }
                    }
                }
            } catch (RemoteException e4) {
                // A RemoteException from the listener marks the event x(false) and is logged, not
                // rethrown.
                jv0 failureEvent = (jv0) this.result;
                failureEvent.f(e4);
                failureEvent.x(false);
                zzm.zzh("", e4);
                zzu.zzo().i("SignalGeneratorImpl.generateSignals.onSuccess", e4);
            }
        } catch (Throwable th) {
            // Any other throwable still gets the event reported before it is rethrown, so the
            // reporter is flushed exactly once on every path.
            if (((Boolean) wh.e.k()) && reporter != null) {
                reporter.a((jv0) this.result);
                reporter.h();
            }
            throw th;
        }
        if (((Boolean) wh.e.k()) && reporter != null) {
            reporter.a((jv0) this.result);
            reporter.h();
        }
    }

    @Override
    public void onResult(ClientResult clientResult, List list) {
        // Slots here come from the MainActivity constructor: owner is the activity and listener
        // the dialog. The result is dropped if the activity is gone or the dialog is not showing.
        if (AppHelper.isActivityGone((MainActivity) this.owner)) {
            return;
        }
        if (((Dialog2) this.listener).isShowing()) {
            ((MainActivity) this.owner).runOnUiThread(new brivelin.app.main.ActionRunnable(this, clientResult, list, 0));
        }
    }

    @Override
    public void onCancel() {
        // request is the animated view and owner its parent. Ending the view transition lets the
        // parent release the view, then the effect info is marked complete.
        View view = (View) this.request;
        view.clearAnimation();
        ((ViewGroup) this.owner).endViewTransition(view);
        ((EffectInfo) this.listener).complete();
        if (FragmentStack.isLogLevelEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + ((EffectOperation) this.result) + " has been cancelled.");
        }
    }

    @Override
    public void onServiceConnected(ApiClient apiClient, Object obj) {
        // The result comes back asynchronously: the stub wraps the holder, the atomic reference
        // and the task source, so the remote side's reply reaches the task through it.
        BaseApiClient baseClient = (RemoteApiClient) apiClient;
        TaskCompletionSource taskSource = (TaskCompletionSource) obj;
        CallbackHolder callbackHolder = (CallbackHolder) this.request;
        AtomicReference atomicReference = (AtomicReference) this.owner;
        d2_2.z(this.listener);
        ResultCallbackStub callbackStub = new ResultCallbackStub(callbackHolder, atomicReference, taskSource);
        BaseProxy service = (RemoteService) baseClient.getService();
        RemoteRequest remoteRequest = (RemoteRequest) this.result;
        d2_2.z(this.payload);
        // Parcel layout is the interface token, the callback stub, the request, then a null
        // interface, sent as transaction code 2; the order must match what the service reads.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.descriptor);
        ParcelHelper.writeInterface(obtain, callbackStub);
        ParcelHelper.writeObject(obtain, remoteRequest);
        ParcelHelper.writeInterface(obtain, null);
        service.transact(obtain, 2);
    }

    /**
     * General form: arguments fill payload, request, owner, listener and result in that order.
     */
    public SignalCallback(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.payload = obj;
        this.request = obj2;
        this.owner = obj3;
        this.listener = obj4;
        this.result = obj5;
    }

    public SignalCallback(int variant) {
        // Only variant 4 sets anything, payload to ClientOptions.DEFAULT; every other variant
        // leaves all five slots null.
        if (variant != 4) {
            return;
        }
        this.payload = ClientOptions.DEFAULT;
    }

    /**
     * Form used by onResult, which reads owner as the activity and listener as the dialog; the
     * views fill the other three slots.
     */
    public SignalCallback(MainActivity mainActivity, Dialog2 dialog2, View view, TextView textView, View view2) {
        this.owner = mainActivity;
        this.listener = dialog2;
        this.request = view;
        this.result = textView;
        this.payload = view2;
    }
}
