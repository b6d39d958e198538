/*
 * Shows an order's details with Jetpack Compose: a generic screen wrapper wires up navigation and
 * reloading, while card, toolbar, image and price composables lay out the fields of an
 * OrderDetails. OrderDetailsScreen passes the view model's navigation flow to the navigator, draws
 * the caller's content with that view model, and asks it to fetch details on each ON_RESUME event
 * it receives. ContentCard stacks titled sections in a fixed order between two caller slots, a
 * header at the top and extra content at the bottom. Toolbar and PriceSection choose strings from
 * the order's status and price fields, and sections whose data is absent are skipped.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import app.navigation2.NavFlowNavigator
import app.theme.ColorPalette

import order.model.AttachedImage

import orders2.OrderDetails

import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.util.extenstions.formatDuration
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.locale.ui.text
import work.connect.w.feature.common.order.order.details.ui.info.view.OrderDetailsBaseViewModel
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.OrderImageItem
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.TitleSection
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.ValuesSection
import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * Generic over the view model type, so screenContent receives the caller's concrete subtype T and
 * not just OrderDetailsBaseViewModel.
 */
@Composable
fun <T : OrderDetailsBaseViewModel> OrderDetailsScreen(
    featureNavigator: NavFlowNavigator,
    viewModel: T,
    screenContent: @Composable (T) -> Unit,
) {
    // Navigation handling is set up before the content is drawn, and it shares the same view model
    // instance the content uses.
    handleFeatureNavigation(featureNavigator, viewModel.navigationFlow)

    screenContent(viewModel)
    actionOnLifecycleEvent { event ->
        when (event) {
            // Reloading on resume refetches the details whenever the screen comes back to the
            // foreground, so changes made elsewhere show up; other lifecycle events are ignored.
            Lifecycle.Event.ON_RESUME -> viewModel.getOrderDetails()
            else -> Unit
        }
    }
}

/**
 * The Card always fills the available size with a medium rounded shape; the modifier parameter is
 * applied only to the inner Column.
 */
@Composable
fun ContentCard(
    orderDetails: OrderDetails,
    orderCardHeader: @Composable () -> Unit,
    orderCardContent: @Composable () -> Unit = { },
    modifier: Modifier = Modifier
) {

    Card(
        modifier = Modifier
            .fillMaxSize()
            .clip(MaterialTheme.shapes.medium),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = LocalSpacing.current.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header slot is drawn above the divider, and orderCardContent is drawn after the
            // comment section, so callers can add content at both ends.
            orderCardHeader()
            ToolbarDivider(
                color = ColorPalette.paletteColor13, thickness = 1.dp
            )

            TitleSection(R.string.order_description)
            ValuesSection(
                R.string.service_sector,
                text(orderDetails.category.translatableTitle)
            )
            ValuesSection(
                R.string.service_selection,
                text(orderDetails.subcategoryModel.translatableTitle)
            )
            ValuesSection(
                R.string.service_specification,
                text(orderDetails.clarification.translatableTitle)
            )

            TitleSection(R.string.execution_address)
            ValuesSection(R.string.city, orderDetails.city.title)
            ValuesSection(R.string.district, orderDetails.district.title)
            // A null or empty address hides the row, while city and district are always shown.
            if (!orderDetails.address.isNullOrEmpty())
                ValuesSection(R.string.address, orderDetails.address)

            TitleSection(R.string.date_of_completion)
            ValuesSection(R.string.date, orderDetails.completionDate)

            // An executionTime of 0L counts as unset, so the whole execution-time section is
            // omitted.
            if (orderDetails.executionTime != 0L) {
                TitleSection(R.string.execution_time)
                ValuesSection(
                    R.string.time,
                    formatDuration(orderDetails.executionTime, stringResource(R.string.execution_orders_timestamp))
                )
            }
            PriceSection(orderDetails.price, orderDetails.fixPrice, orderDetails.fullPrice)
            // The images section depends only on the model list being non-empty; the VO list is
            // copied with toList and handed whole to every item.
            if (orderDetails.orderImageModelsList.isNotEmpty()) {
                TitleSection(R.string.photo_on_request)
                ImagesSection(
                    orderDetails.orderImageModelsList, orderDetails.orderImageVOList.toList()
                )
            }
            TitleSection(R.string.wanted_gender_and_age)
            ValuesSection(
                R.string.wanted_gender,
                stringResource(orderDetails.preferredGender.title)
            )
            // The age range is built by hand from the two bounds, so from 18 and to 35 shows "18 -
            // 35".
            ValuesSection(
                R.string.wanted_age,
                "${orderDetails.preferredYearsModel.from} - ${orderDetails.preferredYearsModel.to}"
            )
            TitleSection(R.string.comment_about_order)
            // The comment row is the last built-in row and is drawn without a divider.
            ValuesSection(value = orderDetails.comment, divider = false)
            orderCardContent()
        }
    }
}

@Composable
fun ImagesSection(
    orderImageModelsList: List<AttachedImage>,
    orderImageVOList: List<ImageVO>
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalSpacing.current.medium),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium)
    ) {
        // Items are produced by index over the model list, so the row has one slot per
        // AttachedImage, including NoImage entries.
        items(orderImageModelsList.size) { index ->
            val item = orderImageModelsList[index]
            // The local and remote variants both pass their own image together with the full VO
            // list; NoImage draws nothing.
            when (item) {
                is AttachedImage.LocalImage -> OrderImageItem(item.image, orderImageVOList)
                is AttachedImage.RemoteImage -> OrderImageItem(item.image, orderImageVOList)
                AttachedImage.NoImage -> Unit
            }
        }
    }
}

/**
 * The toolbar title comes from the subcategory's plain title, while the status line's colour is
 * chosen by the caller through textColor.
 */
@Composable
fun Toolbar(
    orderDetails: OrderDetails,
    textColor: Color,
    orderStatus: OrderStatus,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = stringResource(R.string.order_name_title, orderDetails.subcategoryModel.title)
        SimpleToolBar(
            title = title,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface,
            leadingContent = { _, modifier ->
                BackButton(modifier, onClick = onBackClick)
            }
        )

        // The when is an expression over the OrderStatus enum, so adding a status without a branch
        // here fails to compile.
        val statusTextRes = when (orderStatus) {
            OrderStatus.PRICE_IS_FIXED -> R.string.order_price_fix
            OrderStatus.NEGOTIATION -> R.string.order_negotiation
            OrderStatus.CANCELLED -> R.string.order_is_cancelled
            OrderStatus.NEW -> R.string.order_status_new
            OrderStatus.COMPLETED -> R.string.order_is_done
            OrderStatus.IN_WORK -> R.string.order_in_work
            OrderStatus.UNRECOGNISED -> R.string.order_is_unrecognised
        }
        // Each status string is formatted with the order number as its argument.
        Text(
            text = stringResource(statusTextRes, orderDetails.number),
            modifier = Modifier.wrapContentSize().padding(bottom = LocalSpacing.current.small),
            color = textColor,
            style = MaterialTheme.typography.body1
        )
        ToolbarDivider()
    }
}

/**
 * A non-null price takes precedence and is the only price shown; otherwise fullPrice and fixPrice
 * are each shown on their own, so both, one or neither may appear.
 */
@Composable
fun PriceSection(price: Int?, fixPrice: Int?, fullPrice: String?) {
    if (price != null) {
        TitleSection(R.string.order_details_price)
        ValuesSection(
            R.string.order_details_price,
            stringResource(R.string.sign_of_currency, price.toString())
        )
    } else {
        // For example, with price null, fullPrice "100-200" and fixPrice 150, both the range
        // section and the fixed-price section are drawn, each through sign_of_currency.
        fullPrice?.let {
            TitleSection(R.string.price_range_per_order)
            ValuesSection(
                R.string.price_range,
                stringResource(R.string.sign_of_currency, fullPrice)
            )
        }
        // fixPrice is converted with toString before formatting, as price is, while fullPrice is
        // already a String and is passed through as it is.
        fixPrice?.let {
            TitleSection(R.string.fix_price_per_order)
            ValuesSection(
                R.string.fix_price_orders,
                stringResource(R.string.sign_of_currency, fixPrice.toString())
            )
        }
    }
}
