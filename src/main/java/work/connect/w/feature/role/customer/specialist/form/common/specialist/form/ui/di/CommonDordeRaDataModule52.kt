/*
 * Builds a DefaultCreateComplaintRepository whose three constructor arguments all come from the
 * Scope, and ignores the parameters holder.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import kotlin.jvm.internal.Lambda
import mk.a_2 as ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultCreateComplaintRepository

internal object CommonDordeRaDataModule52 :
    Lambda<DefaultCreateComplaintRepository>(2),
    Function2<Scope, ParametersHolder, DefaultCreateComplaintRepository> {
    /**
     * The three get() calls are positional, so each one is typed by the constructor parameter at
     * the same position. Reordering constructor parameters changes what gets resolved.
     */
    override operator fun invoke(
        factory: Scope,
        parametersHolder: ParametersHolder,
    ): DefaultCreateComplaintRepository =
        DefaultCreateComplaintRepository(factory.get(), factory.get(), factory.get())
}
