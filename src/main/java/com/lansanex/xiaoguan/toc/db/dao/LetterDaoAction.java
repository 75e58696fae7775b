/*
 * Pairs a LetterDAO1_9_Impl with one Letter as a Function1. invoke passes both, with the
 * SQLiteConnection it is given, to a static lambda helper on LetterDAO1_9_Impl. classId picks the
 * write: 0 is delete, 1 is insert, 2 is save, and any other value is update.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import kotlin.jvm.functions.Function1;

public final class LetterDaoAction implements Function1 {
    public final int classId;
    public final LetterDAO1_9_Impl dao;
    public final Letter letter;

    /**
     * classId is the last constructor argument, so new LetterDaoAction(dao, letter, 7) performs
     * updateLetter.
     */
    public LetterDaoAction(LetterDAO1_9_Impl letterDAO1_9_Impl, Letter letter, int i) {
        this.classId = i;
        this.dao = letterDAO1_9_Impl;
        this.letter = letter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LetterDAO1_9_Impl.m5595deleteLetter$lambda2(this.dao, this.letter, (SQLiteConnection) obj);
            case 1:
                return LetterDAO1_9_Impl.m5597insertLetter$lambda1(this.dao, this.letter, (SQLiteConnection) obj);
            case 2:
                return LetterDAO1_9_Impl.m5603saveLetter$lambda0(this.dao, this.letter, (SQLiteConnection) obj);
            default:
                return LetterDAO1_9_Impl.m5599updateLetter$lambda3(this.dao, this.letter, (SQLiteConnection) obj);
        }
    }
}
