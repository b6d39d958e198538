package feature.common.image.slider.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import coil.ImageLoader
import coil.request.ImageRequest
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PhotoDialogViewModel(
    private val coroutineContextProvider: DispatcherProvider
) : BaseViewModel(coroutineContextProvider) {

    sealed class ViewEffect {
        class DownloadEffect(val bitmap: Bitmap) : ViewEffect()
        class ShareEffect(val bitmap: Bitmap) : ViewEffect()
        object DownloadSuccessEffect : ViewEffect()
        object ClearEffect : ViewEffect()
        object LoadingEffect : ViewEffect()
    }

    /**
     * With no replay or buffer, effects emitted while nothing collects are dropped.
     */
    private val viewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffectFlow = viewEffects.asSharedFlow()
    private val isLoading = MutableStateFlow(false)
    val loadingState = isLoading.asStateFlow()

    fun clearViewEffect() = launch { viewEffects.emit(ViewEffect.ClearEffect) }

    // Executes the request on the view model's context and returns the loaded bitmap.
    private suspend fun loadImage(
        imageLoader: ImageLoader,
        request: ImageRequest
    ): Bitmap? = try {
        withContext(ioContext) {
            // Throws if the result has no drawable or it is not a BitmapDrawable; the effect is
            // then cleared and null returned, so the caller's later effect is never emitted.
            val drawable = imageLoader.execute(request).drawable as BitmapDrawable
            drawable.bitmap
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        viewEffects.emit(ViewEffect.ClearEffect)
        null
    }

    fun tryToShareImage(
        imageLoader: ImageLoader,
        request: ImageRequest
    ) = launch {
        // Loading is emitted before the load starts, so the UI can show progress while it runs.
        viewEffects.emit(ViewEffect.LoadingEffect)
        val bitmap = loadImage(imageLoader, request) ?: return@launch
        viewEffects.emit(ViewEffect.ShareEffect(bitmap))
    }

    fun tryToDownloadImage(
        imageLoader: ImageLoader,
        request: ImageRequest
    ) = launch {
        viewEffects.emit(ViewEffect.LoadingEffect)
        val bitmap = loadImage(imageLoader, request) ?: return@launch
        viewEffects.emit(ViewEffect.DownloadEffect(bitmap))
    }

    // Saves the bitmap as a PNG with a random name in the public Downloads folder.
    fun downloadImage(bitmap: Bitmap?) = launch {
        try {
            // Names run from img0.png to img9999.png; if the chosen name is taken, a new
            // unique name is created instead, so an earlier file is never overwritten.
            val imageName = "img${Random.nextInt(0, 10000)}.png"
            var destFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                imageName
            )
            if (!destFile.createNewFile()) {
                destFile = File.createTempFile("img", ".png", destFile.parentFile)
            }
            FileOutputStream(destFile).run {
                // A null bitmap writes nothing, yet the empty file is still created and success is
                // still emitted.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, this)
                flush()
                close()
            }
            viewEffects.emit(ViewEffect.DownloadSuccessEffect)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
