/*
 * Holds reusable composable lambdas for the favourites list: an empty-state placeholder with a
 * message and image, and a search icon tinted with the theme's primary colour.
 */
package work.connect.w.feature.common.favourite.ui.view.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Typed as a LazyItemScope extension so it can be used directly as a lazy list item's content.
 */
val emptyListContent: @Composable (LazyItemScope.() -> Unit) = {
	EmptyListPlaceHolder(
		text = stringResource(R.string.empty_favorite_list),
		image = R.drawable.ic_sand_clock
	)
}

val searchIconContent: @Composable () -> Unit = {
	Icon(
		painter = painterResource(R.drawable.ic_icon_search),
		contentDescription = stringResource(R.string.search_icon),
		tint = MaterialTheme.colors.primary
	)
}
