/*
 * Koin definition that builds a FeedbackListMapper whose itemViewMapper is resolved from the scope
 * by its declared parameter type at each invoke.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.FeedbackListMapper

internal object DordeRaDefinition37 :
    Function2<Scope, ParametersHolder, FeedbackListMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FeedbackListMapper {
        return FeedbackListMapper(
            itemViewMapper = p1.get()
        )
    }
}
