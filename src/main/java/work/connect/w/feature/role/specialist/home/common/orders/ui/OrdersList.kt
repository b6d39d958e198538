/*
 * Renders a paged list of orders, each paired with its customer, as a vertically spaced column,
 * and supplies a placeholder item as the list's empty content. Each loaded entry becomes a
 * CustomerItem wired to the caller's callbacks. The row's favourite flag is held in saveable local
 * state, starting from the loaded value.
 */
package work.connect.w.feature.role.specialist.home.common.orders.ui

import androidx.paging.compose.LazyPagingItems as b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import order.customer.OrderWithCustomer
import androidx.compose.material.MaterialTheme as j_2
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn

/**
 * onHeaderClick may be null and is passed unchanged to each row as its status handler. The
 * questionnaire and favourite callbacks are called with the row's customerId.
 */
@Composable
fun OrdersList(
    specialistsList: b_2<OrderWithCustomer>,
    onHeaderClick: ((String, String, String) -> Unit)? = null,
    goToUserQuestionnaire: (String) -> Unit,
    addFavoriteUser: (String, Boolean) -> Unit
) {
    // The medium theme spacing sets both the padding around the list and the gap between rows. The
    // column fills the available width.
    PagingLazyColumn(
        pagingList = specialistsList,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(j_2.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(j_2.spacing.medium),
        emptyContent = {
            item {
                // The empty content is built in list scope, so the no_orders message is added as a
                // single item.
                EmptyListPlaceHolder(
                    text = stringResource(work.connect.w.R.string.no_orders),
                )
            }
        }
    ) { customer ->
        // Local favourite state so the icon toggles immediately on click
        val userIsFavorite = rememberSaveable { mutableStateOf(customer.isFavorite) }
        // The favourite callback receives the current local favourite value.
        // The local state is flipped after the callback, so the icon changes
        // without waiting for the list to reload.
        CustomerItem(
            customer = customer,
            isFavorite = userIsFavorite.value,
            onStatusSelected = onHeaderClick,
            addFavoriteUser = {
                addFavoriteUser(customer.customerId, userIsFavorite.value)
                userIsFavorite.value = !userIsFavorite.value
            },
            goToUserQuestionnaire = { goToUserQuestionnaire(customer.customerId) },
        )
    }
}
