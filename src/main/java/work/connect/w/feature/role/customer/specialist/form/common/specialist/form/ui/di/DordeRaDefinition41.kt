/*
 * Koin definition that builds a ServiceDetailsItemMapper, taking scheduleItemMapper from the scope
 * by the parameter's declared type, so a definition for it must be registered in Koin.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.mapper4.ServiceDetailsItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition41 :
    Function2<Scope, ParametersHolder, ServiceDetailsItemMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ServiceDetailsItemMapper {
        return ServiceDetailsItemMapper(
            scheduleItemMapper = p1.get()
        )
    }
}
