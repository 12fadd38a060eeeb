package random

/**
 * A random source that draws from a java.util.Random.
 */
abstract class RandomBase : RandomSource() {
    abstract val impl: java.util.Random

    override fun nextInt(): Int = impl.nextInt()
}
