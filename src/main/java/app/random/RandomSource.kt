/*
 * Supplies the calling thread's ThreadLocalRandom as this source's Random.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 生产随机数
 */
class RandomSource : RandomBase() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
