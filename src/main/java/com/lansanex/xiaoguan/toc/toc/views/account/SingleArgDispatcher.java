/*
 * One-argument callback over a single captured target whose type varies with kind: a view model, a
 * TextView or a UserInfoActivity. invoke casts the target and the incoming value, which may be a
 * LazyListScope, a String, a Context or a Boolean, and calls the selected function.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;
import android.widget.TextView;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda; kind selects the body to run on the captured target.
public final class SingleArgDispatcher implements Function1<Object, Object> {

    public final int kind;
    public final Object target;

    public SingleArgDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return InvitationRecordActKt$InvitationRecordContent$1$2.invokeLazyColumnContent((InvitationRecordVM) this.target, (LazyListScope) value);
            // Kinds 1 and 4 both take String input, so the captured target, a SkinActViewModel or
            // a VIPActVM, decides which screen receives the text.
            case 1:
                return SkinActKt.updateInputText((SkinActViewModel) this.target, (String) value);
            case 2:
                return TabAccountKt.wrapTextView((TextView) this.target, (Context) value);
            case 3:
                // The value arrives as a boxed Boolean and is passed along without unboxing,
                // together with the activity.
                return UserInfoActivity.handlePhotoPermission((UserInfoActivity) this.target, (Boolean) value);
            default:
                return VIPActivityKt.onBindingTextChanged((VIPActVM) this.target, (String) value);
        }
    }

}
