/*
 * Holds a dao, a Letter and an operation code and exposes them as a Kotlin Function1 over
 * SQLiteConnection, so the chosen write runs only when invoke receives a connection. The targets
 * are the On-suffixed static methods of LetterDAO_InputMethodDatabase_Impl, the same class that
 * LetterDaoInputMethodIntFunction and LetterDaoInputMethodStringFunction call for their queries.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 letter
 * 转交给 LetterDAO_InputMethodDatabase_Impl 中对应的静态方法。
 */
public final class LetterDaoInputMethodFunction implements Function1 {
    public final LetterDAO_InputMethodDatabase_Impl dao;
    public final Letter letter;
    public final int selector;

    public LetterDaoInputMethodFunction(LetterDAO_InputMethodDatabase_Impl dao, Letter letter, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.letter = letter;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 saves, 1 updates, 2 deletes and any other value inserts; each branch casts the
        // argument, so anything other than an SQLiteConnection throws ClassCastException before
        // the dao method is reached.
        switch (this.selector) {
            case 0:
                SQLiteConnection saveConnection = (SQLiteConnection) obj;
                return LetterDAO_InputMethodDatabase_Impl.saveLetterOn(this.dao, this.letter, saveConnection);
            case 1:
                SQLiteConnection updateConnection = (SQLiteConnection) obj;
                return LetterDAO_InputMethodDatabase_Impl.updateLetterOn(this.dao, this.letter, updateConnection);
            case 2:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                return LetterDAO_InputMethodDatabase_Impl.deleteLetterOn(this.dao, this.letter, deleteConnection);
            default:
                SQLiteConnection insertConnection = (SQLiteConnection) obj;
                return LetterDAO_InputMethodDatabase_Impl.insertLetterOn(this.dao, this.letter, insertConnection);
        }
    }
}
