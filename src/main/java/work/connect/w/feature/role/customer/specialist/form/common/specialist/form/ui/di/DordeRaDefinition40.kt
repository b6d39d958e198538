/*
 * Koin definition that builds a SubcategoryDetailsItemMapper with a serviceDetailsItemMapper
 * resolved from the scope by declared type; Koin throws at invoke when that type has no
 * definition.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.mapper4.SubcategoryDetailsItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition40 :
    Function2<Scope, ParametersHolder, SubcategoryDetailsItemMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): SubcategoryDetailsItemMapper {
        return SubcategoryDetailsItemMapper(
            serviceDetailsItemMapper = p1.get()
        )
    }
}
