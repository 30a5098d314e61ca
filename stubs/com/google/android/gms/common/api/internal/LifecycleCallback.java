// Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback: a callback the host
// fragment forwards its lifecycle to (c = onCreate, d = onResume, e = onSaveInstanceState,
// f = onStart, g = onStop); like the real base, every hook does nothing until overridden.
package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

public class LifecycleCallback {
    public void c(Bundle savedState) {
    }

    public void d() {
    }

    public void e(Bundle outState) {
    }

    public void f() {
    }

    public void g() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
