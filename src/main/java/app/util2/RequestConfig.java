/*
 * Holds a fixed copy of a RequestConfigBuilder's values, taken field by field in the constructor.
 * Later builder changes do not reach it, but payload points to the same list object the builder
 * held.
 */
package app.util2;

public final class RequestConfig {
    public final String primaryId, secondaryId, title, description;
    public final Boolean enabledFlag;
    public final Boolean visibleFlag;
    public final Boolean optionalFlag;
    public final ImmutableList payload;
    public final Integer priority;
    public final Integer retryCount;
    public final String token;

    public RequestConfig(RequestConfigBuilder builder) {
        this.primaryId = builder.primaryId;
        this.secondaryId = builder.secondaryId;
        this.title = builder.title;
        this.description = builder.description;
        this.payload = builder.payload;
        this.token = builder.token;
        this.enabledFlag = builder.enabledFlag;
        this.visibleFlag = builder.visibleFlag;
        this.optionalFlag = builder.optionalFlag;
        this.priority = builder.priority;
        this.retryCount = builder.retryCount;
    }
}
