/*
 * Shows one support question as a flat, full-width card. A circular logo sits at the top left,
 * with the title and description in a column to its right. A centred button below them passes the
 * same item back through goToChat. The card keeps no state of its own: it draws from data alone,
 * and the callback is its only way out.
 */
package work.connect.w.common.support.list.ui.widget

import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.support3.SupportQuestionItem
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.Image

@Composable
fun SupportMessageCard(
    data: SupportQuestionItem,
    goToChat: (SupportQuestionItem) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 0.dp
    ) {
        // These spacings are read once so the padding and every constraint margin use the same
        // values.
        val spacingXL = MaterialTheme.spacing.extraLarge
        val spacingM = MaterialTheme.spacing.medium

        ConstraintLayout(
            modifier = Modifier
                .padding(spacingXL)
                .fillMaxWidth()
        ) {
            // Each constrainAs below takes one of these four references, so each composable is
            // placed on its own.
            val (logo, title, subtitle, chat) = createRefs()

            Image(
                imageVO = ImageVO.Resource(
                    R.drawable.wconnect_logo
                ),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_item_size))
                    .clip(CircleShape)
                    .constrainAs(logo) {
                        // The title is also linked to parent.top, so the tops of the logo and the
                        // title line up.
                        top.linkTo(parent.top)

                        start.linkTo(parent.start)
                    }
            )

            Text(
                text = data.title,
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)

                        // The title starts spacingXL past the logo's end, which puts the text
                        // column to the right of the avatar.
                        start.linkTo(logo.end, spacingXL)

                        end.linkTo(parent.end)

                        // With fillToConstraints, the width runs from the logo's end to the
                        // parent's end, so a long title wraps within that span.
                        width = Dimension.fillToConstraints
                    },
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
            )

            Text(
                text = data.description,
                modifier = Modifier
                    .constrainAs(subtitle) {
                        // The description sits spacingM below the title's bottom, so it follows
                        // however many lines the title wraps to.
                        top.linkTo(title.bottom, spacingM)

                        // Aligned with the title so both texts share one left edge; filling the
                        // space to the parent end makes a long description wrap.
                        start.linkTo(title.start)

                        end.linkTo(parent.end)

                        width = Dimension.fillToConstraints
                    },
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.paletteColor15,
                    fontWeight = FontWeight.Bold
                )
            )

            ButtonWithText(
                text = stringResource(R.string.go_to_chat),
                modifier = Modifier
                    .constrainAs(chat) {
                        // The button's vertical place depends only on the description's bottom.
                        // Linking both sides to the parent without fillToConstraints centres it at
                        // its own width.
                        top.linkTo(subtitle.bottom, spacingXL)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                backgroundColor = MaterialTheme.colors.error,
                contentColor = MaterialTheme.colors.surface,
                border = BorderStroke(
                    dimensionResource(R.dimen.button_border),
                    MaterialTheme.colors.onPrimary
                ),
                onClick = { goToChat(data) }
            )
        }
    }
}
