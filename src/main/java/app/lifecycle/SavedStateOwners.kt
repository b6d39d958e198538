package app.lifecycle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Container für Lifecycle-Owner-Abhängigkeiten.
 *
 * @property viewModelStore Owner des ViewModel-Stores
 * @property savedStateRegistry Optional: Registry für SavedState
 */
class SavedStateOwners(
    val viewModelStore: ViewModelStoreOwner,
    val savedStateRegistry: SavedStateRegistryOwner? = null
)
