/*
 * Wraps one CorrectionLetter write as a Function1. Given an SQLiteConnection, it forwards the
 * stored DAO, the letter and the connection to one of four static lambda helpers on
 * CorrectionLetterDAO_Impl. classId is fixed at construction and picks the helper: 0 is save, 1 is
 * update, 2 is insert, and any other value is delete.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter;

import kotlin.jvm.functions.Function1;

public final class CorrectionLetterDaoAction implements Function1 {
    public final int classId;
    public final CorrectionLetterDAO_Impl dao;
    public final CorrectionLetter letter;

    /**
     * The selector is the last argument, so new CorrectionLetterDaoAction(dao, letter, 2) sets
     * classId 2 and routes to insertLetter.
     */
    public CorrectionLetterDaoAction(CorrectionLetterDAO_Impl correctionLetterDAO_Impl, CorrectionLetter correctionLetter, int i) {
        this.classId = i;
        this.dao = correctionLetterDAO_Impl;
        this.letter = correctionLetter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return CorrectionLetterDAO_Impl.m5373saveLetter$lambda0(this.dao, this.letter, (SQLiteConnection) obj);
            case 1:
                return CorrectionLetterDAO_Impl.m5702updateLetter$lambda3(this.dao, this.letter, (SQLiteConnection) obj);
            case 2:
                return CorrectionLetterDAO_Impl.m5700insertLetter$lambda2(this.dao, this.letter, (SQLiteConnection) obj);
            default:
                return CorrectionLetterDAO_Impl.m5701deleteLetter$lambda1(this.dao, this.letter, (SQLiteConnection) obj);
        }
    }
}
