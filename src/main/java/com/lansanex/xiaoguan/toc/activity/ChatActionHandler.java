/*
 * A Function1 whose mode is set by which constructor runs. In mode 0 it handles taps on register
 * description text using a list, an AnnotatedString and a ClipboardManager. In mode 1 it passes
 * each String chunk to TabChatViewModel.forwardStreamChunk along with a stored String and
 * RateLimiter.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;
import com.lansanex.xiaoguan.toc.utils.RateLimiter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatActionHandler implements Function1 {

    /**
     * Holds the TabChatViewModel in mode 1 and the List in mode 0; it is cast back in invoke.
     */
    public final Object viewModel;
    public final Context context;
    /**
     * Holds the RateLimiter in mode 1 and the ClipboardManager in mode 0; it is cast back in
     * invoke.
     */
    public final Object limiter;
    public final int kind;

    public ChatActionHandler(TabChatViewModel tabChatViewModel, Context context, String str, RateLimiter rateLimiter) {
        this.kind = 1;
        this.viewModel = tabChatViewModel;
        this.context = context;
        this.text = str;
        this.limiter = rateLimiter;
    }

    public ChatActionHandler(List list, AnnotatedString annotatedString, ClipboardManager clipboardManager, Context context) {
        this.kind = 0;
        this.viewModel = list;
        this.text = annotatedString;
        this.limiter = clipboardManager;
        this.context = context;
    }

    /**
     * Holds the String in mode 1 and the AnnotatedString in mode 0; typing it as CharSequence lets
     * one field take both.
     */
    public final CharSequence text;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                return RegisterActivityKt.onDescTextClick((List) viewModel, (AnnotatedString) text, (ClipboardManager) limiter, context, intValue);
            default:
                RateLimiter rateLimiter = (RateLimiter) limiter;
                String chunk = (String) obj;
                return TabChatViewModel.forwardStreamChunk((TabChatViewModel) viewModel, context, (String) text, rateLimiter, chunk);
        }
    }
}
