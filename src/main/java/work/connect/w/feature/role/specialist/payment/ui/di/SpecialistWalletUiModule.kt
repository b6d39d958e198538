/*
 * Registers a Koin module that builds SpecialistWalletViewModel, resolving all four constructor
 * arguments from the container and naming CodeRangeValidator explicitly for the third.
 */
package work.connect.w.feature.role.specialist.payment.ui.di

import app.validation3.CodeRangeValidator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.specialist.payment.ui.view.viewmodel.SpecialistWalletViewModel

val specialistWalletUiModule = module {
    viewModel {
        SpecialistWalletViewModel(
            get(),
            get(),
            get<CodeRangeValidator>(),
            get(),
        )
    }
}
