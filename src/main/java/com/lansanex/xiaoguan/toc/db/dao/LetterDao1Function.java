/*
 * Packages one write on a Letter as a Kotlin Function1 that runs later against whatever
 * SQLiteConnection it is given. The dao, letter and selector are fixed when the object is built,
 * so each instance performs exactly one kind of operation and the connection is the only input at
 * call time.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 letter
 * 转交给 LetterDAO1_Impl 中对应的静态方法。
 */
public final class LetterDao1Function implements Function1 {
    public final LetterDAO1_Impl dao;
    public final Letter letter;
    public final int selector;

    public LetterDao1Function(LetterDAO1_Impl dao, Letter letter, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.letter = letter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0, 1 and 2 are matched explicitly; any other selector, such as 5 or -1, falls to
        // default and runs updateLetter. The result of the chosen static method is returned
        // unchanged as Object.
        switch (this.selector) {
            case 0:
                SQLiteConnection insertConnection = (SQLiteConnection) obj;
                return LetterDAO1_Impl.insertLetter(this.dao, this.letter, insertConnection);
            case 1:
                SQLiteConnection saveConnection = (SQLiteConnection) obj;
                return LetterDAO1_Impl.saveLetter(this.dao, this.letter, saveConnection);
            case 2:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                return LetterDAO1_Impl.deleteLetter(this.dao, this.letter, deleteConnection);
            default:
                SQLiteConnection updateConnection = (SQLiteConnection) obj;
                return LetterDAO1_Impl.updateLetter(this.dao, this.letter, updateConnection);
        }
    }
}
