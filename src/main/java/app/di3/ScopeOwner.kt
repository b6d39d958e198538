/*
 * Requires implementers to expose the Koin instance, aliased here as ModuleManager.
 */
package app.di3

import org.koin.core.Koin as ModuleManager

interface ScopeOwner {
    val scopeFactory: ModuleManager
}
