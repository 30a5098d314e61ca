// Stand-in for androidx.activity.result.ActivityResult (the app calls it f.a_2): D = the result
// code, E = the returned data.
package f;

import android.content.Intent;

public class a_2 {
    public final int D;
    public final Intent E;

    public a_2(int resultCode, Intent data) {
        this.D = resultCode;
        this.E = data;
    }
}
