/*
 * Creates a DefaultCreateComplaintUseCase around one dependency fetched from the Scope. The
 * parameters holder is not read.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultCreateComplaintUseCase

internal object CommonDordeRaDataModule51 : Lambda<DefaultCreateComplaintUseCase>(2), Function2<Scope, ParametersHolder, DefaultCreateComplaintUseCase> {
    /**
     * The dependency's type is inferred from the constructor, so a missing definition for it
     * surfaces here, when the use case is requested.
     */
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DefaultCreateComplaintUseCase = DefaultCreateComplaintUseCase(factory.get())
}
