// Stand-in for com.google.android.gms.signin.SignInOptions (DEFAULT)
package app.util3;

public final class ClientOptions {
    public static final ClientOptions DEFAULT = new ClientOptions();
}
