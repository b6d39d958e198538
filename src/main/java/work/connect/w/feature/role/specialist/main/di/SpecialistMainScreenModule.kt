/*
 * Registers SpecialistMainScreenViewModel with Koin for koinViewModel.
 */
package work.connect.w.feature.role.specialist.main.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.specialist.main.SpecialistMainScreenViewModel

val specialistMainScreenModule = module {
    viewModel {
        // Each get() resolves one constructor parameter by type.
        SpecialistMainScreenViewModel(get(), get(), get(), get(), get(), get())
    }
}
