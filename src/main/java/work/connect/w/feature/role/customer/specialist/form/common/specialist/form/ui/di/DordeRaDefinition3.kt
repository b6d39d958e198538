/*
 * Koin definition that builds a ContactInfoProvider whose cache comes from the scope, resolved by
 * the cache parameter's declared type at each invoke.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import contact.ContactInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition3 :
    Function2<Scope, ParametersHolder, ContactInfoProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ContactInfoProvider {
        return ContactInfoProvider(
            cache = p1.get()
        )
    }
}
