/*
 * Gson body holding a single string under the JSON key code.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class CodeModel(@field:b_2("code") val code: String)
