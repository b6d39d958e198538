package work.connect.w.core.base.data

/**
 * The image as data Coil loads: the url, the file path or the drawable id.
 */
fun ImageVO.toDisplay(): Any = when (this) {
    is ImageVO.Url -> url
    is ImageVO.File -> path
    is ImageVO.Resource -> resourceId
}
