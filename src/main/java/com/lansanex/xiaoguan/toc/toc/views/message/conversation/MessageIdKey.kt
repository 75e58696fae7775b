/*
 * Keys each message by its msg_id and ignores the index, so a key stays with its message when the
 * list shifts.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

internal val MessageIdKey: (index: Int, item: IMMessage) -> Any = { _, item ->
    item.msg_id
}
