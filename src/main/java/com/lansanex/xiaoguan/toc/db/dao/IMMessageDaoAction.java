/*
 * Bundles an IMMessageDAO_Impl and one IMMessage into a Function1. Its invoke hands both, plus the
 * SQLiteConnection it receives, to a static lambda helper on IMMessageDAO_Impl. The constructor's
 * last argument becomes classId: 0 is update, 1 is delete, 2 is save, and every other value is
 * insert.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.IMMessage;

import kotlin.jvm.functions.Function1;

public final class IMMessageDaoAction implements Function1 {
    public final int classId;
    public final IMMessageDAO_Impl dao;
    public final IMMessage message;

    public IMMessageDaoAction(IMMessageDAO_Impl iMMessageDAO_Impl, IMMessage iMMessage, int i) {
        this.classId = i;
        this.dao = iMMessageDAO_Impl;
        this.message = iMMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // This numbering differs from CorrectionLetterDaoAction, where 0 means save; here 0 means
        // update, so callers must use this class's own mapping.
        switch (this.classId) {
            case 0:
                return IMMessageDAO_Impl.m5496updateMessage$lambda2(this.dao, this.message, (SQLiteConnection) obj);
            case 1:
                return IMMessageDAO_Impl.m5494deleteMessage$lambda3(this.dao, this.message, (SQLiteConnection) obj);
            case 2:
                return IMMessageDAO_Impl.m5493saveMessage$lambda1(this.dao, this.message, (SQLiteConnection) obj);
            default:
                return IMMessageDAO_Impl.m5492insertMessage$lambda0(this.dao, this.message, (SQLiteConnection) obj);
        }
    }
}
