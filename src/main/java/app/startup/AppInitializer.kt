package app.startup

import app.common.contract.AuthStorage
import app.common.contract.DependencySwitcher
import app.util.NavGraphHelper
import environment2.Environment

object AppInitializer : DependencySwitcher {

    /**
     * The new environment's paths are saved first, so they are stored before the module
     * definitions are reloaded.
     */
    override fun onEvent(environment: Environment) {
        with(NavGraphHelper.get()) {
            syncLocal<AuthStorage>().saveContactInfo(
                environment.path,
                environment.socketPath,
                environment.deepLinkPath,
            )
        }
        val modules = AppModules.modules
        // Reload all modules: drop the current definitions, then load them again
        synchronized(NavGraphHelper) {
            // Unload and load take the lock separately, so each step is atomic but the pair is
            // not.
            NavGraphHelper.get().unloadModules(modules)
        }
        synchronized(NavGraphHelper) {
            NavGraphHelper.get().loadModules(modules, loadImmediately = true)
        }
    }
}
