/*
 * Wraps a query of one text and three numbers as a Function1 over an SQLiteConnection. The
 * constructor stores the values and a selector. invoke switches on that selector to one of thirty
 * static helpers across LetterDAO1_9_Impl, LetterDAO1_Impl, LetterDAO9_Impl and the two
 * LetterDAO_AppDatabaseGenerate classes. Every call passes firstNumber, secondNumber, text and
 * thirdNumber in that order. All fields are final, so one object can be invoked repeatedly and
 * always reaches the same helper.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterIndexQuery implements Function1 {
    public final int classId;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final String text;

    /**
     * The selector is the fifth argument and text sits third. For example, new LetterIndexQuery(1,
     * 2, "x", 3, 25) sets firstNumber 1, secondNumber 2, text "x" and thirdNumber 3, and routes to
     * queryLettersWithSearchPrefix2 on LetterDAO_AppDatabaseGenerate_Impl.
     */
    public LetterIndexQuery(int i, int i2, String str, int i3, int i4) {
        this.classId = i4;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.text = str;
        this.thirdNumber = i3;
    }

    /**
     * obj is cast to SQLiteConnection; a different type throws ClassCastException and no helper
     * runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors group by DAO class: 0–5 LetterDAO1_9_Impl, 6–11 LetterDAO1_Impl, 12–17
        // LetterDAO9_Impl, 18–23 LetterDAO_AppDatabaseGenerateForEncrypt_Impl, and 24 onward
        // LetterDAO_AppDatabaseGenerate_Impl. The last branch is default, so 29 and any
        // out-of-range value, negatives included, run queryLettersWithSearchPrefix there rather
        // than failing.
        switch (this.classId) {
            // Cases 0–5 mix Old and non-Old Sync variants of the prefix, prefix2 and prefix3
            // queries. Cases 2 and 4 both name queryLettersWithSearchPrefix3OldSync but call
            // different lambda helpers (lambda81 and lambda75), so they are not interchangeable.
            case 0:
                // Reading secondNumber into a local before the call leaves its value unchanged;
                // each case does the same.
                int i = this.secondNumber;
                return LetterDAO1_9_Impl.m5594queryLettersWithSearchPrefix2OldSync$lambda78(this.firstNumber, i, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 1:
                int i2 = this.secondNumber;
                return LetterDAO1_9_Impl.m5591queryLettersWithSearchPrefixOldSync$lambda77(this.firstNumber, i2, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 2:
                int i3 = this.secondNumber;
                return LetterDAO1_9_Impl.m5601queryLettersWithSearchPrefix3OldSync$lambda81(this.firstNumber, i3, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 3:
                int i4 = this.secondNumber;
                return LetterDAO1_9_Impl.m5595queryLettersWithSearchPrefixSync$lambda76(this.firstNumber, i4, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 4:
                int i5 = this.secondNumber;
                return LetterDAO1_9_Impl.m5588queryLettersWithSearchPrefix3OldSync$lambda75(this.firstNumber, i5, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 5:
                int i6 = this.secondNumber;
                return LetterDAO1_9_Impl.m5598queryLettersWithSearchPrefix2Sync$lambda80(this.firstNumber, i6, this.text, this.thirdNumber, (SQLiteConnection) obj);
            // LetterDAO1_Impl helpers are named querySearchPrefix… rather than
            // queryLettersWithSearchPrefix…. Their Sync and OldSync forms appear in no fixed
            // order, so each number must be matched to its helper by name, not by pattern.
            case 6:
                int i7 = this.secondNumber;
                return LetterDAO1_Impl.m5578querySearchPrefix3Sync$lambda71(this.firstNumber, i7, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 7:
                int i8 = this.secondNumber;
                return LetterDAO1_Impl.m5574querySearchPrefixSync$lambda66(this.firstNumber, i8, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 8:
                int i9 = this.secondNumber;
                return LetterDAO1_Impl.m5568querySearchPrefix3OldSync$lambda63(this.firstNumber, i9, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 9:
                int i10 = this.secondNumber;
                return LetterDAO1_Impl.m5570querySearchPrefixOldSync$lambda60(this.firstNumber, i10, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 10:
                int i11 = this.secondNumber;
                return LetterDAO1_Impl.m5563querySearchPrefix2OldSync$lambda56(this.firstNumber, i11, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 11:
                int i12 = this.secondNumber;
                return LetterDAO1_Impl.m5576querySearchPrefix2Sync$lambda51(this.firstNumber, i12, this.text, this.thirdNumber, (SQLiteConnection) obj);
            // Cases 12–17 target LetterDAO9_Impl, whose helper names carry no Sync suffix. Cases
            // 13 and 15 share the lambda43 suffix but are different methods.
            case 12:
                int i13 = this.secondNumber;
                return LetterDAO9_Impl.m5565queryLettersWithSearchPrefix2Old$lambda46(this.firstNumber, i13, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 13:
                int i14 = this.secondNumber;
                return LetterDAO9_Impl.m5561queryLettersWithSearchPrefixOld$lambda43(this.firstNumber, i14, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 14:
                int i15 = this.secondNumber;
                return LetterDAO9_Impl.m5569queryLettersWithSearchPrefix3$lambda39(this.firstNumber, i15, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 15:
                int i16 = this.secondNumber;
                return LetterDAO9_Impl.m5567queryLettersWithSearchPrefix3Old$lambda43(this.firstNumber, i16, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 16:
                int i17 = this.secondNumber;
                return LetterDAO9_Impl.m5558queryLettersWithSearchPrefix$lambda40(this.firstNumber, i17, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 17:
                int i18 = this.secondNumber;
                return LetterDAO9_Impl.m5556queryLettersWithSearchPrefix2$lambda38(this.firstNumber, i18, this.text, this.thirdNumber, (SQLiteConnection) obj);
            // Cases 18–23 use LetterDAO_AppDatabaseGenerateForEncrypt_Impl. Cases 19 and 21 both
            // name queryLettersWithSearchPrefix2Old, yet 21 calls the transactionBlockTyped
            // helper, so the two selectors reach separate code.
            case 18:
                int i19 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5547queryLettersWithSearchPrefix3Old$lambda180(this.firstNumber, i19, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 19:
                int i20 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5545queryLettersWithSearchPrefix2Old$lambda179(this.firstNumber, i20, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 20:
                int i21 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5535queryLettersWithSearchPrefix2$lambda174(this.firstNumber, i21, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 21:
                int i22 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5551queryLettersWithSearchPrefix2Old$lambda166$$inlined$transactionBlockTyped$1(this.firstNumber, i22, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 22:
                int i23 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5553queryLettersWithSearchPrefix3$lambda173(this.firstNumber, i23, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 23:
                int i24 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5549queryLettersWithSearchPrefix$lambda170(this.firstNumber, i24, this.text, this.thirdNumber, (SQLiteConnection) obj);
            // Cases 24–28 and the default go to LetterDAO_AppDatabaseGenerate_Impl, covering
            // prefix, prefix2 and prefix3 in both Old and non-Old forms.
            case 24:
                int i25 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5527queryLettersWithSearchPrefix3Old$lambda24(this.firstNumber, i25, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 25:
                int i26 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5525queryLettersWithSearchPrefix2$lambda23(this.firstNumber, i26, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 26:
                int i27 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5529queryLettersWithSearchPrefix3$lambda21(this.firstNumber, i27, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 27:
                int i28 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5523queryLettersWithSearchPrefixOld$lambda22(this.firstNumber, i28, this.text, this.thirdNumber, (SQLiteConnection) obj);
            case 28:
                int i29 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5522queryLettersWithSearchPrefix2Old$lambda19(this.firstNumber, i29, this.text, this.thirdNumber, (SQLiteConnection) obj);
            default:
                int i30 = this.secondNumber;
                return LetterDAO_AppDatabaseGenerate_Impl.m5531queryLettersWithSearchPrefix$lambda20(this.firstNumber, i30, this.text, this.thirdNumber, (SQLiteConnection) obj);
        }
    }
}
