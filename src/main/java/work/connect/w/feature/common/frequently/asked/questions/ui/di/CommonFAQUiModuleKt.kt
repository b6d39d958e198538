/*
 * Registers the FAQ detail and FAQ list screen view models with Koin's view model DSL, each built
 * from a coroutine context provider, a use case and an entity mapper.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel.FAQInfoScreenViewModel
import work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel.FAQListScreenViewModel

val commonFAQUiModule = module {
    // Callers must pass the FAQ id as the first injection parameter, for example parametersOf(id).
    viewModel { (faqId: String) ->
        FAQInfoScreenViewModel(
            coroutineContextProvider = get(),
            getFAQByIdUseCase = get(),
            faqEntityMapper = get(),
            faqId = faqId
        )
    }
    viewModel {
        FAQListScreenViewModel(
            coroutineContextProvider = get(),
            getFAQListUseCase = get(),
            faqEntityMapper = get()
        )
    }
}
