/*
 * Koin definition that builds a FeedbackEntityListMapper, taking its feedbackEntityMapper from the
 * scope; resolution is by parameter type, so that type must be registered in Koin.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import feedback.FeedbackEntityListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DordeRaDefinition30 :
    Function2<Scope, ParametersHolder, FeedbackEntityListMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FeedbackEntityListMapper {
        return FeedbackEntityListMapper(
            feedbackEntityMapper = p1.get()
        )
    }
}
