/*
 * Holds three strings and three ints for a prefix-association query. When invoked with an
 * SQLiteConnection, it runs the queryAssociate…WithPrefix helper of the DAO class that classId
 * picks. Cases 0 through 4 go to LetterDAO1_9_Impl, LetterDAO1_Impl, LetterDAO9_Impl and the two
 * LetterDAO_AppDatabaseGenerate classes, and every other value goes to
 * LetterDAO_InputMethodDatabase_Impl. All six targets receive the arguments in the same order.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterFilterQuery implements Function1 {
    public final int classId;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    /**
     * The constructor takes text, text, text, int, int, int, then the selector. The helpers
     * receive firstText, secondText, firstNumber, secondNumber, thirdText, thirdNumber, so str3
     * lands fifth and i2 fourth.
     */
    public LetterFilterQuery(String str, String str2, String str3, int i, int i2, int i3, int i4) {
        this.classId = i4;
        this.firstText = str;
        this.secondText = str2;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.thirdText = str3;
        this.thirdNumber = i3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The local copy of secondNumber changes nothing; it is passed in the fourth slot
                // exactly as the field holds it.
                int i = this.secondNumber;
                return LetterDAO1_9_Impl.m5597queryAssociateLettersWithPrefix$lambda80(this.firstText, this.secondText, this.firstNumber, i, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
            case 1:
                int i2 = this.secondNumber;
                return LetterDAO1_Impl.m5571queryAssociateLettersWithPrefix$lambda73(this.firstText, this.secondText, this.firstNumber, i2, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
            case 2:
                int i3 = this.secondNumber;
                return LetterDAO9_Impl.m5551queryAssociateLettersWithPrefix$lambda45(this.firstText, this.secondText, this.firstNumber, i3, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
            case 3:
                int i4 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5533queryAssociateLettersWithPrefix$lambda145(this.firstText, this.secondText, this.firstNumber, i4, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
            case 4:
                int i5 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5510queryAssociateLettersWithPrefix$lambda26(this.firstText, this.secondText, this.firstNumber, i5, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
            default:
                int i6 = this.secondNumber;
                return LetterDAO_InputMethodDatabase_Impl.m5502queryAssociateWithPrefix$lambda24(this.firstText, this.secondText, this.firstNumber, i6, this.thirdText, this.thirdNumber, (SQLiteConnection) obj);
        }
    }
}
