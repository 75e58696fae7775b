/*
 * Requests grade info from the global AppState view model with an empty callback, then refreshes
 * the given VIPActVM.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.toc.state.AppState

	class VIPVContentRefresh(
	    private val context: Context,
	    private val vm: VIPActVM,
	) {
		fun launchRefresh() {
			AppState.vm.getGradeInfo(
				context,
				{},
			)
			vm.refresh()
		}
	}
