package runtime

interface FunctionBase<out R> : Function<R> {
    /**
     * The number of parameters the function takes.
     */
    val arity: Int
}
