/*
 * Receives activity results and passes each one to a static handler, together with the captured
 * activity; kind fixes both the handler and how the untyped result is cast.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity;

// Shared activity result callback; kind selects which activity handles the result.
public final class ActivityResultHandler implements ActivityResultCallback<Object> {

    public final int kind;
    public final BaseComponentActivity activity;

    public ActivityResultHandler(BaseComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The casts are unchecked. Kind 0 needs a ReplyShareAct and a Uri, and every other kind
        // needs a UserInfoActivity and an ActivityResult. Any other pairing throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                ReplyShareAct.onTextFilePicked((ReplyShareAct) this.activity, (Uri) result);
                break;
            default:
                UserInfoActivity.handlePickResult((UserInfoActivity) this.activity, (ActivityResult) result);
                break;
        }
    }

}
