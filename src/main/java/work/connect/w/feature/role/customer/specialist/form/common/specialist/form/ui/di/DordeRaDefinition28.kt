/*
 * Koin definition that constructs a new SocialLinksMapper with no constructor arguments on each
 * invoke, reading nothing from the scope.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.mapping.SocialLinksMapper

internal object DordeRaDefinition28 :
    Function2<Scope, ParametersHolder, SocialLinksMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): SocialLinksMapper {
        return SocialLinksMapper()
    }
}
