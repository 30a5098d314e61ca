// Stand-in for kotlin.random.FallbackThreadLocalRandom: draws from the current thread's random
package app.defaults;

import java.util.concurrent.ThreadLocalRandom;

public final class FallbackProvider extends DefaultProvider {
    @Override
    protected int next(int bits) {
        return ThreadLocalRandom.current().nextInt() >>> (32 - bits);
    }
}
