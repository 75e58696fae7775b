/*
 * Variant of LetterDAO whose overridden lookups match the key against acronymSpl instead of spl,
 * keeping freq ordering. Methods not overridden here, such as insert, update, getMinId and the
 * search-prefix queries, run the base queries unchanged, so all variants read and write the same
 * Letter table and share the negative-id sequence in save. getAssociateLetters applies its range
 * and length window to acronymSpl and lists shorter keys before longer ones.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.lansanex.xiaoguan.toc.db.entity.Letter

@Dao
interface LetterDAO1 : LetterDAO {
    @Query("select * from Letter where acronymSpl = :spl order by freq desc")
    override fun getLetters(spl: String): MutableList<Letter>

    /**
     * Unlike the base version, this also requires freq above 190.
     */
    @Query("select * from Letter where acronymSpl = :spl and freq > 190 order by freq desc limit :limit")
    override fun getLetters(spl: String, limit: Int): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl order by freq desc limit 100")
    override fun getLettersWithOneLayer(spl: String): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and freq > 190 order by freq desc limit 2")
    override fun getLettersForCorrection(spl: String): MutableList<Letter>

    /**
     * Both the match and the length test use acronymSpl, so rows come back only when letterLength
     * equals the length of spl; e.g. spl "nh" with letterLength 3 returns nothing.
     */
    @Query("select * from Letter where acronymSpl = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLengthLetter(spl: String,letterLength:Int): MutableList<Letter>

    /**
     * Same nineFirst query as the base method.
     */
    @Query("select * from Letter where nineFirst = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLengthLetterAcronym9(spl: String,letterLength:Int): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and spl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLike26(spl: String,filterpinyin:String,letterLength:Int): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and acronymSpl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    override fun getLettersWithLikeAcronym26(spl: String,filterpinyin:String,letterLength:Int): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and spl LIKE :filterpinyin order by freq desc")
    override fun getLettersWithOneLayerWithAccociate26(spl: String,filterpinyin:String): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and acronymSpl LIKE :filterpinyin order by freq desc")
    override fun getLettersWithOneLayerWithAccociate26Acronym(spl: String,filterpinyin:String): MutableList<Letter>

    @Query("select * from Letter where acronymSpl = :spl and freq > 190 order by freq desc limit 1")
    override fun getLetterOneOrderFreqDesc(spl: String) : Letter?

    @Query("select * from Letter where acronymSpl >= :spla and acronymSpl <= :splz and length(acronymSpl) > :spllength and length(acronymSpl) <= :maxSplLength and freq > 190 order by LENGTH(acronymSpl) asc, freq desc limit :limit")
    override fun getAssociateLetters(
        spla: String,
        splz: String,
        spllength: Int,
        maxSplLength: Int,
        limit: Int
    ): MutableList<Letter>

    /**
     * The caller supplies the whole SQL statement and its arguments; the selected columns must map
     * onto Letter.
     */
    @RawQuery(observedEntities = [Letter::class])
    fun getLettersWithCustomFilter(query: SupportSQLiteQuery): MutableList<Letter>

    /**
     * Overrides only to carry the transaction annotation; the work, including negative id
     * allocation from the table-wide minimum id, is done by LetterDAO.save.
     */
    @Transaction
    override fun save(letter: Letter) : Long {
        return super.save(letter)
    }

    @Query("SELECT EXISTS (SELECT 1 FROM Letter WHERE acronymSpl = :spl)")
    override fun isExist(spl: String): Boolean
}
