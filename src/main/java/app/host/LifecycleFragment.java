/*
 * Fragment that fans its own lifecycle events out to LifecycleCallback objects registered under
 * string keys. Each event records a numeric stage in state and then walks every registered
 * callback. onSaveInstanceState gives each callback its own Bundle and stores it under that
 * callback's key, and onCreate hands the same keyed Bundle back, so saved state survives
 * re-creation. Activity results are forwarded to every callback as well.
 */
package app.host;

import android.content.Intent;
import android.os.Bundle;

import f1.v_2;
import collections.CompactMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends v_2 implements ActivityHost {
   /**
    * Keyed by the string under which each callback's state Bundle is saved and restored.
    */
   public final Map callbacks = Collections.synchronizedMap(new CompactMap());
   /**
    * Lifecycle stage set by the overrides: 1 after onCreate, 2 onStart, 3 onResume, 4 onStop, 5
    * onDestroy; 0 before onCreate.
    */
   public int state = 0;
   /**
    * The Bundle passed to onCreate; null on a first creation.
    */
   public Bundle savedState;
   @Override
   public final void onResume() {
      this.called = true;
      this.state = 3;
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         LifecycleCallback callback = (LifecycleCallback) iterator.next();
         callback.d();
      }
   }
   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Each callback writes into a fresh Bundle, so keys of different callbacks never collide
      // inside outState.
      Iterator iterator = this.callbacks.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         Bundle callbackState = new Bundle();
         ((LifecycleCallback) entry.getValue()).e(callbackState);
         outState.putBundle((String) entry.getKey(), callbackState);
      }
   }
   @Override
   public final void onStart() {
      this.called = true;
      this.state = 2;
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         ((LifecycleCallback) iterator.next()).f();
      }
   }
   @Override
   public final void onStop() {
      this.called = true;
      this.state = 4;
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         ((LifecycleCallback) iterator.next()).g();
      }
   }
   @Override
   public final void dump(String string, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strings) {
      super.dump(string, fileDescriptor, printWriter, strings);
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         ((LifecycleCallback) iterator.next()).getClass();
      }
   }
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // All callbacks receive every result; each must check the request code itself.
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         ((LifecycleCallback) iterator.next()).onActivityResult(requestCode, resultCode, data);
      }
   }
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.state = 1;
      this.savedState = bundle;
      Iterator iterator = this.callbacks.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         Bundle callbackState;
         // On a first creation there is no saved Bundle, so every callback gets null; otherwise it
         // gets the Bundle stored under its key, or null if none was saved.
         if (bundle != null)
            callbackState = bundle.getBundle((String) entry.getKey());
         else
            callbackState = null;
         ((LifecycleCallback) entry.getValue()).c(callbackState);
      }
   }
   @Override
   public final void onDestroy() {
      this.called = true;
      this.state = 5;
      Iterator iterator = this.callbacks.values().iterator();
      while (iterator.hasNext()) {
         ((LifecycleCallback) iterator.next()).getClass();
      }
   }
   static {
      WeakHashMap map = new WeakHashMap();
   }
}
