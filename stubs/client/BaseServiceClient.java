// Stand-in for com.google.android.gms.common.internal.GmsClient (as BaseGmsClient, for the ML Kit logging client)
package client;

public abstract class BaseServiceClient extends BaseApiClient {
}
