/*
 * Holds three untyped captured values. When invoked with no arguments, it casts them according to
 * kind and hands them to one of three helpers: a scroll routine, a clipboard copy, or a
 * keyboard-and-search routine. The third slot always carries the LazyListState or Context that
 * each helper takes last.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TabChatContextAction implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Only 0 and 1 have their own branches. Any other value selects hideKeyboardAndSearch.
     */
    public final int kind;

    public TabChatContextAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LazyListState lazyListState = (LazyListState) this.third;
                return TabChatKt$ChatList$3$1.scrollToLatest((CoroutineScope) this.first, (List) this.second, lazyListState);
            }
            case 1: {
                Context context = (Context) this.third;
                // For kind 1 the second slot must be a String. A non-String there fails the cast
                // at invoke time, not at construction.
                return TabChatKt.copyTextToClipboard((ClipboardManager) this.first, (String) this.second, context);
            }
            default: {
                Context context = (Context) this.third;
                return TabChatKt.hideKeyboardAndSearch((SoftwareKeyboardController) this.first, (TabChatViewModel) this.second, context);
            }
        }
    }
}
