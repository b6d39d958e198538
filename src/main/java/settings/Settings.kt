/*
 * Abstract settings store read through typed Key objects; entries returns the raw key-to-value map
 * or null.
 */
package settings

abstract class Settings {
    class TypeRef<T>
    abstract fun entries(): Map<Key<*>, Any?>?
    abstract operator fun <T> get(key: Key<T>): T
    class Key<T>(val name: String) {  override fun hashCode(): Int {
            return name.hashCode()
        }

        /**
         * Only name is compared, so Key<Int>("a") equals Key<String>("a").
         */
        override fun equals(other: Any?): Boolean {
            if (other is Key<*>) {
                return name == other.name
            }
            return false
        }

        override fun toString(): String {
            return name
        }
    }
}
