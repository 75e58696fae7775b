/*
 * Hosts the soft-keyboard area of an input method and swaps its content between typing keyboards
 * (nine-key and full-key Chinese, English, handwriting, a switcher page) and content tabs filled
 * from network calls. updateInputMode asks the input mode switcher for a layout id, rebuilds
 * through updateSkbLayoutWithNew when that id changed, and then sizes the container from stored
 * stretch heights. Key touches go through onTouch, which handles the microphone key,
 * swipe-to-delete, long press through the inner LongPressTimer, and finally passes the key to the
 * service. Network callbacks refill shared lists (keywords, scene titles, content items) that
 * adapters wrap, so setService and setInputModeSwitcher must be called before any layout is built.
 */
package com.lansanex.xiaoguan.toc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.SendPictureMode;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.YiboInputMethodServiceKt;
import com.lansanex.xiaoguan.toc.adapter.GridViewAdapter;
import com.lansanex.xiaoguan.toc.adapter.PinYinListAdapter;
import com.lansanex.xiaoguan.toc.adapter.RMBContentAdapter;
import com.lansanex.xiaoguan.toc.adapter.RMBListAdapter;
import com.lansanex.xiaoguan.toc.adapter.RMBTabTitleAdapter;
import com.lansanex.xiaoguan.toc.components.BottomSpacingItemDecoration;
import com.lansanex.xiaoguan.toc.components.ListaddBottomSpacingKt;
import com.lansanex.xiaoguan.toc.db.entity.Letter;
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHatModel;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHeartModel;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService;
import com.lansanex.xiaoguan.toc.service.FloatingViewService;
import com.lansanex.xiaoguan.toc.utils.InputConnectionUtilsKt;
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils;
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtilsKt;
import com.lansanex.xiaoguan.toc.utils.XGLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The container is itself the touch, click, long-click, grid-item and pinyin-item listener, so
 * every key and list wired during a rebuild reports back to this one object and shares its fields.
 */
public class SkbContainer extends RelativeLayout implements View.OnTouchListener,
        View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener,
        PinYinListAdapter.OnItemClick{
    /**
     * Longest microphone press, in milliseconds, that still counts as a tap. A release at 150 ms
     * stops recognition and also sends the key; a release at 250 ms only stops recognition.
     */
    private static final long ASR_MAX_CLICK_DURATION = 200;
    /**
     * Minimum upward or downward travel in pixels, within one timing window, before a move on the
     * delete key deletes a character.
     */
    private static final float thresholdDistance = 20; // 20像素的阈值
    /**
     * Length of that timing window in milliseconds. It restarts whenever a move is too short or
     * too slow, so only a quick burst of travel counts.
     */
    private static final long thresholdTime = 200; // 200毫秒的阈值
    /**
     * After a downward delete swipe, further downward deletes and the ordinary DOWN/UP key
     * handling in onTouch are both held back for this many milliseconds.
     */
    private static final long PAN_TIME_INTERVAL = 1000;
    /**
     * Static and never assigned in this class, so the English full-key layout wires its candidate
     * grid only when this flag is true.
     */
    private static Boolean isEnableEnglishAssociate=false;
    /**
     * Time of the last downward delete swipe. Being static, the one-second pause it enforces is
     * shared by every instance.
     */
    private static long lastPanTime = 0;

    private PinYinListAdapter pinyinListAdapter;

    public RMBContentAdapter rmbContentAdapter;
    public RMBListAdapter rmbListAdapter;
    public RMBTabTitleAdapter rmbTabTitleAdapter;
    private GridViewAdapter mShowAdapter;
    /**
     * Scroll position of the keyword list, captured whenever its scroll state changes and restored
     * when the RMB layout is rebuilt from cached data.
     */
    private Parcelable rmbListState;
    /**
     * Layout-manager state of the content list, kept and restored the same way as the keyword list
     * position.
     */
    private Parcelable rmbContentListState;

    /**
     * Layout id currently inflated. It is zero until the first build, so the first updateInputMode
     * call rebuilds whenever the switcher returns a nonzero id.
     */
    public int mSkbLayout = 0;

    /**
     * Network callbacks post their UI updates through this handler, which is bound to the main
     * looper.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public View addBigSceneBtn;
    public View addBigSceneContainer;
    public View superContainer;

    private LinearLayout candidateGridViewLayoutFull;

    public RecyclerView rmbTitlesRV;
    private RecyclerView rmbContentRV;

    public TabHeartV tabHeartV;
    public TabCarV tabCarV;
    public TabHatV tabHatV;
    public TabAIIntroV tabAiIntroV;
    public TabMomentV tabMomentV;

    public TabUserV tabUserV;

    private ListView rmbListView;
    private View tabRMBKeyboard;
    public View rmbTabLeftLL;

    private ListView pinyinListView;
    private ListView pinyinListViewOuter;
    private GridView candidateGridView;
    public  LinearLayout candidateGriFullLayoutNine;

    public HandWritingVC handWritingVC;

    private ListView mSearchResultView;

    private long asrStartClickTime;
    /**
     * Pending runnable that starts speech recognition; it is null whenever no start is pending.
     */
    Runnable asrLongPressRunnable;
    Handler asrLongPressHandler;
    public  YiBoInputMethodService mService;
    /**
     * Shared with LongPressTimer: true while a key is held and the timer is armed, cleared by
     * removeTimer. The timer's run acts only while it is true.
     */
    private volatile boolean mWaitForTouchUp = false;
    private volatile boolean mTimerRuning = false;

    /**
     * Keyword list shown on the left of the RMB tab. Its adapter wraps this same list, so refills
     * clear and add in place rather than replace the field.
     */
    public ArrayList<KeyWordEntity> rmbListData = new ArrayList<>();
    /**
     * Id, text and share value of the selected keyword. Content requests query with the text,
     * content items are tagged with the id and share, and a rebuild finds the row to highlight by
     * the id.
     */
    private int selectedRMBKeyWordId = 0;
    private String selectedRMBKeyWordText = "";
    private int selectedRMBKeyWordShare = 1;
    /**
     * Scene titles for the horizontal title bar; the bar is shown only when two or more titles
     * exist.
     */
    public ArrayList<Scene> rmbTabTitles = new ArrayList<>();
    public ArrayList<KeyWordItemResult> rmbContentData = new ArrayList<>();
    private ArrayList<String> pinyinListData = new ArrayList<>();
    /**
     * Candidates shown in the grid. Each GridViewAdapter created during a rebuild wraps this same
     * list, so clearing it empties whichever grid is current.
     */
    private ArrayList<Letter> mShowList = new ArrayList<>();

    private InputModeSwitcher mInputModeSwitcher;
    /**
     * Holds what inflate returns. With this container passed as root, inflate attaches the layout
     * and returns the root itself, so heights applied to this field resize the whole container.
     */
    private View keyBorad;

    private Boolean isUppercase=false;
    private NineKeyButton keyboard_shift;
    private NineKeyButton keyboard_shift_uppercase;

    /**
     * Maps each lowercase letter to its key on the English layout; filled during the English
     * rebuild and read by switchUppercase.
     */
    private Map<String, NineKeyButton> keyboardLetters=new HashMap<>();


    int buttonId;
    float lastX;
    float lastY;

    /**
     * Balloon preview shared by every key for long-press characters; LongPressTimer reads its
     * showing state and label to decide whether a release commits a character.
     */
    private BalloonHint mBalloonPopup;
    /**
     * Start time and baseline Y of the current delete-key swipe; both are reset on DOWN, moved
     * forward by slow or short moves and zeroed on UP.
     */
    private long startTimeForDeleteKey;
    private float previousYForDeleteKey;

    LongPressTimer timer;
    /**
     * Set when holding delete cleared the composing spelling, so the following UP does not also
     * send a delete.
     */
    Boolean isLastLongPressDelete=false;
    /**
     * True while a key press is still in swipe mode; a long press that shows a balloon sets it
     * false and removeTimer sets it back to true.
     */
    boolean isSwift = true;
    float delta = 10.0F;

    public SkbContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The balloon is created once here and reused for every key and every rebuild.
        mBalloonPopup=new BalloonHint(context,this, MeasureSpec.AT_MOST);
    }

    /**
     * Replaces all children with the given layout but, unlike updateSkbLayoutWithNew, records no
     * id, wires no listeners and leaves keyBorad unchanged.
     */
    public void updateSkbLayout(int skbLayoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(skbLayoutId, this);
    }

    /**
     * 把dp值转换为像素值
     *
     * @param context  上下文
     * @param pxValue  dp值
     * @return         像素值
     */
    public static int dp2pxMethod2(Context context, float pxValue){
        // applyDimension multiplies by the display density and the cast truncates toward zero: 225
        // dp at density 2.75 gives 618.75, returned as 618.
        return  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 去掉html中的script、style和标签
     */
    public static String formatHtmlTab(String html) {
        Log.d("aaa", "info : " + html);
        // Script and style blocks are removed with their contents first, then any remaining tag.
        // The lazy patterns stop at the first closing tag, so "<b>hi</b><script>x</script>"
        // becomes "hi". Space characters are then dropped and the ends trimmed.
        String text = html.replaceAll("<script[^>]*?>[\\s\\S]*?<\\/script>", "")
                .replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "")
                .replaceAll("<[^>]+>", "")
                .replace(" ", "")
                .replace(" ", "")
                .trim()
                .replaceAll(" ", "");
        Log.d("aaa", "last : " + text);
        return text;
    }

    public void addContainerViewHeight() {
        // The preference helper stores and returns the new height, which is applied in dp to the
        // container. The RMB variants below keep their own stored value, so typing keyboards and
        // content tabs resize independently.
        int stretchHeight= SharedPrefsUtilsKt.addKeyboardStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
        setContainerViewHeight(keyBorad,stretchHeight);
    }

    public void addContainerViewHeightForRMB() {
        int stretchHeight= SharedPrefsUtilsKt.addKeyboardRMBStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
        setContainerViewHeight(keyBorad,stretchHeight);
    }

    public void reduceContainerViewHeight() {
        int stretchHeight= SharedPrefsUtilsKt.reduceKeyboardStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
        setContainerViewHeight(keyBorad,stretchHeight);
    }

    public void reduceContainerViewHeightForRMB() {
        int stretchHeight= SharedPrefsUtilsKt.reduceKeyboardRMBStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
        setContainerViewHeight(keyBorad,stretchHeight);
    }

    /**
     * 225 dp is the reset height for typing keyboards and 350 dp, below, for content tabs. Each
     * reset writes the value back so updateInputMode applies it again on every later call.
     */
    public void resetContainerViewHeight() {
        SharedPrefsUtilsKt.setKeyboardStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()), 225);
        setContainerViewHeight(keyBorad,225);
    }

    public void resetContainerViewHeightForRMB() {
        SharedPrefsUtilsKt.setKeyboardRMBStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()), 350);
        setContainerViewHeight(keyBorad,350);
    }

    /**
     * 检查是否是需要长按的地方
     */
    private boolean processDelKeyLongPress(View v, MotionEvent event) {
        // Despite its name this runs for every NineKeyButton, not only delete, because onTouch
        // calls it before checking any tag.
        if(!(v instanceof NineKeyButton)){return false;}
        // hasSplWhenPress is captured once, when the timer is created, so run can tell later
        // whether a spelling existed when the hold began.
        if(timer==null){
            timer=new LongPressTimer( this);
            timer.hasSplWhenPress= !mService.getMSplString().isEmpty();
        }
        timer.setLongPressView(v);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new or reset timer already has mode SWIFT_CENTER, so setSwiftMode normally
                // returns at once and no balloon appears until the 500 ms timer fires.
                timer.setSwiftMode(LongPressTimer.SWIFT_CENTER);
                timer.startTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                timer.removeTimer();
                break;
            case MotionEvent.ACTION_UP:
                // True only when a balloon was showing and its label was committed; onTouch then
                // drops the timer and skips the normal key response.
                return timer.removeTimer();

        }
        return false;
    }

    //长按检测，针对其他键位
    private boolean processNormalLongPress(View v, MotionEvent event) {
        // Works like processDelKeyLongPress except that it does not capture hasSplWhenPress and
        // reports a cancelled touch as handled.
        if(!(v instanceof NineKeyButton)){return false;}
        if(timer==null)
            timer=new LongPressTimer(this);
        timer.setLongPressView(v);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                timer.setSwiftMode(LongPressTimer.SWIFT_CENTER);
                timer.startTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                timer.removeTimer();
                return true;
            case MotionEvent.ACTION_UP:
                return timer.removeTimer();

        }
        return false;
    }

    /**
     * Reaches the Spinner's private popup field by reflection to fix its dropdown height at 700
     * pixels; any reflection or cast failure leaves the spinner unchanged.
     */
    private void setHeight(Spinner spinner) {
        try {
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ((ListPopupWindow) popupField.get(spinner)).setHeight(700);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }
    }

    /**
     * Same reflection as setHeight with a 400-pixel dropdown.
     */
    private void setSearchHeight(Spinner spinner) {
        try {
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ((ListPopupWindow) popupField.get(spinner)).setHeight(400);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }
    }

    public boolean isPinYin(String est) {
        // Returns false when the argument occurs inside the string of full-width punctuation
        // marks, so a single mark such as "，", an adjacent pair such as "，。", and the empty string
        // all count as not pinyin.
        return !"，。？！；：".contains(est);
    }

    /**
     * The null check keeps at most one start pending. Recognition starts 100 ms after the press,
     * inside the 200 ms tap limit, so a 150 ms press both starts recognition and counts as a tap.
     */
    public void asrStartLongPressTimer(String key) {
        if (asrLongPressHandler == null) {
            asrLongPressHandler = new Handler();
            asrLongPressRunnable = new Runnable() {
                @Override
                public void run() {
                    mService.startASR();
                    Log.i("YiBoInputMethodService", "longPressHandler: 发起录音 ");
                }
            };
            asrLongPressHandler.postDelayed(asrLongPressRunnable, 100);
        }
    }

    /**
     * Cancels a start that has not run yet and drops the handler so the next press can schedule
     * again; a start that already ran is ended by the stopASR or cancelASR call in onTouch.
     */
    public void asrStopLongPressTimer() {
        if (asrLongPressHandler != null) {
            if (asrLongPressRunnable != null) {
                asrLongPressHandler.removeCallbacks(asrLongPressRunnable);
                asrLongPressRunnable = null;
            }
            asrLongPressHandler = null;
        }
    }

    /**
     * 获取OnTouch事件的回调
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on a wired view clears the handwriting underline first, whatever key it is.
        if (handWritingVC!= null) {
            handWritingVC.clearUnderline();
        }
        // The microphone key is handled entirely here and never reaches the long-press, swipe or
        // general paths below.
        if(v instanceof NineKeyButton && v.getTag() != null && v.getTag().equals( "KEY_SPACE_MIC")){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("YiBoInputMethodService", "onTouch: DOWN1: " + v.getTag());
                    asrStartClickTime= Calendar.getInstance().getTimeInMillis();
                    asrStartLongPressTimer("KEY_SPACE_MIC");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("YiBoInputMethodService", "onTouch: MOVE1: " + v.getTag());
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("YiBoInputMethodService", "onTouch: UP1: "  + v.getTag());
                    asrStopLongPressTimer();
                    // Recognition is stopped on every release, short or long, before the tap check
                    // runs.
                    mService.stopASR();
                    Log.i("YiBoInputMethodService", "onTouch: 停止录音 ");
                    long clickDuration = Calendar.getInstance().getTimeInMillis() - asrStartClickTime;
                    // Press length is measured from DOWN; below 200 ms the key is also sent, so a
                    // quick touch performs the key's normal action after recognition is stopped.
                    if (clickDuration < ASR_MAX_CLICK_DURATION) {
                        //点击 事件
                        responseKeyEvent(v);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.i("YiBoInputMethodService", "onTouch: CANCEL1: " + v.getTag());
                    asrStopLongPressTimer();
                    // A cancelled gesture discards recognition instead of stopping it, and never
                    // sends the key.
                    mService.cancelASR();
                    Log.i("YiBoInputMethodService", "onTouch: 取消录音 ");
                    break;
            }
            // Returning false lets the button's own touch handling, such as its pressed state,
            // still run.
            return false;
        }
        // A true result means the UP committed a balloon character; the timer is dropped so the
        // next touch builds a new one.
        if(processDelKeyLongPress(v, event)) {
            timer=null;
            return false;
        }
        //////////////////////////////////上下滑快速删除开始//////////////////////////////////
        // 处理NineKeyButton类型的删除键
        if (v instanceof NineKeyButton &&
                v.getTag() != null &&
                v.getTag().equals("KEY_DEL")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previousYForDeleteKey = event.getY();  // 记录初始Y坐标
                    startTimeForDeleteKey = System.currentTimeMillis();  // 记录初始时间
                    break;

                case MotionEvent.ACTION_UP:
                    previousYForDeleteKey = 0;  // 在触摸结束时重置Y坐标
                    startTimeForDeleteKey = 0;  // 在触摸结束时重置时间
                    break;

                case MotionEvent.ACTION_MOVE:
                    float currentY = event.getY();
                    // Upward swipe deletes left of the cursor. The baseline is not moved after a
                    // delete, so with DOWN at y=100 and a move to y=75 within 150 ms one character
                    // goes, and a later move to y=60 still inside the 200 ms window deletes
                    // another.
                    if (currentY < previousYForDeleteKey) {  // 上滑效果
                        float deltaY = Math.abs(currentY - previousYForDeleteKey);  // 计算Y坐标的绝对变化量
                        long timeElapsed = System.currentTimeMillis() - startTimeForDeleteKey;  // 计算时间差
                        if (deltaY > thresholdDistance && timeElapsed < thresholdTime) {
                            Log.d("YiBoInputMethodService", "onTouch: 上滑生效");
                            InputConnectionUtilsKt.deleteLeftOfCursor(mService.getCurrentInputConnection());
                            return false;  // 返回false，使得触摸事件可以继续传递
                        } else {
                            // Too short or too slow: the current point becomes the new baseline
                            // and the clock restarts, so only travel of more than 20 pixels within
                            // 200 ms counts.
                            previousYForDeleteKey = currentY;  // 更新Y坐标
                            startTimeForDeleteKey = System.currentTimeMillis();  // 更新时间
                        }
                    } else if (currentY > previousYForDeleteKey) {  // 下滑效果
                        float deltaY = Math.abs(currentY - previousYForDeleteKey);  // 计算Y坐标的绝对变化量
                        long timeElapsed = System.currentTimeMillis() - startTimeForDeleteKey;  // 计算时间差
                        if (deltaY > thresholdDistance &&
                                timeElapsed < thresholdTime &&
                                (System.currentTimeMillis() - lastPanTime) > PAN_TIME_INTERVAL) {
                            Log.d("YiBoInputMethodService", "onTouch: 下滑生效");
                            InputConnectionUtilsKt.deleteRightOfCursor(mService.getCurrentInputConnection());
                            lastPanTime = System.currentTimeMillis();  // 更新pan生效的时间点
                            return false;  // 返回false，使得触摸事件可以继续传递
                        } else {
                            previousYForDeleteKey = currentY;  // 更新Y坐标
                            startTimeForDeleteKey = System.currentTimeMillis();  // 更新时间
                        }
                    }
                    break;
            }
        }
        //////////////////////////////////上下滑快速删除结束//////////////////////////////////

        //如果距离上次pan已经超过了一定时间，就能pan
        if(System.currentTimeMillis()-lastPanTime>PAN_TIME_INTERVAL){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("YiBoInputMethodService", "onTouch: DOWN3: "  + v.getTag());
                    // Records the pressed view's id and its raw screen position at DOWN.
                    buttonId = v.getId();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("YiBoInputMethodService", "onTouch: MOVE3: "  + v.getTag());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.i("YiBoInputMethodService", "onTouch: CANCEL3: "  + v.getTag());
                    // A cancelled touch clears the delete flag and drops the timer so nothing
                    // leaks into the next press.
                    isLastLongPressDelete=false;
                    timer=null;
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("YiBoInputMethodService", "onTouch: UP3: "  + v.getTag());
                    // After a hold on delete that cleared the spelling, the UP only resets the
                    // flag instead of sending one more delete.
                    if(v.getTag() != null && v.getTag().equals( "KEY_DEL") && isLastLongPressDelete){
                        isLastLongPressDelete=false;
                    } else {
                        responseKeyEvent(v);
                    }
                    // The caps key's activated state is set after the key has been processed, so
                    // it shows the CAPS flag's value at that point.
                    if (v.getTag() != null && v.getTag().equals("KEY_CAPS")) {
                        v.setActivated(InputModeSwitcher.KeyBoards.CAPS);
                    }
                    // Dropping the timer ensures the next press builds a new one, which also
                    // re-reads whether a spelling exists.
                    timer=null;
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        responseKeyEvent(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid list can be briefly empty while updateCandidateGrid waits to refill it, so a
        // tap on a row that no longer exists is ignored.
        if (position >= mShowList.size()) {
            return;
        }

        Letter e = mShowList.get(position);
        Log.e("aaa", "click --- " + e.getLetter());
        // In the Chinese state the choice goes to the service along with its position; otherwise
        // the letter is committed as-is, the grid hidden and the service returned to idle.
        if (mInputModeSwitcher.state == InputModeSwitcher.LuaState.CN) {
            mService.checkOldLockReplaceAndProcessChineseSelected(e, position);
        } else {
            mService.commitResultText(e.getLetter());  //直接上屏
            // A nine-key candidate container, once found by any nine-key or handwriting build,
            // stays assigned and is preferred here over the full-key grid.
            if (candidateGriFullLayoutNine != null) {
                candidateGriFullLayoutNine.setVisibility(View.GONE);
            } else {
                candidateGridViewLayoutFull.setVisibility(View.GONE);
                candidateGridView.setVisibility(View.GONE);
            }
            mService.resetToIdleState();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onPinyinItemClick(String pinyin) {
        Log.d("aaa", "点击了拼音：" + pinyin);
        mService.processPinyinSelected(pinyin);
    }

    public void showErr(String message){
        // Posted to the main looper because this is called from network callbacks.
        mainHandler.post(()->{
            Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
        });
    }

    private void resetKeyPress(long delay) {
    }

    /**
     * Every key action in this class ends here; a null view is ignored.
     */
    private void responseKeyEvent(View view) {
        if (view == null) return;
        mService.responseSoftKeyEvent(view);
    }

    /**
     * 更新候选词区域的显示
     *
     * @param list: 需要显示的候选词列表
     */
    public void updateCandidateGrid(final ArrayList<Letter> list) {
        // Each layout family needs its own view; if it is missing the call does nothing and
        // mShowList keeps its old contents.
        if (mSkbLayout == InputModeSwitcher.KeyBoards.CN_NIKE_KEY) {
            if (candidateGriFullLayoutNine == null) {
                return;
            }
        } else {
            if (candidateGridView == null) {
                return;
            }
        }
        // Clears and notifies first, then refills 10 ms later on a handler for the calling
        // thread's looper, so the grid redraws from empty. The caller's list is read when the
        // delayed task runs, not at this call.
        mShowList.clear();
        mShowAdapter.notifyDataSetChanged();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mShowList.addAll(list);
                mShowAdapter.notifyDataSetChanged();
            }
        }, 10);
    }

    @SuppressLint("CutPasteId")
    private void updateSkbLayoutWithNew(int skbLayoutId) {
        // Views held in fields from earlier builds keep their old references until the matching
        // branch below reassigns them.
        removeAllViews();
        mSkbLayout = skbLayoutId;
        keyBorad = LayoutInflater.from(getContext()).inflate(mSkbLayout, this);
        ArrayList<View> list = new ArrayList<>();
        // findViewsWithText in content-description mode matches case-insensitive containment, so
        // every view whose description contains "KeyBoard", including "KeyBoard_Function" keys,
        // gets this touch listener.
        this.keyBorad.findViewsWithText(list, "KeyBoard", FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : list) {
            v.setOnTouchListener(this);
        }
        // All overlays are hidden up front and each branch shows again only what it needs: typing
        // keyboards leave them hidden and the AI intro tab shows only the quick-send bar.
        mService.tabAlbumCoverV.hide();
        mService.quickSendVC.hideContainer();
        mService.floatingBtnsVC.hideContainer();
        if (handWritingVC != null) {
            handWritingVC.clearCandidates();
        }
        // RMB tab: a keyword list on the left, an optional horizontal scene title bar and a
        // content list. The adapters wrap the shared lists, so cached data survives rebuilds.
        if (mSkbLayout == R.layout.layout_tab_rmb) {
            tabRMBKeyboard = keyBorad;
            LinearLayout addCategoryContainer = ((LinearLayout) keyBorad.findViewById(R.id.category_add_container));
            addCategoryContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding a category opens the scene dialog with an id of zero and an empty
                    // name.
                    mService.launchSceneDialog(0L, "",1,0);
                }
            });
            rmbTabLeftLL = keyBorad.findViewById(R.id.rmb_tab_left_ll);
            rmbListView = (ListView) keyBorad.findViewById(R.id.category_list_view);
            ListaddBottomSpacingKt.addBottomSpacing(rmbListView, getContext(), 44);
            // Tapping a keyword stores its id, text and share value before reloading content,
            // because tapRMBListItem reads the stored text.
            rmbListAdapter = new RMBListAdapter(getContext(), rmbListData, new RMBListAdapter.OnItemClick() {
                @Override
                public void onItemClick(KeyWordEntity data) {
                    selectedRMBKeyWordId = data.getId();
                    selectedRMBKeyWordText = data.getKeyword();
                    selectedRMBKeyWordShare = data.getShare();
                    tapRMBListItem();
                }
            });
            rmbListView.setAdapter(rmbListAdapter);
            rmbListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Saving on every scroll state change keeps the latest position for restoring
                    // after a rebuild.
                    rmbListState = view.onSaveInstanceState();
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            rmbTitlesRV = keyBorad.findViewById(R.id.rmb_tab_titles);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mService.getApplicationContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rmbTitlesRV.setLayoutManager(layoutManager);
            rmbTitlesRV.setVisibility(View.GONE);
            // Selecting a scene title reloads content for the current keyword and that scene, then
            // scrolls back to the top.
            rmbTabTitleAdapter = new RMBTabTitleAdapter(rmbTabTitles, new RMBTabTitleAdapter.OnItemClick() {
                @Override
                public void onItemClick(@Nullable Scene data) {
                    refreshRMBContent(data);
                    rmbContentRV.scrollToPosition(0);
                }
            });
            rmbTitlesRV.setAdapter(rmbTabTitleAdapter);
            rmbTabTitleAdapter.notifyDataSetChanged();
            // The title bar starts visible only when at least two cached titles exist.
            if (rmbTabTitles.size() > 1) {
                rmbTitlesRV.setVisibility(View.VISIBLE);
            } else {
                rmbTitlesRV.setVisibility(View.GONE);
            }


            rmbContentRV = ((RecyclerView) keyBorad.findViewById(R.id.rmb_content_rv));
            rmbContentRV.addItemDecoration(new BottomSpacingItemDecoration(getContext(), 44));
            // Content item actions are forwarded to the service or its helpers: sending pictures,
            // sharing to moments, editing scenes and skills, copying, and showing text in a
            // floating window.
            rmbContentAdapter = new RMBContentAdapter(getContext(), rmbContentData, new RMBContentAdapter.SearchKeywordI() {
                @Override
                public void rmbContentClickImageHandler(String url) {
                    YiboInputMethodServiceKt.sendPicture(mService, url, SendPictureMode.Direct.INSTANCE);
                }

                @Override
                public void rmbBigSceneModify(Long sceneId, String sceneName, int share) {
                    mService.launchSceneDialog(sceneId, sceneName,share,0);
                }

                @Override
                public void rmbContentShareMomentClick(String text) {
                    YiboInputMethodServiceKt.shareToWeChatMoments(mService, text);
                }

                @Override
                public void rmbContentShareMomentClick(String picUrl, String content) {
                    YiboInputMethodServiceKt.sendPicture(mService, picUrl, new SendPictureMode.Moments(content));
                }

                @Override
                public void addSubSceneHeart(Long sceneId, Long subSceneId) {
                    YiboInputMethodServiceKt.setCommonPhrase(mService, subSceneId);
                }


                @Override
                public void searchKeywordOnBlur(Long subSceneId) {
                    // The flag makes the next RMB build clear content and titles, so that content
                    // is fetched again after returning from settings.
                    YiBoInputMethodService.needCleanCacheWhenTabRMBOnContentList = true;
                    mService.launchSettings("rmb_"+subSceneId);
                }

                @Override
                public void searchKeywordOnPaste(String text) {
                    mService.pasteAlertVC.showAlert(text,null);
                }

                @Override
                public void searchKeywordOnDelete(Long subSceneId,Long labelId,ArrayList<ImageInfo> pictures) {
                    YiboInputMethodServiceKt.deleteSubScene(mService,subSceneId,labelId,pictures);
                }

                @Override
                public void searchKeywordOnCopy(Long id, int type, String info) {
                    // "<br>" markers become newlines and the ends are trimmed before the text is
                    // committed; the copy is then recorded with its id and type.
                    mService.commitResultResetKeyboardAuto(info.replace("<br>","\n").trim());
                    YiboInputMethodServiceKt.copy(mService,id,type);
                }

                @Override
                public void searchKeywordOnShow(Long id, int type, String info) {
                    YiboInputMethodServiceKt.copy(mService,id,type);
                    // Showing also records a copy before opening the floating window.
                    showFloatingWindow(id,type,info);

                }

                @Override
                public void searchKeywordOnAddOrModify(Long sceneId, Long labelId, String sceneName, String labelName, ArrayList<ImageInfo> picUrls) {
                    mService.launchSkillDialog(sceneId,labelId,sceneName,labelName,picUrls);
                }

                @Override
                public void searchKeywordReGenerate(String keyword,String text) {
                    YiboInputMethodServiceKt.showAIModeNotFoundAlert(mService,keyword);
                }


            });
            rmbContentRV.setAdapter(rmbContentAdapter);
            LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
            contentLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rmbContentRV.setLayoutManager(contentLayoutManager);
            this.rmbContentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    rmbContentListState = recyclerView.getLayoutManager().onSaveInstanceState();
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            Log.d("SkbContainer", "执行了updateSkbLayoutWithNew");

            // Consumed once: the flag is cleared right after the content cache is emptied.
            if(YiBoInputMethodService.needCleanCacheWhenTabRMBOnContentList){
                clearTabRMBContentCache();
                YiBoInputMethodService.needCleanCacheWhenTabRMBOnContentList = false;
            }

            // An empty keyword list or empty content triggers a new keyword fetch; otherwise
            // cached lists are reshown with their selection and scroll positions.
            if ( rmbListData.size() == 0 || rmbContentData.size() == 0) {
                TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getServiceRecommendKeyword().enqueue(new retrofit2.Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>>() {
                    @Override
                    public void onResponse(@NonNull Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, @NonNull Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            // The response list is turned into an array here and the shared list
                            // is rebuilt on the main thread from it.
                            KeyWordEntity[] data = response.body().getData().toArray(new KeyWordEntity[0]);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    rmbListData.clear();
                                    // Only keywords whose picture-show flag is zero are listed;
                                    // the first one becomes the selection and its content is
                                    // loaded.
                                    rmbListData.addAll(Arrays.stream(data).filter(k -> k.is_picture_show() == 0).collect(Collectors.toList()));
                                    rmbListAdapter.notifyDataSetChanged();
                                    if (!rmbListData.isEmpty()) {
                                        // 默认选中第一个关键词
                                        KeyWordEntity first = rmbListData.get(0);
                                        selectedRMBKeyWordId = first.getId();
                                        selectedRMBKeyWordText = first.getKeyword();
                                        selectedRMBKeyWordShare = first.getShare();
                                        rmbListAdapter.setSelectedState(0);
                                        tapRMBListItem();
                                    }
                                }
                            });
                        } else {
                            Log.d("aaa", "返回错误：" + response.message());
                            showErr(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable t) {
                        Log.d("aaa", "返回错误：" + t.getLocalizedMessage());
                        showErr(t.getLocalizedMessage());
                    }
                });
            } else {
                if (rmbListAdapter != null)
                    rmbListAdapter.notifyDataSetChanged();

                //找到需要默认选择的左边list
                int index = 0;
                for(int i=0;i<rmbListData.size();i++){
                    if(rmbListData.get(i).getId()==selectedRMBKeyWordId){
                        index = i;
                        break;
                    }
                }
                if(rmbListAdapter!=null){
                    rmbListAdapter.setSelectedState(index);
                }

                // Scroll positions are restored after notifying the adapters so they apply to the
                // refilled rows.
                if (rmbListState != null)
                    rmbListView.onRestoreInstanceState(rmbListState);

                if (rmbContentAdapter != null)
                    rmbContentAdapter.notifyDataSetChanged();
                if (rmbContentListState != null)
                    rmbContentRV.getLayoutManager().onRestoreInstanceState(rmbContentListState);
            }

            // When the stored login flag is false a login prompt is shown over the tab.
            if(!SharedPrefsUtilsKt.getIsLogin(SharedPreferencesUtils.getSharedPreferences(getContext()))){
                mService.common2AlertVC.showLoginAlert();
            }

            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_album) {
            mService.tabAlbumCoverV.show();
            if (mService.tabAlbumCoverV.getModel().getKeywordlist().isEmpty()) {
                mService.tabAlbumCoverV.clearAndRefresh();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_heart) {
            // Tab views are recreated on every rebuild because the inflated layout is new, but an
            // existing model is passed on so loaded data is restored rather than requested again.
            if (tabHeartV == null) {
                tabHeartV = new TabHeartV(getContext(), this, keyBorad, new TabHeartModel());
                tabHeartV.initLayout();
                tabHeartV.requestCategoryList();
            } else {
                TabHeartModel model = tabHeartV.getModel();
                tabHeartV = new TabHeartV(getContext(), this, keyBorad, model);

                tabHeartV.initLayout();
                tabHeartV.restoreData();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();


        } else if (mSkbLayout == R.layout.layout_tab_hat) {
            if (tabHatV == null) {
                tabHatV = new TabHatV(getContext(), this, keyBorad, new TabHatModel());
                tabHatV.initLayout();
                tabHatV.requestCategoryList();
            } else {
                TabHatModel model = tabHatV.getModel();
                tabHatV = new TabHatV(getContext(), this, keyBorad, model);
                tabHatV.initLayout();
                tabHatV.restoreData();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_aiintro) {
            if(tabAiIntroV == null){
                // The AI intro and moments tabs refresh their list even when reusing a model,
                // unlike the other tabs, which restore.
                tabAiIntroV = new TabAIIntroV(getContext(), mService,keyBorad, new TabAIIntroModel(getContext()));
                tabAiIntroV.initLayout();
                tabAiIntroV.refreshList();
            }else{
                TabAIIntroModel model = tabAiIntroV.getModel();
                tabAiIntroV = new TabAIIntroV(getContext(),mService,keyBorad, model);
                tabAiIntroV.initLayout();
                tabAiIntroV.refreshList();
            }
            mService.quickSendVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_moments) {
            if(tabMomentV == null){
                tabMomentV = new TabMomentV(getContext(), mService,keyBorad, new TabMomentModel());
                tabMomentV.initLayout();
                tabMomentV.refreshList();
            }else{
                TabMomentModel model = tabMomentV.getModel();
                tabMomentV = new TabMomentV(getContext(),mService,keyBorad, model);
                tabMomentV.initLayout();
                tabMomentV.refreshList();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_car) {
            if(tabCarV == null){
                tabCarV = new TabCarV(getContext(), mService,keyBorad, new TabCarModel());
                tabCarV.initLayout();
                tabCarV.refreshList();
            }else{
                TabCarModel model = tabCarV.getModel();
                tabCarV = new TabCarV(getContext(),mService,keyBorad, model);
                tabCarV.initLayout();
                tabCarV.restoreData();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == R.layout.layout_tab_user_perferences) {
            if(tabUserV == null){
                tabUserV = new TabUserV(getContext(), mService,keyBorad, new TabUserModel());
                tabUserV.initLayout();
                tabUserV.refreshList();
            }else{
                TabUserModel model = tabUserV.getModel();
                tabUserV = new TabUserV(getContext(),mService,keyBorad, model);
                tabUserV.initLayout();
                tabUserV.restoreData();
            }
            mService.quickSendVC.showContainer();
            mService.floatingBtnsVC.showContainer();

        } else if (mSkbLayout == InputModeSwitcher.KeyBoards.CN_NIKE_KEY) {
            // Both pinyin lists share one adapter, so setData in refreshLeftPinyinSelectedListView
            // updates both at once.
            pinyinListAdapter = new PinYinListAdapter(getContext(), pinyinListData, this);
            pinyinListView = (ListView) findViewById(R.id.pinyinListView);
            pinyinListView.setAdapter(pinyinListAdapter);

            pinyinListViewOuter = (ListView) findViewById(R.id.pinyinListView_outer);
            pinyinListViewOuter.setAdapter(pinyinListAdapter);

            candidateGriFullLayoutNine = findViewById(R.id.ll_candicate_nine);
            candidateGridView = (GridView) findViewById(R.id.grid_view_candidate);
            mShowAdapter = new GridViewAdapter(getContext(), mShowList);
            candidateGridView.setAdapter(mShowAdapter);
            candidateGridView.setOnItemClickListener(this);

            // The eight left-column outer views are wired explicitly so their touches also run
            // through onTouch.
            findViewById(R.id.left1outer).setOnTouchListener(this);
            findViewById(R.id.left2outer).setOnTouchListener(this);
            findViewById(R.id.left3outer).setOnTouchListener(this);
            findViewById(R.id.left4outer).setOnTouchListener(this);
            findViewById(R.id.left5outer).setOnTouchListener(this);
            findViewById(R.id.left6outer).setOnTouchListener(this);
            findViewById(R.id.left7outer).setOnTouchListener(this);
            findViewById(R.id.left8outer).setOnTouchListener(this);

        } else if (mSkbLayout == InputModeSwitcher.KeyBoards.CN_FULL_KEY) {
            candidateGridView = (GridView) findViewById(R.id.grid_view_candidate);
            candidateGridViewLayoutFull = (LinearLayout) findViewById(R.id.ll_for_gride_view_candidate);
            mShowAdapter = new GridViewAdapter(getContext(), mShowList);
            candidateGridView.setAdapter(mShowAdapter);
            candidateGridView.setOnItemClickListener(this);
        } else if (mSkbLayout == InputModeSwitcher.KeyBoards.EN_FULL_KEY) {
            if(isEnableEnglishAssociate){
                candidateGridView = (GridView) findViewById(R.id.grid_view_candidate);
                candidateGridViewLayoutFull = (LinearLayout) findViewById(R.id.ll_for_gride_view_candidate);
                mShowAdapter = new GridViewAdapter(getContext(), mShowList);
                candidateGridView.setAdapter(mShowAdapter);
                candidateGridView.setOnItemClickListener(this);
            }


            // Every rebuild starts in lowercase; letter keys get no transformation method so the
            // label set by switchUppercase is shown exactly as given.
            isUppercase=false;
            keyboard_shift=(NineKeyButton)findViewById(R.id.keyboard_shift);
            keyboard_shift.setOnTouchListener(this);
            keyboard_shift_uppercase=(NineKeyButton)findViewById(R.id.keyboard_shift_uppercase);
            keyboard_shift_uppercase.setOnTouchListener(this);
            keyboardLetters=new HashMap<>();
            keyboardLetters.put("a",(NineKeyButton)findViewById(R.id.keyboard_a));
            keyboardLetters.put("b",(NineKeyButton)findViewById(R.id.keyboard_b));
            keyboardLetters.put("c",(NineKeyButton)findViewById(R.id.keyboard_c));
            keyboardLetters.put("d",(NineKeyButton)findViewById(R.id.keyboard_d));
            keyboardLetters.put("e",(NineKeyButton)findViewById(R.id.keyboard_e));
            keyboardLetters.put("f",(NineKeyButton)findViewById(R.id.keyboard_f));
            keyboardLetters.put("g",(NineKeyButton)findViewById(R.id.keyboard_g));
            keyboardLetters.put("h",(NineKeyButton)findViewById(R.id.keyboard_h));
            keyboardLetters.put("i",(NineKeyButton)findViewById(R.id.keyboard_i));
            keyboardLetters.put("j",(NineKeyButton)findViewById(R.id.keyboard_j));
            keyboardLetters.put("k",(NineKeyButton)findViewById(R.id.keyboard_k));
            keyboardLetters.put("l",(NineKeyButton)findViewById(R.id.keyboard_l));
            keyboardLetters.put("m",(NineKeyButton)findViewById(R.id.keyboard_m));
            keyboardLetters.put("n",(NineKeyButton)findViewById(R.id.keyboard_n));
            keyboardLetters.put("o",(NineKeyButton)findViewById(R.id.keyboard_o));
            keyboardLetters.put("p",(NineKeyButton)findViewById(R.id.keyboard_p));
            keyboardLetters.put("q",(NineKeyButton)findViewById(R.id.keyboard_q));
            keyboardLetters.put("r",(NineKeyButton)findViewById(R.id.keyboard_r));
            keyboardLetters.put("s",(NineKeyButton)findViewById(R.id.keyboard_s));
            keyboardLetters.put("t",(NineKeyButton)findViewById(R.id.keyboard_t));
            keyboardLetters.put("u",(NineKeyButton)findViewById(R.id.keyboard_u));
            keyboardLetters.put("v",(NineKeyButton)findViewById(R.id.keyboard_v));
            keyboardLetters.put("w",(NineKeyButton)findViewById(R.id.keyboard_w));
            keyboardLetters.put("x",(NineKeyButton)findViewById(R.id.keyboard_x));
            keyboardLetters.put("y",(NineKeyButton)findViewById(R.id.keyboard_y));
            keyboardLetters.put("z",(NineKeyButton)findViewById(R.id.keyboard_z));
            for (NineKeyButton btn: keyboardLetters.values()) {
                btn.setTransformationMethod(null);
            }
            switchUppercase(false);
        } else if (mSkbLayout == InputModeSwitcher.KeyBoards.HAND_WRITING_KEY) {
            // Handwriting keeps its model across rebuilds the same way the tabs do, and shares the
            // nine-key candidate views and left-column wiring.
            if(handWritingVC == null){
                handWritingVC = new HandWritingVC(getContext(),mService,superContainer,keyBorad,new HandWritingModel());
            }else{
                HandWritingModel bsmodel = handWritingVC.getBsmodel();
                handWritingVC = new HandWritingVC(getContext(),mService,superContainer,keyBorad,bsmodel);
            }

            candidateGriFullLayoutNine = findViewById(R.id.ll_candicate_nine);
            candidateGridView = (GridView) findViewById(R.id.grid_view_candidate);
            mShowAdapter = new GridViewAdapter(getContext(), mShowList);
            candidateGridView.setAdapter(mShowAdapter);
            candidateGridView.setOnItemClickListener(this);

            findViewById(R.id.left1outer).setOnTouchListener(this);
            findViewById(R.id.left2outer).setOnTouchListener(this);
            findViewById(R.id.left3outer).setOnTouchListener(this);
            findViewById(R.id.left4outer).setOnTouchListener(this);
            findViewById(R.id.left5outer).setOnTouchListener(this);
            findViewById(R.id.left6outer).setOnTouchListener(this);
            findViewById(R.id.left7outer).setOnTouchListener(this);
            findViewById(R.id.left8outer).setOnTouchListener(this);

        } else if (mSkbLayout == InputModeSwitcher.KeyBoards.KEY_SWITCHER) {
            findViewById(R.id.btn_refresh_keyboard).setOnClickListener(view -> {
                // Refreshing the cache needs the service, so the click is ignored while none is
                // set.
                if(mService!=null){
                    YiboInputMethodServiceKt.refreshCache(mService, true);
                }
            });
            // Switches to handwriting through the service's function-key path.
            findViewById(R.id.switch_hand_writing).setOnClickListener(view -> mService.processFunctionKeys("KEY_HAND_WRITING_KEY",true));

            View returnBtn = findViewById(R.id.setting_search_record_btn);
            returnBtn.setOnClickListener(view -> {
                // Returning first switches back to the keyboard tab, then restores the last quick
                // search.
                mService.mCandidatesContainer.tapTabKeyboard();
                mService.quickSearchVC.returnLastQuickSearch();
            });
            // The return button is shown only when quick search reports something to go back to;
            // INVISIBLE keeps its space in the row.
            if(mService.quickSearchVC.getCanReturn()){
                returnBtn.setVisibility(VISIBLE);
            }else{
                returnBtn.setVisibility(INVISIBLE);
            }


        }
    }

    public void setService(YiBoInputMethodService service) {
        // Must be set before any layout is built, since rebuilds and most handlers call into the
        // service.
        mService = service;
    }

    public void setInputModeSwitcher(InputModeSwitcher input) {
        mInputModeSwitcher = input;
    }


    /**
     * Full-key hiding needs both the grid and its wrapper, which the English layout lacks unless
     * association is enabled.
     */
    public void hideCandidateGrid() {
        if (mSkbLayout == InputModeSwitcher.KeyBoards.CN_NIKE_KEY) {
            if (candidateGriFullLayoutNine != null) {
                candidateGriFullLayoutNine.setVisibility(View.GONE);
            }
        } else {
            if (candidateGridView != null && candidateGridViewLayoutFull != null) {
                candidateGridViewLayoutFull.setVisibility(View.GONE);
                candidateGridView.setVisibility(View.GONE);
            }
        }
    }

    public void showOrHideCandidateGrid(final ArrayList<Letter> list) {
        if (mSkbLayout == InputModeSwitcher.KeyBoards.CN_NIKE_KEY) {
            if (candidateGriFullLayoutNine != null) {
                // Toggles visibility; only when opening is the grid refilled after 5 ms and the
                // outer pinyin list shown. Closing leaves the list contents as they were.
                candidateGriFullLayoutNine.setVisibility(candidateGriFullLayoutNine.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (candidateGriFullLayoutNine.getVisibility() == View.VISIBLE) {
                    mShowList.clear();
                    mShowAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mShowList.addAll(list);
                            mShowAdapter.notifyDataSetChanged();
                            pinyinListViewOuter.setVisibility(VISIBLE);
                        }
                    }, 5);
                }
            }
        } else {
            if (candidateGridView != null && candidateGridViewLayoutFull != null) {
                candidateGridViewLayoutFull.setVisibility(candidateGridViewLayoutFull.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // The grid copies the wrapper's new visibility so both toggle together.
                candidateGridView.setVisibility(candidateGridViewLayoutFull.getVisibility());
                if (candidateGridViewLayoutFull.getVisibility() == View.VISIBLE) {
                    mShowList.clear();
                    mShowAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mShowList.addAll(list);
                            mShowAdapter.notifyDataSetChanged();
                            if (pinyinListViewOuter != null) {
                                pinyinListViewOuter.setVisibility(VISIBLE);
                            }
                        }
                    }, 5);
                }
            }
        }
    }

    public void refreshLeftPinyinSelectedListView(List<Letter> letters, String fullSpl) {
        Log.d("SkbContainer", "预备左侧候选拼音列表，fullSpl是: " + fullSpl + ",所有词：" + letters);
        ArrayList<String> pinyins = new ArrayList<>();
        if (letters.size() > 0) {
            int size = letters.size();
            for (int i = 0; i < size; i++) {
                Letter letter = letters.get(i);
                // Keeps one-character candidates whose spelling is no longer than the full typed
                // spelling, lowercased and without duplicates.
                if (letter.getLetter() != null && letter.getLetter().length() == 1
                        && letter.showSplString().length() <= fullSpl.length()) {
                    String pinyin = letter.showSplStringOnLeft().toLowerCase();
                    if (pinyin.length() > 0 && !pinyins.contains(pinyin)) {
                        pinyins.add(pinyin);
                    }
                }
            }
            if (pinyinListView != null) {
                Log.d("SkbContainer", "预备左侧候选拼音列表内容是1: " + pinyins);
                // 长的拼音排在前面，等长的按字母顺序
                Collections.sort(pinyins, new Comparator<String>() {
                    @Override
                    public int compare(String first, String second) {
                        if (first.length() == second.length()) {
                            return first.compareTo(second);
                        }
                        if (first.length() > second.length()) {
                            return -1;
                        }
                        return 1;
                    }
                });
                pinyinListAdapter.setData(pinyins);
                pinyinListAdapter.notifyDataSetChanged();
                pinyinListView.setVisibility(VISIBLE);
            }
            Log.d("SkbContainer", "预备左侧候选拼音列表内容是2: " + pinyins);
            // Any non-empty input returns here, even when no pinyin qualified (an empty list is
            // then shown) or the list view is absent; only an empty input hides the lists.
            return;
        }
        resetLeftButton();
    }

    /**
     * Clearing keywords too makes the next RMB build fetch them again; clearTabRMBContentCache
     * keeps keywords but still triggers the fetch, because the build refetches whenever content is
     * empty.
     */
    public void clearTabRMBAllCache() {
        rmbListData.clear();
        rmbContentData.clear();
        rmbTabTitles.clear();
        // Also clears the service's scene state so it does not outlive the cleared lists.
        mService.qaSceneVC.clear();
    }

    public void clearTabRMBContentCache() {
        rmbContentData.clear();
        rmbTabTitles.clear();
    }

    public void dismissPopups() {
        resetKeyPress(0);
    }

    /**
     * The height is given in dp and converted for the current display; the view must already have
     * layout params.
     */
    public void setContainerViewHeight(View v, float dp) {
        ViewGroup.LayoutParams rootLayoutParams = v.getLayoutParams();
        rootLayoutParams.height = dp2pxMethod2(getContext(), dp);
        v.setLayoutParams(rootLayoutParams);
    }

    public void getRandomSceneAndShowOnRMBV() {
        // Loads a random set of scenes and shows them in the RMB tab with the keyword list hidden.
        TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getRandomScene().enqueue(new retrofit2.Callback<TocNetBaseResponse<KeyWordResult[]>>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(@NonNull Call<TocNetBaseResponse<KeyWordResult[]>> call, @NonNull Response<TocNetBaseResponse<KeyWordResult[]>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    mService.tabChatV.exitChatV();
                    KeyWordResult[] data = response.body().getData();
                    Optional<KeyWordResult> first = Arrays.stream(data).findFirst();

                    // Switches to the RMB tab and keyboard state and clears the keyword selection
                    // before the shared content list is refilled.
                    mService.mCandidatesContainer.setTab(KeyboardTabType.RMB);
                    mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB, mInputModeSwitcher.keyBoardState, null);
                    rmbListAdapter.clearSelected();
                    rmbTabLeftLL.setVisibility(View.GONE);
                    // An empty result has no first element and takes this branch, leaving content
                    // empty; a first result with scenes flattens every result's scene list.
                    if(!first.isPresent()||first.get().getScene_list().size()>0){
                        ArrayList<KeyWordItemResult> tempContents = new ArrayList<>();
                        for (KeyWordResult it : data) {
                            // 遍历大分类下所有label
                            for(int i=0;i<it.getScene_list().size();i++){
                                KeyWordItemResult itIt = it.getScene_list().get(i);
                                // Random items carry no keyword label, a share value of 1 and an
                                // empty keyword, and are marked regenerable and random; the offset
                                // is the item's index inside its parent result.
                                itIt.setBelongLabelId(0L);
                                itIt.setBelongScenceId(it.getId());
                                itIt.setBelongScenceName(it.getName());
                                itIt.setBelongScenceShop_ID(it.getShop_id());
                                itIt.setBelongScenceUser_ID(it.getUser_id());
                                itIt.setBelongScenceIsEdit(it.is_edit());
                                itIt.setBelongSceneShare(1);
                                itIt.setBelongIsShowCircle(it.is_show_circle());
                                itIt.setBelongIsSuspension(it.is_suspension());
                                itIt.setOffset(i);
                                itIt.setCanReGenerate(true);
                                itIt.setKeyword("");
                                itIt.setFromRandom(true);
                                tempContents.add(itIt);
                            }
                        }
                        rmbContentData.clear();
                        rmbContentData.addAll(tempContents);

                        //显示
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rmbContentAdapter.notifyDataSetChanged();
                                // An empty title array clears the titles and hides the title bar.
                                setRMBTitles(new Scene[0]);
                            }
                        });
                    }else{
                        // When the first result has no scenes, a single placeholder item carries
                        // that result's id, name and owner fields so the tab still shows the
                        // scene.
                        KeyWordItemResult keyWordItemResult = new KeyWordItemResult(0L,"", "", first.get().getShop_id(),first.get().getUser_id(),first.get().is_edit(),0L, first.get().getId(), first.get().getName(),first.get().getShop_id(),first.get().getUser_id(),first.get().is_edit(),0,false,false,0,new ArrayList<Picture>(),true,true,"",null,0,false,false,false);
                        ArrayList<KeyWordItemResult> tempContents=new ArrayList<>();
                        tempContents.add(keyWordItemResult);
                        rmbContentData.clear();
                        rmbContentData.addAll(tempContents);
                        //显示
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rmbContentAdapter.notifyDataSetChanged();
                                setRMBTitles(new Scene[0]);
                            }
                        });
                    }
                }else{
                    Log.d("aaa", "返回错误：" + response);
                    // Prefers the server's message from the body and falls back to the HTTP status
                    // message.
                    YiboInputMethodServiceKt.showToastOnKeyboard(mService,response.body() != null ? response.body().getMsg() : response.message(),null);
                }
            }
            @Override
            public void onFailure(Call<TocNetBaseResponse<KeyWordResult[]>> call, Throwable t) {
                Log.d("aaa", "返回错误：" + t.getLocalizedMessage());
                YiboInputMethodServiceKt.showToastOnKeyboard(mService,t.getLocalizedMessage(),null);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRMBTitles(Scene[] titles) {
        Log.d("SkbContainer", "setRMBTitles:" + titles);
        rmbTabTitles.clear();
        rmbTabTitles.addAll(Arrays.asList(titles));
        // With more than one title the first is selected and the bar shown; zero or one title
        // hides it.
        if (rmbTabTitles.size() > 1) {
            rmbTabTitleAdapter.selected(0);
        }
        if (rmbTabTitles.size() > 1) {
            rmbTitlesRV.setVisibility(View.VISIBLE);
        } else {
            rmbTitlesRV.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void tapRMBListItem() {
        rmbContentData.clear();
        rmbContentAdapter.notifyDataSetChanged();
        SkbContainer_ExtensionKt.refreshBigScenes(this, selectedRMBKeyWordText);
    }

    /**
     * Clears both lists and shows the left column, then refetches keywords and selects the first,
     * as a first RMB build does.
     */
    public void refreshRMBList() {
        rmbContentData.clear();
        rmbContentAdapter.notifyDataSetChanged();

        rmbListData.clear();
        rmbListAdapter.notifyDataSetChanged();
        rmbTabLeftLL.setVisibility(View.VISIBLE);
        TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getServiceRecommendKeyword().enqueue(new retrofit2.Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>>() {
            @Override
            public void onResponse(@NonNull Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, @NonNull Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    KeyWordEntity[] data = response.body().getData().toArray(new KeyWordEntity[0]);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rmbListData.clear();
                            rmbListData.addAll(Arrays.stream(data).filter(k -> k.is_picture_show() == 0).collect(Collectors.toList()));
                            rmbListAdapter.notifyDataSetChanged();
                            if (!rmbListData.isEmpty()) {
                                // 默认选中第一个关键词
                                KeyWordEntity first = rmbListData.get(0);
                                selectedRMBKeyWordId = first.getId();
                                selectedRMBKeyWordText = first.getKeyword();
                                selectedRMBKeyWordShare = first.getShare();
                                rmbListAdapter.setSelectedState(0);
                                tapRMBListItem();
                            }
                        }
                    });
                } else {
                    Log.d("aaa", "返回错误：" + response.message());
                    showErr(response.message());
                }
            }

            @Override
            public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable t) {
                showErr(t.getLocalizedMessage());
            }
        });
    }

    public void refreshRMBContent(Scene scene) {
        // Queries scenes for the selected keyword text and the given scene's id.
        Call<TocNetBaseResponse<KeyWordResult[]>> call = TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getServicekeywordScene(
                selectedRMBKeyWordText, scene.getId());
        call.enqueue(new retrofit2.Callback<TocNetBaseResponse<KeyWordResult[]>>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(@NonNull Call<TocNetBaseResponse<KeyWordResult[]>> call, @NonNull Response<TocNetBaseResponse<KeyWordResult[]>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    KeyWordResult[] data = response.body().getData();
                    Optional<KeyWordResult> first = Arrays.stream(data).findFirst();
                    if (!first.isPresent() || first.get().getScene_list().size() > 0) {
                        ArrayList<KeyWordItemResult> tempContents = new ArrayList<>();
                        for (KeyWordResult it : data) {
                            // 遍历大分类下所有label
                            for (int i = 0; i < it.getScene_list().size(); i++) {
                                KeyWordItemResult itIt = it.getScene_list().get(i);
                                // Unlike the random path, items here take the selected keyword's
                                // id and share value.
                                itIt.setBelongLabelId(selectedRMBKeyWordId);
                                itIt.setBelongSceneShare(selectedRMBKeyWordShare);
                                itIt.setBelongScenceId(it.getId());
                                itIt.setBelongScenceName(it.getName());
                                itIt.setBelongScenceShop_ID(it.getShop_id());
                                itIt.setBelongScenceUser_ID(it.getUser_id());
                                itIt.setBelongScenceIsEdit(it.is_edit());
                                itIt.setBelongIsShowCircle(it.is_show_circle());
                                itIt.setBelongIsSuspension(it.is_suspension());
                                itIt.setOffset(i);
                                tempContents.add(itIt);
                            }
                        }
                        rmbContentData.clear();
                        rmbContentData.addAll(tempContents);

                        //显示
                        rmbContentAdapter.notifyDataSetChanged();
                    } else {
                        // Placeholder for a first result without scenes, tagged with the selected
                        // keyword's id and share value.
                        KeyWordItemResult keyWordItemResult = new KeyWordItemResult(0L,"", "", first.get().getShop_id(),first.get().getUser_id(),first.get().is_edit(),selectedRMBKeyWordId, first.get().getId(), first.get().getName(),first.get().getShop_id(),first.get().getUser_id(),first.get().is_edit(),selectedRMBKeyWordShare,first.get().is_show_circle(),first.get().is_suspension(),0,new ArrayList<Picture>(),false,false,"",null,0,false,false,false);
                        ArrayList<KeyWordItemResult> tempContents=new ArrayList<>();
                        tempContents.add(keyWordItemResult);
                        rmbContentData.clear();
                        rmbContentData.addAll(tempContents);

                        //显示
                        rmbContentAdapter.notifyDataSetChanged();
                    }
                } else {
                    Log.d("aaa", "返回错误：" + response.message());
                    showErr(response.message());
                }
            }

            @Override
            public void onFailure(Call<TocNetBaseResponse<KeyWordResult[]>> call, Throwable t) {
                Log.d("aaa", "返回错误：" + t.getLocalizedMessage());
                showErr(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Routes text copied in AI mode to the tab matching the mode's type.
     */
    public void searchKeywordWhenCopyOnAIMode(String keyword) {
        // Newlines become CRLF before the query; an empty keyword shows a retry toast and sends
        // nothing.
        String enterKeyword = keyword.replace("\n", "\r\n");
        if (enterKeyword.isEmpty()) {
            YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
            return;
        }
        switch (mService.aiModeVC.getType()) {
            case RMB:
                TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getServicekeywordScene(enterKeyword, null).enqueue(new retrofit2.Callback<TocNetBaseResponse<KeyWordResult[]>>() {
                    @Override
                    public void onFailure(Call<TocNetBaseResponse<KeyWordResult[]>> call, Throwable t) {
                        Log.d("aaa", "返回错误：" + t.getLocalizedMessage());
                        showErr(t.getLocalizedMessage());
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onResponse(@NonNull Call<TocNetBaseResponse<KeyWordResult[]>> call, @NonNull Response<TocNetBaseResponse<KeyWordResult[]>> response) {
                        // Unlike the random path, an empty array here counts as not found and
                        // shows the not-found alert with the original keyword.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().length > 0) {
                            mService.tabChatV.exitChatV();
                            KeyWordResult[] data = response.body().getData();
                            Optional<KeyWordResult> first = Arrays.stream(data).findFirst();
                            mService.mCandidatesContainer.setTab(KeyboardTabType.RMB);
                            mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB, mInputModeSwitcher.keyBoardState, null);
                            mService.floatingBtnsVC.resetRMBDefaultMode();
                            rmbListAdapter.clearSelected();
                            if (first != null && first.get().getScene_list().size() > 0) {
                                ArrayList<KeyWordItemResult> tempContents = new ArrayList<>();
                                for (KeyWordResult it : data) {
                                    for (int i = 0; i < it.getScene_list().size(); i++) {
                                        KeyWordItemResult itIt = it.getScene_list().get(i);
                                        itIt.setBelongLabelId(0L);
                                        itIt.setBelongScenceId(it.getId());
                                        itIt.setBelongScenceName(it.getName());
                                        itIt.setBelongScenceShop_ID(it.getShop_id());
                                        itIt.setBelongScenceUser_ID(it.getUser_id());
                                        itIt.setBelongScenceIsEdit(it.is_edit());
                                        itIt.setBelongSceneShare(1);
                                        itIt.setBelongIsShowCircle(it.is_show_circle());
                                        itIt.setBelongIsSuspension(it.is_suspension());
                                        itIt.setOffset(i);
                                        itIt.setCanReGenerate(true);
                                        // Items remember the converted keyword, which the
                                        // regenerate action receives.
                                        itIt.setKeyword(enterKeyword);
                                        tempContents.add(itIt);
                                    }
                                }
                                rmbContentData.clear();
                                rmbContentData.addAll(tempContents);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rmbContentAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // Placeholder used when the first result has no scenes; a retry
                                // toast follows it.
                                KeyWordItemResult keyWordItemResult = new KeyWordItemResult(0L, "", "", first.get().getShop_id(), first.get().getUser_id(), first.get().is_edit(), 0L, first.get().getId(), first.get().getName(), first.get().getShop_id(), first.get().getUser_id(), first.get().is_edit(), 0, false, false, 0, new ArrayList<Picture>(), true, false, enterKeyword, null, 0, false, false, false);
                                ArrayList<KeyWordItemResult> tempContents = new ArrayList<>();
                                tempContents.add(keyWordItemResult);
                                rmbContentData.clear();
                                rmbContentData.addAll(tempContents);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rmbContentAdapter.notifyDataSetChanged();
                                    }
                                });
                                YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
                            }
                            AIModeVC aiModeVC = mService.aiModeVC;
                            // Every successful route ends by letting the AI mode controller show
                            // its first-use alert for the current type.
                            aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                            return;
                        }
                        Log.d("aaa", "返回错误：" + response);
                        YiboInputMethodServiceKt.showAIModeNotFoundAlert(mService, keyword);
                    }
                });
                return;
            case HEART:
                TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getChatDataByKeyword(enterKeyword).enqueue(new retrofit2.Callback<TocNetBaseResponse<SearchHeartModel>>() {
                    @Override
                    public void onFailure(Call<TocNetBaseResponse<SearchHeartModel>> call, Throwable t) {
                        showErr(t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<TocNetBaseResponse<SearchHeartModel>> call, @NonNull Response<TocNetBaseResponse<SearchHeartModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Code 400 still opens the heart tab in search mode without data; a
                            // present data field opens it with data; anything else shows a retry
                            // toast.
                            if (response.body().getCode() == 400) {
                                mService.tabChatV.exitChatV();
                                mService.mCandidatesContainer.setTab(KeyboardTabType.HEART);
                                mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HEART, mInputModeSwitcher.keyBoardState, null);
                                tabHeartV.resetSearchMode(enterKeyword, null);
                                AIModeVC aiModeVC = mService.aiModeVC;
                                aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                                return;
                            }
                            if (response.body().getData() != null) {
                                mService.tabChatV.exitChatV();
                                mService.mCandidatesContainer.setTab(KeyboardTabType.HEART);
                                mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HEART, mInputModeSwitcher.keyBoardState, null);
                                tabHeartV.resetSearchMode(enterKeyword, response.body().getData());
                                AIModeVC aiModeVC = mService.aiModeVC;
                                aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                                return;
                            }
                            YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
                            return;
                        }
                        YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
                    }
                });
                return;
            // HAT mirrors HEART, using the parenting endpoint and the hat tab.
            case HAT:
                TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getParentingChatDataByKeyword(enterKeyword).enqueue(new retrofit2.Callback<TocNetBaseResponse<SearchHatModel>>() {
                    @Override
                    public void onFailure(Call<TocNetBaseResponse<SearchHatModel>> call, Throwable t) {
                        showErr(t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<TocNetBaseResponse<SearchHatModel>> call, @NonNull Response<TocNetBaseResponse<SearchHatModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getCode() == 400) {
                                mService.tabChatV.exitChatV();
                                mService.mCandidatesContainer.setTab(KeyboardTabType.HAT);
                                mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HAT, mInputModeSwitcher.keyBoardState, null);
                                tabHatV.resetSearchMode(enterKeyword, null);
                                AIModeVC aiModeVC = mService.aiModeVC;
                                aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                                return;
                            }
                            if (response.body().getData() != null) {
                                mService.tabChatV.exitChatV();
                                mService.mCandidatesContainer.setTab(KeyboardTabType.HAT);
                                mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.HAT, mInputModeSwitcher.keyBoardState, null);
                                tabHatV.resetSearchMode(enterKeyword, response.body().getData());
                                AIModeVC aiModeVC = mService.aiModeVC;
                                aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                                return;
                            }
                            YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
                            return;
                        }
                        YiboInputMethodServiceKt.showToastOnKeyboard(mService, "请换个再试", null);
                    }
                });
                return;
            // Chat needs no request: it switches to the chat keyboard and commits the original
            // keyword, not the CRLF version.
            case CHAT: {
                changeToKeyboardForChat();
                mService.commitResultWithoutKeyboard(keyword);
                AIModeVC aiModeVC = mService.aiModeVC;
                aiModeVC.checkToShowAlertVWhenFirst(aiModeVC.getType());
                return;
            }
            default:
                return;
        }
    }

    public void showCopyTextOnBar(String text) {
        String content = text.replace("\n", "\r\n");
        int length = content.length();
        int codePoint;
        // 内容不全是空白时才显示
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = content.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                mService.pasteTV.setText(content);
                YiboInputMethodServiceKt.resetTabCopyRV(mService);
                mService.pasteV.setVisibility(VISIBLE);
                return;
            }
        }
    }

    public void resetLeftButton(){
        // Either list may be absent outside the nine-key layout, hence the null checks.
        if(pinyinListView!=null){pinyinListView.setVisibility(GONE);}
        if(pinyinListViewOuter!=null){pinyinListViewOuter.setVisibility(GONE);}
    }

    public void checkShowFloatingAlertAndShowFloatingView(Long id, int type, String mInfo){
        // The explanation alert appears only once; confirming records that and opens the window,
        // later calls open it directly.
        if (!SharedPrefsUtilsKt.hasIsShowedFloatingAuthAlert(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()))) {
            mService.commonAlertVC.showAlert("权限申请", "获取悬浮框权限，便于应用悬浮话术（类似于提词器的效果）", ()-> {
                SharedPrefsUtilsKt.setIsShowedFloatingAuthAlert(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
                showFloatingWindowReal(id, type, mInfo);
                return null;
            });
        } else {
            showFloatingWindowReal(id,type, mInfo);
        }
    }

    public void showFloatingWindow(Long id,int type, String mInfo){
        XGLog.INSTANCE.d("悬浮", "显示悬浮窗口", null);
        // Without overlay permission the user is sent to grant it instead of opening the window.
        if (!Settings.canDrawOverlays(getContext().getApplicationContext())) {
            checkShowFloatingAlertAndAuth();
        }else{
            checkShowFloatingAlertAndShowFloatingView(id,type, mInfo);
        }
    }

    public void showFloatingWindowReal(Long id, int type, String mInfo){
        // The floating service reads these static fields, so they are set before it is started.
        FloatingViewService.service = mService;
        FloatingViewService.mId = id;
        FloatingViewService.mType = type;
        FloatingViewService.mInfo = mInfo;
        FloatingViewService.floatingViewServiceI = new FloatingViewService.FloatingViewServiceI(){
            @Override
            public void onCopy(@NonNull Long copyId, int copyType, @NonNull String info) {
                // Only positive ids record a copy, using the id and type this window was opened
                // with.
                if(copyId>0){
                    YiboInputMethodServiceKt.copy(mService,id,type);
                }
            }

            @Override
            public void onSetCommonPhrase(@NonNull Long phraseId) {

            }


        };
        //没有悬浮窗权限时跳转到授权页
        if (!Settings.canDrawOverlays(getContext().getApplicationContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getApplicationContext().getPackageName()));
            // A new-task flag is needed because the activity is started from the application
            // context rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
        } else {
            // 开启悬浮框服务
            Intent intent = new Intent(getContext().getApplicationContext(), FloatingViewService.class);
            getContext().startService(intent);
        }
    }

    /**
     * First call: explanation alert, then the overlay settings page on confirm; afterwards the
     * settings page opens directly.
     */
    public void checkShowFloatingAlertAndAuth(){
        if (!SharedPrefsUtilsKt.hasIsShowedFloatingAuthAlert(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()))) {
            mService.commonAlertVC.showAlert("权限申请", "获取悬浮框权限，便于应用悬浮话术（类似于提词器的效果）", () -> {
                SharedPrefsUtilsKt.setIsShowedFloatingAuthAlert(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getApplicationContext().getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent);
                return null;
            });
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getApplicationContext().getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
        }
    }


    /**
     * Creates and loads the heart tab on first use; otherwise the existing view refreshes itself.
     */
    public void refreshHeartWhenAD(){
        if(tabHeartV == null){
            tabHeartV = new TabHeartV(getContext(), this, keyBorad, new TabHeartModel());
            tabHeartV.initLayout();
            tabHeartV.requestCategoryList();
        }else{
            tabHeartV.refreshWhenAD();
        }
    }

    public void refreshHatWhenAD(){
        if(tabHatV == null){
            tabHatV = new TabHatV(getContext(), this, keyBorad, new TabHatModel());
            tabHatV.initLayout();
            tabHatV.requestCategoryList();
        }else{
            tabHatV.refreshWhenAD();
        }
    }

    public void changeToKeyboardForChat(){
        mService.mCandidatesContainer.setTab(KeyboardTabType.CHAT);
        // Composing input is reset before switching, so a half-typed spelling is not carried into
        // the chat keyboard.
        if(YiBoInputMethodService.mImeState== YiBoInputMethodService.ImeState.STATE_INPUT){
            mService.resetToIdleState();
        }
        if(mService.getKeyboardType()!= YiBoInputMethodService.CustomInputKeyboardType.CHAT)
        {
            InputModeSwitcher switcher = mService.mInputModeSwitcher;
            // The keyboard changes only when not already the chat type: English with full keys
            // when the last state was English, otherwise Chinese with the current board state.
            if(switcher.lastState == InputModeSwitcher.LuaState.EN){
                switcher.changeKeyBoard(switcher.lastState,InputModeSwitcher.KeyBoardState.FULL_KEY,YiBoInputMethodService.CustomInputKeyboardType.CHAT);
            }else{
                switcher.changeKeyBoard(InputModeSwitcher.LuaState.CN,switcher.keyBoardState,YiBoInputMethodService.CustomInputKeyboardType.CHAT);
            }
        }
        // Goes through the service's container reference, then records the chat type on the
        // service.
        mService.mSkbContainer.updateInputMode();
        mService.setKeyboardType(YiBoInputMethodService.CustomInputKeyboardType.CHAT);
    }

    /**
     * Same as the chat switch but always changes the keyboard and passes no custom type.
     */
    public void changeToKeyboardForNormal(){
        mService.mCandidatesContainer.setTab(KeyboardTabType.KEYBOARD);
        if(YiBoInputMethodService.mImeState== YiBoInputMethodService.ImeState.STATE_INPUT){
            mService.resetToIdleState();
        }
        InputModeSwitcher switcher = mService.mInputModeSwitcher;
        if(switcher.lastState == InputModeSwitcher.LuaState.EN){
            switcher.changeKeyBoard(switcher.lastState,InputModeSwitcher.KeyBoardState.FULL_KEY,null);
        }else{
            switcher.changeKeyBoard(InputModeSwitcher.LuaState.CN,switcher.keyBoardState,null);
        }
        mService.mSkbContainer.updateInputMode();
        mService.setKeyboardType(YiBoInputMethodService.CustomInputKeyboardType.NORMAL);
    }

    public void updateInputMode() {
        int mSkbLayout1 = this.mInputModeSwitcher.getSkbLayout();

        // Rebuilds only when the switcher's layout differs, but the height below is reapplied on
        // every call, so stored heights changed elsewhere take effect.
        if (this.mSkbLayout != mSkbLayout1) {
            this.updateSkbLayoutWithNew(mSkbLayout1);
        }

        int stretchHeight = SharedPrefsUtilsKt.getKeyboardRMBStretchHeight(SharedPreferencesUtils.getSharedPreferences(getContext()));
        Log.d("SkbContainer","设置话术页高度" +stretchHeight+"");
        //如果增加了layout文件夹下的xml需要在这里进行下处理
        if (this.mSkbLayout == R.layout.layout_tab_rmb||
                this.mSkbLayout == R.layout.layout_tab_album ||
                this.mSkbLayout == R.layout.layout_tab_heart ||
                this.mSkbLayout == R.layout.layout_tab_hat ||
                this.mSkbLayout == R.layout.layout_tab_moments ||
                this.mSkbLayout == R.layout.layout_tab_car ||
                this.mSkbLayout == R.layout.layout_tab_user_perferences ||
                this.mSkbLayout == R.layout.layout_emoji
        ) {
            TabAlbumCoverV tabAlbumCoverV = mService.tabAlbumCoverV;
            if (tabAlbumCoverV != null) {
                tabAlbumCoverV.setContainerHeight(stretchHeight);
            }
            setContainerViewHeight(keyBorad,stretchHeight);
        }else if(this.mSkbLayout == R.layout.handing_writing_skb){
            setContainerViewHeight(keyBorad,300);
        }else if(this.mSkbLayout == R.layout.layout_tab_aiintro){
            setContainerViewHeight(keyBorad,274);
        } else {
            int keyboardStretchHeight = SharedPrefsUtilsKt.getKeyboardStretchHeight(SharedPrefsUtilsKt.getSharedPrefs(mService.getApplicationContext()));
            setContainerViewHeight(keyBorad,keyboardStretchHeight);
        }

        QuickSearchVC quickSearch = mService.quickSearchVC;
        if (quickSearch != null) {
            // Quick search always gets the content-tab height, whatever layout is shown.
            quickSearch.setContainerHeight(stretchHeight);
        }
        this.invalidate();
    }

    //=================================================================================================英文字母盘部分
    public void switchUppercase(Boolean toUppercase) {
        // Null toggles the current case, true or false sets it. The shift and uppercase-shift keys
        // swap visibility, and each letter key gets its label in the chosen case; the English
        // layout must be built first.
        if (toUppercase == null) {
            isUppercase=!isUppercase;
        } else {
            isUppercase=toUppercase;
        }
        keyboard_shift.setVisibility(isUppercase?GONE:VISIBLE);
        keyboard_shift_uppercase.setVisibility(isUppercase?VISIBLE:GONE);
        keyboardLetters.get("a").setText(isUppercase?"A":"a");
        keyboardLetters.get("b").setText(isUppercase?"B":"b");
        keyboardLetters.get("c").setText(isUppercase?"C":"c");
        keyboardLetters.get("d").setText(isUppercase?"D":"d");
        keyboardLetters.get("e").setText(isUppercase?"E":"e");
        keyboardLetters.get("f").setText(isUppercase?"F":"f");
        keyboardLetters.get("g").setText(isUppercase?"G":"g");
        keyboardLetters.get("h").setText(isUppercase?"H":"h");
        keyboardLetters.get("i").setText(isUppercase?"I":"i");
        keyboardLetters.get("j").setText(isUppercase?"J":"j");
        keyboardLetters.get("k").setText(isUppercase?"K":"k");
        keyboardLetters.get("l").setText(isUppercase?"L":"l");
        keyboardLetters.get("m").setText(isUppercase?"M":"m");
        keyboardLetters.get("n").setText(isUppercase?"N":"n");
        keyboardLetters.get("o").setText(isUppercase?"O":"o");
        keyboardLetters.get("p").setText(isUppercase?"P":"p");
        keyboardLetters.get("q").setText(isUppercase?"Q":"q");
        keyboardLetters.get("r").setText(isUppercase?"R":"r");
        keyboardLetters.get("s").setText(isUppercase?"S":"s");
        keyboardLetters.get("t").setText(isUppercase?"T":"t");
        keyboardLetters.get("u").setText(isUppercase?"U":"u");
        keyboardLetters.get("v").setText(isUppercase?"V":"v");
        keyboardLetters.get("w").setText(isUppercase?"W":"w");
        keyboardLetters.get("x").setText(isUppercase?"X":"x");
        keyboardLetters.get("y").setText(isUppercase?"Y":"y");
        keyboardLetters.get("z").setText(isUppercase?"Z":"z");
    }

    /**
     * Handler bound to the creating thread's looper that posts itself: the first run comes 500 ms
     * after DOWN, repeatable keys then repeat every 50 ms, and other keys show one balloon of an
     * alternate character.
     */
    public class LongPressTimer extends Handler implements Runnable {
        public static final int LONG_PRESS_TIMEOUT1 = 500;
        private static final int LONG_PRESS_TIMEOUT2 = 50;
        static final int SWIFT_CENTER = 0;
        static final int SWIFT_LEFT = 1;
        static final int SWIFT_TOP = 2;
        static final int SWIFT_RIGHT = 3;
        static final int SWIFT_BOTTOM = 4;
        NineKeyButton longPressView = null;
        int mSwiftMode = 0;

        public Boolean hasSplWhenPress = false;
        SkbContainer mSkbContainer;

        public LongPressTimer(SkbContainer skbContainer) {
            this.mSkbContainer = skbContainer;
        }

        public void startTimer() {
            mWaitForTouchUp = true;
            // Arms the first run 500 ms after now; mWaitForTouchUp stays true until removeTimer
            // clears it.
            postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT1);
        }

        /**
         * Resets the shared hold flags and swipe mode and cancels pending runs; if a balloon is
         * showing, it commits the balloon's label after choosing candidate -1, dismisses it and
         * returns true.
         */
        public boolean removeTimer() {
            isSwift = true;
            mWaitForTouchUp = false;
            mTimerRuning = false;
            mSwiftMode = 0;
            removeCallbacks(this);
            if (mSkbContainer.mBalloonPopup.isShowing()) {
                mSkbContainer.mService.chooseCandidate(-1);
                mSkbContainer.mService.commitResultText(mSkbContainer.mBalloonPopup.mLable);
                mSkbContainer.mBalloonPopup.dismiss();
                return true;
            }
            return false;
        }

        public void setLongPressView(View view) {
            this.longPressView = (NineKeyButton) view;
        }

        @Override
        public void run() {
            //这里的时间就是长按第一次弹出时间，之后的时间是50ms
            mTimerRuning = true;
            // Does nothing if the key was released before the timeout.
            if (mWaitForTouchUp) {
                if (longPressView.repetable) {
                    // Holding delete while a spelling exists clears it and keeps polling; with no
                    // spelling at press time it deletes every 50 ms; if a spelling existed at
                    // press but is gone now, the loop stops.
                    if (longPressView.getTag() != null && longPressView.getTag().equals("KEY_DEL")){
                        if(mService.getMSplString().length() > 0){
                            mService.resetToIdleState();
                            isLastLongPressDelete=true;
                            postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT2);
                        }else if(!hasSplWhenPress) {
                            responseKeyEvent(longPressView);
                            postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT2);
                        }
                    }else {
                        responseKeyEvent(longPressView);
                        postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT2);
                    }
                } else {
                    // Non-repeatable keys leave swipe mode and show the alternate character for
                    // the current mode once.
                    isSwift = false;
                    createPopForKey(longPressView, mSwiftMode, false);
                }
            }
        }

        public void setSwiftMode(int mode) {
            // Repeating the current mode is ignored so the balloon is not rebuilt on every move.
            if (mSwiftMode == mode) {
                // 相同模式
                return;
            }
            mSwiftMode = mode;
            createPopForKey(longPressView, mode, mSkbContainer.isSwift);
        }

        public void createPopForKey(NineKeyButton clickedButton, int swiftMode, boolean isSwiftNow) {
            // Function keys, identified by content description, and repeatable keys never show a
            // balloon.
            if (longPressView.getContentDescription().equals("KeyBoard_Function") || longPressView.repetable) {
                return;
            }
            BalloonHint balloonPopup = mSkbContainer.mBalloonPopup;
            String tmp = "";
            // The mode picks the character: center uses the upper text, falling back to top; left
            // takes index 3 of the key text, right index 1, bottom index 2, and top index 0, or
            // the upper text while still swiping. For "abc", right shows "b", bottom "c" and left
            // nothing.
            switch (swiftMode) {
                case SWIFT_CENTER:
                    tmp = clickedButton.getUpperText();
                    if (null == tmp || tmp.length() == 0) {
                        createPopForKey(clickedButton, SWIFT_TOP, isSwiftNow);
                        return;
                    }
                    break;
                case SWIFT_LEFT:
                    if (clickedButton.getText().length() > 3) {
                        tmp = clickedButton.getText().charAt(3) + "";
                    }
                    break;
                case SWIFT_TOP:
                    if (clickedButton.getText().length() > 0) {
                        if (!isSwiftNow) {
                            tmp = clickedButton.getText().charAt(0) + "";
                        } else {
                            tmp = "" + clickedButton.getUpperText();
                            if (tmp.length() == 0) {
                                createPopForKey(clickedButton, SWIFT_TOP, isSwiftNow);
                                return;
                            }
                        }
                    }
                    break;
                case SWIFT_RIGHT:
                    if (clickedButton.getText().length() > 1) {
                        tmp = clickedButton.getText().charAt(1) + "";
                    }
                    break;
                case SWIFT_BOTTOM:
                    if (clickedButton.getText().length() > 2) {
                        tmp = clickedButton.getText().charAt(2) + "";
                    }
                    break;
                default:
                    break;
            }
            // No character for the mode means no balloon.
            if (null == tmp || tmp.length() == 0) {
                return;
            }
            balloonPopup.setParent(clickedButton);
            // Balloon text is twice the key's text size and the balloon is sized to the key.
            balloonPopup.setBalloonConfig(tmp, clickedButton.getTextSize() * 2, false,
                    getResources().getColor(R.color.active_popup_color),
                    clickedButton.getWidth(), clickedButton.getHeight(), 20);
            balloonPopup.setBalloonBackground(getResources().getDrawable(R.drawable.popup_background));
            // Raised above the key by its height plus 12/70 of it: a 140-pixel key gives a
            // vertical offset of -140 - 24 = -164.
            balloonPopup.delayedShow(0, new int[]{0, -clickedButton.getHeight() - ((int) (clickedButton.getHeight() / 70.0f * 12))});
        }
    }
}
