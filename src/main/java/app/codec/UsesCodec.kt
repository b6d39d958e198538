package app.codec

import kotlin.reflect.KClass

/**
 * Legt den [Codec] für eine Klasse fest.
 *
 * @property with Die zu verwendende Codec-Implementierung
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UsesCodec(
    val with: KClass<out Codec<*>> = Codec::class
)
