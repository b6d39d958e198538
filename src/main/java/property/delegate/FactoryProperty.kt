package property.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FactoryProperty<V, FactoryParam>(
    val initializer: (FactoryParam) -> V
) : ReadOnlyProperty<Any?, V> {
    // Stays null until it is assigned from outside.
    var value: V? = null

    /**
     * The unchecked cast returns null typed as V when value was never assigned; initializer is not
     * invoked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value as V
    }

    /** Builds a new value from the parameter and keeps it as the current one. */
    fun create(param: FactoryParam): V = initializer(param).also { value = it }
}
