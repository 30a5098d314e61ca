// Stand-in for Gson's TypeAdapters holder (the app calls it w9.e1_2; z is JSON_ELEMENT):
// z.c(writer, element) writes the element with Gson's own adapter.
package w9;

import java.io.IOException;

public final class e1_2 {
    public static final ElementAdapter z = new ElementAdapter();

    private e1_2() {
    }

    public static final class ElementAdapter {
        public void c(ba.b_2 writer, t9.p_2 element) throws IOException {
            com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT.write(writer.writer, element.element);
        }
    }
}
