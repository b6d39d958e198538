/*
 * Koin definition that builds a DefaultCreateFeedbackRepository from an httpClient and an
 * itemViewMapper, both looked up in the scope.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.feedback.dialog.data.repository.DefaultCreateFeedbackRepository

internal object DordeRaDefinition36 :
    Function2<Scope, ParametersHolder, DefaultCreateFeedbackRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DefaultCreateFeedbackRepository {
        // Each lookup resolves by the parameter's declared type in argument order, and Koin throws
        // on the first one that has no match.
        return DefaultCreateFeedbackRepository(
            httpClient = p1.get(),
            itemViewMapper = p1.get()
        )
    }
}
