/*
 * Koin definition that builds a DefaultUserByIdUseCase around a repository fetched from the scope
 * by the repository parameter's type; Koin throws at invoke if no definition matches it.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultUserByIdUseCase

internal object DordeRaDefinition31 :
    Function2<Scope, ParametersHolder, DefaultUserByIdUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DefaultUserByIdUseCase {
        return DefaultUserByIdUseCase(
            repository = p1.get()
        )
    }
}
