package app.lifecycle

import androidx.lifecycle.ViewModelStoreOwner as b0_2
import androidx.savedstate.SavedStateRegistryOwner as c_2

/**
 * Container für Lifecycle-Owner-Abhängigkeiten.
 *
 * @property viewModelStore Owner des ViewModel-Stores
 * @property savedStateRegistry Optional: Registry für SavedState
 */
class SavedStateOwners(
    val viewModelStore: b0_2,
    val savedStateRegistry: c_2? = null
)
