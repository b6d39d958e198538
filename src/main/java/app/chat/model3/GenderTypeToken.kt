/*
 * Keeps the GenderModel type at runtime so Gson can deserialize it.
 */
package app.chat.model3

import com.google.gson.reflect.TypeToken

import work.connect.w.common_enum.data.gender.model.GenderModel

class GenderTypeToken : TypeToken<GenderModel>()
