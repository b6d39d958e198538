/*
 * Writes a non-null bitmap to a PNG in a cache subfolder, exposes it through a FileProvider
 * content Uri and opens a system share chooser for it. A null bitmap shows a short toast instead.
 * The file name is fixed, so each share overwrites the image written by the previous one.
 */
package feature.common.image.slider.ui.shareImage

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import work.connect.w.R

@Composable
fun ShareImage(bitmap: Bitmap?) {
    val context = LocalContext.current

    // The file is written and the chooser started once per bitmap, from an effect, not on every
    // recomposition.
    if (bitmap != null) LaunchedEffect(bitmap) {

        val intent = Intent()

        // Save bitmap as internal cache and get the Uri
        val file = File(context.cacheDir, "images")
        // Creates the folder first so that the FileOutputStream has a directory to write into; the
        // result is ignored when the folder already exists.
        file.mkdirs()
        val pictureFile = File(file, "image.png")
        val outputStream = FileOutputStream(pictureFile)
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
        // The authority must match a FileProvider declared in the manifest, and the file must sit
        // under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "frontend-dev.wconnect.lampawork.com",
            pictureFile
        )

        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/png"

        val chooserIntent = Intent.createChooser(intent, null)
        val resInfoList = context.packageManager
            .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)

        // Grants read and write access on the Uri to each package that resolves the chooser
        // intent.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        ContextCompat.startActivity(context, chooserIntent, null)

    } else {
        // This runs during composition, so the toast appears each time the function is composed
        // with a null bitmap.
        Toast.makeText(context, stringResource(R.string.something_went_wrong), Toast
            .LENGTH_SHORT).show()
    }
}
