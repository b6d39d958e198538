/*
 * Shows the empty-state placeholder with the no-blogs text as an item in a lazy list, sized to the
 * blog item width so it fills the slot a blog entry would.
 */
package work.connect.w.feature.role.specialist.home.main.home.ui.info.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

@Composable
fun LazyItemScope.HomeScreenSingleton() {

    EmptyListPlaceHolder(
        modifier = Modifier.width(dimensionResource(R.dimen.blog_item_width)),
        text = stringResource(R.string.no_blogs),
    )

}
