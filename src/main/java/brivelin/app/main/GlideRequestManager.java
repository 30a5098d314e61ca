/*
 * Glide RequestManager subclass whose builders are AppRequestBuilder instances and whose default
 * options live in M. o passes options that are not already a GlideRequestBuilder to a new one's
 * a(), then, holding the manager's lock, stores the result of e_3() followed by b() in M. q goes
 * through i, which passes the D and E fields and this manager to AppRequestBuilder.
 */
package brivelin.app.main;

import android.graphics.drawable.Drawable;

/** Request manager that hands out {@link AppRequestBuilder} instances. */
public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

    protected GlideRequestManager() { super(null, null, null, null); }

    @Override
    public final void o(r5.f_2 requestOptions) {

        requestOptions = requestOptions instanceof GlideRequestBuilder
                ? requestOptions
                : new GlideRequestBuilder().a(requestOptions);
        synchronized (this) {
           r5.f_2 requestOptions2 = (r5.f_2) requestOptions.e_3();
            r5.f_2 requestOptions1 = (r5.f_2) requestOptions2.b();
            this.M = requestOptions1;
        }
    }

    public final AppRequestBuilder q() { return (AppRequestBuilder) i(Drawable.class); }

    @Override
    public final com.bumptech.glide.RequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder i(Class resourceClass) {
        return new AppRequestBuilder(this.D, this, resourceClass, this.E);
    }

}
