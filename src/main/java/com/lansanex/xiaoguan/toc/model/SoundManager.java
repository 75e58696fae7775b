/*
 * Gives key-press feedback: a click sound and a short vibration, rereading the Settings key-sound
 * and vibrate flags on every press. One shared instance is created through getInstance from the
 * first non-null context.
 */
package com.lansanex.xiaoguan.toc.model;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

public class SoundManager {

    private static SoundManager mInstance = null;
    private static Application mApp = null;
    private final float FX_VOLUME = -1.0f;
    private AudioManager mAudioManager;
    private boolean mSilentMode;
    private Context mContext;
    private boolean mUsetSilentMode = false;
    private boolean mUsetVibrateMode = false;
    Vibrator vibrator = null;
    long vibrateTime = 20L;

    private SoundManager(Context context) {
        mContext = context;

        updateRingerMode();
    }

    /**
     * The context is used only when creating the instance, while mApp is replaced on every call;
     * if the first context is null this returns null.
     */
    public static SoundManager getInstance(Context context, Application app) {
        mApp = app;
        if (mInstance == null && context != null) {
            mInstance = new SoundManager(context);
        }
        return mInstance;
    }

    public void playKeyDown() {

        mUsetSilentMode = Settings.getKeySound();

        if (mAudioManager == null) {
            updateRingerMode();
        }

        // The click plays only when the ringer is normal and key sound is on; vibration follows
        // separately, regardless of ringer mode.
        if (!mSilentMode && mUsetSilentMode) {

            mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, FX_VOLUME);
        }
        playKeyDownVibrate();

    }

    /**
     * Vibrates for vibrateTime (20 ms) when the vibrate setting is on and an Application was
     * given.
     */
    public void playKeyDownVibrate() {
        mUsetVibrateMode = Settings.getVibrate();

        if (mAudioManager == null) {
            updateRingerMode();
        }

        if (mUsetVibrateMode && mApp != null) {

            if (vibrator == null) {
                vibrator = (Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE);
            }

            vibrator.vibrate(vibrateTime);
        }

    }

    /**
     * Any ringer mode other than normal counts as silent; playKeyDown does not refresh this once
     * mAudioManager exists, so ringer changes apply only after another call here.
     */
    public void updateRingerMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        mSilentMode = (mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
    }

}
