// Stand-in for the checked exception of the library call DispatchTask kind 2 makes (BillingLauncher.launch)
package app.billing;

public class BillingException extends Exception {
    public BillingException(String message) {
        super(message);
    }
}
