package app.util2;

public abstract class Features
{
    public static final y6.Feature clientTelemetry = new y6.Feature("CLIENT_TELEMETRY", 1L);
    /**
     * Holds every feature declared in this class; clientTelemetry is the only entry.
     */
    public static final y6.Feature[] features = {clientTelemetry};
}
