package ma

/**
 * Adds arity, the parameter count, to the Function contract.
 */
interface f_2<out R> : Function<R> {
  val arity: Int
}
