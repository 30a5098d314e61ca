// Stand-in for a Media3 datasource exception the ID3 peek may throw (the app calls it p1.w).
package p1;

public class w extends java.io.IOException {

    public w(String message) {
        super(message);
    }
}
