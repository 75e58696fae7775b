package com.lansanex.xiaoguan.toc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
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

import androidx.annotation.Nullable;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.view.SkbContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a floating overlay card. The static fields must be set before the service starts, because
 * onCreate reads mInfo once and the tap handlers read mId, mType, service and
 * floatingViewServiceI.
 */
public class FloatingViewService extends Service {
    private WindowManager mWindowManager;
    private View mFloatingView;
    private LinearLayout floatingAlert;
    private TextView floatingAlertContent;
    private EditText editText;
    public static FloatingViewServiceI floatingViewServiceI;
    public static Long mId = 0L;
    public static int mType = 0;
    public static String mInfo = "";
    public static YiBoInputMethodService  service;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate() {
        super.onCreate();

        mFloatingView = LayoutInflater.from(this).inflate(R.layout.float_dialog, null);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Replaces the TYPE_PHONE passed to the constructor.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The card is 90% of the display width, e.g. 1080 px gives 972 px.
        params.width = (int) (mWindowManager.getDefaultDisplay().getWidth() * 0.90);
        params.gravity = Gravity.TOP;
        // Places the card 25 dp below the top edge, converted to pixels.
        params.y =  SkbContainer.dp2pxMethod2(getApplicationContext(), 25.0f);
        mWindowManager.addView(mFloatingView, params);
        TextView tv = (TextView) mFloatingView.findViewById(R.id.content);
        tv.setText(mInfo);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // floatingViewServiceI must be non-null here, or the tap throws.
                floatingViewServiceI.onCopy(mId, mType, mInfo);
                onBgClickListener(v);
            }
        });
        floatingAlert = (LinearLayout) mFloatingView.findViewById(R.id.floating_alert_container);
        floatingAlertContent = (TextView) mFloatingView.findViewById(R.id.floating_alert_content);
        editText = (EditText) mFloatingView.findViewById(R.id.floating_edit_text);

        // Focus on the edit box toggles whether the whole overlay window can take key input.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("悬浮窗", "焦点" + hasFocus);
                if(hasFocus){
                    showKeyboardAndClearFlags();
                }else{
                    hideKeyboardAndResetFlags();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("悬浮窗", "点击");
            }
        });
        // Taps on the background areas only take focus away from the edit box.
        floatingAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBgClickListener(v);
            }
        });
        floatingAlertContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBgClickListener(v);
            }
        });
        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBgClickListener(v);
            }
        });

        TextView closeTextView = (TextView) mFloatingView.findViewById(R.id.close);
        closeTextView.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(FloatingViewService.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            builder.setMessage("您确定要关闭悬浮窗吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Stopping the service runs onDestroy, which removes the overlay.
                            FloatingViewService.this.stopSelf();
                        }
                    });

            AlertDialog dialog = builder.create();
            // A dialog built from a Service has no activity window, so it needs the overlay type
            // to be shown.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            );
            dialog.show();
        });

        TextView setCommonPhraseButton = (TextView) mFloatingView.findViewById(R.id.floating_set_common_phrase_btn);
        setCommonPhraseButton.setOnClickListener(view -> {
            YiboInputMethodServiceKt.setCommonPhraseOnFloatingViewService(service, mId, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    // An empty result leaves the alert hidden.
                    if(!result.isEmpty()) {
                        floatingAlertContent.setText(result);
                        floatingAlert.setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Hides the alert after 1500 ms on the main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(floatingAlert != null) {
                                    floatingAlert.setVisibility(View.GONE);
                                }
                            }
                        }, 1500);
                    }
                    return null;
                }
            });
        });

        LinearLayout floatingContainer = (LinearLayout) mFloatingView.findViewById(R.id.floating_container);
        TextView floatingCompactTextView = (TextView) mFloatingView.findViewById(R.id.floating_compact);
        ImageView floatingExpandTextView  = (ImageView) mFloatingView.findViewById(R.id.floating_expand);

        floatingCompactTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                floatingContainer.setVisibility(View.GONE);
                floatingExpandTextView.setVisibility(View.VISIBLE);
                // In compact mode only the expand icon shows, pinned top-right; the width stays at
                // 90%.
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
                layoutParams.gravity = Gravity.TOP | Gravity.END;
                mWindowManager.updateViewLayout(mFloatingView, layoutParams);
            }
        });

        floatingExpandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingContainer.setVisibility(View.VISIBLE);
                floatingExpandTextView.setVisibility(View.GONE);
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                mWindowManager.updateViewLayout(mFloatingView, layoutParams);
            }
        });

    }

    /**
     * Hides the keyboard first, then makes the window non-focusable again so keys go back to the
     * app below.
     */
    private void hideKeyboardAndResetFlags() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.updateViewLayout(mFloatingView, layoutParams);
    }

    /**
     * Clearing FLAG_NOT_FOCUSABLE first lets the window take focus. Focus and the keyboard are
     * then requested 100 ms later.
     */
    private void showKeyboardAndClearFlags() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingView.getLayoutParams();
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.updateViewLayout(mFloatingView, layoutParams);
        // Uses the calling thread's looper; this runs from the focus callback on the main thread.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                // The box is emptied every time it gains focus.
                editText.setText("");
            }
        }, 100);
    }

    /**
     * Does nothing when the edit box has no focus.
     */
    public void onBgClickListener(View v) {
        Log.d("悬浮窗", "退出");
        if (editText.hasFocus()) {
            editText.clearFocus();
            hideKeyboardAndResetFlags();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mFloatingView is null only if onCreate stopped before inflating it.
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
    }

    public interface FloatingViewServiceI {
        public void onCopy(Long id, int type, String content);
        public void onSetCommonPhrase(Long id);
    }
}
