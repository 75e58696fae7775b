/*
 * Preview that loads relationship users from JSON into a remembered list and renders
 * PCDialogAlert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Preview
@Composable
private fun PCDialogAlertPreview() {
    val relationShipUsers = ResourceUtils.loadRelationShipUsersFromJson()
    // The JSON load runs outside remember, so it repeats on each recomposition while the list
    // keeps its first contents.
    val testUsers = remember { mutableStateListOf<User>().apply { addAll(relationShipUsers) } }

    PCDialogAlert()
}
