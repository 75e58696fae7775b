/*
 * Captures two strings and three ints for a nested search-prefix query and runs it on the
 * SQLiteConnection passed to invoke. classId selects one of six helpers, one per DAO class. Values
 * 0–4 map to LetterDAO1_9_Impl, LetterDAO1_Impl, LetterDAO9_Impl and the two
 * LetterDAO_AppDatabaseGenerate classes, and any other value maps to
 * LetterDAO_InputMethodDatabase_Impl.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterPageQuery implements Function1 {
    public final int classId;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final String firstText;
    public final String secondText;

    /**
     * The constructor takes firstText, firstNumber, secondNumber, secondText, thirdNumber, then
     * the selector. The helpers receive firstText, secondText, firstNumber, secondNumber,
     * thirdNumber, so new LetterPageQuery("a", 1, 2, "b", 3, 0) calls the LetterDAO1_9_Impl helper
     * with ("a", "b", 1, 2, 3).
     */
    public LetterPageQuery(String str, int i, int i2, String str2, int i3, int i4) {
        this.classId = i4;
        this.firstText = str;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.secondText = str2;
        this.thirdNumber = i3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Copying the two numbers into locals only places them after both strings in the
                // helper call; their values are unchanged.
                int i = this.firstNumber;
                int i2 = this.secondNumber;
                return LetterDAO1_9_Impl.m5601queryLettersWithSearchPrefix3OldSync$lambda97$lambda96(this.firstText, this.secondText, i, i2, this.thirdNumber, (SQLiteConnection) obj);
            case 1:
                int i3 = this.firstNumber;
                int i4 = this.secondNumber;
                return LetterDAO1_Impl.m5579querySearchPrefix3Sync$lambda92$lambda91(this.firstText, this.secondText, i3, i4, this.thirdNumber, (SQLiteConnection) obj);
            case 2:
                int i5 = this.firstNumber;
                int i6 = this.secondNumber;
                return LetterDAO9_Impl.m5562queryLettersWithSearchPrefix2$lambda60$lambda59(this.firstText, this.secondText, i5, i6, this.thirdNumber, (SQLiteConnection) obj);
            case 3:
                int i7 = this.firstNumber;
                int i8 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5555queryLettersWithSearchPrefix$lambda195$lambda194(this.firstText, this.secondText, i7, i8, this.thirdNumber, (SQLiteConnection) obj);
            case 4:
                int i9 = this.firstNumber;
                int i10 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5528queryLettersWithSearchPrefix2Old$lambda46$lambda45(this.firstText, this.secondText, i9, i10, this.thirdNumber, (SQLiteConnection) obj);
            default:
                int i11 = this.firstNumber;
                int i12 = this.secondNumber;
                return LetterDAO_InputMethodDatabase_Impl.m5509queryLettersWithSearchPrefixOld$lambda41$lambda40(this.firstText, this.secondText, i11, i12, this.thirdNumber, (SQLiteConnection) obj);
        }
    }
}
