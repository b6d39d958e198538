/*
 * Shows a full-screen dialog that pages through a list of images, with zoom, bars that can be
 * hidden, and share, download and option actions for the current image. PhotoDialog gets a
 * PhotoDialogViewModel from Koin and passes its download and share calls to ImageSliderContent as
 * lambdas. It also runs HandleViewEffect beside the slider, which turns each effect the view model
 * emits into a toast, a storage permission request or a share. Each effect is cleared right after
 * it is handled, so it acts once per emission. The pager's current page picks the image that the
 * bar buttons act on.
 */
package feature.common.image.slider.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import feature.common.image.slider.ui.shareImage.ShareImage
import feature.common.image.slider.ui.widget.ZoomableImage
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.toDisplay
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun HandleViewEffect(
    viewEffect: Flow<PhotoDialogViewModel.ViewEffect>,
    viewModel: PhotoDialogViewModel,
) {
    // The flow starts as ClearEffect, so nothing fires before the ViewModel emits. Each branch
    // below calls clearViewEffect so that a later recomposition does not replay the same toast,
    // permission request or share.
    // The launcher has to be registered during composition, before it can be launched. It is
    // registered outside the when, so it stays registered while the permission dialog is shown.
    val pendingDownload = remember {
        // Holds the DownloadEffect while the permission dialog is open, because the effect itself
        // is cleared at once; the result callback reads this value and resets it, so a later
        // result with no new request starts nothing.
        mutableStateOf<PhotoDialogViewModel.ViewEffect.DownloadEffect?>(null)
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val pending = pendingDownload.value
        // Reset before the check, so the stored bitmap is dropped whether permission is granted or
        // not.
        pendingDownload.value = null
        if (isGranted && pending != null) {
            viewModel.downloadImage(pending.bitmap)
        }
    }
    // collectAsState turns each emission into a recomposition, and the matching branch then runs
    // for that value until clearViewEffect replaces it.
    when (val effect =
        viewEffect.collectAsState(PhotoDialogViewModel.ViewEffect.ClearEffect).value) {
        is PhotoDialogViewModel.ViewEffect.ClearEffect -> {}
        PhotoDialogViewModel.ViewEffect.LoadingEffect -> {
            Toast.makeText(
                LocalContext.current,
                stringResource(R.string.image_started_downloading),
                Toast.LENGTH_SHORT
            )
                .show()
            viewModel.clearViewEffect()
        }

        PhotoDialogViewModel.ViewEffect.DownloadSuccessEffect -> {
            Toast.makeText(
                LocalContext.current,
                stringResource(R.string.image_is_downloaded),
                Toast.LENGTH_SHORT
            )
                .show()
            viewModel.clearViewEffect()
        }

        is PhotoDialogViewModel.ViewEffect.DownloadEffect -> {
            // If the permission is denied, the callback does nothing, so no download starts.

            SideEffect {
                // Runs after the composition is applied rather than during it; the pending value
                // is stored first so the callback finds it when the result arrives.
                pendingDownload.value = effect
                launcher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            viewModel.clearViewEffect()
        }

        is PhotoDialogViewModel.ViewEffect.ShareEffect -> {
            // ShareImage stays in composition only while this effect is the current value;
            // clearing the effect removes it on the next recomposition.
            ShareImage(effect.bitmap)
            viewModel.clearViewEffect()
        }

        else -> {}
    }
}


@Composable
fun PhotoDialog(
    index: Int,
    imageList: List<ImageVO>,
    onCloseDialog: () -> Unit,
    onImageClick: ((ImageVO) -> Unit)? = null,

) {
    Dialog(
        onDismissRequest = { onCloseDialog() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // Resolved inside the dialog content; the effect handler and the slider below both use
        // this one instance.
        val viewModel = koinViewModel<PhotoDialogViewModel>()
        HandleViewEffect(viewModel.viewEffectFlow, viewModel)

        // ImageSliderContent never touches the view model directly; it only gets these lambdas,
        // each taking a loader and a request for the current image.
        ImageSliderContent(
            index = index,
            images = imageList,
            onClose = onCloseDialog,
            onImageClick = onImageClick,
            load = { loader, request -> viewModel.tryToDownloadImage(loader, request) },
            share = { loader, request -> viewModel.tryToShareImage(loader, request) },
        )
    }
}


@Composable
private fun ImageSliderContent(
    index: Int,
    images: List<ImageVO>,
    onClose: () -> Unit,
    onImageClick: ((ImageVO) -> Unit)?,
    load: (ImageLoader, ImageRequest) -> Unit,
    share: (ImageLoader, ImageRequest) -> Unit
) {

    // The pager starts on index; with reverse layout, page 0 sits at the right end.
    val pagerState = rememberPagerState(initialPage = index)
    val context = LocalContext.current
    // Not remembered, so a new ImageLoader is built on every recomposition of this function, and
    // each button press passes whichever instance the latest composition built.
    val imageLoader = ImageLoader.Builder(context).build()
    // One toggle for both bars; tapping any image flips it, hiding or showing the top and bottom
    // bars together.
    val buttonVisibility = remember { mutableStateOf(true) }


    // Get current image
    val currentPageState = remember(pagerState) { snapshotFlow { pagerState.currentPage } }
        .collectAsState(initial = index)
    // The image on the current page, which the option, download and share buttons act on; index
    // must lie within images, and an empty list throws here.
    val currentImage = images[currentPageState.value]

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AnimatedVisibility(
                visible = buttonVisibility.unwrapVisible(),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // With 5 images, page 0 shows 5/5 and page 4 shows 1/5.
                TopBar(
                    // the pager runs in reverse layout, so the shown number counts from the end
                    index = images.size - pagerState.currentPage,
                    count = images.size,
                    onBack = onClose
                )
            }
        },
        bottomBar = {
            AnimatedVisibility(
                visible = buttonVisibility.unwrapVisible(),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                BottomBar(
                    onOptionClick = if (onImageClick != null) {
                        { onImageClick(currentImage) }
                    } else {
                        // With no callback, null is passed, so BottomBar leaves the option button
                        // out.
                        null
                    },
                    onDownloadClick = { load(imageLoader, ImageRequest.Builder(context).data(currentImage.toDisplay()).build()) },
                    onShareClick = { share(imageLoader, ImageRequest.Builder(context).data(currentImage.toDisplay()).build()) },
                )
            }
        },
        backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.5f),
    ) { paddingValues ->

        HorizontalPager(
            count = images.size,
            state = pagerState,
            reverseLayout = true,
            modifier = Modifier.padding(paddingValues)
        ) { page ->

            val image = images[page]
            // Each page shows its own image, not currentImage; a tap on any page flips the bar
            // visibility.
            ZoomableImage(
                painter = image.toDisplay(),
                onClick = { buttonVisibility.value = buttonVisibility.value.not() }
            )
        }
    }
}

/**
 * Reading the value here, inside the bar lambdas, makes both bars recompose when the toggle flips.
 */
private fun MutableState<Boolean>.unwrapVisible() = this.value

@Composable
fun BottomBar(
    onOptionClick: (() -> Unit)?,
    onDownloadClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // SpaceBetween puts share at the start and option at the end, or download at the end when
    // there is no option button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.5f))
            .padding(horizontal = MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onShareClick) {
            Icon(painter = painterResource(R.drawable.share), contentDescription = null)
        }
        IconButton(onClick = onDownloadClick) {
            Icon(painter = painterResource(R.drawable.download), contentDescription = null)
        }
        if (onOptionClick != null) {
            IconButton(onClick = onOptionClick) {
                Icon(painter = painterResource(R.drawable.option), contentDescription = null)
            }
        }
    }


}

@Composable
private fun TopBar(
    index: Int,
    count: Int,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.5f)),
        content = {
            BackButton(
                modifier = Modifier.align(Alignment.TopStart),
                onClick = { onBack() },
                tint = MaterialTheme.colors.onSurface
            )
            if (count > 1) {
                // Shown only when there is more than one image, so a single image shows just the
                // back button.
                Text(
                    text = "$index/$count",
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        },
    )
}
