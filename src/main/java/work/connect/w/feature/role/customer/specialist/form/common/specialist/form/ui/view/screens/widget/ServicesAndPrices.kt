/*
 * Renders one service entry, stacked top to bottom with even spacing: a category heading, a dotted
 * divider, the subcategory beside its price range, a collapsible schedule and a comment.
 * servicesAndPrices is the entry point and reads every shown value from one ServiceItem, passing
 * the schedule list to SpecialistSchedule and the comment to ServiceComment. Category and
 * subcategory titles go through translate() before display. The only local state is the schedule's
 * expand flag, and schedule rows are drawn through the private info wrapper.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import support.model.ScheduleItem
import support.model.ServiceItem
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.dotted_divider.DottedDivider
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.form.Info
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.form.SubTitle

// services and prices composable
@Composable
fun servicesAndPrices(serviceItem: ServiceItem) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.normalSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        subTitle(title = serviceItem.categoryTitle.translate())
        DottedDivider(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.halfNormalSpacing)
        )
        // Weights 3 and 1 split the row width, so the subcategory gets three quarters and the
        // price one quarter; with maxLines = 1 a long price range is cut off instead of wrapped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.halfNormalSpacing
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = serviceItem.subcategoryTitle.translate(), modifier = Modifier
                    .weight(3.0f), style = MaterialTheme.typography.body1
            )
            // The price-range resource is formatted with priceFrom as its first argument and
            // priceTo as its second.
            Text(
                text = stringResource(
                    R.string.service_price_range,
                    serviceItem.priceFrom,
                    serviceItem.priceTo
                ),
                modifier = Modifier
                    .weight(1.0f),
                style = MaterialTheme.typography.body1,
                color = ColorPalette.paletteColor15,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        }
        SpecialistSchedule(serviceItem.scheduleItemList)
        // The comment Text is always added, even when the comment is empty, so the column still
        // places its spacing before it.
        ServiceComment(serviceItem.comment)
    }
}

@Composable
fun SpecialistSchedule(scheduleItemList: List<ScheduleItem>) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The expand flag starts collapsed and lives only in this composition, because plain
        // remember does not keep it across configuration changes.
        var isExpanded by remember { mutableStateOf(false) }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.smallSpacing)
        ) {
            Text(
                text = stringResource(R.string.schedule_of_work) + ":",
                modifier = Modifier.padding(horizontal = LocalSpacing.current.halfNormalSpacing),
                style = MaterialTheme.typography.body1,
                maxLines = 1,
            )
            // The list must hold at least one item, since element 0 is read without a check; that
            // first day always shows in the header row.
            val scheduleFirstItem = scheduleItemList[0]
            var timeRangeValue = scheduleFirstItem.timeRange
            // A null or empty time range is replaced by the day-off text, so every day still shows
            // a value.
            if (timeRangeValue.isNullOrEmpty()) {
                timeRangeValue = stringResource(R.string.day_off)
            }
            info(
                dayId = scheduleFirstItem.dayId,
                timeRange = timeRangeValue,
                modifier = Modifier
                    .padding(horizontal = LocalSpacing.current.smallSpacing)
                    .weight(1.0f)
            )

            // The arrow points up while the list is expanded and down while it is collapsed; a tap
            // flips the flag, which recomposes this column and starts the animation below.
            Icon(
                imageVector = if (isExpanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.clickable {
                    isExpanded = !isExpanded
                },
                tint = ColorPalette.paletteColor14
            )
        }

        // AnimatedVisibility animates the extra rows in and out instead of switching them
        // instantly.
        AnimatedVisibility(visible = isExpanded) {
            Column(
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.schedule_end_padding),
                    start = dimensionResource(R.dimen.schedule_start_padding)
                ),
                horizontalAlignment = Alignment.Start
            ) {

                // Index 0 is skipped because the header already shows it, so a seven-item list
                // reveals six rows when expanded.
                scheduleItemList.forEachIndexed { index, item ->
                    if (index > 0) {
                        var timeRange = item.timeRange
                        if (timeRange.isNullOrEmpty()) {
                            timeRange = stringResource(R.string.day_off)
                        }
                        info(
                            item.dayId, timeRange,
                            modifier = Modifier.padding(end = MaterialTheme.spacing.halfNormalSpacing)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the comment with the same horizontal inset as the rest of the entry and in paletteColor15,
 * the colour also used for the price.
 */
@Composable
fun ServiceComment(comment: String) {
    Text(
        text = comment,
        modifier = Modifier.padding(horizontal = MaterialTheme.spacing.halfNormalSpacing),
        style = MaterialTheme.typography.body1,
        color = ColorPalette.paletteColor15
    )
}

// One schedule row: the day's short name (a string resource) and its working time.
@Composable
private fun info(dayId: Int, timeRange: String?, modifier: Modifier) =
    Info(icon = dayId, value = timeRange.orEmpty(), modifier = modifier)

/**
 * Passes the translated category title to the SubTitle composable from the form screen package.
 */
@Composable
private fun subTitle(title: String) = SubTitle(value = title)
