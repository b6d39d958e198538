/*
 * Builds an about-us screen in Compose: a Scaffold with a toolbar whose back button calls the
 * caller's onBackClick, over a scrolling column of localized text and an image. Neither function
 * holds state, so navigation stays with whoever passes the callback.
 */
package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.core.base.view.theme.spacing

@Composable
fun AboutUsScreen(
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            SimpleToolBar(
                title = stringResource(id = R.string.about_us_title),
                leadingContent = { _, _ ->
                    BackButton(onClick = { onBackClick() })
                },
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface
            )
        }
    ) {
        AboutUsScreenContent()
    }
}

@Composable
fun AboutUsScreenContent() {
    // Padding comes after verticalScroll, so it sits inside the scrolled content and moves with
    // the text rather than staying fixed at the screen edges.
    val modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(MaterialTheme.spacing.medium)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both texts fill the width, but only this one is centered; the description below keeps
        // the default alignment.
        Text(
            text = stringResource(id = R.string.about_us_clarification),
            modifier = Modifier
                .fillMaxWidth(),
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // With no modifier the image keeps its own size, and the column's horizontal alignment
        // centers it.
        Image(
            painter = painterResource(id = R.drawable.about_us),
            contentDescription = stringResource(id = R.string.ic_about_us),
        )
        // The empty Spacer is padded on every side, so it leaves a gap twice the small spacing
        // tall between the image and the description.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        Text(
            text = stringResource(id = R.string.about_us_description),
            modifier = Modifier
                .fillMaxWidth(),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.body1
        )
    }
}
