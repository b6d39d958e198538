package app.model2

import id.b_2

/**
 * Serialized field name is "code".
 */
data class CodeModel(@field:b_2("code") val code: String)
