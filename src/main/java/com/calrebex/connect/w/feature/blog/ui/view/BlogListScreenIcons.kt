/*
 * Provides two composable icon slots for the blog list screen, each drawing a drawable through
 * Icon with a null content description.
 */
package com.calrebex.connect.w.feature.blog.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.LocalSpacing

/**
 * The end padding reads LocalSpacing.current at composition, so the gap follows whatever spacing
 * the enclosing theme provides, while the tint is a fixed palette color.
 */
val searchIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = work.connect.w.R.drawable.ic_icon_search),
        modifier = Modifier.padding(end = LocalSpacing.current.small), tint = ColorPalette.paletteColor15,
        contentDescription = null
    )
}

/**
 * The tint comes from the surrounding MaterialTheme onSurface color, and this icon adds no padding
 * of its own.
 */
val filterIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = work.connect.w.R.drawable.ic_filter_icon),
        tint = MaterialTheme.colors.onSurface,
        contentDescription = null
    )
}
