// Stand-in for org.chromium.support_lib_boundary.StaticsBoundaryInterface (webkit's static calls
// into the WebView provider).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
