package app.specialist.search

import work.connect.w.feature.role.customer.search.by.service.ui.di.specialistByServiceDataModule
import work.connect.w.feature.role.customer.search.by.service.ui.di.specialistByServiceUiModule

/**
 * Groups the data and UI modules for searching specialists by service into one list.
 */
object SpecialistModules {
    val modules = listOf(
        // Получение данных по специалисту по услуге
        specialistByServiceDataModule,

        // Отображение данных по специалисту по услуге
        specialistByServiceUiModule
    )
}
