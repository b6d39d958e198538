/*
 * Drives a ScopeRegistry and a FeatureNavigator built with this manager: loadModules loads each
 * InstanceRegistry through the navigator and collects its eager instances, then in a second pass
 * adds every module's scopes to the registry; removeModules unloads each module through the
 * navigator.
 */
package modules

import app.koin.ScopeRegistry
import app.measurement.FeatureNavigator
import app.registry.InstanceRegistry
import java.util.concurrent.ConcurrentHashMap
import log.AbstractLogger
import log.SilentLogger

class ModuleManager {
    val resolver = ScopeRegistry(this)
    val moduleLoader = FeatureNavigator(this)
    /**
     * Assigned a SilentLogger in init, so reading it after construction never raises the lateinit
     * uninitialized error.
     */
    lateinit var binder: AbstractLogger
    init {
        // created and discarded; no reference to it is kept
        ConcurrentHashMap<Any, Any>()
        binder = SilentLogger()
    }

    fun loadModules(modules: List<InstanceRegistry>, allowOverride: Boolean = true) {
        for (module in modules) {
            moduleLoader.loadModule(module, allowOverride)
            (moduleLoader.eagerInstances as HashSet<Any?>).addAll(module.eagerInstances)
        }
        for (module in modules) {
            resolver.scopeDefinitions.addAll(module.scopes)
        }
    }

    fun removeModules(modules: List<InstanceRegistry>) {
        for (module in modules) {
            moduleLoader.unloadModule(module)
        }
    }
}
