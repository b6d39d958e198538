/*
 * Renders one payment history entry as a card. HistoryItem lays out a row with IconsBlock followed
 * by InfoBlock, and passes the Transaction only to InfoBlock. IconsBlock stacks a fixed history
 * icon above a caller-chosen icon. InfoBlock maps transaction.type to a title and an amount color,
 * then shows the amount beside the title and the date below. No state is held: each composable
 * reads only its parameters and theme values.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import payment.Transaction
import work.connect.w.R
import work.connect.w.feature.common.payment.ui.data.TransactionType
import work.connect.w.core.base.view.theme.spacing

@Composable
fun HistoryItem(transaction: Transaction) {
    Card {
        Row(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The provider icon is fixed to ic_stripe for every transaction, whatever its type.
            IconsBlock(icon = R.drawable.ic_stripe, description = R.string.ic_stripe_desription)
            InfoBlock(transaction)
        }
    }

}

@Composable
fun IconsBlock(icon: Int, description: Int) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_payment_history),
            contentDescription = stringResource(R.string.ic_payment_desription),
            modifier = Modifier.size(dimensionResource(id = R.dimen.payment_icon_size))
        )
        // Only this second icon comes from the caller. align(End) overrides the column's centered
        // alignment for this child alone, and wrapContentSize keeps the drawable's own size
        // instead of the fixed dimen used above.
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(description),
            modifier = Modifier.wrapContentSize().align(Alignment.End)
        )
    }
}

@Composable
fun InfoBlock(transaction: Transaction) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This when and the color when below are both expressions, so each must cover every
            // TransactionType. A new type will not compile until a branch is added to both.
            val textTitle = stringResource(
                id = when (transaction.type) {
                    TransactionType.Transfer -> R.string.transfer_transaction_title
                    TransactionType.Payment -> R.string.payment_transaction_title
                    TransactionType.Payout -> R.string.payout_transaction_title
                }
            )

            val fontWeight = FontWeight.Bold

            Text(text = textTitle, fontWeight = fontWeight, style = MaterialTheme.typography.h4)
            val color = when (transaction.type) {
                TransactionType.Transfer -> {
                    ColorPalette.paletteColor19
                }
                TransactionType.Payment -> {
                    ColorPalette.paletteColor07
                }
                TransactionType.Payout -> {
                    ColorPalette.paletteColor01
                }
            }
            // amount.toString() is passed as the format argument of sign_of_currency, so the
            // number's text comes from Transaction.amount and the placement of the currency sign
            // comes from that resource.
            Text(
                text = stringResource(id = R.string.sign_of_currency, transaction.amount.toString()),
                color = color,
                style = MaterialTheme.typography.h3
            )
        }
        // The date string is shown as stored, with no formatting, on its own line under the title
        // and amount row.
        Text(
            text = transaction.date,
            color = ColorPalette.paletteColor14,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h2
        )
    }
}
