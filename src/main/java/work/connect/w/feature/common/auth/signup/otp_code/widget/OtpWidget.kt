/*
 * Renders a one-time-code input as a row of boxes, one per position, driven by a single text
 * field. OtpWidget's BasicTextField replaces its whole visible content with CodeInputDecoration,
 * so the typed text is never drawn directly and only the boxes show it. The caller owns the code
 * state: edits go out through onValueChanged and come back as verificationCode, which feeds both
 * the field and the boxes. Edits longer than digitCount are dropped before they reach the caller.
 */
package work.connect.w.feature.common.auth.signup.otp_code.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Draws one fixed-size rounded box with a single centered character, taking its border and text
 * colors from the caller.
 */
@Composable
fun CodeEntry(
    digit: String,
    borderColor: Color,
    textColor: Color
) {
    // The border and the background use the same corner shape, so the surface fill stays inside
    // the rounded outline.
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.otp_field_width))
            .height(dimensionResource(id = R.dimen.otp_field_height))
            .border(
                BorderStroke(1.dp, borderColor),
                RoundedCornerShape(MaterialTheme.spacing.small)
            )
            .background(
                MaterialTheme.colors.surface,
                RoundedCornerShape(MaterialTheme.spacing.small)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = digit,
            color = textColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * verificationCode must be set to the latest value passed to onValueChanged, or typed input never
 * shows up.
 */
@Composable
fun OtpWidget(
    verificationCode: String,
    digitCount: Int,
    modifier: Modifier = Modifier,
    onValueChanged: (String) -> Unit
) {
    // Remembered so the same FocusRequester survives recomposition and stays attached to the
    // field.
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The onValueChange guard rejects a whole edit rather than truncating it. With digitCount
        // 6, a seventh keystroke or a longer paste is ignored, and the caller keeps its
        // 6-character value.
        BasicTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = verificationCode,
            onValueChange = {
                if (it.length <= digitCount) onValueChanged(it)
            },
            decorationBox = {
                CodeInputDecoration(verificationCode, digitCount)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
    }
}

@Composable
fun CodeInputDecoration(code: String, count: Int) {
    Column(
        modifier = Modifier.padding(
            vertical = MaterialTheme.spacing.medium,
        ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.send_otp_code_external_hint),
            style = MaterialTheme.typography.body2,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first count characters of code get a box; any extra characters are not
            // shown.
            for (index in 0 until count) {

                // With code "12" and count 4, boxes 0 and 1 show "1" and "2", and boxes 2 and 3
                // show the placeholder.
                val number = if (index < code.length) code[index].toString() else "X"
                // Only the box at index code.length, the next one to fill, gets the primary
                // border; for "12" that is box 2. When the code is full, no index equals
                // code.length, so no box is highlighted.
                val borderColor = if (index == code.length) {
                    MaterialTheme.colors.primary
                } else {
                    ColorPalette.paletteColor13
                }

                // Filled positions use onSurface for their text, while placeholder positions use a
                // separate palette color.
                val textColor = if (index < code.length) {
                    MaterialTheme.colors.onSurface
                } else {
                    ColorPalette.paletteColor20
                }

                CodeEntry(
                    digit = number,
                    borderColor = borderColor,
                    textColor = textColor,
                )
            }
        }
    }
}
