package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer

/**
 * Reruns EnterCustomerInfoLayout with the same arguments when Compose asks for recomposition.
 */
private class EnterCustomerInfoLayoutRecomposeCallback(
    val model: EnterUserInfoViewModel,
    val onActionButtonClick: () -> Unit,
    val changed: Int

) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // the low bit of the changed flags forces the call to run again
        EnterCustomerInfoLayout(
            model = model,
            onActionButtonClick = onActionButtonClick,
            p1,
            changed or 1
        )
    }
}
