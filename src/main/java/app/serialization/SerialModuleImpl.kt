/*
 * Answers serializer lookups from four read-only maps supplied at construction: per-class
 * providers, subclass codecs keyed by base class, deserializers keyed by base class and serialized
 * name, and per-base default factories. E0 replays these maps into a kotlinx
 * SerializersModuleCollector, while I0, N0 and M0 each read them and return null when nothing
 * matches.
 */
package app.serialization

import android.support.v4.media.b_2
import app.codec.Codec
import app.codec.Deserializer
import app.codec.Serializer
import kotlin.reflect.KClass
import kotlinx.serialization.modules.SerializersModuleCollector

internal class SerialModuleImpl(
    private val serializersByClass: Map<KClass<*>, SerializerProvider>,
    private val polymorphicByBase: Map<KClass<*>, Map<KClass<*>, Codec<*>>>,
    private val polymorphicByName: Map<KClass<*>, Map<String, Codec<*>>>,
    private val polymorphicDefaults: Map<KClass<*>, (String?) -> Deserializer<*>?>,
) : b_2() {

    /**
     * Registration order is class providers first, then subclass codecs grouped by base class,
     * then default factories.
     */
    override fun E0(collector: SerializersModuleCollector) {
        for ((kClass, provider) in serializersByClass) {
            when (provider) {
                is SerializerProvider.ContextualProvider -> {
                    collector.contextual(kClass, null)
                }
                is SerializerProvider.PolymorphicProvider -> {
                    collector.contextual(kClass, null)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        for ((baseClass, subclasses) in polymorphicByBase) {
            // One polymorphic registration per subclass entry; the cast to Codec<Any> is needed
            // because the map stores Codec<*>.
            for ((subClass, codec) in subclasses) {
                collector.polymorphic(baseClass, subClass, codec as Codec<Any>)
            }
        }

        // One default factory per base class; the factory receives the serialized class name,
        // which may be null, and may itself return null.
        for ((baseClass, provider) in polymorphicDefaults) {
            @Suppress("UNCHECKED_CAST")
            collector.polymorphicDefault(baseClass, provider as (String?) -> Deserializer<Any>?)
        }
    }

    /**
     * Looks up the provider registered for exactly kClass, with no superclass search, and asks it
     * to build a codec from the type-argument codecs; a missing provider or a provider returning
     * null, as ContextualProvider always does, gives null.
     */
    override fun <T : Any> I0(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<Codec<*>>,
    ): Codec<T>? = when (val codec = serializersByClass[kClass]?.createSerializer(typeArgumentsSerializers)) {
        null -> null
        else -> codec as? Codec<T>
    }

    override fun <T : Any> N0(
        baseClass: KClass<in T>,
        value: T,
    ): Serializer<T>? {
        // A value that is not an instance of baseClass gets null before either map is read.
        if (!baseClass.java.isInstance(value)) {
            return null
        }
        // Keyed by the exact runtime class of value: with Dog registered under Animal, a value
        // whose class is a subclass of Dog finds no codec and gets null.
        val codec = polymorphicByBase[baseClass]?.get(value::class)
        @Suppress("UNCHECKED_CAST")
        return codec as? Serializer<T>
    }

    override fun <T : Any> M0(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): Deserializer<out T>? {
        // A deserializer registered under the exact name wins; only when none is found is the base
        // class's default factory called with that same name.
        val codec = polymorphicByName[baseClass]?.get(serializedClassName)
        return (
            codec
                ?: polymorphicDefaults[baseClass]?.let { it(serializedClassName) }
            ) as? Deserializer<out T>
    }
}
