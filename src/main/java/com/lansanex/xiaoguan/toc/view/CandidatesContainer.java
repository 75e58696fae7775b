/*
 * Builds the strip above the soft keyboard. In idle state it shows a tool row with a logo button,
 * settings, a new-version badge, a drop-down and a tab list; while typing it swaps in a
 * horizontally scrolling candidate view with a right arrow that opens a candidate grid. Call
 * setServiceInstance and then initialize before use, because every listener and tab handler
 * reaches the input method service through pinyinIME. showCandidates is called for each new
 * candidate list and picks the row from the service's static IME state. Most tapTab methods hide
 * the quick-search and account overlays, highlight a tab, reset pending input, and either switch
 * the input mode switcher to that tab's state or, if it is already active, fall back to the base
 * keyboard.
 */
package com.lansanex.xiaoguan.toc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.internal.ViewUtils;
import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService.CustomInputKeyboardType;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.adapter.KeyboardTabAdapter;
import com.lansanex.xiaoguan.toc.db.entity.Letter;
import com.lansanex.xiaoguan.toc.db.entity.UserInfo;
import com.lansanex.xiaoguan.toc.inter.CandidateViewListener;
import com.lansanex.xiaoguan.toc.managers.DeviceManager;
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher;
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher.KeyBoardState;
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator;
import com.lansanex.xiaoguan.toc.net.retrofit.model.AppVersion;
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Holds the candidate strip, the tool bar and the keyboard tab list.
public class CandidatesContainer extends RelativeLayout implements View.OnTouchListener, ArrowUpdater {
    /**
     * Draws the candidates. Every touch on the scroll view is forwarded to it together with the
     * current horizontal scroll offset.
     */
    private CandidateView mCandidateView;
    /**
     * Scrolls the candidate view sideways. It is set to INVISIBLE rather than GONE in idle state,
     * so it keeps its space in the layout.
     */
    private HorizontalScrollView mCandidateScroll;
    /**
     * Arrow at the right end of the candidate row. A tap on it opens or closes the candidate grid
     * with mLetters, and pageForward subtracts its width from the scroll step.
     */
    private ImageButton mRightArrowBtn;
    
    /**
     * Latest list handed to showCandidates, kept so an arrow tap can pass the same list to the
     * candidate grid. It is null until the first showCandidates call.
     */
    private List<Letter> mLetters;

    /**
     * Tracks which tab is highlighted. setTab and both keyboard tap handlers write to it, so it
     * must exist before any tab handler runs.
     */
    public KeyboardTabAdapter keyboardTabAdapter;
    /**
     * A non-null value here stops initialize from building the tab list again through initTabRV.
     */
    public RecyclerView keyboardTabRV;

    /**
     * Drop-down button shown in idle state. Clicking it closes both overlays and asks the service
     * to hide the input view.
     */
    private RelativeLayout mDropDownBtn;

    private RelativeLayout toolSetting;
    private ImageView tabIcon;
    private LinearLayout mToolLinearLayout;
    /**
     * Alpha values for ImageView.setAlpha(int) on a 0 to 255 scale: 255 is fully opaque, and 0x40
     * (64) is about a quarter opacity for a disabled arrow.
     */
    private static int ARROW_ALPHA_ENABLED = 255;
    private static int ARROW_ALPHA_DISABLED = 0x40;

    /**
     * Page index of the candidate view. -1 means showCandidates has not run yet, and
     * updateArrowStatus does nothing while it stays negative; showCandidates resets it to 0 for
     * each list.
     */
    private int mCurrentPage = -1;

    /**
     * True while the tool row is visible and false while the candidate row is. It is set only in
     * showCandidates, from the IME state.
     */
    private boolean isShowTools = true;



    /**
     * Badge on the tool row that marks a newer app version. It is shown only when hasAppUpdate
     * finds a higher online version code.
     */
    private TextView newVersionIV;

	/**
	 * Service that owns this view. Its overlays, input mode switcher and keyboard container are
	 * driven from the handlers below.
	 */
	YiBoInputMethodService pinyinIME;

    public ArrayList<KeyboardTabItem> tabs;

    /**
     * Used by layout inflation. No child view is looked up here; that happens in initialize.
     */
    public CandidatesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before the user touches the strip. The tab handlers skip their work while
     * pinyinIME is null, but changeTabKeyboard and changeTabKeyboardForce do not check for null.
     */
    public void setServiceInstance(YiBoInputMethodService ime) {
        pinyinIME = ime;
    }

    /**
     * Sets the enabled flag and the matching alpha together, so a disabled arrow is also drawn
     * faded.
     */
    private void enableArrow(ImageButton arrowBtn, boolean enabled) {
        arrowBtn.setEnabled(enabled);
        if (enabled)
            arrowBtn.setAlpha(ARROW_ALPHA_ENABLED);
        else
            arrowBtn.setAlpha(ARROW_ALPHA_DISABLED);
    }

    /**
     * Looks up child views and wires their listeners, then hands this object to the candidate view
     * as its ArrowUpdater. It can run more than once: the tool-row, tab-list and drop-down blocks
     * are guarded by null checks, while the candidate views are looked up again on each call.
     */
    @SuppressLint({"WrongViewCast", "RestrictedApi"})
    public void initialize(CandidateViewListener listener, GestureDetector gestureDetector) {
        mToolLinearLayout = findViewById(R.id.toolsView);
        // Only the first call finds the tool-row views and registers their listeners. Later calls
        // skip this block because toolSetting is then non-null.
        if(toolSetting == null) {
            toolSetting = findViewById(R.id.toolSetting);
            tabIcon = findViewById(R.id.tab_icon);
            // Tapping the logo toggles the visibility of the service's AI mode container.
            tabIcon.setOnClickListener(view -> {
                if (pinyinIME != null) {
                    pinyinIME.aiModeVC.switchVisiablity();
                }
            });
            // Fills the logo as soon as tabIcon is known, because applyLogo writes into tabIcon.
            refreshLogo();

            newVersionIV = findViewById(R.id.ic_new_version);
            // The badge starts hidden, and it stays hidden if the version request fails or returns
            // no data.
            newVersionIV.setVisibility(View.GONE);

            hasAppUpdate();

            // Toggles the account panel. Quick search is always closed first, so the two overlays
            // are never left open together by this button.
            toolSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pinyinIME != null) {
                        pinyinIME.quickSearchVC.hideContainer();
                        if(pinyinIME.accountVC.isVisiable())
                        {
                            pinyinIME.accountVC.hideContainer();
                        }
                        else
                        {
                            pinyinIME.accountVC.show();
                        }
                    }
                }
            });
        }

        if (keyboardTabRV == null) {
            // Builds the tab list and its adapter only while keyboardTabRV is still null.
            CandidatesContainer_ExtensionKt.initTabRV(this);
        }

        if (mDropDownBtn == null) {
            mDropDownBtn = findViewById(R.id.drop_down_btn);
            mDropDownBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes both overlays before hiding the input view, so neither is still open
					// when the view comes back.
					if (pinyinIME != null) {
						pinyinIME.quickSearchVC.hideContainer();
                        pinyinIME.accountVC.hideContainer();
						// InputMethodService.requestHideSelf with flags 0 asks the system to hide
						// the soft input window.
						pinyinIME.requestHideSelf(0);
					}
				}
           	});
        }

        // Unlike the guarded blocks above, the candidate views are looked up on every call and
        // their listeners are replaced.
        mCandidateScroll = (HorizontalScrollView) findViewById(R.id.candidate_scrollview);

        mCandidateScroll.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passing the scroll offset lets the candidate view map the touch to its own
                // content. mCandidateView is read at touch time, so it being assigned a few lines
                // later is fine.
                mCandidateView.onTouchEventReal(event, mCandidateScroll.getScrollX());
                // Returning false lets the scroll view still handle the event and scroll.
                return false;
            }
        });

        mCandidateView = (CandidateView) findViewById(R.id.candidate_view);

        mRightArrowBtn = (ImageButton) findViewById(R.id.arrow_right_btn);
        // The arrow uses this class's onTouch, which tells a tap from a drag before it opens the
        // grid.
        mRightArrowBtn.setOnTouchListener(this);


        invalidate();
        requestLayout();
        // Runs last, once mCandidateView has been found. The candidate view gets this object so it
        // can call updateArrowStatus.
        mCandidateView.initialize(this, gestureDetector, listener);
    } 
   
    /**
     * Scrolls one visible page, minus the part covered by the arrow. Example: with a width of 1080
     * px and an arrow 120 px wide, the scroll moves 960 px to the right.
     */
    public boolean pageForward() {
		mCandidateScroll.smoothScrollBy(getWidth()-mRightArrowBtn.getWidth(), 0);
        updateArrowStatus();
        return true;
    }

    @Override
    public void updateArrowStatus() {
        if (mCurrentPage < 0)
            // Not initilized yet, do not update button status.
            return;

        // Once a list has been shown, the arrow is enabled and fully opaque here.
        enableArrow(mRightArrowBtn, true);
    }

    /**
     * Raw screen coordinates and view of the last ACTION_DOWN. They are compared on ACTION_UP to
     * tell a tap from a drag; delta is recomputed on each release.
     */
    float lastX,lastY,delta;
    View lastView;

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Raw coordinates are relative to the screen, so the comparison is not thrown off if the
        // view scrolls between down and up.
        if(m.getAction() == MotionEvent.ACTION_DOWN) {
            lastView = v;
            lastX = m.getRawX();
            lastY = m.getRawY();
        } else if(m.getAction() == MotionEvent.ACTION_UP){
            float cheater;
            // The tap threshold is half the view's smaller side. Example: for a view 48 px wide
            // and 120 px tall, delta is 24, so a release 30 px away horizontally counts as a drag
            // and is ignored.
            if(v.getHeight() > v.getWidth()) {
                cheater = v.getWidth();
            }else{
                cheater = v.getHeight();
            }
            delta = cheater/2;

            if (Math.abs(lastX - m.getRawX()) > delta
                    || Math.abs(lastY - m.getRawY()) > delta){
                //Do-nothing.
            }else {
                // Only a press and release on the same view, when that view is the arrow, opens or
                // closes the grid. A tap on any other view only re-enables the highlight.
                if(v == lastView && lastView == mRightArrowBtn) {
                    if (pinyinIME != null){
                        pinyinIME.mSkbContainer.showOrHideCandidateGrid((ArrayList<Letter>) mLetters);
                    }
                }
                // Any tap that is not a drag turns the candidate highlight back on.
                mCandidateView.enableActiveHighlight(true);
            }
        }
        // Returning false leaves the event to the view's own handlers.
        return false;
    }

    /**
     * Car tab. While the input view is shown, the first tap switches to the CAR state and a tap
     * while CAR is active returns to the base keyboard through tapTabKeyboard.
     */
    public void tapTabCar() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.CAR);
                // mImeState is static on the service class. A tab switch made during input first
                // returns the service to idle.
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                // lastState is compared, not state, so a second tap on the active tab falls back
                // to the keyboard.
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.CAR) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.CAR, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    // These tab keyboards all use the NORMAL type; only the chat tab sets CHAT.
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.CAR) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Heart tab. It follows the same toggle as tapTabCar, with the HEART state.
     */
    public void tapTabHeart() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.HEART);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.HEART) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HEART, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.HEART) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Picture tab. Its first tap switches to PICTURE and a repeat tap returns to the keyboard.
     */
    public void tapTabPicture() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.PICTURE);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.PICTURE) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.PICTURE, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.PICTURE) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Moment tab. It uses the same toggle, with the MOMENT state.
     */
    public void tapTabMoment() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.MOMENT);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.MOMENT) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.MOMENT, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.MOMENT) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Same as tapTabKeyboard, except the final switch goes through changeTabKeyboardForce, which
     * falls back to the Chinese nine-key layout instead of the SWITCH state.
     */
    public void tapTabKeyboardForce() {
        if (pinyinIME != null) {
            // When an overlay is open, this call closes it, marks the keyboard tab and resets to
            // idle, but does not change the keyboard layout.
            if(pinyinIME.quickSearchVC.isVisiable() || pinyinIME.accountVC.isVisiable() ) {
                Log.d("xxxx", "11");

                pinyinIME.quickSearchVC.hideContainer();
                pinyinIME.accountVC.hideContainer();
                pinyinIME.mCandidatesContainer.setTab(KeyboardTabType.KEYBOARD);
                pinyinIME.resetToIdleState();
            }
            else {
                Log.d("xxxx", "22");
                Log.d("CandidatesContainer", "tapTabKeyboard:"+"pinyinIME.isInputViewShown():"+pinyinIME.isInputViewShown()+","+"");
                if (pinyinIME.isInputViewShown()) {
                    Log.d("xxxx", "33");
                    // The keyboard change only happens while the input view is shown.
                    // autoChangeNotice below still runs either way.
                    keyboardTabAdapter.setTab(KeyboardTabType.KEYBOARD);
                    changeTabKeyboardForce();
                }
            }
            //切换基本键盘时，检测语言种类并提示
            pinyinIME.mInputModeSwitcher.autoChangeNotice(CustomInputKeyboardType.NORMAL);
        }
    }

    /**
     * Base-keyboard tab, also reached by a second tap on most other tabs. The first branch only
     * closes an open overlay; the second returns the switcher to the remembered keyboard through
     * changeTabKeyboard.
     */
    public void tapTabKeyboard() {
        if (pinyinIME != null) {
            if(pinyinIME.quickSearchVC.isVisiable() || pinyinIME.accountVC.isVisiable() ) {
                pinyinIME.quickSearchVC.hideContainer();
                pinyinIME.accountVC.hideContainer();
                pinyinIME.mCandidatesContainer.setTab(KeyboardTabType.KEYBOARD);
                pinyinIME.resetToIdleState();
            }
            else {
                Log.d("CandidatesContainer", "tapTabKeyboard:"+"pinyinIME.isInputViewShown():"+pinyinIME.isInputViewShown()+","+"");
                if (pinyinIME.isInputViewShown()) {
                    keyboardTabAdapter.setTab(KeyboardTabType.KEYBOARD);
                    changeTabKeyboard();
                }
            }
            //切换基本键盘时，检测语言种类并提示
            pinyinIME.mInputModeSwitcher.autoChangeNotice(CustomInputKeyboardType.NORMAL);
        }
    }

    /**
     * Chat tab. It is keyed on the keyboard type instead of lastState: a first tap opens a
     * CHAT-type keyboard, and a tap while CHAT is active returns to the base keyboard.
     */
    public void tapTabChat() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.CHAT);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.getKeyboardType() != CustomInputKeyboardType.CHAT) {
                    // English input keeps the EN state but forces the full-key layout. Any other
                    // state opens Chinese with the current key layout, for example nine-key stays
                    // nine-key.
                    if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.EN) {
                        pinyinIME.mInputModeSwitcher.changeKeyBoard(pinyinIME.mInputModeSwitcher.lastState,
                                KeyBoardState.FULL_KEY, CustomInputKeyboardType.CHAT);
                    }else {
                        pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.CN, pinyinIME.mInputModeSwitcher.keyBoardState, CustomInputKeyboardType.CHAT);
                    }
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.CHAT);
                } else if(pinyinIME.getKeyboardType() == CustomInputKeyboardType.CHAT) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * AI intro tab. It uses the same toggle as tapTabCar, with the AIINTRO state.
     */
    public void tapTabAIIntro() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.AIINTRO);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.AIINTRO) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.AIINTRO, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.AIINTRO) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Delegates to the Kotlin helper. Unlike the other tab handlers, it does no null check of its
     * own.
     */
    public void tapTabChatAIGenerated() {
        YiboInputMethodServiceKt.tapAIGenerated(pinyinIME);
    }

    /**
     * Hat tab. A first tap switches to HAT and a repeat tap returns to the keyboard.
     */
    public void tapTabHat() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.HAT);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.HAT) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HAT, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.HAT) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * User tab. It uses the same toggle, with the USER state.
     */
    public void tapTabUser() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.USER);
                if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT){
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.USER) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.USER, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                } else if(pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.USER) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Unlike tapTabRMB, a tap while RMB is already active keeps the RMB keyboard instead of
     * falling back to the keyboard.
     */
    public void tapTabRMBForce() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            Log.d("xxxx", "1");
            if (pinyinIME.isInputViewShown()) {
                Log.d("xxxx", "2");
                setTab(KeyboardTabType.RMB);
                if (YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT) {
                    Log.d("xxxx", "3");
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.RMB) {
                    Log.d("xxxx", "4");
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                    // The unread-article check runs only when checkShowFirstRMBAlert returns
                    // false.
                    if(!YiboInputMethodServiceKt.checkShowFirstRMBAlert(pinyinIME)) {
                        YiboInputMethodServiceKt.checkShowUnreadArticleAlert(pinyinIME);
                    }
                } else if (pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.RMB) {
                    Log.d("xxxx", "5");
                }
            }
        }
    }

    /**
     * RMB tab. It behaves like tapTabRMBForce when switching in, but a tap while RMB is active
     * returns to the keyboard through tapTabKeyboard.
     */
    public void tapTabRMB() {
        if (pinyinIME != null) {
            pinyinIME.quickSearchVC.hideContainer();
            pinyinIME.accountVC.hideContainer();
            if (pinyinIME.isInputViewShown()) {
                setTab(KeyboardTabType.RMB);
                if (YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT) {
                    pinyinIME.resetToIdleState();
                }
                if (pinyinIME.mInputModeSwitcher.lastState != InputModeSwitcher.LuaState.RMB) {
                    pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB, null, null);
                    pinyinIME.mSkbContainer.updateInputMode();
                    pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
                    if(!YiboInputMethodServiceKt.checkShowFirstRMBAlert(pinyinIME)) {
                        YiboInputMethodServiceKt.checkShowUnreadArticleAlert(pinyinIME);
                    }
                } else if (pinyinIME.mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.RMB) {
                    tapTabKeyboard();
                }
            }
        }
    }

    /**
     * Restores the base keyboard. If the current state equals lastState and the type is NORMAL, it
     * forces Chinese nine-key; otherwise it switches back to lastState with the stored key layout.
     * The layout is then refreshed and the type set to NORMAL.
     */
    public void changeTabKeyboardForce() {
        Log.d("CandidatesContainer", "changeTabKeyboard:"+
                "pinyinIME.mImeState:"+YiBoInputMethodService.mImeState+","+
                "pinyinIME.mInputModeSwitcher.state:"+pinyinIME.mInputModeSwitcher.state+
                "pinyinIME.mInputModeSwitcher.lastState:"+pinyinIME.mInputModeSwitcher.lastState+
                "pinyinIME.getKeyboardType():"+pinyinIME.getKeyboardType()+
                "");
        if (YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT) {
            pinyinIME.resetToIdleState();
        }

        // Example: leaving the CAR tab with state and lastState both CAR and type NORMAL gives
        // Chinese nine-key. If state is CN and lastState is EN, EN is restored with keyBoardState.
        if (pinyinIME.mInputModeSwitcher.state == pinyinIME.mInputModeSwitcher.lastState) {
            Log.d("xxxx", "44");
            if(pinyinIME.getKeyboardType() == CustomInputKeyboardType.NORMAL) {
                Log.d("xxxx", "55");
                // Force the Chinese nine-key keyboard.
                pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.CN, KeyBoardState.NINE_KEY,null);
            }
        }
        else {
            Log.d("xxxx", "66");
            pinyinIME.mInputModeSwitcher.changeKeyBoard(pinyinIME.mInputModeSwitcher.lastState, pinyinIME.mInputModeSwitcher.keyBoardState,null);
        }

        pinyinIME.mSkbContainer.updateInputMode();
        pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
    }

    /**
     * Same as changeTabKeyboardForce, except the equal-state case changes to the SWITCH state
     * instead of Chinese nine-key.
     */
    public void changeTabKeyboard() {
        Log.d("CandidatesContainer", "changeTabKeyboard:"+
                "pinyinIME.mImeState:"+YiBoInputMethodService.mImeState+","+
                "pinyinIME.mInputModeSwitcher.state:"+pinyinIME.mInputModeSwitcher.state+
                "pinyinIME.mInputModeSwitcher.lastState:"+pinyinIME.mInputModeSwitcher.lastState+
                "pinyinIME.getKeyboardType():"+pinyinIME.getKeyboardType()+
                "");
        if (YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_INPUT) {
            pinyinIME.resetToIdleState();
        }

        if (pinyinIME.mInputModeSwitcher.state == pinyinIME.mInputModeSwitcher.lastState) {
            if(pinyinIME.getKeyboardType() == CustomInputKeyboardType.NORMAL) {
                // Passing null for the layout and type leaves their choice to changeKeyBoard.
                pinyinIME.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.SWITCH, null, null);
            }
        }
        else {
            pinyinIME.mInputModeSwitcher.changeKeyBoard(pinyinIME.mInputModeSwitcher.lastState, pinyinIME.mInputModeSwitcher.keyBoardState,null);
        }

        // The keyboard container is refreshed after every switch so it shows the new mode, and the
        // type is always left as NORMAL.
        pinyinIME.mSkbContainer.updateInputMode();
        pinyinIME.setKeyboardType(CustomInputKeyboardType.NORMAL);
    }

    /**
     * Position of the active candidate within the current page, as reported by the candidate view.
     */
    public int getActiveCandiatePos() {
        return mCandidateView.getActiveCandiatePosInPage();
    }

    public void showCandidates(final List<Letter> letters, boolean finished) {
        // In idle state the drop-down button is looked up here only if initialize never found it.
        // In that case it gets this class's touch listener instead of the click listener from
        // initialize.
        if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_IDLE){
            if(mDropDownBtn == null){
                mDropDownBtn = (RelativeLayout) findViewById(R.id.drop_down_btn);
                mDropDownBtn.setOnTouchListener(this);
            }
            mToolLinearLayout.setVisibility(View.VISIBLE);
            mCandidateScroll.setVisibility(View.INVISIBLE);
            isShowTools = true;
        }
        else{
            mToolLinearLayout.setVisibility(View.GONE);
            mCandidateScroll.setVisibility(View.VISIBLE);
            isShowTools = false;
        }
        // Kept for an arrow tap, which passes this list to the candidate grid.
        mLetters = letters;

        // Setting the page to 0 also makes updateArrowStatus start working, since it ignores
        // negative pages.
        mCurrentPage = 0;

        if(YiBoInputMethodService.mImeState == YiBoInputMethodService.ImeState.STATE_IDLE){
            // Idle state shows the drop-down in the right slot, and input state shows the arrow.
            showArrow(mRightArrowBtn, mDropDownBtn, false);
        }
        else{
            showArrow(mRightArrowBtn, mDropDownBtn, true);
        }
        
        mCandidateView.setDecodingInfo(letters);
        // Resets the scroll before showing page 0, so a new list does not start at the previous
        // list's offset.
        mCandidateScroll.scrollTo(0, 0);
        mCandidateView.showPage(mCurrentPage, 0, finished);

        updateArrowStatus();
        invalidate();
    }

    /**
     * The arrow and the drop-down share the right end: each branch makes one VISIBLE and the other
     * INVISIBLE.
     */
    private void showArrow(ImageButton arrowBtn, RelativeLayout dropDownBtn, boolean isShowButton) {
        if(isShowButton){
            arrowBtn.setVisibility(View.VISIBLE);
            dropDownBtn.setVisibility(View.INVISIBLE);
        }
        else{
            arrowBtn.setVisibility(View.INVISIBLE);
            dropDownBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setTab(KeyboardTabType type) {
        // Only changes which tab is highlighted in the adapter. The keyboard itself is not
        // switched.
        keyboardTabAdapter.setTab(type);
    }

    @SuppressLint("RestrictedApi")
    public void refreshLogo (){
        // Passes applyLogo as the callback, so the icon is set whenever getUserInfo delivers the
        // user. The method is public and can be called again to refresh the icon.
        YiboInputMethodServiceKt.getUserInfo(pinyinIME, user -> applyLogo(user));
    }

    /**
     * Returns Unit to match the Kotlin function type of the getUserInfo callback. A logo string
     * that contains a non-whitespace code point is loaded with Glide; any other case falls back to
     * the bundled logo.
     */
    private Unit applyLogo (UserInfo user ){
        if(user.getConfig() != null && user.getConfig().getLogo() != null){
            String logo = user.getConfig().getLogo();
            // Load the remote logo only when it has a non-whitespace character.
            for (int i = 0; i < logo.length(); ) {
                int codePoint = logo.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    Glide.with(getContext()).
                            load(user.getConfig().getLogo()).
                            placeholder(R.drawable.logo_79).
                            error(R.drawable.logo_79).transform(new RoundedCorners((int)ViewUtils.dpToPx(getContext(), 3))).
                            into(tabIcon);
                    // Returns right after starting the load, so the fallback line below is
                    // skipped.
                    return null;
                }
                i += Character.charCount(codePoint);
            }
        }
        tabIcon.setImageResource(R.drawable.logo_79);
        return null;
    }

    /**
     * Fetches the online version with an asynchronous Retrofit call and shows the badge if it is
     * newer than the installed version code. Retrofit on Android delivers the callback on the main
     * thread, which is where the badge visibility changes.
     */
    public void hasAppUpdate(){
        ServiceCreator.INSTANCE.create(IndexService.class).getVersion().enqueue(new Callback<NetBaseResponse<AppVersion>>() {
            @Override
            public void onFailure(Call<NetBaseResponse<AppVersion>> call, Throwable t) { }

            @Override
            public void onResponse(Call<NetBaseResponse<AppVersion>> call, Response<NetBaseResponse<AppVersion>> response) {
                // Non-2xx responses, an empty body or missing data leave the badge unchanged.
                if(response.isSuccessful() && response.body() != null && response.body().getData() != null){
                    // The server version must be a decimal integer string, because Long.parseLong
                    // throws NumberFormatException otherwise.
                    long onlineVersion = Long.parseLong(response.body().getData().getVersion());
                    long localVersion = DeviceManager.Companion.getPackageVersionCode(CandidatesContainer.this.getContext());
                    // Example: online 42 against local 41 shows the badge, while 41 against 41
                    // hides it.
                    boolean hasAppUpdate = onlineVersion > localVersion;

                    if(hasAppUpdate) newVersionIV.setVisibility(View.VISIBLE);
                    else newVersionIV.setVisibility(View.GONE);
                }
            }
        });
    }

}
