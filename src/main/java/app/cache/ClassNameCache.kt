package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

// Caches the JVM class name for each KClass.
@JvmField
val classNames: MutableMap<KClass<*>, String> = ConcurrentHashMap()

/**
 * getOrPut on a ConcurrentHashMap may run the lambda twice under a race; both results are equal.
 */
fun KClass<*>.nameOf(): String {
    return classNames.getOrPut(this) { this.java.name }
}
