/*
 * Koin definition that constructs a new TranslatableTitleDtoMapper with no constructor arguments
 * on each invoke, so it reads nothing from the scope it receives.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.translation.map.TranslatableTitleDtoMapper

internal object DordeRaDefinition42 :
    Function2<Scope, ParametersHolder, TranslatableTitleDtoMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TranslatableTitleDtoMapper {
        return TranslatableTitleDtoMapper()
    }
}
