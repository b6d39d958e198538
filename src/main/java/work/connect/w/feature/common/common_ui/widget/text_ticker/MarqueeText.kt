package work.connect.w.feature.common.common_ui.widget.text_ticker

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * One line of text that scrolls sideways (a ticker) when it does not fit its width; a click
 * handler, when given, makes the whole line clickable.
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    onClick: (() -> Unit)? = null
) {
    // Applied before basicMarquee, so the whole line's bounds take the click, not just the visible
    // text.
    val clickModifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    // maxLines 1 with softWrap false keeps the text on one line, so basicMarquee has overflow to
    // scroll. Text that fits stays still.
    Text(
        text = text,
        modifier = modifier.then(clickModifier).basicMarquee(),
        color = color,
        textAlign = textAlign,
        maxLines = 1,
        softWrap = false,
        style = style
    )
}
