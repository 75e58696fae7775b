/*
 * One-argument callback bound to a YiBoInputMethodService, where the selector fixed at
 * construction decides which service routine gets the argument and what type that argument must
 * have.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ServiceFunction implements Function1 {
    /**
     * 0 expects a Boolean; 1, 2 and 4 expect a UserInfo; 3 expects a List; any other value treats
     * the argument as a String for onMqttMessage.
     */
    public final int selector;
    public final YiBoInputMethodService service;

    public ServiceFunction(YiBoInputMethodService yiBoInputMethodService, int selector) {
        this.selector = selector;
        this.service = yiBoInputMethodService;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return YiBoInputMethodService.startAsr(this.service, (Boolean) argument);
            case 1:
                return YiboInputMethodServiceKt.startMqttForUser(this.service, (UserInfo) argument);
            case 2:
                return YiboInputMethodServiceKt.refreshCacheNotRetureKeyboard2(this.service, (UserInfo) argument);
            case 3:
                // The List is cast raw, so its element types are not checked here.
                return YiboInputMethodServiceKt.resetAssociateCandidates(this.service, (List) argument);
            case 4:
                return YiboInputMethodServiceKt.refreshCacheForUser(this.service, (UserInfo) argument);
            default:
                return YiboInputMethodServiceKt.onMqttMessage(this.service, (String) argument);
        }
    }
}
