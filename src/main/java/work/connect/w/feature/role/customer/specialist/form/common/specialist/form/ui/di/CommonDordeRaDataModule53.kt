/*
 * The only factory here that reads its parameters holder. The view model therefore cannot be
 * created from the scope alone, and every request must pass the specialist id along with it.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import p20.DordeRaViewModel

/**
 * Creates DordeRaViewModel, mixing four scope dependencies with a per-call specialist id
 * taken from the parameters.
 */
internal object CommonDordeRaDataModule53 : Lambda<DordeRaViewModel>(2), Function2<Scope, ParametersHolder, DordeRaViewModel> {
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DordeRaViewModel {
        // Destructuring takes the holder's first component and types it as String, so the caller
        // has to pass the id first and as a String.
        val (specialistId: String) = parametersHolder
        // Named arguments bind each get() to its parameter, and each get() is typed by that
        // parameter rather than by its position here.
        return DordeRaViewModel(
            dispatcherProvider = factory.get(),
            complaintListMapper = factory.get(),
            translatableItemMapper = factory.get(),
            repository = factory.get(),
            specialistId = specialistId,
        )
    }
}
