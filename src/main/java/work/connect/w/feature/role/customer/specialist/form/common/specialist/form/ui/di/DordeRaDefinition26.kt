/*
 * Koin definition that builds a VerificationMapper, resolving its verificationItemMapper from the
 * given scope by the declared parameter type, so a matching definition must be registered.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification2.VerificationMapper

internal object DordeRaDefinition26 :
    Function2<Scope, ParametersHolder, VerificationMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): VerificationMapper {
        return VerificationMapper(
            verificationItemMapper = p1.get()
        )
    }
}
