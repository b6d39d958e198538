/*
 * Supplies a composable slot that draws the calendar drawable as an icon tinted with a palette
 * color.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R

/**
 * Top-level private, so only code in this same file can use it.
 */
private val calendarIconLambda: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_calendar),"", tint = ColorPalette.paletteColor14) }
