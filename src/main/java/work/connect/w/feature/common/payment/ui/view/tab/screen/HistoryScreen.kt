/*
 * Shows the payment history tab by observing a view state from a Koin-provided view model and
 * rendering it as an error dialog, an empty placeholder or a transaction list. Stripe transactions
 * are reloaded on every resume, but only once Stripe onboarding has finished, so the view model's
 * state drives everything drawn here.
 */
package work.connect.w.feature.common.payment.ui.view.tab.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.payment.ui.view.viewmodel.HistoryScreenViewModel
import work.connect.w.feature.common.payment.ui.view.widget.HistoryItem
import app.theme.ColorPalette
import payment.Transaction
import payment.WalletsOnboarding

@Composable
fun HistoryScreen(
  walletsOnboarding: WalletsOnboarding,
) {
  // Koin resolves the view model from the nearest ViewModelStoreOwner, so the same instance and
  // its state persist across recompositions.
  val historyScreenViewModel = koinViewModel<HistoryScreenViewModel>()
  val transactionHistoryViewState = historyScreenViewModel.transactionsState.collectAsState()
  // Running on each ON_RESUME refetches after returning from another screen or app; while
  // onboarding is unfinished no fetch is triggered from here.
  actionOnLifecycleEvent { event ->
    if (event == Lifecycle.Event.ON_RESUME && walletsOnboarding.stripeOnboardingIsFinished) {
      historyScreenViewModel.getStripeTransactions()
    }
  }
  AnimatedViewStateEmptyContent(
    viewState = transactionHistoryViewState.value,
    errorContent = { errorInfo ->
      val openDialog = remember { mutableStateOf(true) }
      if (openDialog.value) {
        ErrorDialog(errorInfo) {
          openDialog.value = false
        }
      }
    },
    emptyContent = { NoTransactionHistory() },
    content = { transactions -> HistoryContent(transactions) }
  )
}

@Composable
fun HistoryContent(
  transactions: List<Transaction>,
) {
  // The list and the empty placeholder share the same top padding and background, so switching
  // between them keeps the layout steady.
  LazyColumn(
    Modifier
      .fillMaxWidth()
      .padding(top = dimensionResource(id = R.dimen.top_padding_of_content))
      .background(ColorPalette.paletteColor11),
    contentPadding = PaddingValues(MaterialTheme.spacing.medium),
    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
  ) {
    // No key is given, so items are identified by position in the list.
    items(
      transactions
    ) { transaction ->
      HistoryItem(transaction = transaction)
    }
  }
}

@Composable
fun NoTransactionHistory(
) {
  Box(
    Modifier
      .fillMaxWidth()
      .padding(top = dimensionResource(id = R.dimen.top_padding_of_content))
      .background(ColorPalette.paletteColor11)
  ) {
    // Centred inside a full-width Box, the placeholder sits in the middle horizontally.
    EmptyListPlaceHolder(
      modifier = Modifier
        .padding(MaterialTheme.spacing.medium)
        .align(Alignment.Center),
      text = stringResource(id = R.string.no_transactions_placeholder_title)
    )
  }
}
