package random

import java.io.Serializable

/**
 * A function to obtain a source of random bits in form of an [Int] number.
 */
public abstract class RandomSource {
    public abstract fun nextInt(): Int

    /**
     * The companion is itself a RandomSource, so Default.nextInt() forwards to the
     * platform-provided source.
     */
    companion object Default : RandomSource(), Serializable {
        // Platform-provided source that Default delegates to.
        private val defaultRandom: RandomSource = PlatformRandom()

        override fun nextInt(): Int = defaultRandom.nextInt()
    }
}
