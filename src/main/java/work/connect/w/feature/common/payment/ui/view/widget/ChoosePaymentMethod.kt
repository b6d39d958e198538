/*
 * Draws a rounded card for choosing a payment method, with a close button pinned to the top-right
 * corner and the centered content below it. The content shows a radio row for each method and an
 * accept button. Selection lives with the caller: `method` is the current choice, and each row
 * reports a new choice through `selectPaymentMethod`. Closing the card clears the choice with null
 * before dismissing. The accept button works only while a method is chosen.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.payment.ui.data.PaymentMethod

@Composable
fun ChoosePaymentMethod(
    method: PaymentMethod?,
    paymentMethods: List<PaymentMethod>,
    onCloseDialog: () -> Unit,
    onPayClick: () -> Unit,
    selectPaymentMethod: (PaymentMethod?) -> Unit
) {

    // The spacing is read once here and reused for the card's padding.
    val spacing = MaterialTheme.spacing
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(spacing.medium)
    ) {
        // The close action sends null before `onCloseDialog`, so the caller's selection is cleared
        // and the accept button starts disabled the next time the card is shown.
        IconButton(
            modifier = Modifier.size(
                dimensionResource(id = R.dimen.ic_close_size)
            )
                .align(Alignment.TopEnd),
            onClick = {
                selectPaymentMethod(null)
                onCloseDialog()
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_svgrepo_com),
                tint = Color.White,
                contentDescription = stringResource(R.string.ic_close_description)
            )
        }

        // `Content` gets the same selection and callbacks, and the modifier centers it inside the
        // Box.
        Content(
            list = paymentMethods,
            modifier = Modifier.align(Alignment.Center),
            method,
            onPayClick,
            onCloseDialog,
            selectPaymentMethod
        )
    }
}

/**
 * Lists the methods as selectable rows above an accept button, without keeping any state of its
 * own.
 */
@Composable
fun Content(
    list: List<PaymentMethod>,
    modifier: Modifier,
    method: PaymentMethod?,
    onPayClick: () -> Unit,
    onCloseDialog: () -> Unit,
    selectPaymentMethod: (PaymentMethod?) -> Unit
) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = modifier
            .padding(top = spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.choose_payment_method),
            textAlign = TextAlign.Center
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            list.forEach { paymentMethod ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A row is marked as selected when its title matches the selected method's
                    // title; the objects are not compared. For example, if the selected method and
                    // an entry share one title resource, that entry shows as selected. When
                    // `method` is null, no row is selected.
                    RadioButton(
                        selected = method != null && paymentMethod.title == method.title,
                        onClick = {
                            selectPaymentMethod(paymentMethod)
                        }

                    )

                    // `title` is a string resource id. Entries without an icon show that text, and
                    // entries with an icon show only the image, which carries one fixed content
                    // description.
                    if (paymentMethod.iconId == null) {
                        Text(
                            text = stringResource(paymentMethod.title)
                        )
                    } else {
                        Image(
                            painter = painterResource(id = paymentMethod.iconId),
                            contentDescription = stringResource(R.string.ic_stripe_desription)
                        )
                    }
                }
            }
            // `onPayClick` takes no argument, so the caller must use its own stored selection. It
            // can fire only when that selection is non-null.
            ButtonWithText(
                text = stringResource(R.string.accept),
                onClick = { onPayClick() },
                enabled = method != null
            )

        }
    }
}

/**
 * A reusable close-icon slot with a different drawable from the one above and with the default
 * tint.
 */
internal val choosePaymentMethodCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}
