package work.connect.w.feature.common.auth.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The user's picture in a coloured ring (EditProfileImage); with isAvatarSelectorForPreviewVisible the
 * add button that opens the avatar selector is shown, and it calls onClick.
 */
@Composable
fun ProfileImage(
    image: Any,
    backgroundAvatarColor: Color,
    isAvatarSelectorForPreviewVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = EditProfileImage(
    image = image,
    color = backgroundAvatarColor,
    modifier = modifier,
    showEditButton = isAvatarSelectorForPreviewVisible,
    editImageClicked = onClick,
)
