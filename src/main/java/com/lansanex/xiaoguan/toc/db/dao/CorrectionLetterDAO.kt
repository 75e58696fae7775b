/*
 * Room data access for CorrectionLetter rows: lookup by id, the row at a given offset within one
 * type by ascending id (null past the end), keyword search, bulk delete, and save, an
 * insert-or-update in one transaction.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter

@Dao
interface CorrectionLetterDAO {
    @Query("select * from CorrectionLetter where id = :id")
    fun getLetter(id: Long): CorrectionLetter?

    @Query("SELECT * FROM CorrectionLetter WHERE type = :type ORDER BY id ASC LIMIT 1 OFFSET :offset")
    fun getLetter(offset: Int,type:Int): CorrectionLetter?

    @Query("delete from CorrectionLetter")
    fun deleteAll();

    /**
     * Substring match on keyword within one type, at most two rows with the lowest ids first; any
     * % or _ inside spl also act as LIKE wildcards.
     */
    @Query("SELECT * FROM CorrectionLetter WHERE keyword LIKE '%' || :spl || '%' AND type = :type ORDER BY id ASC LIMIT 2")
    fun getLettersContains(spl: String,type:Int): List<CorrectionLetter>

    // 插入新的记录，忽略冲突（相同主键）
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(letter: CorrectionLetter): Long

    // 更新记录
    @Update
    fun update(newLetter: CorrectionLetter)

    @Delete
    fun delete(letter: CorrectionLetter)

    /**
     * An IGNORE insert returns -1 when the primary key exists, and only then is the row updated.
     */
    @Transaction
    fun save(letter: CorrectionLetter) {
        val result = insert(letter)
        if (result == -1L) {  // 已存在相同主键，执行更新操作
            update(letter)
        }
    }
}
