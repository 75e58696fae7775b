/*
 * Holds one candidate letter with its frequency, several display strings and acronym flags.
 * showSplString picks which string to show from the acronym flags. print and
 * printMultipleLetterList dump every field through reflection, for logging.
 */
package com.lansanex.xiaoguan.toc.model

class MultipleLetter {
    @JvmField
    var letter: String = ""
    @JvmField
    var splString: String = ""
    @JvmField
    var numberSplString: String = ""
    @JvmField
    var acronymSplString: String = ""
    @JvmField
    var freq: Double = 0.0
    @JvmField
    var isCharactor: Boolean = false
    /**
     * Setting this to false also clears isAcronym9 and isAcronym26, so showSplString never acts on
     * a leftover sub-flag. Setting it to true leaves both sub-flags as they were.
     */
    var isAcronym: Boolean = false
        set(value) {
            field = value
            if (!value) {
                isAcronym9 = false
                isAcronym26 = false
            }
        }
    @JvmField
    var isAcronym26: Boolean = false
    @JvmField
    var isAcronym9: Boolean = false
    @JvmField
    var nineFirst: String = ""

    fun print(): String {
        val sb = StringBuilder()
        // declaredFields also returns the private backing field of isAcronym, which isAccessible
        // lets get read. The JVM does not guarantee the order of these fields.
        val fields = MultipleLetter::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            sb.append("${field.name} = ${field.get(this)}, ")
        }
        return sb.toString()
    }

    /**
     * Example: isAcronym true and isAcronym26 false returns nineFirst. isAcronym false returns
     * splString whatever the sub-flags hold.
     */
    fun showSplString(): String {
        if (!isAcronym) {
            return splString
        }
        return if (isAcronym26) {
            acronymSplString
        } else {
            nineFirst
        }
    }
}

fun printMultipleLetterList(list: List<MultipleLetter>): String {
    val sb = StringBuilder()
    list.forEachIndexed { index, item ->
        sb.append("Item $index:\n${item.print()}\n")
    }
    return sb.toString()
}
