/*
 * Abstract base extending b_2 from android.support.v4.media, adding no members.
 */
package app.ui.base

import android.support.v4.media.b_2

abstract class BaseMediaBrowser : b_2()
