// Stand-in for Firebase's TransportRuntime (the app calls it app.runtime.RuntimeComponent): the
// clocks, scheduler, uploader and initializer it was built from.
package app.runtime;

import app.clock.ClockSource;
import app.provider.InstanceSource;

public class RuntimeComponent {
    public final InstanceSource eventClock;
    public final InstanceSource uptimeClock;
    public final InstanceSource scheduler;
    public final InstanceSource uploaderSource;
    public final UploadHandler uploader;
    public final WorkSetup initializer;
    public final ClockSource clock;

    /**
     * Only stores its arguments; TransportRuntime's constructor also calls
     * initializer.ensureContextsScheduled().
     */
    public RuntimeComponent(InstanceSource eventClock, InstanceSource uptimeClock, InstanceSource scheduler,
            InstanceSource uploaderSource, UploadHandler uploader, WorkSetup initializer, ClockSource clock) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploaderSource = uploaderSource;
        this.uploader = uploader;
        this.initializer = initializer;
        this.clock = clock;
    }
}
