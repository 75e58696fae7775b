/*
 * Room data access for IMMessage rows, read either as a thread between two ids or grouped by
 * conversation_list_id for a conversation list. save inserts or updates in one transaction, and a
 * whole conversation can be deleted by its conversation_list_id.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

@Dao
interface IMMessageDAO {
    /**
     * Matches both directions, so swapping cid and tid gives the same thread; newest first, 30 per
     * page by default.
     */
    @Query("select * from IMMessage where (c_id = :cid and t_id = :tid) or (c_id = :tid and t_id = :cid) order by create_time desc limit :limit offset :offset")
    fun getMessagess(cid: Long, tid: Long,limit: Int = 30,offset:Int = 0): List<IMMessage>

    @Query("select * from IMMessage where msg_id = :id")
    fun getMessage(id: Long): IMMessage?

    @Query("SELECT * FROM (SELECT * FROM IMMessage WHERE (c_id = :myUid or t_id = :myUid) ORDER BY create_time DESC) GROUP BY conversation_list_id ORDER BY create_time DESC")
    fun getConversationList(myUid: Long): List<IMMessage>

    /**
     * One entry per conversation_list_id among messages where myUid is either c_id or t_id.
     */
    @Query("SELECT conversation_list_id FROM IMMessage WHERE (c_id = :myUid or t_id = :myUid) GROUP By conversation_list_id")
    fun getConversationIds(myUid: Long): List<String>

    /**
     * Newest message of one conversation, or null when it has none.
     */
    @Query("SELECT * FROM IMMessage WHERE conversation_list_id = :conversation_list_id ORDER by create_time DESC LIMIT 1")
    fun getLastMessage(conversation_list_id: String): IMMessage?

    // 插入新的记录，忽略冲突（相同主键）
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(message: IMMessage): Long

    // 更新记录
    @Update
    fun update(newMessage: IMMessage)

    /**
     * Returns the number of deleted rows, 0 when nothing matched.
     */
    @Query("delete from IMMessage where conversation_list_id = :conversation_list_id")
    fun deleteConversationList(conversation_list_id: String): Int

    @Delete
    fun delete(message: IMMessage)

    @Transaction
    fun save(message: IMMessage) {
        val result = insert(message)
        if (result == -1L) {  // 已存在相同主键，执行更新操作
            update(message)
        }
    }
}
