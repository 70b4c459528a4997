package ma

/**
 * Adds arity, the parameter count, to the ba.a_2 contract.
 */
interface f_2<out R> : ba.a_2<R> {
  val arity: Int
}
