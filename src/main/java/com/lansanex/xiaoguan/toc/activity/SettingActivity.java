package com.lansanex.xiaoguan.toc.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lansanex.xiaoguan.toc.R;

/**
 * The keyboard's settings screen (android:settingsActivity in xml/method.xml): hosts SettingFragment.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
