// Stand-in for org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface (webkit's
// message-port calls into the WebView provider).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
