package runtime

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by a Java class.
 */
interface ClassContainer : KDeclarationContainer {
    /**
     * The Java class whose declarations this container exposes.
     */
    val jClass: Class<*>
}
