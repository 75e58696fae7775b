/*
 * Stores one Serializable value and an int, and on invoke routes them to a query chosen by
 * classId. Cases 0 through 18 cast the value to String and the invoke argument to
 * SQLiteConnection. They then call a static lambda helper on CorrectionLetterDAO_Impl or one of
 * the letter DAO classes. Any other selector casts the value to ArrayList and the argument to
 * List, and passes both to AmbiguousColumnResolver.a together with number.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.room.AmbiguousColumnResolver;
import androidx.sqlite.SQLiteConnection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LetterSerializableQuery implements Function1 {
    public final int classId;
    public final int number;
    /**
     * Typed as Serializable so that one class can hold either a String for the query cases or an
     * ArrayList for the default branch. The selector must match the runtime type, or the cast
     * throws ClassCastException.
     */
    public final Serializable argument;

    /**
     * The Serializable comes first, then number, then the selector. For example, new
     * LetterSerializableQuery("abc", 8, 7) runs queryLetterById on LetterDAO9_Impl with "abc" and
     * 8.
     */
    public LetterSerializableQuery(Serializable serializable, int i, int i2) {
        this.classId = i2;
        this.argument = serializable;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Case 0 is the only one reaching CorrectionLetterDAO_Impl. Cases 1–3 use
            // LetterDAO1_9_Impl, 4–6 LetterDAO1_Impl, 7–9 LetterDAO9_Impl, 10–12 the encrypt
            // variant, 13–15 LetterDAO_AppDatabaseGenerate_Impl and 16–18
            // LetterDAO_InputMethodDatabase_Impl.
            case 0:
                return CorrectionLetterDAO_Impl.m5364getLettersContainsSync$lambda58((String) this.argument, this.number, (SQLiteConnection) obj);
            case 1:
                return LetterDAO1_9_Impl.m5606queryLettersWithLengthLetter9$lambda83((String) this.argument, this.number, (SQLiteConnection) obj);
            case 2:
                return LetterDAO1_9_Impl.m5604queryLettersWithLengthLetter$lambda82((String) this.argument, this.number, (SQLiteConnection) obj);
            case 3:
                return LetterDAO1_9_Impl.m5593queryLettersWithSearchPrefix3$lambda79((String) this.argument, this.number, (SQLiteConnection) obj);
            case 4:
                return LetterDAO1_Impl.m5581queryLettersByNineFirstAndLength$lambda76((String) this.argument, this.number, (SQLiteConnection) obj);
            case 5:
                return LetterDAO1_Impl.m5573queryLettersByAcronymAndLength$lambda75((String) this.argument, this.number, (SQLiteConnection) obj);
            case 6:
                return LetterDAO1_Impl.m5566queryLettersByAcronymWithLimit$lambda74((String) this.argument, this.number, (SQLiteConnection) obj);
            case 7:
                return LetterDAO9_Impl.m5555queryLetterById$lambda51((String) this.argument, this.number, (SQLiteConnection) obj);
            case 8:
                return LetterDAO9_Impl.m5553queryLettersWithLengthLetterAcronym$lambda50((String) this.argument, this.number, (SQLiteConnection) obj);
            case 9:
                return LetterDAO9_Impl.m5549queryLettersByNumSplLimit$lambda49((String) this.argument, this.number, (SQLiteConnection) obj);
            case 10:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5538queryLettersWithAcronymLengthByNineFirst$lambda154((String) this.argument, this.number, (SQLiteConnection) obj);
            case 11:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5536queryLettersWithLengthLetter$lambda150((String) this.argument, this.number, (SQLiteConnection) obj);
            case 12:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5534queryLettersBySplWithLimit$lambda148((String) this.argument, this.number, (SQLiteConnection) obj);
            case 13:
                return LetterDAO_AppDatabaseGenerate_Impl.m5521queryLettersBySplLimit$lambda37((String) this.argument, this.number, (SQLiteConnection) obj);
            case 14:
                return LetterDAO_AppDatabaseGenerate_Impl.m5519queryLettersWithLengthLetter$lambda33((String) this.argument, this.number, (SQLiteConnection) obj);
            case 15:
                return LetterDAO_AppDatabaseGenerate_Impl.m5511queryLettersBySplAndLetter$lambda31((String) this.argument, this.number, (SQLiteConnection) obj);
            case 16:
                return LetterDAO_InputMethodDatabase_Impl.m5508queryLengthLetterAcronym$lambda30((String) this.argument, this.number, (SQLiteConnection) obj);
            case 17:
                return LetterDAO_InputMethodDatabase_Impl.m5505queryLettersWithLimit$lambda29((String) this.argument, this.number, (SQLiteConnection) obj);
            case 18:
                return LetterDAO_InputMethodDatabase_Impl.m5503queryLengthLetter$lambda28((String) this.argument, this.number, (SQLiteConnection) obj);
            // Reached by 19 or any out-of-range value. Here obj must be a List rather than an
            // SQLiteConnection, so this selector cannot be used where a connection is passed.
            default:
                return AmbiguousColumnResolver.a((ArrayList) this.argument, this.number, (List) obj);
        }
    }
}
