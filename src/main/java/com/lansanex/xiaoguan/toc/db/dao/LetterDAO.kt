/*
 * Room queries over the Letter table that match a key against spl and rank rows by freq, some also
 * filtering by LIKE patterns, acronymSpl length or fixed freq floors. LetterDAO1 and LetterDAO1_9
 * extend this interface and override many of these queries to match other columns, so a method
 * name does not fix which column is searched. save assigns negative ids to rows that arrive
 * without a positive id, reading getMinId and inserting within one transaction.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.lansanex.xiaoguan.toc.db.entity.Letter

@Dao
interface LetterDAO {
    @Query("select * from Letter where id = :id")
    fun getLetter(id: Long): Letter?

    @Query("select * from Letter where spl = :spl order by freq desc")
    fun getLetters(spl: String): List<Letter>

    @Query("select * from Letter where spl = :spl and letter = :letter")
    fun getLetters(spl: String,letter: String): List<Letter>

    /**
     * filterpinyin is used as a LIKE pattern exactly as given, so the caller adds any % or _
     * wildcards; acronymSpl must also be exactly letterLength characters long.
     */
    @Query("select * from Letter where spl = :spl and spl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    fun getLettersWithLike26(spl: String,filterpinyin:String,letterLength:Int): List<Letter>
    /**
     * Same as getLettersWithLike26, except the pattern is tested against acronymSpl instead of
     * spl.
     */
    @Query("select * from Letter where spl = :spl and acronymSpl LIKE :filterpinyin and LENGTH(acronymSpl) == :letterLength order by freq desc")
    fun getLettersWithLikeAcronym26(spl: String,filterpinyin:String,letterLength:Int): List<Letter>

    @Query("select * from Letter where spl = :spl and spl LIKE :filterpinyin order by freq desc")
    fun getLettersWithOneLayerWithAccociate26(spl: String,filterpinyin:String): List<Letter>
    @Query("select * from Letter where spl = :spl and acronymSpl LIKE :filterpinyin order by freq desc")
    fun getLettersWithOneLayerWithAccociate26Acronym(spl: String,filterpinyin:String): List<Letter>

    @Query("select * from Letter where spl = :spl and freq > 190 order by freq desc limit 2")
    fun getLettersForCorrection(spl: String): List<Letter>

    @Query("select * from Letter where spl = :spl order by freq desc limit :limit")
    fun getLetters(spl: String,limit: Int): List<Letter>

    @Query("select * from Letter where spl = :spl order by freq desc limit 100")
    fun getLettersWithOneLayer(spl: String): List<Letter>


    @Query("select * from Letter where spl = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    fun getLettersWithLengthLetter(spl: String,letterLength:Int): List<Letter>

    /**
     * Matches nineFirst rather than spl even in this base interface, with the acronymSpl length
     * check.
     */
    @Query("select * from Letter where nineFirst = :spl and LENGTH(acronymSpl) == :letterLength order by freq desc")
    fun getLettersWithLengthLetterAcronym9(spl: String,letterLength:Int): List<Letter>


    @Query("select * from Letter where spl = :spl and freq > 190 order by freq desc limit 1")
    fun getLetterOneOrderFreqDesc(spl: String) : Letter?


    // 插入新的记录，忽略冲突（相同主键）
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(letter: Letter): Long

    // 更新记录
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(letter: Letter)

    @Delete
    fun delete(letter: Letter)

    @Query("DELETE FROM Letter WHERE id = :id")
    fun deleteById(id: Long)

    @Transaction
    fun save(letter: Letter) : Long {
        // With a positive id the insert is tried first; on a clash it returns -1, the existing row
        // is updated and its id returned, while a successful insert falls through to return 0.
        if (letter.id > 0) {
            val result = insert(letter)
            if (result == -1L) {  // 已存在相同主键，执行更新操作
                update(letter)
                return letter.id
            }
        } else {
            // Without a positive id, the new id goes below every existing id: smallest id -7 gives
            // -8, while an empty table or one with no negative ids gives -2. The id is written
            // back into the passed Letter.
            val minId = getMinId()  // 查询最小 id
            letter.id = if (minId != null && minId < 0) {
                minId - 1  // 如果 minId 存在且小于 0，则新的 id 为 minId - 1
            } else {
                -2  // 如果不存在 id < 0 的数据，则新的 id 从 -2 开始
            }
            // Returns whatever insert returns for the new row.
            return insert(letter)
        }
        return 0
    }

    /**
     * spl must sort between spla and splz inclusive and have more than spllength and at most
     * maxSplLength characters; e.g. "ni", "niz", 2, 4 admits "nia" and "niyu" but not "nizh",
     * which sorts after "niz".
     */
    @Query("select * from Letter where spl >= :spla and spl <= :splz and length(spl) > :spllength and length(spl) <= :maxSplLength and freq > 190 order by freq desc limit :limit")
    fun getAssociateLetters(
        spla: String,
        splz: String,
        spllength: Int,
        maxSplLength: Int,
        limit: Int
    ): MutableList<Letter>

    /**
     * letter LIKE prefix uses the pattern as passed; only rows with freq at least 1000 and
     * acronymSpl length within minLength to maxLength inclusive, highest freq first. Being
     * suspend, it must be called from a coroutine.
     */
    @Query("SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    suspend fun getLettersWithSearchPrefix(
        prefix: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    /**
     * Same filter and ordering as getLettersWithSearchPrefix.
     */
    @Query("SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    suspend fun getLettersWithSearchPrefix2(
        prefix: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    /**
     * Blocking form with a lower freq floor of 196.
     */
    @Query("SELECT * FROM Letter WHERE freq >= 196.0 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix2 ORDER BY freq DESC LIMIT :limit")
    fun getLettersWithSearchPrefix2Old(
        prefix2: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    @Query("SELECT * FROM Letter WHERE freq >= 1000.0 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength  AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    suspend fun getLettersWithSearchPrefix3(
        prefix: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    /**
     * Only freq between 192 and 200 inclusive.
     */
    @Query("SELECT * FROM Letter WHERE freq >= 192 AND freq <= 200 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix2 ORDER BY freq DESC LIMIT :limit")
    fun getLettersWithSearchPrefix3Old(
        prefix2: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    @Query("SELECT * FROM Letter WHERE freq >= 200 AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    fun getLettersWithSearchPrefixOld(
        prefix: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    /**
     * Rows whose primary key already exists are skipped; the rest are inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(letters: List<Letter>)


    /**
     * Here the freq floor is a parameter instead of fixed.
     */
    @Query("SELECT * FROM Letter WHERE freq >= :freq AND LENGTH(acronymSpl) >= :minLength AND LENGTH(acronymSpl) <= :maxLength AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    fun getLettersWithAssociative(
        prefix: String,
        minLength: Int,
        maxLength: Int,
        freq : Int,
        limit: Int
    ): List<Letter>


    /**
     * Combines the spl range and length window of getAssociateLetters with a letter LIKE pattern
     * and a freq floor of 190 inclusive.
     */
    @Query("SELECT * FROM Letter WHERE freq >= 190.0 AND spl >= :spla and spl <= :splz and length(spl) > :minLength and length(spl) <= :maxLength AND letter LIKE :prefix ORDER BY freq DESC LIMIT :limit")
    suspend fun getAssociateLettersWithPerfix(
        spla: String,
        splz: String,
        prefix: String,
        minLength: Int,
        maxLength: Int,
        limit: Int
    ): List<Letter>

    @Query("SELECT COUNT(*) FROM Letter")
    fun getCount(): Int

    @Query("SELECT MIN(id) FROM Letter")
    fun getMinId(): Long?  // 如果表为空，返回 null

    @Query("SELECT EXISTS (SELECT 1 FROM Letter WHERE spl = :spl)")
    fun isExist(spl: String): Boolean

    /**
     * The limit highest-freq rows of the whole table, regardless of spl.
     */
    @Query("SELECT * FROM Letter ORDER BY freq DESC LIMIT :limit")
    fun getAssociateForFreqDesc(limit: Int): List<Letter>
}
