package com.calrebex.connect.w.feature.blog.ui.view.filter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun FilterItem(
    blogFilter: BlogFilter,
    selectBlogFilter: () -> Unit,
) {
    ButtonWithText(
        label = stringResource(id = blogFilter.labelId),
        labelColor = if (blogFilter.isSelected) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.onSurface
        },
        backgroundColor = MaterialTheme.colors.onPrimary,
        elevation = 5,
        trailingIdResource = if (blogFilter.isSelected) {
            R.drawable.ic_checked_blog
        } else null,
        trailingIconColor = MaterialTheme.colors.primary,
        onClick = selectBlogFilter
    )
}
