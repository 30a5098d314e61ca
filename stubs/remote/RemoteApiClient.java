// Stand-in for the ads SDK's GmsClient of the remote service (getService = RemoteService)
package remote;

import client.BaseApiClient;

public class RemoteApiClient extends BaseApiClient {
}
