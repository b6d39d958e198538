/*
 * Keeps bean definitions keyed by mapping string and rejects a repeated mapping unless overriding
 * is allowed.
 */
package app.registry

import app.definition.DefinitionKey
import app.factory.BeanDefinition
import app.util.CollectionMapperUtils
import org.koin.core.instance.SingleInstanceFactory

class InstanceRegistry(val eager: Boolean = false) {
    val factories: HashMap<String, BeanDefinition<*>> = HashMap()
    val registeredDefinitions: HashSet<DefinitionKey> = HashSet()
    var eagerInstances: java.util.HashSet<SingleInstanceFactory<*>> = HashSet()
    /**
     * With the default allowOverride false, declaring "a" twice reaches overrideError on the
     * second call; with true, the newer definition replaces the stored one.
     */
    fun declare(mapping: String, factory: BeanDefinition<*>, allowOverride: Boolean = false) {
        if (!allowOverride && factories.containsKey(mapping)) {
            // Always throws for a mapping that is already declared
            CollectionMapperUtils.overrideError(factory, mapping)
        }
        factories[mapping] = factory
    }
}
