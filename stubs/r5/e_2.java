// Stand-in for com.bumptech.glide.request.RequestListener (the app calls it r5.e_2).
package r5;

public interface e_2 {
    /** onLoadFailed: true when the listener showed something itself */
    boolean a(Object model);

    /** onResourceReady: true when the listener set the resource itself */
    boolean b(Object resource, Object model);
}
