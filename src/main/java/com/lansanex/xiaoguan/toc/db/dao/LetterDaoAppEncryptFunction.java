/*
 * Binds a dao, a Letter and a selector into a Kotlin Function1 whose single argument is an
 * SQLiteConnection, so one letter write can be handed over as a value and executed once a
 * connection is available. All four targets carry the InTransaction suffix and receive the dao
 * instance explicitly as their first argument.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 letter
 * 转交给 LetterDAO_AppDatabaseGenerateForEncrypt_Impl 中对应的静态方法。
 */
public final class LetterDaoAppEncryptFunction implements Function1 {
    public final LetterDAO_AppDatabaseGenerateForEncrypt_Impl dao;
    public final Letter letter;
    /**
     * Fixed per instance: 0 updates, 1 deletes, 2 inserts and anything else saves; this mapping
     * does not match the one in the other letter wrappers, so a selector number cannot be reused
     * across them.
     */
    public final int selector;

    public LetterDaoAppEncryptFunction(LetterDAO_AppDatabaseGenerateForEncrypt_Impl dao, Letter letter, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.letter = letter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                SQLiteConnection updateConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.updateLetterInTransaction(this.dao, this.letter, updateConnection);
            case 1:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.deleteLetterInTransaction(this.dao, this.letter, deleteConnection);
            case 2:
                SQLiteConnection insertConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.insertLetterInTransaction(this.dao, this.letter, insertConnection);
            default:
                SQLiteConnection saveConnection = (SQLiteConnection) obj;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.saveLetterInTransaction(this.dao, this.letter, saveConnection);
        }
    }
}
