/*
 * Base for tasks that run one operation on a target; TaskQueue stacks them.
 */
package app.painting.cache

abstract class Task<T> {
    abstract fun execute(t: T)
}
