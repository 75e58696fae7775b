/*
 * Previews RelationUsersTableV by building a TabRelationShipViewModel directly and filling its
 * users with the bundled relationship JSON.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Preview(showBackground = true)
@Composable
fun RelationUsersTablePreview() {
    val usersFromJson = ResourceUtils.loadRelationShipUsersFromJson()
    val users = remember {
        mutableStateListOf<User>().apply { addAll(usersFromJson) }
    }

    // The users list is remembered, so each recomposition reuses the same list. It is assigned
    // before RelationUsersTableV is called, so the table reads the loaded rows.
    val vm = TabRelationShipViewModel()
    vm.users = users
    RelationUsersTableV(vm)
}
