/*
 * Asks for openable content of the MIME type given as input and yields the chosen Uri, or null
 * when nothing is returned.
 */
package activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContentContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Uri?>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Any result code other than RESULT_OK gives null, even if an Intent came back.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
