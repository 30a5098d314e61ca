// Stand-in for the library value type that TypedDelegate kind 8 pairs (only null-checked there)
package transforms;

public class Transform {
}
