package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.dispatchers.DispatcherProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.UserSessionStorage
import work.connect.w.feature.common.feedback.dialog.ui.FeedbackDialogViewModel
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.BuySpecialistContactsDialogViewModel
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.ComplaintDialogViewModel
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.UserQuestionnaireViewModel

/**
 * Koin module holding the view models for the specialist form screens; parameters passed at the
 * call site are matched by position, so callers must supply them in the order each destructuring
 * lists.
 */
val commonDordeRaUiModule = module {
    // Takes three parameters in order: specialist id, then order and task ids. Passing
    // them in another order compiles but binds the wrong ids.
    viewModel { (specialistId: String, orderId: String, taskId: String) -> UserQuestionnaireViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        userSessionStorage = get<UserSessionStorage>(),
        specialistId = specialistId,
        orderId = orderId,
        taskId = taskId
    ) }

    // The single parameter is passed to the view model as its task id; taskId.get() takes the
    // first parameter value.
    viewModel { taskId -> FeedbackDialogViewModel(
        get(),
        get(),
        taskId.get(),
    ) }

    // Expects exactly two string parameters, specialist id then deep link.
    viewModel { (specialistId: String, deepLink: String) -> BuySpecialistContactsDialogViewModel(
        get(),
        get(),
        get(),
        get(),
        specialistId = specialistId,
        deepLink
    )
    }

    // No parameters are destructured here; the specialist id String that ComplaintDialog passes
    // with parametersOf is what the last get() resolves to (Koin looks at the parameters first).
    viewModel { ComplaintDialogViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
    }
}
