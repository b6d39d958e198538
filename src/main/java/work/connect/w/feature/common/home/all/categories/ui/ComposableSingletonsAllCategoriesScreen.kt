/*
 * Holds a single shared lazy-list item lambda that only renders Title.
 */
package work.connect.w.feature.common.home.all.categories.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ComposableSingletonsAllCategoriesScreen {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Title()
    }
}
