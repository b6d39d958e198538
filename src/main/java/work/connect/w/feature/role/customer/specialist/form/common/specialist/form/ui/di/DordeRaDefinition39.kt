/*
 * Koin definition that builds a TranslatableItemMapper, supplying its translatableTitleDtoMapper
 * from the scope; the lookup is by the parameter's declared type and throws if that type is
 * unregistered.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.mapper4.TranslatableItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition39 :
    Function2<Scope, ParametersHolder, TranslatableItemMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TranslatableItemMapper {
        return TranslatableItemMapper(
            translatableTitleDtoMapper = p1.get()
        )
    }
}
