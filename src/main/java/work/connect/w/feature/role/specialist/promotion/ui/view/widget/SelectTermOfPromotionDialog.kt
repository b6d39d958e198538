/*
 * Shows a dialog where the user picks how long to promote a specialist.
 * SelectTermOfPromotionDialog draws a clipped dialog surface with a close button at the top end
 * and places DialogContent in the centre. DialogContent bolds the specialist name in a heading and
 * turns every price of every period into a PeriodPriceSelection for a dropdown. It enables the
 * confirm button only once a selection exists. The chosen entry is not stored here: it is reported
 * through selectedPriceChanged and must come back in as selectedPrice, so the caller owns that
 * state.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import highlight.buildHighlightedString
import modifiers.dialogSurface
import app.theme.ColorPalette
import pricing.PeriodPrice
import pricing.PeriodPriceSelection
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

/**
 * A composable lambda for a close icon with a content description, drawn from the ic_close
 * drawable.
 */
val closeIconLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}

@Composable
fun DialogContent(
    periodPricesList: List<PeriodPrice>,
    selectedPrice: PeriodPriceSelection?,
    specialistFullName: String,
    modifier: Modifier,
    additionalAction: () -> Unit,
    onCloseDialog: () -> Unit,
    selectedPriceChanged: (PeriodPriceSelection) -> Unit
) {
    Column(
        modifier = modifier.padding(top = LocalSpacing.current.medium),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
        horizontalAlignment = Alignment.Start
    ) {
        val promotionText = stringResource(
            R.string.promotion_choosen_promotion,
            specialistFullName
        )
        // buildHighlightedString gets the same name that was formatted into promotionText and
        // returns the span styles that render that part of the heading in bold.
        Text(
            text = AnnotatedString(
                text = promotionText,
                spanStyles = buildHighlightedString(
                    highlightedPart = specialistFullName,
                    text = promotionText,
                    fontWeight = FontWeight.Bold
                )
            ),
            textAlign = TextAlign.Center,
            style = androidx.compose.material.MaterialTheme.typography.h6
        )

        // Every price of every period becomes one selectable dropdown entry
        val priceItemDropDownList = periodPricesList.flatMap { periodPrice ->
            periodPrice.items.map { item ->
                val price = stringResource(periodPrice.labelRes, item.count.toString(), item.amount.toString())
                // Entries keep the input order, so a Day price with two items followed by a Month
                // price with one gives three entries. For a Week item with count 2 and amount 500,
                // this yields count 2, amount 500 and period "week". Its amountText is labelRes
                // formatted with "2" and "500", then wrapped in sign_of_currency. The when has no
                // else branch, so it must cover every PeriodPrice subtype.
                PeriodPriceSelection(
                    count = item.count,
                    amount = item.amount,
                    period = when (periodPrice) {
                        is PeriodPrice.Day -> "day"
                        is PeriodPrice.Week -> "week"
                        is PeriodPrice.Month -> "month"
                        is PeriodPrice.Year -> "year"
                    },
                    amountText = stringResource(R.string.sign_of_currency, price)
                )
            }
        }
        // selectedItem stays null until a choice is made. A pick is only forwarded to
        // selectedPriceChanged, so the dropdown shows it once the caller passes it back as
        // selectedPrice.
        PriceItemDropDown(
            dropDownItems = priceItemDropDownList,
            selectedItem = selectedPrice,
            color1 = ColorPalette.paletteColor14,
            text = stringResource(R.string.promotion_period),
            subtext = stringResource(R.string.promotion_period),
            onItemSelected = { selected -> selectedPriceChanged(selected) }
        )

        // Disabled while selectedPrice is null; on click the dialog is closed first and
        // additionalAction runs after.
        ButtonWithText(
            text = stringResource(R.string.promotion_title_button),
            onClick = {
                onCloseDialog()
                additionalAction()
            },
            enabled = selectedPrice != null
        )
    }
}

@Composable
fun SelectTermOfPromotionDialog(
    periodPricesList: List<PeriodPrice>,
    selectedPrice: PeriodPriceSelection?,
    specialistFullName: String,
    additionalAction: () -> Unit,
    onCloseDialog: () -> Unit,
    selectedPriceChanged: (PeriodPriceSelection) -> Unit
) {
    // Dismissal is handled only through the close button
    Dialog(
        onDismissRequest = { }
    ) {
        // dialogSurface receives the clipped, full-width modifier, and the small padding is added
        // after it, inside the surface.
        Box(
            modifier = MaterialTheme.dialogSurface(
                Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .fillMaxWidth()
            ).padding(MaterialTheme.spacing.small)
        ) {
            // Both the button and its icon take the ic_close_size dimension, and TopEnd alignment
            // pins the button to the top end corner of the box.
            IconButton(
                onClick = { onCloseDialog() },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.close_cross),
                        contentDescription = stringResource(R.string.close_icon),
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.ic_close_size)),
                    )
                },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.ic_close_size))
                    .align(Alignment.TopEnd)
            )

            DialogContent(
                periodPricesList = periodPricesList,
                selectedPrice = selectedPrice,
                specialistFullName = specialistFullName,
                modifier = Modifier.align(Alignment.Center),
                additionalAction = additionalAction,
                onCloseDialog = onCloseDialog,
                selectedPriceChanged = selectedPriceChanged
            )
        }
    }
}
