/*
 * Supplies a DefaultComplaintListRepository. invoke asks the Scope for both constructor arguments
 * and ignores the parameters holder, so every call builds a fresh repository from whatever the
 * scope resolves.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultComplaintListRepository

internal object CommonDordeRaDataModule44 :
    Lambda<DefaultComplaintListRepository>(2),
    Function2<Scope, ParametersHolder, DefaultComplaintListRepository> {
    /**
     * Each factory.get() takes its requested type from the constructor parameter it fills.
     * Creation fails if the scope cannot resolve either type.
     */
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DefaultComplaintListRepository =
        DefaultComplaintListRepository(factory.get(), factory.get())
}
