/*
 * Packages four ints and a string for an associative letter lookup. On invoke it runs the matching
 * static helper against the given SQLiteConnection. classId 0–4 selects LetterDAO1_9_Impl,
 * LetterDAO1_Impl, LetterDAO9_Impl and the two LetterDAO_AppDatabaseGenerate classes, and anything
 * else selects LetterDAO_InputMethodDatabase_Impl. The encrypt variant is the only target whose
 * name ends in AssociativeRange.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterRangeQuery implements Function1 {
    public final int classId;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;
    public final String text;

    /**
     * Arguments arrive as three ints, the text, a fourth int and then the selector, and are passed
     * on in that same order. For example, new LetterRangeQuery(0, 10, 5, "k", 2, 3) calls the
     * encrypt helper with (0, 10, 5, "k", 2).
     */
    public LetterRangeQuery(int i, int i2, int i3, String str, int i4, int i5) {
        this.classId = i5;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.thirdNumber = i3;
        this.text = str;
        this.fourthNumber = i4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                int i = this.firstNumber;
                return LetterDAO1_9_Impl.m5605queryLettersWithAssociative$lambda52(i, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
            case 1:
                int i2 = this.firstNumber;
                return LetterDAO1_Impl.m5583queryLettersWithAssociative$lambda48(i2, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
            case 2:
                int i3 = this.firstNumber;
                return LetterDAO9_Impl.m5554queryLettersWithAssociative$lambda48(i3, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
            case 3:
                int i4 = this.firstNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5540queryLettersWithAssociativeRange$lambda156(i4, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
            case 4:
                int i5 = this.firstNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5520queryLettersWithAssociative$lambda48(i5, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
            default:
                int i6 = this.firstNumber;
                return LetterDAO_InputMethodDatabase_Impl.m5506queryAssociative$lambda48(i6, this.secondNumber, this.thirdNumber, this.text, this.fourthNumber, (SQLiteConnection) obj);
        }
    }
}
