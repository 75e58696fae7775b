/*
 * Forwards a Composer and an Integer changed value to one of five helpers chosen by kind, together
 * with the captured data object and two integer flags. The three-argument constructor fixes kind
 * to 0 and stores a Function1 as data, the type case 0 casts back to. The four-argument
 * constructor takes any object and leaves the caller to pair it with the right kind.
 */
package com.lansanex.xiaoguan.toc.toc;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.toc.state.TabConversationListModel;
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel;
import com.lansanex.xiaoguan.toc.toc.views.account.SelectAreaVKt;
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChatKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambdas taking (Composer, changed flags), picked by kind.
public final class ComposeSwitchFunction2 implements Function2 {
    public final Object data;
    public final int flagsA;
    public final int flagsB;
    public final int kind;
    public ComposeSwitchFunction2(int flagsA, int flagsB, Function1 data) { this.kind = 0; this.flagsA = flagsA; this.data = data; this.flagsB = flagsB; }
    public ComposeSwitchFunction2(Object data, int flagsA, int flagsB, int kind) { this.kind = kind; this.data = data; this.flagsA = flagsA; this.flagsB = flagsB; }
    @Override public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Both arguments are cast before the switch, so a non-Composer p1 or a null p2 fails for
        // every kind.
        int changed = (Integer) p2;
        switch (kind) {
            case 0: return MainTabActivityKt.invokeMyBottomNavigationBar(flagsA, (Function1) data, flagsB, composer, changed);
            case 1: return TabMessageKt.rerunTabMessage((TabConversationListModel) data, flagsA, flagsB, composer, changed);
            case 2: return TabRelationShipKt.wrapTabRelationShip((TabRelationShipViewModel) data, flagsA, flagsB, composer, changed);
            case 3: return SelectAreaVKt.recomposeHoursBackground((Modifier) data, flagsA, flagsB, composer, changed);
            // Any kind above 3 or below 0 casts data to TabChatViewModel here.
            default: return TabChatKt.updateTabChat((TabChatViewModel) data, flagsA, flagsB, composer, changed);
        }
    }
}
