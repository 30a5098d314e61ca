// Stand-in for com.bumptech.glide.request.RequestOptions (the app calls it r5.f_2, also
// requestopts.ImageOptions).
package r5;

public class f_2 extends a_2 {
    public f_2() {
    }
}
