// Stand-in for a Media3 datasource exception the ID3 peek may throw (the app calls it p1.a0_2).
package p1;

public class a0_2 extends java.io.IOException {

    public a0_2(String message) {
        super(message);
    }
}
