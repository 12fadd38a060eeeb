package app.random

/**
 * A random source that draws from the java.util.Random that createRandom gives.
 */
abstract class RandomBase : random.RandomSource() {
    abstract fun createRandom(): java.util.Random

    override fun nextInt(): Int = createRandom().nextInt()
}
