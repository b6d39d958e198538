/*
 * Supplies a loading spinner composable that draws a circular progress indicator with the caller's
 * modifier.
 */
package work.connect.w.feature.common.favourite.ui.view.list

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val favoriteListItemContent: @Composable (Modifier) -> Unit = { loaderModifier ->
	CircularProgressIndicator(modifier = loaderModifier)
}
