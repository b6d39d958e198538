package app.chat3

import com.google.gson.annotations.SerializedName

/**
 * contentType is compared and hashed but has no getter.
 */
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
     * Both fields are asserted non-null, so hashing an image with a missing contentType or url
     * throws NullPointerException.
     */
    override fun hashCode(): Int {
        var result = contentType!!.hashCode()
        result = 31 * result + url!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageModel(contentType=" + contentType + ", url=" + url + ')'
    }
}
