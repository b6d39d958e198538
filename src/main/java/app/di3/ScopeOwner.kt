package app.di3

import modules.ModuleManager

/**
 * Implemented by types that expose a ModuleManager as their scope factory.
 */
interface ScopeOwner {
    val scopeFactory: ModuleManager
}
