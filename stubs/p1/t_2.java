// Stand-in for a Media3 datasource exception the ID3 peek may throw (the app calls it p1.t_2).
package p1;

public class t_2 extends java.io.IOException {

    public t_2(String message) {
        super(message);
    }
}
