/*
 * Koin definition that builds an ItemViewMapper with a contactInfoMapper resolved from the scope
 * by its declared parameter type on each invoke.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.ItemViewMapper

internal object DordeRaDefinition33 :
    Function2<Scope, ParametersHolder, ItemViewMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ItemViewMapper {
        return ItemViewMapper(
            contactInfoMapper = p1.get()
        )
    }
}
