/*
 * Class reference wrapping a Java class without Kotlin reflection; equality and hashing follow the
 * wrapped class.
 */
package runtime

class ClassReference(override val jClass: Class<*>) : ClassContainer {
    /**
     * Listing members needs full reflection, so this always throws.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "${jClass.toString()} (Kotlin reflection is not available)"
}
