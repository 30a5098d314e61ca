// Stand-in for a library settings object (the app calls it app.config.Settings); only held here.
package app.config;

public class Settings {
}
