package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    /**
     * Values are 0xAARRGGBB: the top byte is alpha, so 0xff means fully opaque.
     */
    val paletteColor01 = Color(0xffff3b30)
    val paletteColor02 = Color(0xffffebea)
    val paletteColor03 = Color(0xffeffbf5)
    val paletteColor04 = Color(0xffdef7eb)
    val paletteColor05 = Color(0xff52e19f)
    val paletteColor06 = Color(0xff40c989)
    val paletteColor07 = Color(0xff33b378)
    val paletteColor08 = Color(0xff23885a)
    val paletteColor09 = Color(0xff272a32)

    val paletteWhite = Color(0xffffffff)

    val paletteColor11 = Color(0xfff1f1f1)
    val paletteColor12 = Color(0xffeeeeee)
    val paletteColor13 = Color(0xffdfdfdf)
    val paletteColor14 = Color(0xffababab)
    val paletteColor15 = Color(0xff828282)
    /**
     * Alpha byte 0x99 makes this colour partly transparent over the same RGB as paletteColor22.
     */
    val paletteColor16 = Color(0x993c3c43)
    val paletteColor17 = Color(0xff6a6a6a)
    val paletteColor18 = Color(0xff434343)
    val paletteColor19 = Color(0xff8e8e93)
    val paletteColor20 = Color(0xff556267)
    val paletteBlue = Color(0xff007aff)
    /**
     * Uses the Int overload because 0x4d3c3c43 fits in a signed Int; opaque 0xff... literals exceed Int
     * range and need the Long one.
     */
    val paletteColor22 = Color(0x4d3c3c43)
    /**
     * Alias, so changing paletteColor14 changes this too.
     */
    val paletteColor23 = paletteColor14
    val paletteColor24 = Color(0xffff9500)

    /** Text of a field with nothing chosen yet (the placeholder grey). */
    val placeholderColor = paletteColor14

    /** Text of a field with a chosen value (the dark text colour). */
    val selectedColor = paletteColor09

    /** Background of the home screen's sections (the light background). */
    val screenBackground = paletteColor11
}
