/*
 * Converts between the SettingsProto message and SettingsModel, copying watching, print,
 * hadgeMail, blue, darkTheme, otm and themeId field by field. Flags exist only on the model side,
 * so they do not survive a round trip through convert and map.
 */
package app.settings

import app.result2.Converter
import app.result2.Mapper
import proto.SettingsProto
import preferences.SettingsFlags
import preferences.SettingsModel

class SettingsMapper : Mapper<SettingsProto, SettingsModel>, Converter<SettingsModel, SettingsProto> {

    override fun map(item: SettingsProto): SettingsModel {

        return item.toModel()
    }

    fun SettingsProto.toModel(): SettingsModel {

        // Flags are always built as four false values because the proto carries none, so any flags
        // set on a model are reset after convert then map.
        return SettingsModel(
            isWatching = this.watching,
            isPrint = this.print,
            canHadgeMail = this.hadgeMail,
            isBlue = this.blue,
            isDarkTheme = this.darkTheme,
            canOtm = this.otm,
            themeId = this.themeId,
            flags = SettingsFlags(false, false, false, false)
        )
    }

    override fun convert(item: SettingsModel): SettingsProto {

        return SettingsProto.newBuilder()
            .setWatching(item.isWatching)
            .setHadgeMail(item.canHadgeMail)
            .setPrint(item.isPrint)
            .setThemeId(item.themeId)
            .setBlue(item.isBlue)
            .setOtm(item.canOtm)
            .setDarkTheme(item.isDarkTheme)
            .build()
    }
}
