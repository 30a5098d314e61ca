/*
 * Wraps a Settings instance in a final public field that is set once, at construction.
 */
package app.settings;

import app.config.Settings;

public final class SettingsHolder {
   public final Settings delegate;

   public SettingsHolder(Settings delegate) {
      this.delegate = delegate;
   }
}
