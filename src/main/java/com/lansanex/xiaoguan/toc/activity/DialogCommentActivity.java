/*
 * A dialog-style activity that takes one text entry. When OK is clicked, it stores the entry in
 * the static YiBoInputMethodService.mNoteStr field and then finishes.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;

public class DialogCommentActivity extends AppCompatActivity {

    private EditText mInput;

    // Entry point for the OK button listener.
    public static void onOkClicked(DialogCommentActivity activity, View view) {
        activity.saveNote(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        mInput = findViewById(R.id.input);
        // The lambda goes through the static onOkClicked, so this listener and
        // ActivityClickListener kind 0 reach saveNote by the same route.
        findViewById(R.id.scene_ok_btn).setOnClickListener(v -> onOkClicked(this, v));
    }

    private void saveNote(View v) {
        // Replaces any earlier note. An empty field stores an empty string rather than null, since
        // toString on the editable text returns a string.
        YiBoInputMethodService.mNoteStr = mInput.getText().toString();
        finish();
    }
}
