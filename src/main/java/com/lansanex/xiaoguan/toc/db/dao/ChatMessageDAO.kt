/*
 * Room data access for ChatMessage rows: paged reads per uid, lookup by id, and insert, update and
 * delete, with save running insert then update in one transaction so an existing primary key is
 * overwritten.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage

@Dao
interface ChatMessageDAO {
    /**
     * Newest first by time; with the default limit 15, offset 15 returns the 16th to 30th newest
     * messages for that uid.
     */
    @Query("select * from ChatMessage where uid = :uid order by time desc limit :limit offset :offset")
    fun getMessagess(uid: Long,limit: Int = 15,offset:Int = 0): List<ChatMessage>

    @Query("select * from ChatMessage where id = :id")
    fun getMessage(id: Long): ChatMessage?

    // 插入新的记录，忽略冲突（相同主键）
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(message: ChatMessage): Long

    // 更新记录
    @Update
    fun update(newMessage: ChatMessage)

    @Delete
    fun delete(message: ChatMessage)

    @Transaction
    fun save(message: ChatMessage) {
        val result = insert(message)
        if (result == -1L) {  // 已存在相同主键，执行更新操作
            update(message)
        }
    }
}
