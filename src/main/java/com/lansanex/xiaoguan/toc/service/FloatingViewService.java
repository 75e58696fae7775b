/*
 * Shows a panel over other apps with one item's text, read from static fields. From the panel the
 * user can copy the text, save it as a common phrase through the input method service, type into
 * an edit box, shrink the panel to a corner icon, or close it after a confirmation. The window
 * starts non-focusable, so key input stays with the app below. Giving the edit box focus clears
 * FLAG_NOT_FOCUSABLE and opens the keyboard; tapping anywhere else in the panel clears focus and
 * sets the flag again. onCreate adds the view and onDestroy removes it.
 */
package com.lansanex.xiaoguan.toc.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.view.SkbContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FloatingViewService extends Service {
    private View mFloatingView;
    /**
     * The content tap calls onCopy through the static floatingViewServiceI. It must be set before
     * that tap, or the call throws NullPointerException.
     */
    public interface FloatingViewServiceI{
        public void onSetCommonPhrase(Long id);
        public void onCopy(Long id, int type, String info);
    }
    public static FloatingViewServiceI floatingViewServiceI;
    /**
     * mId, mType and mInfo describe the shown item. mInfo is placed on screen only once, in
     * onCreate, but the copy and common-phrase handlers read these fields at the moment of the
     * click.
     */
    public static Long mId = 0L;
    public static int mType = 0;
    private WindowManager mWindowManager;
    public static String mInfo = "";
    /**
     * This is passed to setCommonPhraseOnFloatingViewService, so it must be set before the
     * common-phrase button is tapped.
     */
    public static YiBoInputMethodService service;
    private LinearLayout floatingAlert;
    private TextView floatingAlertContent;
    /**
     * Only ever grows. Each alert shown takes a new value, and each delayed hide compares its own
     * value against the current one.
     */
    private int alertShowCount = 0;
    private EditText editText;
    public FloatingViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.float_dialog, null);
        // 设置LayoutParam
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE keeps the overlay from taking key input or the IME until the edit box
        // asks for them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Replaces the TYPE_PHONE passed to the constructor. TYPE_APPLICATION_OVERLAY is the
        // overlay type required from API 26 on, and it needs the draw-over-other-apps permission.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The width is 90% of the display: a 1080 px display gives (int)(1080 * 0.9) = 972 px.
        params.width = (int)(mWindowManager.getDefaultDisplay().getWidth() * 0.9);
        params.gravity = Gravity.TOP;
        int y = 25;
        // Moves the window 25 dp down from the top, converted to pixels by
        // SkbContainer.dp2pxMethod2.
        params.y = SkbContainer.dp2pxMethod2(getApplicationContext(),y);
        mWindowManager.addView(mFloatingView, params);
        TextView content = mFloatingView.findViewById(R.id.content);
        // mInfo is read only here. Later changes to it do not update the shown text, although
        // onCopy still gets the newer value.
        content.setText(mInfo);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingViewServiceI.onCopy(mId, mType, mInfo);
                onBgClickListener(view);
            }
        });
        floatingAlert = mFloatingView.findViewById(R.id.floating_alert_container);
        floatingAlertContent = mFloatingView.findViewById(R.id.floating_alert_content);
        editText = mFloatingView.findViewById(R.id.floating_edit_text);
        // Gaining focus opens the keyboard and makes the window focusable. Losing focus hides the
        // keyboard and restores FLAG_NOT_FOCUSABLE.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d("悬浮窗","焦点" + String.valueOf(b));
                if (b) {
                    showKeyboard(FloatingViewService.this);
                } else {
                    hideKeyboard(FloatingViewService.this);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("悬浮窗","点击");
            }
        });
        // Taps on the alert, on its text and on the panel background all go to onBgClickListener,
        // so any tap outside the edit box closes the keyboard.
        floatingAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBgClickListener(view);
            }
        });
        floatingAlertContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBgClickListener(view);
            }
        });
        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBgClickListener(view);
            }
        });
        TextView close = mFloatingView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built with the service as its context. It therefore gets the
                // overlay window type before show(), because a non-activity context cannot add an
                // ordinary dialog window.
                AlertDialog.Builder builder = new AlertDialog.Builder(FloatingViewService.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    builder.setMessage("您确定要关闭悬浮窗吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Stopping the service leads to onDestroy, which removes the
                                // overlay view.
                                stopSelf();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                dialog.show();
            }
        });
        TextView set_common_phrase = mFloatingView.findViewById(R.id.floating_set_common_phrase_btn);
        set_common_phrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiboInputMethodServiceKt.setCommonPhraseOnFloatingViewService(service, mId, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        // An empty result shows nothing. Any other string is shown in the alert
                        // banner.
                        if (!s.isEmpty()) {
                            floatingAlertContent.setText(s);
                            floatingAlert.setVisibility(View.VISIBLE);
                            // Example: two saves made 1 s apart set the count to 1 and then 2. The
                            // first hide runs at 1.5 s, sees 1 != 2 and does nothing; the second
                            // hides the banner at 2.5 s.
                            final int count = ++alertShowCount;
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The alert hides itself 1500 ms after it appears, unless a newer one has
                            // appeared since.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (floatingAlert != null && count == alertShowCount) {
                                        floatingAlert.setVisibility(View.GONE);
                                    }
                                }
                            }, 1500);
                        }
                        return null;
                    }
                });
            }
        });
        LinearLayout floatingContainer = mFloatingView.findViewById(R.id.floating_container);
        TextView compact = mFloatingView.findViewById(R.id.floating_compact);
        ImageView expand = mFloatingView.findViewById(R.id.floating_expand);
        // Compact hides the panel, shows the expand icon and moves the window to the top-right
        // corner. Expand undoes all three.
        compact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingContainer.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                // Reuses the LayoutParams the window already holds, so only the gravity changes.
                // The width, the y offset and the current focus flags stay as they are.
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getFloatingView().getLayoutParams();
                layoutParams.gravity = Gravity.TOP|Gravity.END;
                getWindowManager().updateViewLayout(getFloatingView(),layoutParams);
            }
        });
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingContainer.setVisibility(View.VISIBLE);
                expand.setVisibility(View.GONE);
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getFloatingView().getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                getWindowManager().updateViewLayout(getFloatingView(),layoutParams);
            }
        });
    }
    // 点击背景取消焦点与键盘
    public void onBgClickListener(View view) {
        Log.d("悬浮窗","退出");
        // Does something only while the edit box has focus; otherwise the tap is just logged.
        if (editText.hasFocus()) {
            editText.clearFocus();
            // clearFocus also fires the focus listener, which calls hideKeyboard. This call then
            // repeats the same hide and flag update.
            hideKeyboardAndResetFlags();
        }
    }
    private void hideKeyboardAndResetFlags() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the IME for the edit box's window. It then sets FLAG_NOT_FOCUSABLE again, so key
        // input goes back to the app below.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.updateViewLayout(mFloatingView, layoutParams);
    }
    private void showKeyboardAndClearFlags() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
        // The flag is cleared first because a window that has it cannot receive key input or
        // connect to the IME.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.updateViewLayout(mFloatingView, layoutParams);
        // Handler() binds to the calling thread's looper, here the main thread where focus
        // callbacks run. The 100 ms delay lets the window manager apply the flag change before
        // focus and the keyboard are requested.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                // The edit box is emptied each time the keyboard opens, so earlier text is lost.
                editText.setText("");
            }
        }, 100);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is null only if onCreate stopped before inflating it.
        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);
        }
    }
    public LinearLayout getFloatingAlert() {
        return floatingAlert;
    }
    public TextView getFloatingAlertContent(){
        return floatingAlertContent;
    }
    public EditText getEditText(){
        return editText;
    }
    public View getFloatingView() {
        return mFloatingView;
    }
    public WindowManager getWindowManager() {
        return mWindowManager;
    }
    /**
     * Static entry points that take the service instance and delegate to its private show and hide
     * methods.
     */
    public static void hideKeyboard(FloatingViewService view) {
        view.hideKeyboardAndResetFlags();
    }
    public static void showKeyboard(FloatingViewService view) {
        view.showKeyboardAndClearFlags();
    }
}
