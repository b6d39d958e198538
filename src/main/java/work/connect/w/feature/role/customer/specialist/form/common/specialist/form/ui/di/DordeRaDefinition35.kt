/*
 * Koin definition that builds a DefaultCreateFeedbackUseCase, wrapping a repository looked up in
 * the scope by the parameter's declared type; an unregistered type makes Koin throw here.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.feedback.dialog.domain.usecase.DefaultCreateFeedbackUseCase

internal object DordeRaDefinition35 :
    Function2<Scope, ParametersHolder, DefaultCreateFeedbackUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DefaultCreateFeedbackUseCase {
        return DefaultCreateFeedbackUseCase(
            repository = p1.get()
        )
    }
}
