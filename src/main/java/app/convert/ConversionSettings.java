/*
 * Plain mutable holder for a label and two flags.
 */
package app.convert;

public final class ConversionSettings {
    public String label;
    public boolean enabled;
    public boolean visible;
}
