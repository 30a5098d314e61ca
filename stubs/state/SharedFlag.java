// Stand-in for a library static int the purchase dialog reads (its value is never used)
package state;

public final class SharedFlag {
    public static int value;
}
