/*
 * Captures the arguments of one search and defers it as a Kotlin Function1: invoke receives an
 * SQLiteConnection and passes firstInt, secondInt, text and count, in that order, followed by the
 * connection, to one of six static query methods of LetterDAO_InputMethodDatabase_Impl. Unlike the
 * letter write wrappers, no dao instance is held.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 mode 把 SQLiteConnection 连同两个整数参数、文本和 count
 * 转交给 LetterDAO_InputMethodDatabase_Impl 中对应的查询方法。
 */
public final class LetterDaoInputMethodIntFunction implements Function1 {
    public final int count;
    public final int firstInt;
    public final int mode;                // selector: 选择 6 种查询方法之一
    public final int secondInt;
    public final String text;             // 搜索文本

    /**
     * The selector comes last, after count, although mode is declared before the other fields, so
     * callers must follow this parameter order rather than the field order.
     */
    public LetterDaoInputMethodIntFunction(int firstInt, int secondInt, String text, int count, int selector) {
        this.mode = selector;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.text = text;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens once before the switch, so a wrong argument type fails whichever mode
        // is set. Modes 0 to 4 are matched; 5 and every other value, negatives included, run
        // querySearchPrefix2.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (this.mode) {
            case 0:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefix3(this.firstInt, this.secondInt, this.text, this.count, _connection);
            case 1:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefixByAcronym(this.firstInt, this.secondInt, this.text, this.count, _connection);
            case 2:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefix3Old(this.firstInt, this.secondInt, this.text, this.count, _connection);
            case 3:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefixOld(this.firstInt, this.secondInt, this.text, this.count, _connection);
            case 4:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefix2Old(this.firstInt, this.secondInt, this.text, this.count, _connection);
            default:
                return LetterDAO_InputMethodDatabase_Impl.querySearchPrefix2(this.firstInt, this.secondInt, this.text, this.count, _connection);
        }
    }
}
