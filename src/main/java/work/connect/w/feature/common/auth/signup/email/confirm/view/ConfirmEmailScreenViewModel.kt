package work.connect.w.feature.common.auth.signup.email.confirm.view

import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * The screen that asks the user to open the confirmation mail. Leaving it cancels the
 * registration, so going back first asks for confirmation.
 */
class ConfirmEmailScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
) : BaseViewModel(coroutineContextProvider) {

    sealed class ViewEffect {
        object None : ViewEffect()
        object NavigateBack : ViewEffect()
    }

    /**
     * This is a StateFlow, so NavigateBack stays the value until clearViewEffect resets it. The
     * screen has to clear it after acting on it, or it will act on it again.
     */
    val viewEffect = MutableStateFlow<ViewEffect>(ViewEffect.None)

    fun clearViewEffect() {
        // This calls the top-level clearViewEffect that takes the view model, not this member, so
        // there is no recursion.
        launch { clearViewEffect(this@ConfirmEmailScreenViewModel) }
    }

    fun displayCancelRegistrationConfirmation() {
        launch { displayCancelRegistrationConfirmation(this@ConfirmEmailScreenViewModel) }
    }
}
