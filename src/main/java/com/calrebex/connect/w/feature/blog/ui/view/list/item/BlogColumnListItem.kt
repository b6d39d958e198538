/*
 * Wraps one blog entry in a flat card with the surface colour, inside a column, so the row from
 * BlogListItem gets card styling while its click is passed straight through.
 */
package com.calrebex.connect.w.feature.blog.ui.view.list.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import blog.Blog
import work.connect.w.core.base.view.theme.spacing

@Composable
fun BlogColumnListItem(
    blog: Blog,
    onItemClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.normalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Zero elevation keeps the card flat, so only the surface background sets it apart from
        // what is around it.
        Card(
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 0.dp,
        ) {
            BlogListItem(
                blog = blog,
                onItemClick = { onItemClick() })
        }
    }
}
