package ma

/**
 * Wraps a Java Class as a c_2, returning it from a() and basing equality, hashing and toString on
 * that class.
 */
class k_2(private val jClass: Class<*>, moduleName: String) : c_2 {
  override fun a(): Class<*> {
    return jClass
  }

  override fun equals(other: Any?): Boolean {
    return other is k_2 && jClass == other.jClass
  }

  override fun hashCode(): Int {
    return jClass.hashCode()
  }

  override fun toString(): String {
    return jClass.toString() + " (Kotlin reflection is not available)"
  }
}
