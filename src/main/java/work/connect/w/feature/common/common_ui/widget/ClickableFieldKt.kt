/*
 * Draws a tappable form field in Compose: a caption title above a bordered 56dp button that shows
 * the value or a placeholder, with an icon slot laid over its end. The painter overload and the
 * labelled-slot overload both forward to the slot overload. The slot overload builds a column from
 * Title, ButtonWithContent and ValueText. The enabled flag is passed to the button and also drops
 * it to half opacity.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithContent

/**
 * Wraps the painter in an Icon whose tint alpha drops to 0.5 when disabled. The button's own alpha
 * is also 0.5 then, so a disabled icon ends near 0.5 × 0.5 = 0.25 opacity. maxLines and overflow
 * are not passed, so the value keeps Int.MAX_VALUE and Clip.
 */
@Composable
public fun ClickableField(
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    value: String = "",
    borderColor: Color = ColorPalette.paletteColor14,
    title: String = "",
    placeholder: String? = null,
    textColor: Color = ColorPalette.paletteColor14,
    enabled: Boolean = true,
    onIconClick: () -> Unit,
) {
    ClickableField(
        icon = {
            Icon(
                painter = iconPainter,
                contentDescription = "",
                tint = ColorPalette.paletteColor09.copy(alpha = if (enabled) 1f else 0.5f)
            )
        },
        modifier = modifier,
        value = value,
        borderColor = borderColor,
        title = title,
        placeholder = placeholder,
        textColor = textColor,
        enabled = enabled,
        onIconClick = onIconClick,
    )
}

/**
 * textColor defaults to paletteColor13 here, while the painter overload defaults to
 * paletteColor14; in both cases it only colours the placeholder, as ValueText shows.
 */
@Composable
public fun ClickableField(
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    value: String = "",
    borderColor: Color = ColorPalette.paletteColor14,
    title: String = "",
    placeholder: String? = null,
    textColor: Color = ColorPalette.paletteColor13,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onIconClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(
            title = title,
        )
        // onIconClick becomes the whole button's onClick, so a tap anywhere on the field fires it,
        // not only a tap on the icon.
        ButtonWithContent(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(4.dp))
                .alpha(if (enabled) 1F else 0.5F),
            enabled = enabled,
            contentColor = MaterialTheme.colors.onSurface,
            backgroundColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = ColorPalette.paletteColor12,
            onClick = onIconClick,
        ) {
            // ValueText fills the full width and the icon Box comes after it at CenterEnd, so the
            // icon is drawn on top of the text's trailing area rather than beside it.
            Box(modifier = Modifier.fillMaxWidth()) {
                ValueText(
                    value = value,
                    placeholder = placeholder,
                    textColor = textColor,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = maxLines,
                    overflow = overflow,
                )
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    icon()
                }
            }
        }
    }
}

/**
 * The field as the sign-up form describes it: the title above (primaryPlaceholder), the value or the
 * in-field placeholder, and the slot drawn at the end; a click anywhere calls onClick.
 */
@Composable
public fun ClickableField(
    leadingSlot: @Composable () -> Unit,
    primaryText: String,
    textColor: Color,
    primaryPlaceholder: String,
    secondaryPlaceholder: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ClickableField(
    icon = leadingSlot,
    modifier = modifier,
    value = primaryText,
    title = primaryPlaceholder,
    placeholder = secondaryPlaceholder,
    textColor = textColor,
    onIconClick = onClick,
)

/**
 * Always emits a caption Text with small vertical padding, so an empty title still takes a padded
 * row above the button.
 */
@Composable
public fun Title(
    title: String,
) {
    Text(
        text = title,
        modifier = Modifier
            .padding(
                vertical = MaterialTheme.spacing.small,
            ),
        style = MaterialTheme.typography.caption,
    )
}

/**
 * Chooses what to show from value alone; textColor applies only to the placeholder branch, and
 * maxLines and overflow apply only to the value branch.
 */
@Composable
public fun ValueText(
    value: String,
    placeholder: String?,
    textColor: Color = ColorPalette.paletteColor13,
    modifier: Modifier,
    maxLines: Int,
    overflow: TextOverflow,
) {
    // An empty value shows the placeholder in textColor, or an empty string when the placeholder
    // is null; any line limit passed in is ignored here.
    if (value.isEmpty()) {
        Text(
            text = placeholder ?: "",
            modifier = modifier,
            color = textColor,
            style = MaterialTheme.typography.h6,
        )
    } else {
        // A non-empty value always uses the theme's onSurface colour, so textColor has no effect
        // once a value is set. With maxLines = 1 and TextOverflow.Ellipsis, a long value is cut to
        // one line ending in an ellipsis.
        Text(
            text = value,
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            overflow = overflow,
            maxLines = maxLines,
            style = MaterialTheme.typography.h6,
        )
    }
}
