/*
 * Maps each icon kind, in plain and active form, to its key string, and finds a kind by that key.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

enum class IconNameType(val typeName: String) {
    SKILLS_ICO("skills_ico"),
    SKILLS_ICO_ACTIVE("skills_ico_active"),
    IMAGE_ICO("image_ico"),
    IMAGE_ICO_ACTIVE("image_ico_active"),
    AIINTRO_ICO("aiintro_ico"),
    AIINTRO_ICO_ACTIVE("aiintro_ico_active"),
    CHAT_ICO("chat_ico"),
    CHAT_ICO_ACTIVE("chat_ico_active");

    companion object {
        fun fromTypeName(typeName: String): IconNameType? {
            // The match is exact and case-sensitive, and an unknown key gives null.
            return values().find { it.typeName == typeName }
        }
    }
}
