/*
 * Dispatches clicks for AccountVC. The mode stored at construction picks one of fifteen static
 * handlers, and each call passes the owning AccountVC with the clicked view. Owner and mode are
 * final, so a listener built for one mode calls the same handler for its whole life. A new handler
 * needs both a case here and a matching static method on AccountVC.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class AccountClickDispatcher implements View.OnClickListener {
    public final AccountVC owner;
    public final int       mode;

    public AccountClickDispatcher(AccountVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 through 13 map one to one onto handleClick0 to handleClick13. Every other value,
        // for example 14 or 99, falls to default and calls handleClick14, so an out-of-range mode
        // never throws here.
        switch (mode) {
            default:
                AccountVC.handleClick14(owner, view);
                return;
            case 0:
                AccountVC.handleClick0(owner, view);
                return;
            case 1:
                AccountVC.handleClick1(owner, view);
                return;
            case 2:
                AccountVC.handleClick2(owner, view);
                return;
            case 3:
                AccountVC.handleClick3(owner, view);
                return;
            case 4:
                AccountVC.handleClick4(owner, view);
                return;
            case 5:
                AccountVC.handleClick5(owner, view);
                return;
            case 6:
                AccountVC.handleClick6(owner, view);
                return;
            case 7:
                AccountVC.handleClick7(owner, view);
                return;
            case 8:
                AccountVC.handleClick8(owner, view);
                return;
            case 9:
                AccountVC.handleClick9(owner, view);
                return;
            case 10:
                AccountVC.handleClick10(owner, view);
                return;
            case 11:
                AccountVC.handleClick11(owner, view);
                return;
            case 12:
                AccountVC.handleClick12(owner, view);
                return;
            case 13:
                AccountVC.handleClick13(owner, view);
                return;
        }

    }
}
