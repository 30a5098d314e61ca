// Stand-in for a library triple of components (a, b, c; the app calls it androidx.appcompat.widget.b3_2)
package androidx.appcompat.widget;

public class b3_2 {
    public Object a;
    public Object b;
    public Object c;

    // As androidx.appcompat.widget.TintTypedArray: a is the Context, b the TypedArray.

    /** hasValue */
    public boolean l(int index) {
        return ((android.content.res.TypedArray) b).hasValue(index);
    }

    /** getResourceId */
    public int i(int index, int defValue) {
        return ((android.content.res.TypedArray) b).getResourceId(index, defValue);
    }

    /** getColorStateList */
    public android.content.res.ColorStateList b(int index) {
        return ((android.content.res.TypedArray) b).getColorStateList(index);
    }
}
