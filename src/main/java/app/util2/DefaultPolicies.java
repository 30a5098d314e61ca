/*
 * Two shared app.Policy constants, created with arguments 1 and 2.
 */
package app.util2;

public abstract class DefaultPolicies {
    public static final app.Policy PRIMARY = new app.Policy(1);
    public static final app.Policy SECONDARY = new app.Policy(2);
}
