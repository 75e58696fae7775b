/*
 * Two-argument Kotlin function that, given a Composer and an int, re-runs one of three composables
 * with the stored callback and index: the guide alert, the WeChat input alert, or the
 * other-settings content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertComposeLambda implements Function2 {

    public final Function0 callback;

    public final int index;

    /**
     * Index and kind come before callback in this constructor.
     */
    public AlertComposeLambda(int index, int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    public final int kind;

    // kotlin function invocation
    @Override
    public final Object invoke(Object composerImpl, Object version) {
        Composer composer = (Composer) composerImpl;
        int intValue = (Integer) version;
        switch (kind) {
            case 0: return GuideAlertKt.invokeGuideAlertLambda(callback, index, composer, intValue);
            case 1: return NeedInputWechatAlertKt.rerunNeedInputWechatAlert(callback, index, composer, intValue);
            // Any kind other than 0 and 1 re-runs the other-settings content.
            default: return SettingsOtherActKt.settingsOtherContentRestart(callback, index, composer, intValue);
        }
    }
}
