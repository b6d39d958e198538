/*
 * Holds small Compose pieces for the avatar selector dialog: a loading spinner, a placeholder
 * avatar image and the label row for an upload button. The spinner and the image take a caller's
 * modifier, so placement and size are decided where they are used.
 */
package work.connect.w.feature.common.avatar.selector.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun loaderIndicator(loaderModifier: Modifier) {
    // The caller's modifier is passed through unchanged, so the spinner has no size or position of
    // its own.
    CircularProgressIndicator(modifier = loaderModifier)
}

@Composable
fun errorImage(errorModifier: Modifier) {
    // Shows the bundled undefined-user drawable, and Crop fills the bounds by trimming the
    // overflow instead of leaving empty bands.
    Image(
        painter = painterResource(id = R.drawable.undefined_user),
        contentDescription = stringResource(id = R.string.user_avatar_content_description),
        modifier = errorModifier.fillMaxSize().width(36.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun uploadButtonContent() {
    // The row has no horizontal arrangement, so the label, gap and icon pack at the start of the
    // full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text wraps its content, so centring only affects lines within its own width.
        Text(text = stringResource(id = R.string.upload_image), textAlign = TextAlign.Center)
        // The gap between label and icon comes from the theme's spacing scale.
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.extraSmall))
        Icon(
            painter = painterResource(id = R.drawable.ic_clip),
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
        )
    }
}
