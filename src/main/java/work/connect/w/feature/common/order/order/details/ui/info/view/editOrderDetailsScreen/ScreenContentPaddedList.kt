/*
 * Builds the scrolling body: a LazyColumn that fills its space over the palette background. The
 * whole edit form sits in it as one lazy item.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.NavFlowNavigator
import app.theme.ColorPalette

internal class ScreenContentPaddedList(
    private val viewModel: EditOrderDetailsViewModel,
    private val navigation: NavFlowNavigator,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The builder object is itself a LazyListScope lambda, so it is passed as content
        // directly.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.background),
            content = ScreenContentLazyColumnBuilder(viewModel, navigation),
        )
    }
}
