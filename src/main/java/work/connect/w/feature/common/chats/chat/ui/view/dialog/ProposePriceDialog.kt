/*
 * Renders a dialog for entering and submitting a price. ProposePriceDialog wraps a platform Dialog
 * holding a corner close button and FixingPriceDialogContent. That content stacks the title,
 * PriceField and a submit button. The price lives in a StateFlow<ValidationState> that is
 * collected by the button and the currency sign. User edits leave only through
 * onPriceFieldChanged. Every closing path reports false through onDialogIsOpenedChange, so the
 * caller owns the open flag.
 */
package work.connect.w.feature.common.chats.chat.ui.view.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import form.field.ValidationState
import validation.isValid
import kotlinx.coroutines.flow.StateFlow
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.chats.chat.ui.data.ChatDialogType
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price.CurrencySign

private val closeIconContent: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.ic_close_description)
    )
}


/**
 * Title and button text default to the FixingPrice dialog's string resources, so callers override
 * them only for other wordings.
 */
@Composable
fun ProposePriceDialog(
    title: String = stringResource(id = ChatDialogType.FixingPrice.dialogTitle),
    buttonText: String = stringResource(id = ChatDialogType.FixingPrice.bottomButtonText),
    onDialogIsOpenedChange: (Boolean) -> Unit,
    priceState: StateFlow<ValidationState>,
    onPriceFieldChanged: (String?) -> Unit,
    onProposePriceClick: () -> Unit
) {

    // A dismiss request from a back press or an outside tap closes the dialog by reporting false.
    Dialog(onDismissRequest = { onDialogIsOpenedChange(false) }) {

        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.surface)
                .padding(MaterialTheme.spacing.medium)
        ) {
            // The close icon is aligned to the top-end corner, over the centered content.
            IconButton(
                onClick = { onDialogIsOpenedChange(false) },
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.ic_close_size))
                    .align(alignment = Alignment.TopEnd)
            ) {
                // The content description is null, so accessibility services get no label for this
                // icon.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            // The content fills the box center. The top padding inside the content keeps its title
            // clear of the close icon.
            FixingPriceDialogContent(
                modifier = Modifier.align(Alignment.Center),
                title = title,
                buttonText = buttonText,
                onDialogIsOpenedChange = onDialogIsOpenedChange,
                priceState = priceState,
                onPriceFieldChanged = onPriceFieldChanged,
                onProposePriceClick = onProposePriceClick
            )

        }

    }
}

@Composable
fun FixingPriceDialogContent(
    title: String,
    buttonText: String,
    onDialogIsOpenedChange: (Boolean) -> Unit,
    modifier: Modifier,
    priceState: StateFlow<ValidationState>,
    onPriceFieldChanged: (String?) -> Unit,
    onProposePriceClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(top = MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
        PriceField(priceState = priceState, onPriceFieldChanged = onPriceFieldChanged)
        // The button is only enabled while the entered price passes validation
        val isPriceValid = priceState.collectAsState().value.isValid()
        ButtonWithText(
            text = buttonText,
            enabled = isPriceValid,
            onClick = {
                onProposePriceClick()
                onDialogIsOpenedChange(false)
            }
        )
    }
}

/**
 * A price input with a currency sign beside it. The field and the sign read the same validation
 * state.
 */
@Composable
fun PriceField(
    priceState: StateFlow<ValidationState>,
    onPriceFieldChanged: (String?) -> Unit
) {
    val hint = stringResource(id = R.string.hint_price)
    // The field gets the shared state, the localized hint and a callback that forwards each
    // entered string to onPriceFieldChanged.
    val fieldState = FieldState(
        priceState,
        "",
        hint,
        { feedback: String -> onPriceFieldChanged(feedback) }
    )
    Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
        // With weights 2 and 1, the field takes two thirds of the row width and the currency sign
        // takes one third.
        Box(modifier = Modifier.weight(2f)) {
            ValidationFieldWidget(fieldState)
        }
        // The sign receives the current validation state and sits on the row's bottom edge, level
        // with the field's baseline area.
        CurrencySign(
            priceState.collectAsState().value,
            Modifier
                .align(Alignment.Bottom)
                .weight(1f)
        )
    }
}
