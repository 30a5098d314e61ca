// Stand-in for the ML Kit common per-component state holder
package support;

public class HelperState {
}
