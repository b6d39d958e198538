/*
 * Renders a section heading from a string resource as bold subtitle text above a dotted divider,
 * left-aligned across the full width. The top padding separates it from whatever comes before it.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.widget

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import work.connect.w.feature.common.common_ui.widget.dotted_divider.DottedDivider
import work.connect.w.core.base.view.theme.spacing

import androidx.compose.ui.text.font.FontWeight

@Composable
fun TitleSection(@StringRes titleResId: Int) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FontWeight.Bold overrides only the weight of subtitle2. The small bottom padding is the
        // gap between the title and the divider.
        Text(
            text = stringResource(titleResId),
            modifier = Modifier.padding(bottom = spacing.small),
            style = MaterialTheme.typography.subtitle2,
            fontWeight = FontWeight.Bold,
        )
        // The divider is placed after the text in the column, so it sits directly beneath the
        // title.
        DottedDivider()
    }
}
