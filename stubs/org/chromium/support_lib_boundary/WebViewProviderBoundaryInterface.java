// Stand-in for org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the real interface.
 */
public interface WebViewProviderBoundaryInterface {
}
