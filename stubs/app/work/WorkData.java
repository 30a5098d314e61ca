// Stand-in for androidx.work.Data (the app calls it app.work.WorkData): a worker's key-value
// input, output or progress.
package app.work;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return "Data {" + values + "}";
    }
}
