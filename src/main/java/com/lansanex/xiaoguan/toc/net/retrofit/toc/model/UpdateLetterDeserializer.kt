/*
 * Builds an UpdateLetter from a Gson JSON element by reading each key on its own, defaulting
 * absent keys to zero or empty, and printing the parsed values. Any exception while reading is
 * caught and logged with its stack trace, and the result becomes null instead of the exception
 * propagating.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UpdateLetterDeserializer : JsonDeserializer<UpdateLetter> {

    /**
     * Input that is not a JSON object makes asJsonObject throw, so it also ends in the catch and
     * yields null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UpdateLetter? {
        return try {
            val jsonObject = json.asJsonObject

            // The ?: covers only missing keys; a key holding JSON null or an unconvertible value
            // throws on its as-call instead.
            val id = jsonObject["id"]?.asLong ?: 0L
            val name = jsonObject["name"]?.asString ?: ""
            val firstLetter = jsonObject["first_letter"]?.asString ?: ""
            val ninePinyin = jsonObject["nine_pinyin"]?.asString ?: ""
            val pinyin = jsonObject["pinyin"]?.asString ?: ""
            val frequency = jsonObject["frequency"]?.asInt ?: 0
            val nineFirst = jsonObject["nineFirst"]?.asString ?: ""

            println("Parsed values: id=$id, name=$name, firstLetter=$firstLetter," +
                    "ninePinyin=$ninePinyin, pinyin=$pinyin, frequency=$frequency, nineFirst=$nineFirst")

            UpdateLetter(
                id = id,
                name = name,
                first_letter = firstLetter,
                nine_pinyin = ninePinyin,
                pinyin = pinyin,
                frequency = frequency,
                nineFirst = nineFirst
            )
        } catch (e: Exception) {
            println("Error during deserialization: ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
