package work.connect.w.feature.common.auth.signin.view

import emailverify.ChatViewData
import errors.toErrorEntity
import app.result.Outcome
import app.result2.Result2
import work.connect.w.R

internal fun SignInScreenViewModel.restoreAccountEmailVerify() {
    launch(ioDispatcher) {
        requestStateMutable.value = Outcome.Loading
        requestStateMutable.value = when (
            val result = emailVerifyUseCase.load(
                param = ChatViewData(
                    email = emailFieldState.value.orEmpty()
                )
            )
        ) {
            is Result2.Success -> {
                viewEffects.emit(SignInScreenViewModel.ViewEffect.ShowMessage(messageRes = R.string.check_email))
                Outcome.Idle
            }
            is Result2.Failure -> Outcome.Failure(result.cause.toErrorEntity())
        }
    }
}
