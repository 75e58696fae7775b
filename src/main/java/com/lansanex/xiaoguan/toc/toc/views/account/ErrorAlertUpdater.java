/*
 * Adapts a dozen composable content functions to one Function2 that receives a Composer and an
 * Integer. Each instance captures one data value, one callback-like value and an int, and invoke
 * casts them to the chosen target's parameter types. The four-argument constructor lets the caller
 * pick the target. The three-argument constructor fixes type 9 for the store permission alert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerItem;
import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorAlertUpdater implements Function2 {
    /**
     * Selects the target: 0 to 11 are explicit, and any other value renders vipCategoryContent.
     */
    public final int type;
    /**
     * Main value passed to the target, cast per case to Article, ChatVIPActVM, String,
     * IncomeActVM, InvitationRecordVM, LeaderUser, ScannerManagerActViewModel, ScannerItem, Skin,
     * Function0, VIPActVM, Modifier or VIPCategory.
     */
    public final Object data;
    /**
     * Passed through unchanged as the int argument of every target.
     */
    public final int flags;
    /**
     * Second value, usually a Function0. Case 11 casts it to VIPActVM, and the default case casts
     * it to Function1.
     */
    public final Object callback;

    /**
     * The int arguments come first: the first becomes flags and the second becomes the selector,
     * so swapping them picks the wrong target.
     */
    public ErrorAlertUpdater(int n, int n2, Object obj, Object obj2) {
        this.type = n2;
        this.data = obj;
        this.callback = obj2;
        this.flags = n;
    }

    /**
     * Type is fixed at 9, where callback is passed to storePermissionAlertContent before data,
     * matching this constructor's parameter order.
     */
    public ErrorAlertUpdater(Function0 callback, Function0 data, int flags) {
        this.type = 9;
        this.callback = callback;
        this.data = data;
        this.flags = flags;
    }

    /**
     * object becomes the Composer and object2 the Integer for whichever content function type
     * selects.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.type) {
            case 0: {
                return ArticleListActKt.articleItemContent((Article)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 1: {
                return ChatVIPActKt.chatVipContent((ChatVIPActVM)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 2: {
                return ErrorAlertKt.errorAlertContent((String)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 3: {
                return IncomeActivityKt.incomeContent((IncomeActVM)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 4: {
                return InvitationRecordActKt.invitationRecordContent((InvitationRecordVM)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 5: {
                return ReplyShareActKt.leaderUserContent((LeaderUser)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 6: {
                return ScannerManagerActKt.scannerManagerContent((ScannerManagerActViewModel)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 7: {
                return ScannerManagerActKt.scannerItemContent((ScannerItem)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 8: {
                return SkinActKt.skinItemContent((Skin)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 9: {
                // Order is callback then data, the reverse of the other cases; both hold Function0
                // values.
                return StorePermissionAlertKt.storePermissionAlertContent((Function0)this.callback, (Function0)this.data, this.flags, (Composer)object, (Integer)object2);
            }
            case 10: {
                return VIPActivityKt.vipContent((VIPActVM)this.data, (Function0)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
            case 11: {
                // Roles are swapped here: data holds a Modifier and callback holds the VIPActVM.
                return VIPActivityKt.vipBodyContent((Modifier)this.data, (VIPActVM)this.callback, this.flags, (Composer)object, (Integer)object2);
            }
        }
        // Default for any type outside 0 to 11: data must be a VIPCategory and callback a
        // Function1.
        return VIPActivityKt.vipCategoryContent((VIPCategory)this.data, (Function1)this.callback, this.flags, (Composer)object, (Integer)object2);
    }
}
