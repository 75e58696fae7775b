/*
 * Stores one candidate word with its spelling in several lookup forms: full pinyin, nine-key
 * digits, acronym and nine-key first letters, plus a frequency. The indexes cover lookups by each
 * of these forms. Fields marked @Ignore are per-query flags that describe how a candidate matched
 * the input. The showSpl methods read those flags and an SPLMode to choose which stored spelling
 * to display. Equality depends only on spl and letter.
 */
package com.lansanex.xiaoguan.toc.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lansanex.xiaoguan.toc.utils.SPLMode

/**
 * Because of the unique spl+letter index, a second row with the same spelling and word cannot sit
 * beside the first. The composite indexes let queries filtering on acronymSpl or nineFirst also
 * order by freq.
 */
@Entity(
    tableName = "Letter",
    indices = [
        Index(value = ["spl", "letter"], name = "uniqueIndicesByspl_letterOnLetter", unique = true),
        Index(value = ["spl"], name = "indexBysplOnLetter"),
        Index(value = ["letter"], name = "uniqueIndicesByLetterOnLetter"),
        Index(value = ["numSpl"], name = "indexBynumSplOnLetter"),
        Index(value = ["freq"], name = "indexByfreqOnLetter"),
        Index(value = ["acronymSpl", "freq"], name = "indexByacronymSplfreqOnLetter"),
        Index(value = ["acronymSpl"], name = "indexByacronymSplOnLetter"),
        Index(value = ["nineFirst"], name = "indexBynineFirstOnLetter"),
        Index(value = ["nineFirst", "freq"], name = "indexBynineFirstFreqOnLetter")
    ]
)
data class Letter(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", defaultValue = "undefined", typeAffinity = ColumnInfo.INTEGER)
    var id: Long = 0,
    @ColumnInfo(name = "spl", defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    var spl: String = "", // 拼音 tai
    @ColumnInfo(name = "letter", defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    var letter: String = "", // 候选词 台
    @ColumnInfo(name = "numSpl", defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    var numSpl: String = "", // 数字九键拼音
    @ColumnInfo(name = "acronymSpl", defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    var acronymSpl: String = "",
    @ColumnInfo(name = "nineFirst", defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    var nineFirst: String = "",
    @ColumnInfo(name = "freq", defaultValue = "0.0")
    var freq: Double = 0.0,


    @Ignore var startPos: Double = 0.0, // 开始的位置
    @Ignore var isAcronym26: Boolean = false,
    @Ignore var isAcronym9: Boolean = false, // 是否九键缩写
    @Ignore var isConsonant: Boolean = false,
    @Ignore var isCorrection: Boolean = false, // 是否是语句自动纠错
    @Ignore var isAssociate: Boolean = false,
    @Ignore var letterRemovedAssociatePrefix: String = "",
) {
    // Clearing the acronym flag also clears the 26-key and 9-key acronym flags
    @Ignore var isAcronym: Boolean = false
        set(value) {
            field = value
            // Setting true leaves isAcronym26 and isAcronym9 unchanged, so callers must set those
            // flags themselves.
            if (!value) {
                isAcronym26 = false
                isAcronym9 = false
            }
        }

    fun showSplString(): String {
        return if (isAcronym) {
            acronymSpl
        } else {
            spl
        }
    }

    // Four outcomes: acronym with T9 gives nineFirst, acronym with any other mode gives
    // acronymSpl, non-acronym with T9 gives numSpl, and anything else gives spl. ACRONYM and
    // ACRONYM9 modes take the non-T9 branches.
    fun showSplString(mode: SPLMode): String {
        return if (isAcronym) {
            if (mode == SPLMode.T9) {
                nineFirst
            } else {
                acronymSpl
            }
        } else {
            if (mode == SPLMode.T9) {
                numSpl
            } else {
                spl
            }
        }
    }

    // Here the acronym form comes from isAcronym26, not from a mode. An acronym with neither
    // sub-flag set falls through to nineFirst.
    fun showSplStringWithAcronym(): String {
        return if (isAcronym) {
            if (isAcronym26) {
                acronymSpl
            } else {
                nineFirst
            }
        } else {
            spl
        }
    }

    // Ignores every acronym flag and always returns the complete spelling for the mode.
    fun showSplFull(mode: SPLMode): String {
        return if (mode == SPLMode.T9) {
            numSpl
        } else {
            spl
        }
    }

    // Returns only the first character of acronymSpl, or an empty string when acronymSpl is empty.
    fun showSplStringOnLeft(): String {
        return if (isAcronym) {
            acronymSpl.firstOrNull()?.toString() ?: ""
        } else {
            spl
        }
    }

    companion object {
        fun getSplColumn(mode: SPLMode): String {
            return when(mode) {
                SPLMode.T9 -> "numSpl"
                SPLMode.T26 -> "spl"
                SPLMode.ACRONYM -> "acronymSpl"
                SPLMode.ACRONYM9 -> "nineFirst"
            }
        }
    }

    // copy() already carries the constructor flags, but isAcronym lives in the body and must be
    // set by hand. Setting it false clears both sub-flags, which is why isAcronym9 and isAcronym26
    // are assigned again after it.
    fun copyWith(): Letter {
        val ltr = Letter()
        val copy = copy().also {
            it.startPos = startPos
            it.isAcronym = isAcronym
            it.isAcronym9 = isAcronym9
            it.isAcronym26 = isAcronym26
            it.isConsonant = isConsonant
            it.isCorrection = isCorrection
            it.isAssociate = isAssociate
        }
        return copy
    }

    override fun toString(): String {
        return "Letter(id=$id, spl=$spl, letter=$letter, numSpl=$numSpl, acronymSpl=$acronymSpl, nineFirst=$nineFirst, freq=$freq, startPos=$startPos, isAcronym26=$isAcronym26, isAcronym9=$isAcronym9, isConsonant=$isConsonant, isCorrection=$isCorrection, isAssociate=$isAssociate, letterRemovedAssociatePrefix=$letterRemovedAssociatePrefix)"
    }

    // Id, freq and the flags play no part, so two loads of the same spelling and word compare
    // equal. hashCode uses the same two fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Letter) return false


        if (spl != other.spl) return false
        if (letter != other.letter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spl.hashCode()
        result = 31 * result + letter.hashCode()
        return result
    }

    // True for consonant or auto-correction candidates.
    fun isNeedInputDirect(): Boolean {
        return isCorrection || isConsonant
    }

    // Produces one tab-separated line that ends in a newline.
    fun toString0(): String {
        val builder = buildString {
            append("spell:").append(spl)
                .append("\tnumSpell:").append(numSpl)
                .append("\tletter:").append(letter)
                .append("\tfreq:").append(freq)
                .append("\tfirstletter:").append(acronymSpl)
                .append("\tnineFirst:").append(nineFirst)
                .append("\n")
        }
        return builder
    }
}
