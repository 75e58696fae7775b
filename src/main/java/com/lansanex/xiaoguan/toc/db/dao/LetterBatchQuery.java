/*
 * Carries two strings and an int into a Function1 that runs one of twelve LIKE-style letter
 * queries against an SQLiteConnection. classId chooses both the DAO class and the query. The
 * targets are LetterDAO1_9_Impl, LetterDAO1_Impl, LetterDAO9_Impl, the two
 * LetterDAO_AppDatabaseGenerate classes and LetterDAO_InputMethodDatabase_Impl. Any value other
 * than 0 to 10, negatives included, lands on queryLikeAcronym. No DAO instance is held, because
 * every target is static and takes only the captured values.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterBatchQuery implements Function1 {
    public final int classId;
    public final String firstText;
    public final String secondText;
    public final int number;

    /**
     * Parameter order differs from field order: the first int is number and the second is classId.
     * For example, new LetterBatchQuery(20, 4, a, b) runs case 4 with number 20.
     */
    public LetterBatchQuery(int i, int i2, String str, String str2) {
        this.classId = i2;
        this.firstText = str;
        this.secondText = str2;
        this.number = i;
    }

    /**
     * The argument must be an SQLiteConnection; any other object fails the cast with
     * ClassCastException before a query runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LetterDAO1_9_Impl.m5585queryLettersWithLikeAcronym26$lambda73(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 1:
                return LetterDAO1_9_Impl.m5590queryLettersWithLike26$lambda77(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 2:
                return LetterDAO1_Impl.m5565queryLettersByAcronymLike$lambda71(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 3:
                return LetterDAO1_Impl.m5562queryLettersByAcronymSplLikeAndLength$lambda70(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 4:
                return LetterDAO9_Impl.m5557queryLettersWithLikeAcronym$lambda52(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 5:
                return LetterDAO9_Impl.m5560queryLettersWithLike$lambda53(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 6:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5537queryLettersWithLikeAcronym$lambda151(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 7:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5539queryLettersWithLikeAndLength$lambda155(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 8:
                return LetterDAO_AppDatabaseGenerate_Impl.m5513queryLettersWithLike26$lambda34(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 9:
                return LetterDAO_AppDatabaseGenerate_Impl.m5516queryLettersWithLikeAcronym26$lambda35(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            case 10:
                return LetterDAO_InputMethodDatabase_Impl.m5500queryLettersLike$lambda42(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
            default:
                return LetterDAO_InputMethodDatabase_Impl.m5498queryLikeAcronym$lambda41(this.firstText, this.secondText, this.number, (SQLiteConnection) obj);
        }
    }
}
