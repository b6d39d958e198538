/*
 * Registers a Koin module that builds the avatar selector screen's view model from four
 * dependencies.
 */
package work.connect.w.feature.common.avatar.selector.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.avatar.selector.ui.view.viewmodel.AvatarSelectorScreenViewModel

val commonAvatarSelectorUiModule = module {

    viewModel {
        // Each get() is resolved by parameter type, so other loaded modules must define all four.
        AvatarSelectorScreenViewModel(
            coroutineContextProvider = get(),
            staticUserAvatarUseCase = get(),
            userAvatarEntityMapper = get(),
            gender = get()
        )
    }

}
