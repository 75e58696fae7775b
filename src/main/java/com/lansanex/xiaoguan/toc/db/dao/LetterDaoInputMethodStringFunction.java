/*
 * Defers one text-only lookup as a Kotlin Function1 over SQLiteConnection, calling a static method
 * of LetterDAO_InputMethodDatabase_Impl with the stored text and the connection given to invoke,
 * without holding any dao instance.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 mode 把 SQLiteConnection 连同文本
 * 转交给 LetterDAO_InputMethodDatabase_Impl 中对应的查询方法。
 */
public final class LetterDaoInputMethodStringFunction implements Function1 {
    public final int mode;                // selector: 选择 3 种查询方法之一
    public final String text;             // 搜索文本

    public LetterDaoInputMethodStringFunction(String text, int selector) {
        this.mode = selector;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Mode 0 runs checkExist, 1 runs queryLettersForCorrection, and every other value falls to
        // queryOneLayer.
        switch (this.mode) {
            case 0:
                return LetterDAO_InputMethodDatabase_Impl.checkExist(this.text, _connection);
            case 1:
                return LetterDAO_InputMethodDatabase_Impl.queryLettersForCorrection(this.text, _connection);
            default:
                return LetterDAO_InputMethodDatabase_Impl.queryOneLayer(this.text, _connection);
        }
    }
}
