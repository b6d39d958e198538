/*
 * Koin definition that builds a ContactInfoCache around a dataSource fetched from the scope by the
 * dataSource parameter's declared type on each invoke.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import contact.ContactInfoCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition4 :
    Function2<Scope, ParametersHolder, ContactInfoCache> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ContactInfoCache {
        return ContactInfoCache(
            dataSource = p1.get()
        )
    }
}
