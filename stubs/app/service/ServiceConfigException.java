// Stand-in for java.util.ServiceConfigurationError as thrown by the app's provider-file parser
// (the app calls it app.service.ServiceConfigException).
package app.service;

public class ServiceConfigException extends RuntimeException {
    public ServiceConfigException(String message) {
        super(message);
    }
}
