/*
 * Koin definition that builds a DefaultGetOrderTaskRepository from an httpClient and a taskApi
 * looked up in the scope.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultGetOrderTaskRepository

internal object DordeRaDefinition29 :
    Function2<Scope, ParametersHolder, DefaultGetOrderTaskRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DefaultGetOrderTaskRepository {
        // Both p1.get() calls resolve by the constructor parameter's type, in argument order, and
        // Koin throws if either type has no definition.
        return DefaultGetOrderTaskRepository(
            httpClient = p1.get(),
            taskApi = p1.get()
        )
    }
}
