/*
 * Stacks the cards of one group from top to bottom to form one column of the row, and an empty
 * group draws nothing.
 */
package work.connect.w.feature.common.main.home.ui.widget.most_viewed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MostViewedItem(
    items: List<String>,
    onItemClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { MostViewedCard(it, onItemClick) }
    }
}
