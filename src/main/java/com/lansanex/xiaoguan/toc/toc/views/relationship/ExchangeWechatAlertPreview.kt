/*
 * Renders ExchangeWechatAlert in the IDE preview with the first user loaded from the bundled
 * relationship JSON, and passes callbacks that do nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Preview(showBackground = true)
@Composable
fun ExchangeWechatAlertPreview() {
    val usersFromJson = ResourceUtils.loadRelationShipUsersFromJson()
    val users = remember {
        mutableStateListOf<User>().apply { addAll(usersFromJson) }
    }

    // first() needs the loaded list to hold at least one user; otherwise the preview fails.
    val user = users.first()
    ExchangeWechatAlert(
        user,
        { _, _ -> },
        {}
    )
}
