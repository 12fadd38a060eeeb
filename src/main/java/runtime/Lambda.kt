package runtime

import java.io.Serializable
import kotlin.jvm.internal.Reflection

/**
 * Base class for lambda implementations with a fixed [arity].
 */
abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    /**
     * Uses Kotlin's lambda rendering instead of the default Object toString.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
