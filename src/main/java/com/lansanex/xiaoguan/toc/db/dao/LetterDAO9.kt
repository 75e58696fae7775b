/*
 * Room DAO overriding the LetterDAO queries for Letter rows, looked up by numSpl or nineFirst,
 * with every list sorted by freq from highest down. Some lookups keep only rows with freq above
 * 190. Others narrow by caller-built LIKE patterns or require LENGTH(acronymSpl) to equal a given
 * count.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.lansanex.xiaoguan.toc.db.entity.Letter

@Dao
interface LetterDAO9 : LetterDAO {

    @Transaction
    override fun save(letter: Letter): Long {
        return super.save(letter)
    }

    /**
     * Returns the single highest-freq row for spl, or null when nothing matches or every match has
     * freq of 190 or less.
     */
    @Query("select * from Letter where numSpl = :spl and freq > 190 order by freq desc limit 1")
    override fun getLetterOneOrderFreqDesc(spl: String): Letter?

    @Query("select * from Letter where numSpl = :spl and freq > 190 order by freq desc limit 2")
    override fun getLettersForCorrection(spl: String): List<Letter>

    /**
     * spla and splz bound numSpl inclusively by string comparison. The length must then be above
     * spllength and at most maxSplLength, so spllength 2 with maxSplLength 4 admits lengths 3 and
     * 4. The sorted result is cut to limit.
     */
    @Query("select * from Letter where numSpl >= :spla and numSpl <= :splz and length(numSpl) > :spllength and length(numSpl) <= :maxSplLength and freq > 190 order by freq desc limit :limit")
    override fun getAssociateLetters(spla: String, splz: String, spllength: Int, maxSplLength: Int, limit: Int): MutableList<Letter>

    /**
     * No freq cutoff applies here. acronymSpl must be exactly letterLength characters long.
     */
    @Query("select * from Letter where numSpl = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLengthLetter(spl: String, letterLength: Int): List<Letter>

    /**
     * Same as the query above, but spl is matched against nineFirst instead of numSpl.
     */
    @Query("select * from Letter where nineFirst = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLengthLetterAcronym9(spl: String, letterLength: Int): List<Letter>

    /**
     * filterpinyin is used verbatim as a LIKE pattern, so the caller supplies any % or _
     * wildcards.
     */
    @Query("select * from Letter where numSpl = :spl and spl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLike26(spl: String, filterpinyin: String, letterLength: Int): List<Letter>

    @Query("select * from Letter where numSpl = :spl and acronymSpl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLikeAcronym26(spl: String, filterpinyin: String, letterLength: Int): List<Letter>

    /**
     * Returns every matching row, with no limit and no freq cutoff.
     */
    @Query("select * from Letter where numSpl = :spl order by freq desc")
    override fun getLetters(spl: String): List<Letter>

    @Query("select * from Letter where numSpl = :spl order by freq desc limit :limit")
    override fun getLetters(spl: String, limit: Int): List<Letter>

    /**
     * Same lookup, capped at 100 rows.
     */
    @Query("select * from Letter where numSpl = :spl order by freq desc limit 100")
    override fun getLettersWithOneLayer(spl: String): List<Letter>

    @Query("select * from Letter where numSpl = :spl and spl LIKE :filterpinyin order by freq desc")
    override fun getLettersWithOneLayerWithAccociate26(spl: String, filterpinyin: String): List<Letter>

    @Query("select * from Letter where numSpl = :spl and acronymSpl LIKE :filterpinyin order by freq desc")
    override fun getLettersWithOneLayerWithAccociate26Acronym(spl: String, filterpinyin: String): List<Letter>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true. It stops at the first matching row
     * instead of counting.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM Letter WHERE numSpl = :spl)")
    override fun isExist(spl: String): Boolean
}
