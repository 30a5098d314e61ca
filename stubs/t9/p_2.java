// Stand-in for com.google.gson.JsonElement (the app calls it t9.p_2): wraps a Gson JsonElement.
package t9;

public class p_2 {
    public final com.google.gson.JsonElement element;

    public p_2(com.google.gson.JsonElement element) {
        this.element = element;
    }
}
