/*
 * Builds a DefaultComplaintListUseCase from one dependency resolved out of the Scope. The
 * parameters holder is accepted only to match the two-argument Function2 shape.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultComplaintListUseCase

internal object CommonDordeRaDataModule45 : Lambda<DefaultComplaintListUseCase>(2), Function2<Scope, ParametersHolder, DefaultComplaintListUseCase> {
    /**
     * The single factory.get() is typed by the use case's constructor parameter, so that type must
     * be resolvable in this scope.
     */
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DefaultComplaintListUseCase = DefaultComplaintListUseCase(factory.get())
}
