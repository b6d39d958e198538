/*
 * Concrete subclass of BaseMediaBrowser with no members, which makes it instantiable.
 */
package app.ui.base

class MediaBrowserImpl : BaseMediaBrowser()
