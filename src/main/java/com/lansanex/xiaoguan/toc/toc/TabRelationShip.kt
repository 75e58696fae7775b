/*
 * Lays out the relationship tab as a full-size box holding a column, with the search options
 * placed above the related-users table. Both child views receive the same view model, which
 * defaults to AppState.tabRelationShipViewModel when the caller passes none.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import com.lansanex.xiaoguan.toc.toc.views.relationship.RelationUsersTableV
import com.lansanex.xiaoguan.toc.toc.views.relationship.SearchOptionV

@Composable
fun TabRelationShip(
    model: TabRelationShipViewModel = AppState.tabRelationShipViewModel
) {

    var visible by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Column order sets the vertical order, so SearchOptionV stays above RelationUsersTableV.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Passing one model to both views lets them read and change the same state.
            SearchOptionV(model)
            RelationUsersTableV(model)
        }
    }

}


@Preview(showBackground = true)
@Composable
fun DefaultTabRelationShipPreview() {
    // The preview passes no model, so it uses the AppState default and needs AppState to
    // initialise in the preview environment.
    YiBoInputMethodTheme {
        TabRelationShip()
    }
}
