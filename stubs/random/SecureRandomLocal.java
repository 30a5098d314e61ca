// Stand-in for Tink's per-thread SecureRandom holder (the app calls it random.SecureRandomLocal).
package random;

import java.security.SecureRandom;

public final class SecureRandomLocal extends ThreadLocal<SecureRandom> {
    @Override
    protected SecureRandom initialValue() {
        return new SecureRandom();
    }
}
