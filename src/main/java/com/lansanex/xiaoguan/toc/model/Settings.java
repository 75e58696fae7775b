/*
 * Caches five boolean input preferences (vibrate, key sound, prediction, English dictionary,
 * emoji) in static fields, loaded from SharedPreferences whenever an instance is constructed.
 * Getters and setters act only on the static copies; writeBack stores all five at once.
 * getInstance and releaseInstance keep a reference count around one shared instance, while the
 * cached values stay readable through the static getters either way.
 */
package com.lansanex.xiaoguan.toc.model;

import android.content.SharedPreferences;

public class Settings {

    private static final String ANDPY_CONFS_VIBRATE_KEY = "Vibrate";

    private static final String ANDPY_CONFS_KEYSOUND_KEY = "Sound";

    private static final String ANDPY_CONFS_PREDICTION_KEY = "Prediction";

    private static final String ANDPY_CONFS_ENGLISH_DICT = "English_dict";

    private static final String ANDPY_CONFS_Emoji = "Emoji";
    private static boolean mVibrate;
    private static boolean mKeySound;
    private static boolean mPrediction;
    private static boolean mEnDict;
    private static boolean mEmoji;
    private static SharedPreferences mSharedPref;
    private static int mRefCount;
    private static Settings mInstance;

    /**
     * Even outside getInstance, this replaces the static preferences and reloads every value.
     */
    public Settings(SharedPreferences sharedPref) {
        mSharedPref = sharedPref;
        initConfs();
    }

    public static boolean getEmoji() {
        return mEmoji;
    }

    public static boolean getEnDict() {
        return mEnDict;
    }

    /**
     * Only the first call uses prefs; later calls ignore it and just raise the count.
     */
    public static Settings getInstance(SharedPreferences prefs) {
        if (null == mInstance) {
            mInstance = new Settings(prefs);
        }
        mRefCount++;
        return mInstance;
    }

    public static boolean getKeySound() {
        return mKeySound;
    }

    public static boolean getPrediction() {
        return mPrediction;
    }

    public static boolean getVibrate() {
        return mVibrate;
    }

    /**
     * Missing keys default to sound on, vibrate off, prediction on, English dictionary on and
     * emoji off.
     */
    private void initConfs() {
        mKeySound = mSharedPref.getBoolean(ANDPY_CONFS_KEYSOUND_KEY, true);
        mVibrate = mSharedPref.getBoolean(ANDPY_CONFS_VIBRATE_KEY, false);
        mPrediction = mSharedPref.getBoolean(ANDPY_CONFS_PREDICTION_KEY, true);
        mEnDict = mSharedPref.getBoolean(ANDPY_CONFS_ENGLISH_DICT, true);
        mEmoji = mSharedPref.getBoolean(ANDPY_CONFS_Emoji, false);
    }

    /**
     * Two getInstance calls followed by two releases clear the instance on the second, so the next
     * getInstance reloads from the prefs it is given.
     */
    public static void releaseInstance() {
        mRefCount--;
        if (0 == mRefCount) {
            mInstance = null;
        }
    }

    public static void setEmoji(boolean emoji) {
        Settings.mEmoji = emoji;
    }

    /**
     * Setters change only the cached value; writeBack must be called to store it.
     */
    public static void setKeySound(boolean keySound) {
        if (mKeySound == keySound) {
            return;
        }
        mKeySound = keySound;
    }

    public static void setPrediction(boolean prediction) {
        if (mPrediction == prediction) {
            return;
        }
        mPrediction = prediction;
    }

    public static void setVibrate(boolean vibrate) {
        if (mVibrate == vibrate) {
            return;
        }
        mVibrate = vibrate;
    }

    public static void setmEnDict(boolean enDict) {
        mEnDict = enDict;
    }

    /**
     * Relies on mSharedPref set by an earlier construction; commit writes synchronously and stores
     * all five values, changed or not.
     */
    public static void writeBack() {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(ANDPY_CONFS_VIBRATE_KEY, mVibrate);
        editor.putBoolean(ANDPY_CONFS_KEYSOUND_KEY, mKeySound);
        editor.putBoolean(ANDPY_CONFS_PREDICTION_KEY, mPrediction);
        editor.putBoolean(ANDPY_CONFS_ENGLISH_DICT, mEnDict);
        editor.putBoolean(ANDPY_CONFS_Emoji, mEmoji);
        editor.commit();
    }
}
