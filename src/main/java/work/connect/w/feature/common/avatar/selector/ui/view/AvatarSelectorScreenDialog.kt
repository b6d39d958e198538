/*
 * Shows a full-width dialog where the user picks a default avatar from rows of images or uploads a
 * photo from the device. AvatarSelectorScreenDialog gets its view model from a Koin-injected
 * factory parameterized with the optional gender item, collects the view model's flows, and passes
 * the data and callbacks down through the scaffold, content and row composables. When item is
 * null, a two-page pager with a tab row wraps the content; otherwise a single scrolling column is
 * shown. Avatar taps, upload clicks and page changes go to the view model, and an OpenImagePicker
 * event from it opens the system content picker, whose result goes to setPhoto before the dialog
 * closes.
 */
package work.connect.w.feature.common.avatar.selector.ui.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import avatar.Avatar
import app.avatar2.AvatarSelectorViewModelFactory
import util.FileUtils
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.avatar.selector.ui.view.data.TypeOfAvatarSelectorScreen
import work.connect.w.feature.common.avatar.selector.ui.view.viewmodel.AvatarSelectorScreenViewModel
import work.connect.w.feature.common.avatar.selector.ui.view.viewmodel.AvatarSelectorScreenViewModel.ViewEvent
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithContent
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.image.LoadableImageVO
import work.connect.w.feature.common.common_ui.widget.picker.image.LaunchImagePicker
import work.connect.w.feature.common.common_ui.widget.viewpager.TabRowOfViewPager
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import java.io.InputStream
import app.theme.ColorPalette

@Composable
fun AvatarSelectorScreenDialog(
    item: GenderItem? = null, setPhoto:
        (InputStream?, String, String) -> Unit, setImageUrl: (String) -> Unit,
    onCloseDialog: () -> Unit
) {
    // The empty onDismissRequest ignores back presses and outside taps, so the dialog closes only
    // through onCloseDialog, which is reached from the back button, the further button or a picked
    // photo.
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The gender item is passed as a Koin parameter so the factory can build a view model for
        // that gender; viewModel() returns the existing instance for this owner on later
        // recompositions, so the factory only matters on first creation.
        val viewModelFactory = koinInject<AvatarSelectorViewModelFactory> { parametersOf(item) }
        val viewModel: AvatarSelectorScreenViewModel = viewModel(factory = viewModelFactory)
        val state by viewModel.avatars.collectAsState()
        // Both this and avatarSelection collect the same selectedAvatar flow: this one is read
        // when further is pressed, and the other supplies the enabled flag.
        val selectedAvatar by viewModel.selectedAvatar.collectAsState()
        val avatarSelection by viewModel.selectedAvatar.collectAsState()
        val avatars by viewModel.genderAvatarList.collectAsState()
        val types by viewModel.types.collectAsState()
        // Called on every recomposition of the dialog body so the picker launcher stays registered
        // and viewEvent keeps being observed.
        HandleViewEffect(viewModel, onCloseDialog, setPhoto)
        // The scaffold is built only inside this lambda, from the value that
        // AnimatedViewStateContent hands over for the avatars state.
        AnimatedViewStateContent(state) { userAvatar ->
            AvatarSelectorScreenScaffold(
                avatarSelection.isSelected,
                item,
                types,
                // Avatars from the view model take precedence over the loaded ones
                avatars ?: userAvatar.avatars.female,
                onBack = onCloseDialog,
                onAvatarClick = { avatar -> viewModel.onAvatarClick(avatar) },
                onUpload = { viewModel.onUploadClick() },
                onClose = onCloseDialog,
                onFurther = { setImageUrl((selectedAvatar.image as ImageVO.Url).url) },
                onPageChanged = { viewModel.onPageChanged(it) }
            )
        }
    }
}

@Composable
fun AvatarSelectorScreenScaffold(
    hasSelection: Boolean,
    item: GenderItem?,
    types: List<TypeOfAvatarSelectorScreen>,
    avatarGroups: List<List<Avatar>>,
    onBack: () -> Unit,
    onAvatarClick: (Avatar) -> Unit,
    onUpload: () -> Unit,
    onClose: () -> Unit,
    onFurther: () -> Unit,
    onPageChanged: (Int) -> Unit
) {
    Scaffold(topBar = {
        TopBar(onBack = onBack)
    }, content = {
        ScaffoldContent(
            item,
            types,
            avatarGroups,
            hasSelection,
            onUpload = onUpload,
            onAvatarClick = onAvatarClick,
            onClose = onClose,
            onFurther = onFurther,
            onPageChanged = onPageChanged
        )
    })
}

@Composable
fun ScaffoldContent(
    item: GenderItem?,
    types: List<TypeOfAvatarSelectorScreen>,
    avatarGroups: List<List<Avatar>>,
    hasSelection: Boolean,
    onUpload: () -> Unit,
    onAvatarClick: (Avatar) -> Unit,
    onClose: () -> Unit,
    onFurther: () -> Unit,
    onPageChanged: (Int) -> Unit
) {
    // A null item means no gender was given, so the pager with tabs is shown; with a gender, the
    // same avatar groups appear in one column without tabs.
    if (item == null) {
        ViewPagerTabRow(
            types,
            avatarGroups,
            hasSelection,
            onUpload = onUpload,
            onAvatarClick = onAvatarClick,
            onClose = onClose,
            onFurther = onFurther,
            onPageChanged = onPageChanged
        )
    } else {
        Content(
            Modifier,
            hasSelection,
            avatarGroups,
            onUpload = onUpload,
            onAvatarClick = onAvatarClick,
            onClose = onClose,
            onFurther = onFurther
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ViewPagerTabRow(
    types: List<TypeOfAvatarSelectorScreen>,
    avatarGroups: List<List<Avatar>>,
    hasSelection: Boolean,
    onUpload: () -> Unit,
    onAvatarClick: (Avatar) -> Unit,
    onClose: () -> Unit,
    onFurther: () -> Unit,
    onPageChanged: (Int) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // rememberPagerState keeps the current page across recompositions.
        val state = rememberPagerState()
        // This runs on every recomposition of the Box, not only when the page changes, so
        // onPageChanged can receive the same index repeatedly. Reading currentPage here makes a
        // swipe trigger recomposition and thus a new call.
        onPageChanged(state.currentPage)

        // The page count is fixed at 2 whatever the size of types. Both pages render the same
        // avatarGroups, so any difference between pages must come from the view model after
        // onPageChanged.
        HorizontalPager(
            count = 2,
            state = state
        ) {
            Content(
                Modifier.padding(top = MaterialTheme.spacing.large),
                hasSelection,
                avatarGroups,
                onUpload = onUpload,
                onAvatarClick = onAvatarClick,
                onClose = onClose,
                onFurther = onFurther
            )
        }

        // Placed after the pager in the Box, so it is drawn on top of the pager's upper edge. The
        // large top padding given to each page starts its content lower down.
        TabRowOfViewPager(selectedIndex = state.currentPage, headers = types, pagerState = state)
    }
}

@Composable
fun Content(
    modifier: Modifier = Modifier,
    hasSelection: Boolean,
    avatarGroups: List<List<Avatar>>,
    onUpload: () -> Unit,
    onAvatarClick: (Avatar) -> Unit,
    onClose: () -> Unit,
    onFurther: () -> Unit
) {
    // verticalScroll lets the column scroll when the avatar rows and buttons are taller than the
    // dialog.
    Column(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {

        Spacer(Modifier.padding(MaterialTheme.spacing.large))

        // Each inner list becomes one row, and its index decides the row's horizontal arrangement.
        avatarGroups.forEachIndexed { index, it ->
            AvatarsRowSection(onAvatarClick, it, index)
        }

        Spacer(Modifier.padding(MaterialTheme.spacing.large))

        ButtonsSection(hasSelection, onUpload = onUpload, onClose = onClose, onFurther = onFurther)
    }
}

@Composable
fun ButtonsSection(
    hasSelection: Boolean,
    onUpload: () -> Unit,
    onClose: () -> Unit,
    onFurther: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        // The upload button only reports the click. The picker itself is opened by
        // HandleViewEffect once viewEvent equals OpenImagePicker.
        ButtonWithContent(
            contentColor = ColorPalette.paletteWhite,
            backgroundColor = MaterialTheme.colors.onSurface,
            onClick = { onUpload() }
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }

        // Disabled until hasSelection is true. On click, onFurther runs before onClose, so the
        // selected URL is reported while the dialog is still shown.
        ButtonWithText(
            stringResource(R.string.further),
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            onClick = {
                onFurther()
                onClose()
            },
            enabled = hasSelection
        )
    }
}

@Composable
fun AvatarsRowSection(
    onAvatarClick: (Avatar) -> Unit,
    avatars: List<Avatar>,
    index: Int
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.large),
        horizontalArrangement = when (index) {
            3 -> Arrangement.SpaceEvenly
            else -> Arrangement.SpaceBetween
        }
    ) {
        avatars.forEach {
            AvatarLoadableImage(
                it,
                modifier = if (!it.isSelected) Modifier.alpha(0.5f) else Modifier,
                onAvatarClick
            )
        }
    }
}

@Composable
fun TopBar(onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {

        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBack
        )

        // The title fills the width and is centred over the whole bar rather than the space beside
        // the back button; long titles are cut to one line with an ellipsis.
        Text(
            stringResource(R.string.choose_default_avatar),
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
fun AvatarLoadableImage(avatar: Avatar, modifier: Modifier, onClick: (avatar: Avatar) -> Unit) {
    // The caller's modifier (the alpha) is applied first, then the 108 dp size, the circular clip
    // and the click handler, so the touch area and ripple are clipped to the circle. A spinner
    // shows while loading, and a person icon shows on error.
    LoadableImageVO(
        image = avatar.image,
        modifier = modifier
            .size(108.dp)
            .clip(CircleShape)
            .clickable { onClick(avatar) },
        placeholder = { CircularProgressIndicator() },
        error = { Icon(Icons.Default.Person, contentDescription = null) }
    )
}

@Composable
fun HandleViewEffect(
    model: AvatarSelectorScreenViewModel,
    onCloseDialog: () -> Unit,
    setPhoto: (InputStream?, String, String) -> Unit
) {
    val context = LocalContext.current
    // GetContent returns null when the user cancels, so nothing happens and the dialog stays open.
    // Only a picked uri leads to setPhoto and closing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            // openInputStream can return null for some providers, which is why setPhoto takes a
            // nullable stream. The stream is handed over unclosed, so the receiver owns it.
            val stream = context.contentResolver.openInputStream(uri)
            val name = FileUtils.getFileName(context, uri)
            // The cache directory path is passed along with the file name, so the receiver has a
            // location to store the picked image.
            val path = context.cacheDir.path
            setPhoto(stream, name, path)
            onCloseDialog()
        }
    }

    // ClearEffect as the initial value means no picker opens before the view model emits its first
    // event.
    val effect by model.viewEvent.collectAsState(initial = ViewEvent.ClearEffect)
    if (effect == ViewEvent.OpenImagePicker) {
        // The event is marked handled before launching so the view model can reset it; while
        // effect still equals OpenImagePicker, each recomposition of this function would reach
        // LaunchImagePicker again.
        model.onEffectHandled()
        LaunchImagePicker(launcher = launcher)
    }
}
