package app.host;

/**
 * Holds a single ApiDelegate reference, set once in the constructor.
 */
public final class DelegateHolder {
   public final ApiDelegate delegate;

   public DelegateHolder(ApiDelegate delegate) {
      this.delegate = delegate;
   }
}
