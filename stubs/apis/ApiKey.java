// Stand-in for com.google.android.gms.common.api.internal.ApiKey
package apis;

/**
 * Equality goes by name alone, not by Api and options.
 */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiKey && name.equals(((ApiKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
