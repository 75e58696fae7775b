/*
 * Holds two strings and a selector, and on invoke runs one of eighteen two-string letter queries
 * against the supplied SQLiteConnection. The helpers are static, so no DAO instance is stored.
 * classId alone picks both the DAO class and the query, and both strings are passed in stored
 * order.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LetterStringQuery implements Function1 {
    public final int classId;
    public final String firstText;
    public final String secondText;

    /**
     * Unlike the other query wrappers here, this one takes the selector first. For example, new
     * LetterStringQuery(13, "a", "b") runs queryLettersBySplAndLetter on
     * LetterDAO_AppDatabaseGenerate_Impl with "a" and "b".
     */
    public LetterStringQuery(int i, String str, String str2) {
        this.classId = i;
        this.firstText = str;
        this.secondText = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors group by DAO class: 0–2 LetterDAO1_9_Impl, 3–5 LetterDAO1_Impl, 6–8
        // LetterDAO9_Impl, 9–11 the encrypt variant and 12–14 LetterDAO_AppDatabaseGenerate_Impl.
        // Selectors 15, 16 and every other value go to LetterDAO_InputMethodDatabase_Impl, where
        // the default runs queryOneLayerAcronym.
        switch (this.classId) {
            case 0:
                return LetterDAO1_9_Impl.m5579queryLettersWithOneLayerWithAssociate26Acronym$lambda86(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 1:
                return LetterDAO1_9_Impl.m5577queryLettersByNineFirstAndLetter$lambda84(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 2:
                return LetterDAO1_9_Impl.m5575queryLettersWithOneLayerWithAssociate26$lambda81(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 3:
                return LetterDAO1_Impl.m5569queryLettersByAcronymAndSplLike$lambda72(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 4:
                return LetterDAO1_Impl.m5564queryLettersBySplAndLetter$lambda69(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 5:
                return LetterDAO1_Impl.m5560queryLettersByAcronymAndAcronymLike$lambda68(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 6:
                // LetterDAO9_Impl and LetterDAO_AppDatabaseGenerate_Impl spell their helpers with
                // Accociate, while the other classes use Associate. Search with the exact spelling
                // when tracing a case.
                return LetterDAO9_Impl.m5559queryLettersWithOneLayerWithAccociate26$lambda61(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 7:
                return LetterDAO9_Impl.m5548queryLettersByNumSplAndLetter$lambda47(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 8:
                return LetterDAO9_Impl.m5562queryLettersWithOneLayerWithAccociate26Acronym$lambda63(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 9:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5528queryLettersWithOneLayerAssociateAcronym$lambda144(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 10:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5532queryLettersBySplAndLetter$lambda147(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 11:
                return LetterDAO_AppDatabaseGenerateForEncrypt_Impl.m5530queryLettersWithOneLayerWithAssociate$lambda145(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 12:
                return LetterDAO_AppDatabaseGenerate_Impl.m5518queryLettersWithOneLayerWithAccociate26$lambda36(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 13:
                return LetterDAO_AppDatabaseGenerate_Impl.m5512queryLettersBySplAndLetter$lambda32(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 14:
                return LetterDAO_AppDatabaseGenerate_Impl.m5509queryLettersWithOneLayerWithAccociate26Acronym$lambda28(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 15:
                return LetterDAO_InputMethodDatabase_Impl.m5501queryLettersBySplAndLetter$lambda32(this.firstText, this.secondText, (SQLiteConnection) obj);
            case 16:
                // Case 16 and the default both call one-layer helpers on
                // LetterDAO_InputMethodDatabase_Impl, differing only in WithAssociate versus
                // Acronym.
                return LetterDAO_InputMethodDatabase_Impl.m5499queryOneLayerWithAssociate$lambda31(this.firstText, this.secondText, (SQLiteConnection) obj);
            default:
                return LetterDAO_InputMethodDatabase_Impl.m5497queryOneLayerAcronym$lambda30(this.firstText, this.secondText, (SQLiteConnection) obj);
        }
    }
}
