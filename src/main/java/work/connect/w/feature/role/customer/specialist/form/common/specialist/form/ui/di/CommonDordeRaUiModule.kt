package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import app.dispatchers.DispatcherProvider
import app.navigation2.NavFlowNavigator
import orders.OrderRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import questionnaire.QuestionnaireRepository
import session.UserSessionStorage
import specialists.SpecialistRepository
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
    // Takes three parameters in order: specialist id, then nullable order and task ids. Passing
    // them in another order compiles but binds the wrong ids.
    viewModel { (specialistId: String, orderId: String?, taskId: String?) -> UserQuestionnaireViewModel(
        dispatchers = get<DispatcherProvider>(),
        navigator =  get<NavFlowNavigator>(),
        orderRepository = get<OrderRepository>(),
        questionnaireRepository = get<QuestionnaireRepository>(),
        specialistRepository = get<SpecialistRepository>(),
        userSessionStorage = get<UserSessionStorage>(),
        specialistId = specialistId,
        orderId = orderId,
        taskId = taskId
    ) }

    // The single parameter named taskId is passed to the view model as specialistId; taskId.get()
    // takes the first parameter value.
    viewModel { taskId -> FeedbackDialogViewModel(
        dispatchers = get(),
        searchApi = get(),
        specialistId = taskId.get(),
    ) }

    // Expects exactly two string parameters, specialist id then deep link.
    viewModel { (specialistId: String, deepLink: String) -> BuySpecialistContactsDialogViewModel(
        dispatchers = get(),
        allPromotionsRepository = get(),
        buyPromotionRepository = get(),
        promotionListMapper = get(),
        specialistId = specialistId,
        deeplink = deepLink
    )
    }

    // No parameters are taken here; complaintId is resolved from the Koin graph, so a definition
    // for it must exist there.
    viewModel { ComplaintDialogViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
    )
    }
}
