/*
 * Converts KeyValueModel to Age by turning key and value into strings, and back by parsing them
 * with toInt, which throws on non-numeric strings.
 */
package app.age2

import app.result2.Converter
import app.result2.Mapper
import model.KeyValueModel

class AgeMapper : Mapper<KeyValueModel, Age>, Converter<Age, KeyValueModel> {

    override fun map(item: KeyValueModel): Age {

        return item.run {
            Age(from = "$key", to = "$value")
        }
    }

    override fun convert(item: Age): KeyValueModel {

        return item.run {
            KeyValueModel(from.toInt(), to.toInt())
        }
    }
}
