/*
 * Koin definition that builds a DefaultUserByIdRepository from three scope lookups: httpClient,
 * userProfileMapper and userDataStorage.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultUserByIdRepository

internal object DordeRaDefinition32 :
    Function2<Scope, ParametersHolder, DefaultUserByIdRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DefaultUserByIdRepository {
        // The lookups run in argument order, each by declared type, and the first one that lacks a
        // definition throws and halts construction.
        return DefaultUserByIdRepository(
            httpClient = p1.get(),
            userProfileMapper = p1.get(),
            userDataStorage = p1.get()
        )
    }
}
