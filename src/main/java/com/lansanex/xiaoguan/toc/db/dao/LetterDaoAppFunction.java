/*
 * Turns one Letter write into a Kotlin Function1 that accepts an SQLiteConnection and forwards it,
 * with the stored dao and letter, to a static method of LetterDAO_AppDatabaseGenerate_Impl,
 * returning that method's result as Object. Update and delete go to methods suffixed Statement,
 * while insert and save go to plainly named ones.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 letter
 * 转交给 LetterDAO_AppDatabaseGenerate_Impl 中对应的静态方法。
 */
public final class LetterDaoAppFunction implements Function1 {
    public final LetterDAO_AppDatabaseGenerate_Impl dao;
    public final Letter letter;
    public final int selector;

    public LetterDaoAppFunction(LetterDAO_AppDatabaseGenerate_Impl dao, Letter letter, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.letter = letter;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 updates, 1 inserts and 2 saves; every other value, for example 3 or 9, deletes, so an
        // out-of-range selector performs a delete rather than raising an error.
        switch (this.selector) {
            case 0:
                SQLiteConnection updateConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerate_Impl.updateLetterStatement(this.dao, this.letter, updateConnection);
            case 1:
                SQLiteConnection insertConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerate_Impl.insertLetter(this.dao, this.letter, insertConnection);
            case 2:
                SQLiteConnection saveConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerate_Impl.saveLetter(this.dao, this.letter, saveConnection);
            default:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerate_Impl.deleteLetterStatement(this.dao, this.letter, deleteConnection);
        }
    }
}
