/*
 * Koin definition that constructs a new ContactInfoMapper with no constructor arguments on each
 * invoke, reading nothing from the scope.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.ContactInfoMapper

internal object DordeRaDefinition34 :
    Function2<Scope, ParametersHolder, ContactInfoMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ContactInfoMapper {
        return ContactInfoMapper()
    }
}
