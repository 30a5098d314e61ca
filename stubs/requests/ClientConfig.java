// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall.Builder (the app calls it
// requests.ClientConfig).
package requests;

import services.Feature;

public class ClientConfig {
    public Feature[] features;
    public int methodKey;
    public boolean autoResolve;
    public Object call;

    /** kind: the merged class's variant; 0 is the builder */
    public ClientConfig(int kind) {
    }

    /** build(): the call as configured */
    public ClientConfig build() {
        return this;
    }
}
