// Stand-in for kotlin.random.Random as kotlin's PlatformImplementations hands it out (the app calls it app.defaults.DefaultProvider)
package app.defaults;

import java.util.Random;

public abstract class DefaultProvider extends Random {
}
