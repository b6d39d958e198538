/*
 * Handles an environment switch: it writes the new path, socket path and deep-link path into the
 * EnvironmentProvider held by Koin, then unloads and reloads every module listed in AppModules.
 */
package app.startup

import app.common.contract.DependencySwitcher
import environment2.Environment
import org.koin.core.context.GlobalContext
import provider.EnvironmentProvider

object AppInitializer : DependencySwitcher {

    override fun onEvent(environment: Environment) {
        with(GlobalContext.get()) {
            get<EnvironmentProvider>().setEnvironment(
                environment.path,
                environment.socketPath,
                environment.deepLinkPath,
            )
        }
        val modules = AppModules.modules
        // Reload all modules: drop the current definitions, then load them again
        synchronized(GlobalContext) {
            GlobalContext.get().unloadModules(modules)
        }
        synchronized(GlobalContext) {
            // createEagerInstances = true builds the createdAtStart definitions at once instead of
            // on their first lookup.
            GlobalContext.get().loadModules(modules, createEagerInstances = true)
        }
    }
}
