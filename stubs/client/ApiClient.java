// Stand-in for com.google.android.gms.common.api.Api.Client
package client;

public interface ApiClient {
    boolean requiresGooglePlayServices();

    int getMinApkVersion();
}
