package app.theme

import app.color.ColorConverter

object ColorPalette {
    /**
     * Values are 0xAARRGGBB: the top byte is alpha, so 0xff means fully opaque.
     */
    val paletteColor01 = ColorConverter.fromLong(0xffff3b30)
    val paletteColor02 = ColorConverter.fromLong(0xffffebea)
    val paletteColor03 = ColorConverter.fromLong(0xffeffbf5)
    val paletteColor04 = ColorConverter.fromLong(0xffdef7eb)
    val paletteColor05 = ColorConverter.fromLong(0xff52e19f)
    val paletteColor06 = ColorConverter.fromLong(0xff40c989)
    val paletteColor07 = ColorConverter.fromLong(0xff33b378)
    val paletteColor08 = ColorConverter.fromLong(0xff23885a)
    val paletteColor09 = ColorConverter.fromLong(0xff272a32)

    val paletteWhite = ColorConverter.fromLong(0xffffffff)

    val paletteColor11 = ColorConverter.fromLong(0xfff1f1f1)
    val paletteColor12 = ColorConverter.fromLong(0xffeeeeee)
    val paletteColor13 = ColorConverter.fromLong(0xffdfdfdf)
    val paletteColor14 = ColorConverter.fromLong(0xffababab)
    val paletteColor15 = ColorConverter.fromLong(0xff828282)
    /**
     * Alpha byte 0x99 makes this colour partly transparent over the same RGB as paletteColor22.
     */
    val paletteColor16 = ColorConverter.fromLong(0x993c3c43)
    val paletteColor17 = ColorConverter.fromLong(0xff6a6a6a)
    val paletteColor18 = ColorConverter.fromLong(0xff434343)
    val paletteColor19 = ColorConverter.fromLong(0xff8e8e93)
    val paletteColor20 = ColorConverter.fromLong(0xff556267)
    val paletteBlue = ColorConverter.fromLong(0xff007aff)
    /**
     * Uses fromInt because 0x4d3c3c43 fits in a signed Int; opaque 0xff... literals exceed Int
     * range and need fromLong.
     */
    val paletteColor22 = ColorConverter.fromInt(0x4d3c3c43)
    /**
     * Alias, so changing paletteColor14 changes this too.
     */
    val paletteColor23 = paletteColor14
    val paletteColor24 = ColorConverter.fromLong(0xffff9500)
}
