/*
 * Tracks which keyboard or panel the input method shows, as three linked values: state (the page
 * kind), keyBoardState (which Chinese typing layout is in use) and keyBoardLayout (the layout
 * resource id returned by getSkbLayout). The constructor seeds them from the stored keyboard input
 * method preference. changeKeyBoard is the central transition: it picks the layout, saves the
 * Chinese or English typing choice, applies the skin, asks mSkbContainer to update, and then calls
 * autoChangeNotice to fetch a notice text for the new page. lastState and lastKeyboardState
 * remember the page the user came from, so a SWITCH press can either open the switcher page or
 * return to typing, and switchInputPage returns to the Chinese layout kept in keyBoardState.
 */
package com.lansanex.xiaoguan.toc.model;

import android.text.Html;
import android.util.Log;
import android.view.View;


import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.NoticeResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinType;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.NoticeId;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.NoticeType;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService;
import com.lansanex.xiaoguan.toc.utils.ChineseKeyboardInputMethod;
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod;
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils;
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtilsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputModeSwitcher {
    /**
     * Resource id of the layout for the current page; each changeKeyBoard branch sets it before
     * calling updateInputMode.
     */
    public int keyBoardLayout;
    public LuaState state;
    public KeyBoardState lastKeyboardState;
    public KeyBoardState keyBoardState;
    /**
     * Previous page, read by the SWITCH branch; only the CN, EN and panel branches update it, so
     * NUM, SYM, EMOJI and SWITCH leave it unchanged.
     */
    public LuaState lastState;
    private YiBoInputMethodService mImeService;
    private boolean mEnterKeyNormal = true;

    /**
     * Maps the stored method to a starting page: ENGLISH26 gives English full-key, HANDWRITING
     * gives Chinese handwriting, CHINESE26 gives Chinese full-key, and any other value falls to
     * Chinese nine-key.
     */
    public InputModeSwitcher(YiBoInputMethodService imeService) {
        this.mImeService = imeService;
        mImeService.getResources();
        KeyboardInputMethod method = SharedPrefsUtilsKt.getKeyboardInputMethod(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()));
        if (method == KeyboardInputMethod.ENGLISH26) {
            state = LuaState.EN;
            lastKeyboardState = KeyBoardState.FULL_KEY;
            keyBoardLayout = KeyBoards.EN_FULL_KEY;
        } else if (method == KeyboardInputMethod.HANDWRITING) {
            state = LuaState.CN;
            lastKeyboardState = KeyBoardState.HAND_WRITING_KEY;
            keyBoardLayout = KeyBoards.HAND_WRITING_KEY;
        } else if (method == KeyboardInputMethod.CHINESE26) {
            state = LuaState.CN;
            lastKeyboardState = KeyBoardState.FULL_KEY;
            keyBoardLayout = KeyBoards.CN_FULL_KEY;
        } else {
            //default 9key chinese
            state = LuaState.CN;
            lastKeyboardState = KeyBoardState.NINE_KEY;
            keyBoardLayout = KeyBoards.CN_NIKE_KEY;
        }

        // Current and last values start out equal, so the first SWITCH press sees lastState CN or
        // EN and opens the switcher page.
        keyBoardState = lastKeyboardState;
        lastState = state;
        lastKeyboardState = keyBoardState;
    }

    /**
     * Picks a notice id and shows the fetched text in mNoticeTV, or the default hint if there is
     * no id or no content.
     */
    public void autoChangeNotice(final YiBoInputMethodService.CustomInputKeyboardType keyboardType) {

        int noticeType = 0;
        // Typing pages outside the chat keyboard share the KEYBOARD notice; a null keyboardType,
        // as passed by switchInputPage, counts as non-chat here.
        if ((state == LuaState.EMOJI || state == LuaState.CN || state == LuaState.EN || state == LuaState.NUM || state == LuaState.SWITCH) && keyboardType != YiBoInputMethodService.CustomInputKeyboardType.CHAT) {
            //非聊天键盘
            noticeType = NoticeId.KEYBOARD.getValue();
            Log.d("公告", "普通键盘" + noticeType);

        } else {
            // Panel states are tested before the chat check, so state RMB with a CHAT keyboard
            // still gets the RMB notice, while state CN with CHAT reaches the CHAT branch; SYM or
            // AIINTRO outside chat end at 0.
            if (state == LuaState.RMB) {
                noticeType = NoticeId.RMB.getValue();
            } else if (state == LuaState.PICTURE) {
                noticeType = NoticeId.PICTURE.getValue();
            } else if (state == LuaState.HEART) {
                noticeType = NoticeId.HEART.getValue();
            } else if (state == LuaState.HAT) {
                noticeType = NoticeId.HAT.getValue();
            } else if (state == LuaState.MOMENT) {
                noticeType = NoticeId.MOMENT.getValue();
            } else if (state == LuaState.CAR) {
                noticeType = NoticeId.CAR.getValue();
            } else if (state == LuaState.USER) {
                noticeType = NoticeId.USER.getValue();
            } else if (keyboardType == YiBoInputMethodService.CustomInputKeyboardType.CHAT) {
                noticeType = NoticeId.CHAT.getValue();
            } else {
                noticeType = 0;
            }
            Log.d("公告", "不是键盘" + noticeType);
        }

        // Only a positive id is requested; the call is enqueued, so the text is set later from the
        // callback, not before this method returns.
        if (noticeType > 0) {
            TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getNotice(noticeType, NoticeType.TEXT.getValue()).enqueue(new Callback<TocNetBaseResponse<NoticeResult>>() {
                @Override
                public void onResponse(Call<TocNetBaseResponse<NoticeResult>> call, Response<TocNetBaseResponse<NoticeResult>> response) {
                    // Each link of the nested body is checked, so a non-2xx reply or any null
                    // level shows the default hint instead of throwing.
                    if (response.isSuccessful() && response.body() != null && (response.body().getData() != null)
                            && response.body().getData().getData() != null && response.body().getData().getData().getContent() != null) {
                        // Unescaped twice, so "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>" and then
                        // "Hi". Any literal <p> or </p> still left is stripped afterwards.
                        String text = Html.fromHtml(Html.fromHtml(response.body().getData().getData().getContent()).toString()).toString().trim().replaceAll("<p>","").replaceAll("</p>","");
                        mImeService.mNoticeTV.setText(text);
                    } else {
                        mImeService.mNoticeTV.setText("点击右侧图标，可开启选择“(回复)话术场景”");
                    }
                }

                @Override
                public void onFailure(Call<TocNetBaseResponse<NoticeResult>> call, Throwable t) {
                    // A network failure shows the same default hint as an empty reply.
                    mImeService.mNoticeTV.setText("点击右侧图标，可开启选择“(回复)话术场景”");
                }
            });
        } else {
            mImeService.mNoticeTV.setText("点击右侧图标，可开启选择“(回复)话术场景”");
        }


    }

    /**
     * Sets state first, then branches on it to choose the layout; except for the SWITCH redirect,
     * every path ends by resetting the number view and refreshing the notice.
     */
    public void changeKeyBoard(LuaState newState, KeyBoardState newKeyBoardState, YiBoInputMethodService.CustomInputKeyboardType keyboardType) {

        Log.d("InputModeSwitcher", "changeKeyBoard:state:" + newState + ",keyBoardState:" + newKeyBoardState + ",keyboardType:" + keyboardType +
                ",lastState:" + lastState + ",lastKeyboardState:" + lastKeyboardState);

        state = newState;

        mImeService.keyboardCover.setVisibility(View.GONE);

        // Each Chinese layout saves both the current method and the last Chinese method;
        // handwriting leaves isQwer and the skin as they were.
        if (newState == LuaState.CN) {
            if (newKeyBoardState == KeyBoardState.HAND_WRITING_KEY) {
                keyBoardLayout = KeyBoards.HAND_WRITING_KEY;

                SharedPrefsUtilsKt.setKeyboardInputMethod(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),KeyboardInputMethod.HANDWRITING);
                SharedPrefsUtilsKt.setKeyboardInputMethodLastChinese(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),ChineseKeyboardInputMethod.HANDWRITING);
            } else if (newKeyBoardState == KeyBoardState.NINE_KEY) {
                mImeService.isQwer = false;
                keyBoardLayout = KeyBoards.CN_NIKE_KEY;
                SharedPrefsUtilsKt.setKeyboardInputMethod(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),KeyboardInputMethod.CHINESE9);
                SharedPrefsUtilsKt.setKeyboardInputMethodLastChinese(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),ChineseKeyboardInputMethod.CHINESE9);
                YiboInputMethodServiceKt.checkOrShowSkin(mImeService, SkinType.MODE9);
            } else {
                mImeService.isQwer = true;
                keyBoardLayout = KeyBoards.CN_FULL_KEY;
                SharedPrefsUtilsKt.setKeyboardInputMethod(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),KeyboardInputMethod.CHINESE26);
                SharedPrefsUtilsKt.setKeyboardInputMethodLastChinese(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),ChineseKeyboardInputMethod.CHINESE26);
                YiboInputMethodServiceKt.checkOrShowSkin(mImeService, SkinType.MODE26);
            }
            // Recording the Chinese layout in keyBoardState lets switchInputPage and resetSkin
            // restore it later.
            keyBoardState = newKeyBoardState;
            mImeService.mSkbContainer.updateInputMode();
            lastState = newState;
            lastKeyboardState = newKeyBoardState;

        } else if (newState == LuaState.EN) {
            // English saves ENGLISH26 but not the last Chinese method, and its keyBoardState
            // (FULL_KEY from switchInputPage-style calls) makes a later switchInputPage open
            // Chinese full-key.
            mImeService.isQwer = true;
            keyBoardLayout = KeyBoards.EN_FULL_KEY;
            keyBoardState = newKeyBoardState;
            mImeService.mSkbContainer.updateInputMode();
            lastState = newState;
            lastKeyboardState = newKeyBoardState;

            SharedPrefsUtilsKt.setKeyboardInputMethod(SharedPreferencesUtils.getSharedPreferences(mImeService.getApplicationContext()),
                    KeyboardInputMethod.ENGLISH26);

        } else if (newState == LuaState.SWITCH) {
            //上一次是中文、英文或切换页时显示键盘切换页，否则回到输入键盘
            if (lastState == LuaState.CN || lastState == LuaState.EN || lastState == LuaState.SWITCH) {
                keyBoardLayout = KeyBoards.KEY_SWITCHER;
                mImeService.mSkbContainer.updateInputMode();
            } else {
                // From a panel, SWITCH returns to the typing keyboard, choosing the layout as
                // switchInputPage does. That call sets state to CN and looks up the notice itself.
                changeKeyBoard(LuaState.CN, (keyBoardState == KeyBoardState.HAND_WRITING_KEY || keyBoardState == KeyBoardState.NINE_KEY)
                        ? keyBoardState : KeyBoardState.FULL_KEY, keyboardType);
                // The recursive call has already reset the number view and fetched the notice, so
                // returning here keeps that from running twice.
                return;
            }
        } else if (newState == LuaState.NUM) {
            keyBoardLayout = KeyBoards.NUM;
            mImeService.mSkbContainer.updateInputMode();
        } else if (newState == LuaState.SYM) {
            keyBoardLayout = KeyBoards.SYM;
            mImeService.mSkbContainer.updateInputMode();
        } else if (newState == LuaState.RMB) {
            keyBoardLayout = R.layout.layout_tab_rmb;
            mImeService.mSkbContainer.updateInputMode();
            lastState = newState;
        } else if (newState == LuaState.PICTURE) {
            keyBoardLayout = R.layout.layout_tab_album;
            mImeService.mSkbContainer.updateInputMode();
            lastState = newState;
        } else if (newState == LuaState.EMOJI) {
            keyBoardLayout = KeyBoards.EMOJI;
            mImeService.mSkbContainer.updateInputMode();
            // The emoji page is built with the current Settings emoji flag.
            mImeService.setEmojiconFragment(Settings.getEmoji());
        }  else if (newState == LuaState.HEART) {
                keyBoardLayout = R.layout.layout_tab_heart;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
            }  else if (newState == LuaState.HAT) {
                keyBoardLayout = R.layout.layout_tab_hat;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
            } else if (newState == LuaState.AIINTRO) {
                keyBoardLayout = R.layout.layout_tab_aiintro;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
            } else if (newState == LuaState.MOMENT) {
                keyBoardLayout = R.layout.layout_tab_moments;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
            } else if (newState == LuaState.CAR) {
                keyBoardLayout = R.layout.layout_tab_car;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
            } else if (newState == LuaState.USER) {
                keyBoardLayout = R.layout.layout_tab_user_perferences;
                mImeService.mSkbContainer.updateInputMode();
                lastState = newState;
        }
            // Clears the number display for every page except NUM.
            if(newState!=LuaState.NUM){
                mImeService.numTV.setText("");
                mImeService.numV.setVisibility(View.GONE);
            }
            // The notice is chosen from the state just set above.
            autoChangeNotice(keyboardType);
    }

    public int getSkbLayout() {
        return keyBoardLayout;
    }

    public boolean isChineseText() {
        return state == LuaState.CN;
    }

    public boolean isEnglishText() {
        return state == LuaState.EN;
    }

    public boolean isEnterNoramlState() {
        return mEnterKeyNormal;
    }

    public boolean isNumText() {
        return state == LuaState.NUM;
    }

    /**
     * Reapplies the skin for the current Chinese layout: nine-key uses MODE9, full-key MODE26, and
     * handwriting gets none; non-Chinese states only hide the cover.
     */
    public void resetSkin() {
        mImeService.keyboardCover.setVisibility(View.GONE);
        if (state == LuaState.CN) {
            if (keyBoardState == KeyBoardState.HAND_WRITING_KEY) {
                return;
            } else if (keyBoardState == KeyBoardState.NINE_KEY) {
                YiboInputMethodServiceKt.checkOrShowSkin(mImeService, SkinType.MODE9);
            } else {
                YiboInputMethodServiceKt.checkOrShowSkin(mImeService,SkinType.MODE26);
            }
        }

    }

    //改变键盘时
    public void switchInputPage() {
        // Always lands on a Chinese page, keeping the handwriting or nine-key layout if that was
        // last used and full-key otherwise; the null keyboardType makes the notice a non-chat one.
        Log.d("InputModeSwitcher", "switchInputPage.keyBoardState:" + keyBoardState);
        if (keyBoardState == KeyBoardState.HAND_WRITING_KEY) {
            changeKeyBoard(LuaState.CN, KeyBoardState.HAND_WRITING_KEY, null);
        } else if (keyBoardState == KeyBoardState.NINE_KEY) {
            changeKeyBoard(LuaState.CN, KeyBoardState.NINE_KEY, null);
        } else {
            changeKeyBoard(LuaState.CN, KeyBoardState.FULL_KEY, null);
        }

    }

    /**
     * CN, EN, NUM, SYM, SWITCH and EMOJI are typing-related pages; the rest are content panels
     * with their own layouts and notices.
     */
    public enum LuaState {
        CN, EN, NUM, SYM, SWITCH, EMOJI, RMB, PICTURE, HEART, HAT, AIINTRO, MOMENT, CAR, USER
    }

    /**
     * Which Chinese typing layout is in use; English always passes through as FULL_KEY.
     */
    public enum KeyBoardState {
        NINE_KEY, FULL_KEY, HAND_WRITING_KEY
    }

    /**
     * Layout resource ids for the typing pages; panel layouts are referenced directly in
     * changeKeyBoard.
     */
    public static class KeyBoards {
        public static final int CN_NIKE_KEY = R.layout.ninekey_skb_cn;
        public static final int CN_FULL_KEY = R.layout.qwer_skb_cn;
        public static final int EN_FULL_KEY = R.layout.qwer_skb_en;
        public static final int HAND_WRITING_KEY = R.layout.handing_writing_skb;
        public static final int NUM = R.layout.ninekey_skb_num;
        public static final int SYM = R.layout.symbol_cn;
        public static final int EMOJI = R.layout.layout_emoji;
        public static final int KEY_SWITCHER = R.layout.layout_tab_keyboard_switcher;

        public static boolean CAPS = false;
    }
}
