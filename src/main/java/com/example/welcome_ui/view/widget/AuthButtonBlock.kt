/*
 * Builds a column of two sign-in buttons, Google above Facebook, each forwarding its click to a
 * lambda passed in by the caller. AuthButtonBlock stacks two ContinueWithButton calls with a small
 * themed gap between them. Each ContinueWithButton hands its colours and click to
 * ButtonWithContent and fills it with ContinueWithButtonContent, a row holding an icon, a gap and
 * a label. No state is kept; the resource ids flow down unchanged.
 */
package com.example.welcome_ui.view.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithContent

/**
 * The lambdas are passed straight through, so this block adds no click handling of its own.
 */
@Composable
fun AuthButtonBlock(
    continueWithGoogle: () -> Unit,
    continueWithFacebook: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.small)
    ) {
        ContinueWithButton(
            title = R.string.continue_by_google,
            iconRes = R.drawable.ic_google,
            onClick = continueWithGoogle
        )
        ContinueWithButton(
            title = R.string.continue_by_facebook,
            iconRes = R.drawable.ic_facebook,
            onClick = continueWithFacebook
        )
    }
}

@Composable
private fun ContinueWithButton(
    @StringRes title: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // Colours are read from the theme at each composition, so both buttons follow a theme change;
    // content is onPrimary on an onSurface background.
    val contentColor = MaterialTheme.colors.onPrimary
    val backgroundColor = MaterialTheme.colors.onSurface
    // The content lambda is composed inside ButtonWithContent with the same title and icon ids
    // given to this button.
    ButtonWithContent(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onClick = onClick,
        content = { ContinueWithButtonContent(title, iconRes) }
    )
}

@Composable
private fun ContinueWithButtonContent(
    @StringRes title: Int,
    @DrawableRes iconRes: Int
) {
    // With fillMaxWidth and Arrangement.Center, the icon and label stay centred as one group
    // across the button's width.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The content description is the same fixed string for every iconRes.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(R.string.ic_button_with_content)
        )
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.extraSmall))
        Text(
            text = stringResource(id = title)
        )
    }
}
