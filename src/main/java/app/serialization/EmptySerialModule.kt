/*
 * A SerialModuleImpl with all four maps empty, so every lookup returns null and E0 registers
 * nothing.
 */
package app.serialization

import android.support.v4.media.b_2

internal val EmptySerialModule: b_2 = SerialModuleImpl(
    serializersByClass = emptyMap(),
    polymorphicByBase = emptyMap(),
    polymorphicDefaults = emptyMap(),
    polymorphicByName = emptyMap(),
)
