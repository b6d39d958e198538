/*
 * Koin definition that constructs a new VerificationItemMapper with no constructor arguments on
 * each invoke, so it draws nothing from the scope it is given.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification2.VerificationItemMapper

internal object DordeRaDefinition27 :
    Function2<Scope, ParametersHolder, VerificationItemMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): VerificationItemMapper {
        return VerificationItemMapper()
    }
}
