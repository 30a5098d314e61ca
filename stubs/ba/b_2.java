// Stand-in for com.google.gson.stream.JsonWriter (the app calls it ba.b_2): wraps Gson's writer.
package ba;

public class b_2 {
    public final com.google.gson.stream.JsonWriter writer;

    public b_2(com.google.gson.stream.JsonWriter writer) {
        this.writer = writer;
    }
}
