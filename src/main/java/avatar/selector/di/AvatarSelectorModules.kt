package avatar.selector.di

import app.registry.InstanceRegistry
import work.connect.w.feature.common.avatar.selector.ui.di.commonAvatarSelectorDataModule
import work.connect.w.feature.common.avatar.selector.ui.di.commonAvatarSelectorUiModule

object AvatarSelectorModules {

    /**
     * Data and UI definitions for avatar selection, registered together in this order.
     */
    val modules: List<InstanceRegistry> = listOf(
        commonAvatarSelectorDataModule,
        commonAvatarSelectorUiModule
    )
}
