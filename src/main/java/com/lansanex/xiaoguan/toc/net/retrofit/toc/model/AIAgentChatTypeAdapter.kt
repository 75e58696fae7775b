/*
 * Converts AIAgentChatType to and from its integer code in JSON.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class AIAgentChatTypeAdapter : TypeAdapter<AIAgentChatType>() {
    override fun write(out: JsonWriter, value: AIAgentChatType) {
        out.value(value.type)
    }

    /**
     * An unknown code, such as 1, reads as null through fromInt.
     */
    override fun read(reader: JsonReader?): AIAgentChatType? =
        reader?.nextInt()?.let(AIAgentChatType::fromInt)
}
