// Stand-in for a Media3 datasource exception the ID3 peek may throw (the app calls it p1.a_2).
package p1;

public class a_2 extends java.io.IOException {

    public a_2(String message) {
        super(message);
    }
}
