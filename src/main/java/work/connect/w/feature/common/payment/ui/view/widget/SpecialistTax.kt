package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Same close icon and description as the payment-method chooser, declared separately so each
 * screen passes its own slot value.
 */
internal val specialistTaxCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}
