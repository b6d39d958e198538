/*
 * Provides composable slots for blog screens: a placeholder used as a lazy list item when there
 * are no blogs, and a share icon tinted from the theme.
 */
package com.calrebex.connect.w.feature.blog.ui.view

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * The LazyItemScope receiver means this lambda can only be invoked inside a lazy list item block,
 * and the placeholder height is fixed at 325 dp.
 */
val emptyListPlaceholderLambda: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        modifier = Modifier.height(325.dp),
        text = stringResource(id = R.string.no_blogs),
    )
}

/**
 * The null content description makes accessibility services treat the icon as decorative.
 */
val shareIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_share_blog),
        tint = MaterialTheme.colors.primary,
        contentDescription = null
    )
}
