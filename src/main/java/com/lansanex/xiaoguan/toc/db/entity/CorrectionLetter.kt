/*
 * Room entity mapping keyword to replace_keyword, with a caller-supplied id and an index on
 * keyword for lookups.
 */
package com.lansanex.xiaoguan.toc.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index("keyword")])
data class CorrectionLetter(
        @PrimaryKey
        val id: Long,
        val keyword:String,
        val replace_keyword:String,
        val type:Int,
        val create_time: Long
)
