package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Kept as a composable lambda value rather than a function so it can be handed straight to a slot
 * parameter; it shows the shared close drawable.
 */
internal val choosePaymentMethodCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}
