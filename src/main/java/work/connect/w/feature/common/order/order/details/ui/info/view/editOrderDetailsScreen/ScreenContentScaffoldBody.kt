/*
 * Lays out the edit screen inside a Scaffold. ScreenContentTopBar supplies the top bar and
 * ScreenContentPaddedList the body, which receives the Scaffold's inner padding values.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator

/**
 * Takes the navigator first, unlike the sibling classes, so positional calls must follow this
 * order.
 */
internal class ScreenContentScaffoldBody(
    private val navigation: NavFlowNavigator,
    private val viewModel: EditOrderDetailsViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Scaffold(
            topBar = {
                ScreenContentTopBar(navigation)()
            },
            content = {
                ScreenContentPaddedList(
                    viewModel,
                    navigation,
                )(it)
            },
        )
    }
}
