// Stand-in for the ads SDK's signal-generation context (zzfmt)
package signals;

public class SignalContext {
}
