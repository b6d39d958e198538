/*
 * Holds an image reference from JSON with a content type and a URL; only url has a getter, but
 * both fields decide equality and hashing.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

class ImageModel {

    fun getUrl(): String? {
        return url
    }

    @SerializedName("contentType")
    private var contentType: String? = null

    @SerializedName("url")
    private var url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModel) return false
        val that = other as ImageModel?
        if (contentType != that!!.contentType) return false
        return if (url != that.url) false else true
    }

    /**
     * A missing contentType or url contributes zero to the hash.
     */
    override fun hashCode(): Int {
        // With contentType absent and url hash u, the result is simply u, since 31 times 0 is 0.
        var result = contentType?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageModel(contentType=" + contentType + ", url=" + url + ')'
    }
}
