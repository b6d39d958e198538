/*
 * Creates view models by resolving them from a Koin scope with the stored class, qualifier and
 * parameters.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import viewmodel.ViewModelParameters

internal class ScopeViewModelFactory<T: ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameters
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so the caller must supply parameters whose clazz matches the
     * requested type, or the result will not be the type asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(
            clazz = parameters.clazz,
            qualifier = parameters.qualifier,
            parameters = parameters.parameters
        )
    }
}
