/*
 * Packages one write on a Letter as a Kotlin Function1 to be run against an SQLiteConnection
 * supplied at call time. Its numbering differs from the other letter wrappers: here 0 saves and 2
 * inserts, both through methods whose names end in ReturningId.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 letter
 * 转交给 LetterDAO9_Impl 中对应的静态方法。
 */
public final class LetterDao9Function implements Function1 {
    public final LetterDAO9_Impl dao;
    public final Letter letter;
    public final int selector;

    public LetterDao9Function(LetterDAO9_Impl dao, Letter letter, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.letter = letter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any selector other than 0, 1 or 2 reaches default and deletes the letter; an argument
        // that is not an SQLiteConnection makes the cast throw ClassCastException.
        switch (this.selector) {
            case 0:
                return LetterDAO9_Impl.saveLetterReturningId(this.dao, this.letter, (SQLiteConnection) obj);
            case 1:
                return LetterDAO9_Impl.updateLetter(this.dao, this.letter, (SQLiteConnection) obj);
            case 2:
                return LetterDAO9_Impl.insertLetterReturningId(this.dao, this.letter, (SQLiteConnection) obj);
            default:
                return LetterDAO9_Impl.deleteLetter(this.dao, this.letter, (SQLiteConnection) obj);
        }
    }
}
