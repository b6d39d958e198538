/*
 * Exposes a Koin scope alongside the scope factory inherited from ScopeOwner.
 */
package app.di3

import org.koin.core.scope.Scope

interface ScopeHolder : ScopeOwner {
    val scope: Scope
}
