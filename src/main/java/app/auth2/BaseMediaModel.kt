package app.auth2

import android.support.v4.media.b_2

/**
 * Shared base for the suspend extractor below; adds no members of its own.
 */
abstract class BaseMediaModel : b_2()
