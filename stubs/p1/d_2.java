// Stand-in for a Media3 datasource exception the ID3 peek may throw (the app calls it p1.d_2).
package p1;

public class d_2 extends java.io.IOException {

    public d_2(String message) {
        super(message);
    }
}
