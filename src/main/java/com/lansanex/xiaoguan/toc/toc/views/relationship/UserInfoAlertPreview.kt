/*
 * Renders UserInfoAlert in the IDE preview with the first user from the bundled relationship JSON,
 * and passes empty handlers for both the Industry callback and the no-argument callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Preview(showBackground = true)
@Composable
fun UserInfoAlertPreview() {
    val usersFromJson = ResourceUtils.loadRelationShipUsersFromJson()
    val users = remember {
        mutableStateListOf<User>().apply {
            addAll(usersFromJson)
        }
    }

    // The JSON must yield at least one user, because first() throws on an empty list.
    val user = users.first()
    UserInfoAlert(
        user,
        {
            i: Industry ->

        },
        {}
    )
}
