// Stand-in for com.google.android.gms.common.internal.ClientSettings
package client;

import android.accounts.Account;

import app.util3.ClientOptions;
import collections.CompactSet;

public final class ClientConfig {
    public final Account account;
    public final CompactSet requiredScopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final ClientOptions signInOptions;

    public ClientConfig(Account account, CompactSet requiredScopes, String realClientPackageName, String realClientClassName, ClientOptions signInOptions) {
        this.account = account;
        this.requiredScopes = requiredScopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = signInOptions;
    }
}
