/*
 * Forwards a click to one of three AccountVC handlers, passing the owning AccountVC, the Function0
 * action given at construction and the clicked view. The final mode fixes which handler each
 * instance reaches.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AccountActionClickDispatcher implements View.OnClickListener {
    public final AccountVC     owner;
    public final Function0 action;
    public final int                     mode;

    public AccountActionClickDispatcher(AccountVC owner, Function0 action, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.action = action;
	}

    @Override
    public final void onClick(View view) {
        // Mode 0 selects handleActionClick0 and mode 1 selects handleActionClick1. Any other mode,
        // for example 2, runs handleActionClick2.
        switch (mode) {
            default:
                AccountVC.handleActionClick2(owner, action, view);
                return;
            case 0:
                AccountVC.handleActionClick0(owner, action, view);
                return;
            case 1:
                AccountVC.handleActionClick1(owner, action, view);
                return;
        }

    }
}
