/*
 * Groups the avatar selector's data and UI Koin modules into one list, which AppModules appends to
 * the app-wide module list.
 */
package avatar.selector.di

import org.koin.core.module.Module
import work.connect.w.feature.common.avatar.selector.ui.di.commonAvatarSelectorDataModule
import work.connect.w.feature.common.avatar.selector.ui.di.commonAvatarSelectorUiModule

object AvatarSelectorModules {

    val modules: List<Module> = listOf(
        commonAvatarSelectorDataModule,
        commonAvatarSelectorUiModule
    )
}
