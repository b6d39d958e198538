/*
 * Shows a list of blogs as a centred vertical column of fixed-size cards, each wrapping a
 * BlogListItem, and reports a tap on any card as that blog's id. It keeps no state of its own.
 */
package com.calrebex.connect.w.feature.blog.ui.view.list.item

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import blog.Blog
import work.connect.w.R

@Composable
fun BlogRowListItem(
    blogList: List<Blog>,
    onItemClick: (id: String) -> Unit
) {
    val spacing = MaterialTheme.spacing

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A plain loop composes every blog at once rather than lazily, so an empty list gives an
        // empty column.
        for (blog in blogList) {
            // The size is applied before the padding, so the horizontal padding sits inside the
            // fixed card size and narrows the content by twice the medium spacing.
            Card(
                modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.blog_item_in_row_width),
                        height = dimensionResource(id = R.dimen.blog_item_in_row_height)
                    )
                    .padding(horizontal = MaterialTheme.spacing.medium),
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
                // The lambda captures this iteration's blog, so the id passed up always belongs to
                // the card that was tapped.
                BlogListItem(
                    blog = blog,
                    onItemClick = {
                        onItemClick(blog.id)
                    }
                )
            }
        }
    }
}
