/*
 * Builds the message input area at the bottom of a chat screen with Jetpack Compose: a divider,
 * then either a closed-chat notice or an input row, chosen only by isDisabled. The input row holds
 * no text of its own. The caller owns the text, receives each edit through onMessageChanged and
 * passes it back as messageFieldText on the next recomposition. sendMessage gets that same current
 * text. Attach and caller-supplied controls slide away while the text is non-blank.
 */
package work.connect.w.feature.common.chats.common.ui.view.blocks.blocks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider

/**
 * Draws a full-width card holding the closed-chat string. Padding comes before clip and
 * background, so the outer spacing stays outside the coloured, rounded area.
 */
@Composable
fun ChatDisabledInfo() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.medium)
            .clip(MaterialTheme.shapes.medium)
            .background(ColorPalette.paletteColor11), contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.chat_is_closed),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(MaterialTheme.spacing.medium),
            style = MaterialTheme.typography.overline
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChatEnabledInfo(
    messageFieldText: String,
    onMessageChanged: (String) -> Unit,
    content: (@Composable RowScope.() -> Unit)? = null,
    sendMessage: (String) -> Unit,
    pickImage: () -> Unit
) {
    Row {
        val keyboardController = LocalSoftwareKeyboardController.current

        // A remembered state object passed to MessageTextField, whose Done action only reads its
        // value.
        val keyboardState = remember { mutableStateOf(Unit) }

        // Blank, not empty, decides visibility. Three spaces count as blank and keep the attach
        // controls shown, while "hi" hides them and frees width for the field.
        AnimatedVisibility(visible = messageFieldText.isBlank()) {
            Row {
                content?.invoke(this)
                // The attach button calls pickImage directly and passes nothing about the current
                // text.
                IconButton(onClick = pickImage) {
                    stapleIconContent()
                }
            }
        }
        // weight(1f) gives the field whatever width the visible icons leave in the row.
        MessageTextField(
            modifier = Modifier
                .weight(1f)
                .padding(MaterialTheme.spacing.small),
            placeholder = stringResource(R.string.your_message),
            value = messageFieldText,
            keyboardState = keyboardState,
            onTextChanged = { message ->
                onMessageChanged(message)
            }
        )
        // The button is enabled only for non-blank text and sends the raw text, surrounding
        // whitespace included. Nothing here clears the field after sending; a cleared field has to
        // come back from the caller through messageFieldText.
        IconButton(onClick = {
            sendMessage(messageFieldText)
        }, enabled = messageFieldText.isNotBlank()) {
            // The tint repeats the enabled test, so a disabled button also looks inactive.
            Icon(
                painter = painterResource(R.drawable.ic_sent), stringResource(R.string.ic_sent_description),
                tint = if (messageFieldText.isNotBlank()) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * Wraps BasicTextField as a multi-line rounded field. Every edit is forwarded unchanged through
 * onTextChanged, and the shown text is always value. A caller that ignores the callback therefore
 * leaves the text as it was.
 */
@Composable
fun MessageTextField(
    modifier: Modifier = Modifier,
    placeholder: String = "",
    value: String,
    keyboardState: MutableState<Unit>,
    onTextChanged: (String) -> Unit
) {
    BasicTextField(
        value = value,
        onValueChange = { search -> onTextChanged(search) },
        modifier = modifier
            .clip(RoundedCornerShape(MaterialTheme.spacing.large))
            .background(ColorPalette.paletteColor11)
            .animateContentSize()
            .padding(MaterialTheme.spacing.medium),
        textStyle = MaterialTheme.typography.body1,
        keyboardActions = KeyboardActions(onDone = { keyboardState.value }),
        singleLine = false,
        cursorBrush = SolidColor(MaterialTheme.colors.primary)
    ) { innerTextField ->
        // The decoration row reuses the caller's modifier.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.fillMaxWidth()) {
                // The placeholder shows only for an empty value, not a whitespace one. Inside this
                // branch value is empty, so isBlank is true and maxLines always resolves to 1.
                if (value.isEmpty()) Text(
                    placeholder,
                    color = ColorPalette.paletteColor14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (value.isBlank()) 1 else 20,
                    style = MaterialTheme.typography.body1
                )
                // The inner field is drawn after the placeholder in the same Box, so the typed
                // text and cursor sit on top of it.
                innerTextField()
            }
        }
    }
}

/**
 * The divider always shows. Which row follows it depends only on isDisabled.
 */
@Composable
fun TypeMessageBlock(
    messageFieldText: String,
    isDisabled: Boolean,
    onMessageChanged: (String) -> Unit,
    content: (@Composable RowScope.() -> Unit)? = null,
    pickImage: () -> Unit,
    sendMessage: (String) -> Unit
) {
    // spacedBy puts a small gap between the divider and whichever row follows.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small), horizontalAlignment = Alignment.Start) {
        ToolbarDivider()

        // A set flag shows the closed-chat notice instead of the input row.
        if (isDisabled) {
            ChatDisabledInfo()
        } else {
            // Arguments are passed by position in ChatEnabledInfo's own order, sendMessage before
            // pickImage, not in this function's parameter order. Swapping them here would wire
            // each callback to the wrong button.
            ChatEnabledInfo(messageFieldText, onMessageChanged, content, sendMessage, pickImage)
        }
    }
}

/**
 * The attach (staple) icon of the input row; it has no description, as its button speaks for it.
 */
private val stapleIconContent: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_clip), contentDescription = null)
}
