/*
 * Draws one sort option as an elevated button whose label comes from the filter's string resource
 * and whose style depends on whether it is selected.
 */
package com.calrebex.connect.w.feature.blog.ui.view.filter

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun FilterItem(
    blogFilter: BlogFilter,
    selectBlogFilter: () -> Unit,
) {
    // A selected filter gets primary-coloured text and the check icon; otherwise the text uses
    // onSurface and iconResId is null, so no icon is passed.
    ButtonWithText(
        text = stringResource(id = blogFilter.labelId),
        contentColor = if (blogFilter.isSelected) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.onSurface
        },
        backgroundColor = MaterialTheme.colors.onPrimary,
        elevation = ButtonDefaults.elevation(5.dp),
        iconResId = if (blogFilter.isSelected) {
            R.drawable.ic_checked_blog
        } else null,
        tint = MaterialTheme.colors.primary,
        onClick = selectBlogFilter
    )
}
