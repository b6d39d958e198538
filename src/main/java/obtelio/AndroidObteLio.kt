/*
 * Reads vector attributes through VectorAttributes and accumulates, in config, the bitwise OR of
 * the changing configurations of every TypedArray it touches. Each read method does its lookup
 * first and then calls addConfig. After parsing, config therefore holds every configuration change
 * that can alter the values read. One instance must be kept across all reads for this mask to be
 * complete.
 */
package obtelio

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import vectorres.VectorAttributes
import vectorres.VectorBrush

// Wraps an XML Pull Parser and adds some extras
internal data class AndroidObteLio(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {

    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        val typedArray = VectorAttributes.obtainAttributes(res, theme, set, attrs)
        addConfig(typedArray.changingConfigurations)
        return typedArray
    }

    fun readString(
        typedArray: TypedArray,
        index: Int,
    ): String? {
        val value = typedArray.getString(index)
        addConfig(typedArray.changingConfigurations)
        return value
    }

    /**
     * The parser and the name go to VectorAttributes along with the index, and the value is read
     * before the mask is updated.
     */
    fun readInt(
        typedArray: TypedArray,
        name: String,
        index: Int,
        defaultValue: Int,
    ): Int {
        val value = VectorAttributes.namedInt(typedArray, xmlParser, name, index, defaultValue)
        addConfig(typedArray.changingConfigurations)
        return value
    }

    fun readFloat(
        typedArray: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        val value = VectorAttributes.namedFloat(typedArray, xmlParser, name, index, defaultValue)
        addConfig(typedArray.changingConfigurations)
        return value
    }

    fun readBrush(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        name: String,
        index: Int,
        defaultValue: Int,
    ): VectorBrush? {
        val value = VectorAttributes.namedBrush(typedArray, xmlParser, theme, name, index, defaultValue)
        addConfig(typedArray.changingConfigurations)
        return value
    }

    // Collects the changing configurations of every attribute set read so far
    fun addConfig(config: Int) {
        // OR only adds bits: config 0x1 merged with 0x4 gives 0x5, and bits are never cleared.
        this.config = this.config or config
    }
}
