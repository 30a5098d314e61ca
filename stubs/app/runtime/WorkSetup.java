// Stand-in for the transport runtime's WorkInitializer (the app calls it app.runtime.WorkSetup).
package app.runtime;

public class WorkSetup {
}
