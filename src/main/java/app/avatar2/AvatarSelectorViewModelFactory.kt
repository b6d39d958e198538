/*
 * Supplies the avatar selector screen's view model by passing its four constructor values straight
 * through in the same order. The gender item may be null and is forwarded as is.
 */
package app.avatar2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarWrapperMapper
import app.dispatchers.DispatcherProvider
import app.remote3.RemoteResultSource
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.feature.common.avatar.selector.ui.view.viewmodel.AvatarSelectorScreenViewModel

class AvatarSelectorViewModelFactory(
    val coroutineContextProvider: DispatcherProvider,
    val staticUserAvatarUseCase: RemoteResultSource,
    val userAvatarEntityMapper: AvatarWrapperMapper,
    val genderItem: GenderItem?
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted. Every call builds a new AvatarSelectorScreenViewModel, and
     * the cast to T is unchecked because of type erasure, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AvatarSelectorScreenViewModel(
            coroutineContextProvider,
            staticUserAvatarUseCase,
            userAvatarEntityMapper,
            genderItem
        ) as T
    }
}
