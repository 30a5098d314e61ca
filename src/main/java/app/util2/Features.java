/*
 * Declares one services.Feature named CLIENT_TELEMETRY, created with 1L, and an array holding only
 * that feature.
 */
package app.util2;

public abstract class Features
{
    public static final services.Feature clientTelemetry = new services.Feature("CLIENT_TELEMETRY", 1L);
    public static final services.Feature[] features = {clientTelemetry};
}
