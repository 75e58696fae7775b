/*
 * Routes a view click to one of three handlers, each receiving the owner and argument captured at
 * construction followed by the clicked view. mType 0 forwards to Snackbar with a nested click
 * listener, and 1 to the chat adapter's split-text handler with a string. Any other value goes to
 * the fast-search script holder's name handler.
 */
package com.google.android.material.snackbar;

import android.view.View;

import com.lansanex.xiaoguan.toc.adapter.ChatAdapter;
import com.lansanex.xiaoguan.toc.adapter.FastSearchAdapter;

/**
 * Click listener shared by several call sites; {@code mType} selects which captured action runs.
 */
public final class ViewClickListener implements View.OnClickListener {

  public final int mType;

  public final Object mOwner;

  public final Object mArgument;

  public ViewClickListener(Object owner, Object argument, int type) {
    mType = type;
    mOwner = owner;
    mArgument = argument;
  }

  @Override
  public final void onClick(View v) {
    switch (mType) {
      case 0:
        Snackbar.a((Snackbar) mOwner, (View.OnClickListener) mArgument, v);
        return;
      case 1:
        ChatAdapter.onSplitTextClick((ChatAdapter) mOwner, (String) mArgument, v);
        return;
      default:
        FastSearchAdapter.HiChatScriptViewHolder.onNameClick((FastSearchAdapter.HiChatScriptViewHolder) mOwner,
            (FastSearchAdapter) mArgument, v);
        return;
    }
  }
}
