// Stand-in for the ML Kit/common options builder RequestConfig is built from (fields set by its callers)
package app.util2;

public class RequestConfigBuilder {
    public String primaryId;
    public String secondaryId;
    public String title;
    public String description;
    public ImmutableList payload;
    public String token;
    public Boolean enabledFlag;
    public Boolean visibleFlag;
    public Boolean optionalFlag;
    public Integer priority;
    public Integer retryCount;
}
