/*
 * Koin wiring for the support list screen, covering two view models and their mappers.
 */
package work.connect.w.common.support.list.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import support.SupportMessageCategoryMapper
import support.category.SupportCategoryItemMapper
import work.connect.w.common.support.list.ui.SupportMessagesListViewModel
import work.connect.w.common.support.list.ui.connect.StartSupportChatViewModel
import work.connect.w.common.support.list.ui.data.source.SupportMessagesPagingSource

val supportChatListUiModule = module {
    // The chat view model receives the dispatchers, the question source and the category mapper
    // from Koin.
    viewModel {  StartSupportChatViewModel(
        get(),
        get(),
        get(),
    )
    }
    // factory gives each injection a new mapper instead of a shared one.
    factory {
        SupportCategoryItemMapper(
            get()
        )
    }

    factory {SupportMessageCategoryMapper()}
    viewModel {
        SupportMessagesListViewModel(
            get(),
            { isFavorites: Boolean -> SupportMessagesPagingSource(isFavorites = isFavorites, questions = get()) },
            get(),
        )
    }
}
