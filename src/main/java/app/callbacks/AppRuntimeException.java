/*
 * Unchecked AndroidRuntimeException subclass that adds no members of its own.
 */
package app.callbacks;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {

}
