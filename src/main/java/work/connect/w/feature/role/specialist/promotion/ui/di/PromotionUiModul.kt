/*
 * Declares the Koin module that builds the promotion feature's view models, each resolving its
 * constructor dependencies by type with get() from other loaded modules. Some definitions also
 * take a value the screen supplies through parametersOf when it requests the view model.
 */
package work.connect.w.feature.role.specialist.promotion.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.UsersBoughtPromotionsViewModel as ConnectedPromotionsFilterViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ConnectedPromotionListViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ProfilePromotionScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionListScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionPayoutMethodViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.UsersBoughtPromotionsViewModel

/**
 * Load this into Koin together with the modules providing these dependencies, or get() fails when
 * a screen first asks for its view model.
 */
val promotionUiModule = module {
    viewModel {
        ProfilePromotionScreenViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PromotionListScreenViewModel(
            get()
        )
    }
    // The Boolean is read from the caller's parameters by position, e.g. parametersOf(true) to
    // show only active promotions; the other arguments are resolved by type.
    viewModel { (onlyActivePromotions: Boolean) ->
        ConnectedPromotionListViewModel(
            get(),
            get(),
            get(),
            onlyActivePromotions,
            get()
        )
    }
    viewModel { (onlyActivePromotions: Boolean) ->
        ConnectedPromotionsFilterViewModel(
            get(),
            get(),
            get(),
            onlyActivePromotions
        )
    }
    viewModel { (onlyActivePromotions: Boolean) ->
        UsersBoughtPromotionsViewModel(
            get(),
            get(),
            get(),
            onlyActivePromotions
        )
    }
    viewModel {
        PromotionPayoutMethodViewModel(
            get(),
            get(),
            get()
        )
    }
    // The screen passes the promotion's id, e.g. parametersOf(id), so each view model instance is
    // bound to one promotion.
    viewModel { (promotionId: String) ->
        PromotionScreenViewModel(
            get(),
            get(),
            get(),
            promotionId
        )
    }
}
