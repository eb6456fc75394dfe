package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomProvider

class ThreadLocalRandomSource : RandomProvider() {

    /**
     * Returns the random generator of the calling thread.
     */
    override fun createRandom(): Random {
        // Returns the calling thread's generator. Use it only on that thread and do not keep it in
        // a field.
        return ThreadLocalRandom.current()
    }
}
