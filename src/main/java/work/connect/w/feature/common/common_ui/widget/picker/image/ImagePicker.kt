/*
 * Opens the system content picker for images and passes the chosen image to a callback as an open
 * stream, its file name and the app cache directory path. handlePhotoLauncher builds the
 * remembered launcher and LaunchImagePicker fires it.
 */
package work.connect.w.feature.common.common_ui.widget.picker.image

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import util.FileUtils
import java.io.InputStream

@Composable
fun LaunchImagePicker(launcher: ManagedActivityResultLauncher<String, Uri?>) {
  // Keyed on the launcher, so recomposition alone does not reopen the picker.
  LaunchedEffect(launcher) {
    launcher.launch("image/*")
  }
}

@Composable
fun handlePhotoLauncher(
  onPhotoPicked: (InputStream?, String, String) -> Unit,
): ManagedActivityResultLauncher<String, Uri?> {
  val context = LocalContext.current
  return rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) {
    // Cancelling the picker gives a null uri, so the callback is not called.
    it?.let { uri ->
      val inputStream = context.contentResolver.openInputStream(uri)
      val fileName = FileUtils.getFileName(context, uri)
      val absolutePath = context.cacheDir.path
      onPhotoPicked(inputStream, fileName, absolutePath)
    }
  }
}
