/*
 * Shows the keyboard's settings screen from the preference XML and ties three checkboxes to values
 * held by the static Settings class. onCreate hands Settings the app's default shared preferences,
 * drops the advanced entry when nothing can open it, then fills the checkboxes. onResume reloads
 * them from Settings. onPause copies the checkbox states back into Settings and persists them.
 * onDestroy releases Settings.
 */
package com.lansanex.xiaoguan.toc.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import androidx.annotation.Nullable;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.model.Settings;

import java.util.List;

public class SettingFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener {

    private static String TAG = "SettingFragment";

    private CheckBoxPreference mPredictionPref;
    private CheckBoxPreference mEnDict;
    private CheckBoxPreference mEmojiDefault;

    /**
     * Copies the current Settings values into the checkboxes, so Settings must already hold
     * preferences, as set up in onCreate.
     */
    private void updateWidgets() {
        // Update the checkbox settings
        mPredictionPref.setChecked(Settings.getPrediction());
        mEnDict.setChecked(Settings.getEnDict());
        mEmojiDefault.setChecked(Settings.getEmoji());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The casts assume these keys name checkbox entries in the settings XML; a missing key
        // gives null, and updateWidgets would then throw.
        mPredictionPref = (CheckBoxPreference) preferenceScreen.findPreference(getString(R.string.setting_prediction_key));

        mEnDict = (CheckBoxPreference) preferenceScreen.findPreference(getString(R.string.setting_en_dict_key));
        mEmojiDefault = (CheckBoxPreference) preferenceScreen.findPreference(getString(R.string.setting_emoji_key));

        preferenceScreen.setOnPreferenceChangeListener(this);

        // Must run before updateWidgets below, which reads its values through Settings.
        Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()));

        updatePreference(preferenceScreen, getString(R.string.setting_advanced_key));
        updateWidgets();
    }

    @Override
    public void onDestroy() {
        // Matches the Settings setup done in onCreate.
        Settings.releaseInstance();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Key sound and vibrate are stored as false on every pause, whatever they were before.
        Settings.setKeySound(false);
        Settings.setVibrate(false);
        Settings.setPrediction(mPredictionPref.isChecked());


        Settings.setmEnDict(mEnDict.isChecked());

        Settings.setEmoji(mEmojiDefault.isChecked());

        // Persists the values set above, so edits on this screen are saved only when the fragment
        // pauses.
        Settings.writeBack();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true accepts every change unchanged.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the values in case Settings changed while the screen was paused.
        updateWidgets();
    }

    /**
     * Removes the keyed entry from the group when its intent matches no installed activity; it
     * does nothing if the key is absent or the entry has no intent.
     */
    public void updatePreference(PreferenceGroup preferenceGroup, String preferenceKey) {
        final Preference pref = preferenceGroup.findPreference(preferenceKey);
        if (pref == null) {
            return;
        }
        final Intent intent = pref.getIntent();
        if (intent != null) {
            // Check if the intent is available in the current context
            final PackageManager packageManager = getContext().getPackageManager();
            final int flags = 0;
            final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, flags);
            final int activityCount = activities.size();
            // For example, if the advanced entry's intent resolves to 0 activities, it is removed
            // so the user never taps a dead entry.
            if (activityCount == 0) {
                preferenceGroup.removePreference(pref);
                return;
            }
        }
    }
}
