/*
 * Registers the dialing-code list screen's ViewModel with Koin, supplying a DispatcherProvider,
 * the TaskListRepository binding and CountryCodeListMapper.
 */
package work.connect.w.feature.common.dialing.code.ui.view.di

import app.dispatchers.DispatcherProvider
import app.chat.mapper.CountryCodeListMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import questionnaire.TaskListRepository
import work.connect.w.feature.common.dialing.code.ui.view.list.DialingCodeItemsListScreenViewModel

val dialingCodeUiModule = module {
    // viewModel ties the instance to its ViewModelStore owner, and this module only resolves if
    // dialingCodeDataModule and a DispatcherProvider binding are loaded too.
    viewModel {
        DialingCodeItemsListScreenViewModel(
            coroutineContextProvider = get<DispatcherProvider>(),
            countryCodeListUseCase = get<TaskListRepository>(),
            countryCodeEntityListMapper = get<CountryCodeListMapper>(),
        )
    }
}
