/*
 * Abstract framework Fragment that also serves as an ActivityHost.
 */
package app.host;

import android.app.Fragment;

public abstract class HostFragment extends Fragment implements ActivityHost {
}
