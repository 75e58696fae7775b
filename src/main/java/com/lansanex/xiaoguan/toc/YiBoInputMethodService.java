package com.lansanex.xiaoguan.toc;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansanex.xiaoguan.toc.activity.DialogCommentActivity;
import com.lansanex.xiaoguan.toc.activity.DialogQASceneActivity;
import com.lansanex.xiaoguan.toc.activity.DialogSceneActivity;
import com.lansanex.xiaoguan.toc.activity.DialogSkillActivity;
import com.lansanex.xiaoguan.toc.adapter.TabInputAdapter;
import com.lansanex.xiaoguan.toc.db.entity.Letter;
import com.lansanex.xiaoguan.toc.db.service.ConsonantLetterService;
import com.lansanex.xiaoguan.toc.db.service.LetterService;
import com.lansanex.xiaoguan.toc.inter.CandidateViewListener;
import com.lansanex.xiaoguan.toc.model.CalculatorUtils;
import com.lansanex.xiaoguan.toc.model.ConsonantLettersData;
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher;
import com.lansanex.xiaoguan.toc.model.MultipleLetter;
import com.lansanex.xiaoguan.toc.model.Settings;
import com.lansanex.xiaoguan.toc.model.SoundManager;
import com.lansanex.xiaoguan.toc.mqtt.MQTTManager;
import com.lansanex.xiaoguan.toc.net.retrofit.model.ExpandWordResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService;
import com.lansanex.xiaoguan.toc.toc.MainTabActivity;
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActViewModel;
import com.lansanex.xiaoguan.toc.toc.views.account.SectionItemForInput;
import com.lansanex.xiaoguan.toc.utils.ChineseKeyboardInputMethod;
import com.lansanex.xiaoguan.toc.utils.InputConnectionUtilsKt;
import com.lansanex.xiaoguan.toc.utils.InputMethodUtilsKt;
import com.lansanex.xiaoguan.toc.utils.IntentUtils;
import com.lansanex.xiaoguan.toc.utils.KeyboardTapMode;
import com.lansanex.xiaoguan.toc.utils.QuickSendMode;
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType;
import com.lansanex.xiaoguan.toc.utils.SPLMode;
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtilsKt;
import com.lansanex.xiaoguan.toc.utils.ViewUtilsKt;
import com.lansanex.xiaoguan.toc.view.AIModeVC;
import com.lansanex.xiaoguan.toc.view.AccountVC;
import com.lansanex.xiaoguan.toc.view.AssociateCandidateVC;
import com.lansanex.xiaoguan.toc.view.CandidatesContainer;
import com.lansanex.xiaoguan.toc.view.CandidatesContainer_ExtensionKt;
import com.lansanex.xiaoguan.toc.view.ComposingView;
import com.lansanex.xiaoguan.toc.view.EmojiconFragment;
import com.lansanex.xiaoguan.toc.view.FloatingBtnsVC;
import com.lansanex.xiaoguan.toc.view.KeyboardAdjustVC;
import com.lansanex.xiaoguan.toc.view.KeyboardTabType;
import com.lansanex.xiaoguan.toc.view.NineKeyButton;
import com.lansanex.xiaoguan.toc.view.QASceneModel;
import com.lansanex.xiaoguan.toc.view.QASceneVC;
import com.lansanex.xiaoguan.toc.view.QuickSearchVC;
import com.lansanex.xiaoguan.toc.view.QuickSendVC;
import com.lansanex.xiaoguan.toc.view.RMBHeightAdjustVC;
import com.lansanex.xiaoguan.toc.view.RemainVC;
import com.lansanex.xiaoguan.toc.view.SkbContainer;
import com.lansanex.xiaoguan.toc.view.TabAlbumCoverV;
import com.lansanex.xiaoguan.toc.view.TabAlbumModelCover;
import com.lansanex.xiaoguan.toc.view.TabChatModel;
import com.lansanex.xiaoguan.toc.view.TabChatV;
import com.lansanex.xiaoguan.toc.view.TabInputType;
import com.lansanex.xiaoguan.toc.view.ToasterVC;
import com.lansanex.xiaoguan.toc.view.alerts.Common2AlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.CommonAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.CommonRadioAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.ExpandAddSceneAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.ExpandAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.PasteAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.ReplyAlertVC;
import com.lansanex.xiaoguan.toc.view.alerts.WebviewAlertVC;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The keyboard service. Its input view is layout_main_container: the notice line, the bars above
 * the keyboard, CandidatesContainer and SkbContainer, plus the panels and alerts the view
 * controllers bind. Keys reach responseSoftKeyEvent from SkbContainer. Chinese keys build the
 * spelling in mSplString and the candidates in mCandLetters; everything else is committed to the
 * current InputConnection.
 */
public class YiBoInputMethodService extends InputMethodService {

    private static final String TAG = "YiBoInputMethodService";

    /**
     * The Tencent speech credentials are not part of the app's code.
     */
    private static final int ASR_APP_ID = 0;
    private static final int ASR_PROJECT_ID = 0;
    private static final String ASR_SECRET_ID = "";
    private static final String ASR_SECRET_KEY = "";

    public enum ImeState {
        STATE_IDLE, STATE_INPUT
    }

    public enum CustomInputKeyboardType {
        NORMAL, CHAT
    }

    public static ImeState mImeState = ImeState.STATE_IDLE;

    // 旧锁定：已选出的前几段汉字（如 nihao 先选“你”）
    public static ArrayList<MultipleLetter> mMultipleLetters = new ArrayList<>();
    // 新锁定：九键左侧选中的拼音段
    public static ArrayList<MultipleLetter> mNewLockMultipleLetters = new ArrayList<>();

    public static String mNoteStr = "";

    public static boolean needCleanCacheClipboard = false;
    public static boolean needCleanCacheAndRefreshWhenTabRMB = false;
    public static boolean needCleanCacheAndRefreshWhenTabPicture = false;
    public static boolean needCleanCacheWhenTabRMBOnContentList = false;
    public static boolean needCleanCacheWhenTabPictureOnContentList = false;
    public static boolean needCleanCacheWhenTabHeart = false;
    public static boolean needCleanCacheWhenTabHat = false;

    public static String mSplStringForDispaly = "";
    public static boolean disableBlue = false;
    private static int mLockSqlLen = 0;
    private static int mNewLockDisplaySplLength = 0;

    public static int getLockSqlLen() {
        return mLockSqlLen;
    }

    public static int getNewLockDisplaySplLength() {
        return mNewLockDisplaySplLength;
    }

    public SkbContainer mSkbContainer;
    public CandidatesContainer mCandidatesContainer;
    public InputModeSwitcher mInputModeSwitcher;
    public ComposingView mComposingView;
    public LinearLayout superContainer;

    public View noticeContainer;
    public TextView mNoticeTV;
    public View keyboardCover;
    public View keyboardMarginBottom;
    public boolean isQwer = false;
    public View numV;
    public TextView numTV;
    public View pasteV;
    public TextView pasteTV;
    public View quickSearchBar;
    public View mllComposeCloud;
    public TextView mtvComposeCloud;
    public ExpandWordResult expandWordResult;
    public View asrContainer;
    public TextView asrTV;
    public ImageView asrStatusIV;
    private View asrAuthorizationContainer;

    public ToasterVC toasterVC;
    public AccountVC accountVC;
    public CommonAlertVC commonAlertVC;
    public Common2AlertVC common2AlertVC;
    public CommonRadioAlertVC commonRadioAlertVC;
    public PasteAlertVC pasteAlertVC;
    public ExpandAlertVC expandAlertVC;
    public ExpandAddSceneAlertVC expandAddSceneAlertVC;
    public ReplyAlertVC replyAlertVC;
    public WebviewAlertVC webviewAlertVC;
    public RemainVC remainVC;
    public QuickSearchVC quickSearchVC;
    public QuickSendVC quickSendVC;
    public FloatingBtnsVC floatingBtnsVC;
    public QASceneVC qaSceneVC;
    public TabAlbumCoverV tabAlbumCoverV;
    public TabChatV tabChatV;
    public KeyboardAdjustVC keyboardAdjustVC;
    public RMBHeightAdjustVC rmbHeightAdjustVC;
    public AssociateCandidateVC associateCandidateVC;
    public AIModeVC aiModeVC;

    public ArrayList<Letter> mCandLetters = new ArrayList<>();
    private String mSplString = "";
    // 最后一次按下的字母键
    public String clickKey = "";
    // 旧锁定已覆盖的拼音长度，与 mMultipleLetters 一一对应
    private final ArrayList<Integer> mLockSplLengths = new ArrayList<>();
    private CustomInputKeyboardType mKeyboardType = CustomInputKeyboardType.NORMAL;
    public boolean isEnableCancelTask = true;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler correctionLetterHandler = new Handler(Looper.getMainLooper());
    public Runnable correctionLetterRunnable;
    private Call<TocNetBaseResponse<ExpandWordResult>> cloudLettersCall;

    // 语音识别
    public LinkedHashMap<String, String> resMap = new LinkedHashMap<>();
    public volatile boolean isRecording = false;
    public volatile boolean isRecordingBusiness = false;
    private AAIClient aaiClient;

    private ClipboardManager clipboardManager;
    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = () -> {
        if (isInputViewShown()) {
            checkClipboardText();
        }
    };

    private final CandidateViewListener candidateViewListener = new CandidateViewListener() {
        @Override
        public void onClickChoice(int position) {
            chooseCandidate(position);
        }

        @Override
        public void onToRightGesture() {
        }

        @Override
        public void onToLeftGesture() {
        }

        @Override
        public void onToTopGesture() {
        }

        @Override
        public void onToBottomGesture() {
        }
    };

    /**
     * Listener for speech recognition results. Segment and slice texts are gathered in resMap by
     * seq and shown as a running message. The final result is handled on mainHandler.
     */
    private final AudioRecognizeResultListener audioRecognizeResultListener = new AudioRecognizeResultListener() {

        // Hides the ASR panel and commits the text unless it is blank or one of the status messages
        private void onRecognitionFinished(String result) {
            asrStatusIV.setImageResource(R.drawable.mic_circle);
            asrTV.setText("");
            asrContainer.setVisibility(View.GONE);
            // The panel is hidden before the check. An empty or all-whitespace result hides the
            // panel but neither commits text nor resets state.
            int length = result.length();
            int codePoint;
            // Stepping by charCount keeps surrogate pairs whole.
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = result.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    // A result equal to a progress text or starting with the failure prefix used
                    // in onFailure is never committed. The panel stays hidden, but idle state is
                    // not reset.
                    if (!result.equals("正在开启录音器...")
                            && !result.equals("语音转文字中...")
                            && !result.startsWith("识别状态：失败,")) {
                        commitResultText(result);
                        resetToIdleState();
                    }
                    // The first non-whitespace code point settles the outcome, so the rest of the
                    // string is not scanned.
                    return;
                }
            }
        }

        /**
         * Each non-null part is logged and shown in turn. Exceptions get the failure prefix that
         * onRecognitionFinished filters out.
         */
        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String s) {
            if (s != null) {
                AAILogger.info(TAG, "onFailure response.. :" + s);
                showAsrMsg(s);
            }
            if (clientException != null) {
                AAILogger.info(TAG, "onFailure..:" + clientException);
                showAsrMsg("识别状态：失败,  " + clientException);
            }
            if (serverException != null) {
                AAILogger.info(TAG, "onFailure..:" + serverException);
                showAsrMsg("识别状态：失败,  " + serverException);
            }
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult audioRecognizeResult, int seq) {
            AAILogger.debug(TAG, "语音流on segment success");
            AAILogger.debug(TAG, "语音流segment seq =" + seq + "voiceid =" + audioRecognizeResult.getVoiceId() + "result = " + audioRecognizeResult.getText() + "startTime =" + audioRecognizeResult.getStartTime() + "endTime = " + audioRecognizeResult.getEndTime());
            AAILogger.debug(TAG, "语音流segment success..   ResultJson =" + audioRecognizeResult.getResultJson());
            // Keyed by String.valueOf(seq), so a later text for the same seq replaces the earlier
            // one.
            resMap.put(String.valueOf(seq), audioRecognizeResult.getText());
            // The shown message is rebuilt from the whole map on every update.
            String msg = buildMessage(resMap);
            AAILogger.debug(TAG, "语音流segment msg=" + msg);
            showAsrMsg(msg);
        }

        /**
         * Same handling as onSegmentSuccess, writing into the same resMap keys.
         */
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult audioRecognizeResult, int seq) {
            AAILogger.debug(TAG, "分片on slice success..");
            AAILogger.debug(TAG, "分片slice seq =" + seq + "voiceid =" + audioRecognizeResult.getVoiceId() + "result = " + audioRecognizeResult.getText() + "startTime =" + audioRecognizeResult.getStartTime() + "endTime = " + audioRecognizeResult.getEndTime());
            AAILogger.debug(TAG, "分片on slice success..   ResultJson =" + audioRecognizeResult.getResultJson());
            resMap.put(String.valueOf(seq), audioRecognizeResult.getText());
            String msg = buildMessage(resMap);
            AAILogger.debug(TAG, "分片slice msg=" + msg);
            showAsrMsg(msg);
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String result) {
            AAILogger.debug(TAG, "识别结束, onSuccess..");
            AAILogger.debug(TAG, "识别结束, result = " + result);
            AAILogger.debug(TAG, "识别结束, 此时text显示文本 = " + asrTV.getText().toString());
            // View updates run through mainHandler rather than inside this callback.
            mainHandler.post(() -> onRecognitionFinished(result));
        }
    };

    /**
     * Listener for recording state. Panel changes are posted to mainHandler: clear the panel,
     * reset to idle, or show recognizing.
     */
    private final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {

        /**
         * Same panel clearing as clearAsrPanel, plus resetToIdleState.
         */
        private void resetToIdle() {
            asrStatusIV.setImageResource(R.drawable.mic_circle);
            asrTV.setText("");
            asrContainer.setVisibility(View.GONE);
            resetToIdleState();
        }

        private void showRecognizing() {
            showAsrMsg("语音转文字中...");
            asrStatusIV.setImageResource(R.drawable.mic_circle_on);
        }

        /**
         * Unlike resetToIdle, this leaves service state untouched.
         */
        private void clearAsrPanel() {
            asrStatusIV.setImageResource(R.drawable.mic_circle);
            asrTV.setText("");
            asrContainer.setVisibility(View.GONE);
        }

        @Override
        public void onNextAudioData(short[] audioDatas, int len) {
            AAILogger.debug(TAG, "onNextAudioData");
        }

        @Override
        public void onSilentDetectTimeOut() {
            AAILogger.debug(TAG, "onSilentDetectTimeOut");
        }

        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            AAILogger.debug(TAG, "onStartRecord..");
            // Without isRecordingBusiness, a started recording resets straight to idle, and
            // isRecording is left unchanged.
            if (!isRecordingBusiness) {
                mainHandler.post(() -> resetToIdle());
            } else {
                isRecording = true;
                mainHandler.post(() -> showRecognizing());
            }
        }

        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            AAILogger.debug(TAG, "onStopRecord");
            // Cleared here, before the posted panel clear runs.
            isRecording = false;
            mainHandler.post(() -> clearAsrPanel());
        }

        @Override
        public void onVoiceDb(float v) {
            AAILogger.debug(TAG, "onVoiceDb");
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, int volume) {
            AAILogger.debug(TAG, "onVoiceVolume");
        }
    };

    //-------------------- 生命周期 --------------------

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.getInstance(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        mInputModeSwitcher = new InputModeSwitcher(this);
        ConsonantLettersData.INSTANCE.loadPinyinMappings(this);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
        }

        YiboInputMethodServiceKt.tryCorrectionLetters(this);
        YiboInputMethodServiceKt.checkAndUpdateLetters(this);
        YiboInputMethodServiceKt.refreshGradeInfo(this, getApplicationContext());
        // 扫码枪：有授权时连接 MQTT
        YiboInputMethodServiceKt.getUserInfo(this, userInfo -> {
            YiboInputMethodServiceKt.startMqttForUser(this, userInfo);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateInputView() {
        superContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_main_container, null);

        noticeContainer = superContainer.findViewById(R.id.notice_container);
        mNoticeTV = superContainer.findViewById(R.id.tv_notice);
        keyboardCover = superContainer.findViewById(R.id.keyboard_cover_ll);
        keyboardMarginBottom = superContainer.findViewById(R.id.keyboard_margin_bottom);
        mComposingView = superContainer.findViewById(R.id.composing_view);

        numV = superContainer.findViewById(R.id.ll_num);
        numTV = superContainer.findViewById(R.id.tv_num);
        numV.setOnClickListener(v -> {
            commitResultText(numTV.getText().toString());
            numTV.setText("");
            numV.setVisibility(View.GONE);
        });

        pasteV = superContainer.findViewById(R.id.ll_paste);
        pasteTV = superContainer.findViewById(R.id.tv_paste);
        superContainer.findViewById(R.id.paste_clickable_container).setOnClickListener(v -> {
            commitResultText(pasteTV.getText().toString().replace("\r\n", "\n"));
            pasteV.setVisibility(View.GONE);
        });
        superContainer.findViewById(R.id.paste_close).setOnClickListener(v -> pasteV.setVisibility(View.GONE));

        quickSearchBar = superContainer.findViewById(R.id.ll_quick_search);

        mllComposeCloud = superContainer.findViewById(R.id.cloud_container);
        mtvComposeCloud = superContainer.findViewById(R.id.cloud_tv);
        mllComposeCloud.setOnClickListener(v -> commitCloudLetters());

        asrContainer = superContainer.findViewById(R.id.ll_asr);
        asrTV = superContainer.findViewById(R.id.tv_asr);
        asrStatusIV = superContainer.findViewById(R.id.asr_status_iv);
        asrAuthorizationContainer = superContainer.findViewById(R.id.alert_asr_authorization_container);
        superContainer.findViewById(R.id.btn_asr_authorization).setOnClickListener(v -> {
            asrAuthorizationContainer.setVisibility(View.GONE);
            SharedPrefsUtilsKt.setIsRequestedRecordPermission(getPrefs());
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        asrAuthorizationContainer.setOnClickListener(v -> asrAuthorizationContainer.setVisibility(View.GONE));

        mSkbContainer = superContainer.findViewById(R.id.SkbContainer);
        mSkbContainer.setService(this);
        mSkbContainer.setInputModeSwitcher(mInputModeSwitcher);
        mSkbContainer.superContainer = superContainer;

        mCandidatesContainer = superContainer.findViewById(R.id.candidates_container);
        mCandidatesContainer.setServiceInstance(this);

        // The controllers are built before the first keyboard layout, which already calls some of
        // them.
        toasterVC = new ToasterVC(this, superContainer, this);
        commonAlertVC = new CommonAlertVC(this, superContainer, this);
        common2AlertVC = new Common2AlertVC(this, superContainer, this);
        commonRadioAlertVC = new CommonRadioAlertVC(this, superContainer, this);
        pasteAlertVC = new PasteAlertVC(this, superContainer, this);
        expandAlertVC = new ExpandAlertVC(this, superContainer, this);
        expandAddSceneAlertVC = new ExpandAddSceneAlertVC(this, superContainer, this);
        replyAlertVC = new ReplyAlertVC(this, superContainer, this);
        webviewAlertVC = new WebviewAlertVC(this, superContainer, this);
        remainVC = new RemainVC(this, superContainer, this);
        floatingBtnsVC = new FloatingBtnsVC(this, superContainer, this);
        quickSearchVC = new QuickSearchVC(this, superContainer, this);
        quickSendVC = new QuickSendVC(this, superContainer, this);
        qaSceneVC = new QASceneVC(this, superContainer, this, new QASceneModel());
        accountVC = new AccountVC(this, superContainer, this);
        keyboardAdjustVC = new KeyboardAdjustVC(this, superContainer, this);
        rmbHeightAdjustVC = new RMBHeightAdjustVC(this, superContainer, this);
        associateCandidateVC = new AssociateCandidateVC(this, this, superContainer);
        LinearLayout mainModeV = superContainer.findViewById(R.id.main_mode);
        aiModeVC = new AIModeVC(this, superContainer, mainModeV, mainModeV, this);
        tabChatV = new TabChatV(this, superContainer, this, new TabChatModel());
        tabChatV.initLayout();
        tabAlbumCoverV = new TabAlbumCoverV(this, superContainer, this, new TabAlbumModelCover());
        tabAlbumCoverV.initLayout();
        tabAlbumCoverV.hide();

        resetTabInputRV();

        mCandidatesContainer.initialize(candidateViewListener, new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()));
        mSkbContainer.updateInputMode();
        return superContainer;
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        mImeState = ImeState.STATE_IDLE;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        MQTTManager.INSTANCE.setAppear(true);
        SoundManager.getInstance(this, getApplication()).updateRingerMode();
        resetToIdleState();
        associateCandidateVC.hideCandidates();

        checkCleanCaches();
        CandidatesContainer_ExtensionKt.checkResetTabRV(mCandidatesContainer);
        if (SharedPrefsUtilsKt.getNeedResetInputTab(getPrefs())) {
            resetTabInputRV();
            SharedPrefsUtilsKt.setNeedResetInputTab(getPrefs(), false);
        }
        mInputModeSwitcher.resetSkin();
        quickSendVC.refreshSendBtnText();
        ViewUtilsKt.setContainerViewHeight(keyboardMarginBottom, SharedPrefsUtilsKt.getKeyboardMarginBottom(getPrefs()));
        YiboInputMethodServiceKt.checkShowKeyboardMarginBottom(this);

        // 数字、电话输入框直接打开数字键盘
        int inputClass = info == null ? InputType.TYPE_CLASS_TEXT : (info.inputType & InputType.TYPE_MASK_CLASS);
        if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE) {
            mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.NUM, null, mKeyboardType);
        } else if (mInputModeSwitcher.state == InputModeSwitcher.LuaState.NUM) {
            returnToInputKeyboard();
        } else {
            mInputModeSwitcher.autoChangeNotice(mKeyboardType);
        }

        checkClipboardText();
        YiboInputMethodServiceKt.checkShowQuickSearchBar(this);
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        MQTTManager.INSTANCE.setAppear(false);
        if (mSkbContainer != null) {
            cancelASR();
            resetToIdleState();
            quickSearchVC.hideContainer();
            accountVC.hideContainer();
            associateCandidateVC.hideCandidates();
            mSkbContainer.dismissPopups();
        }
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onFinishInput() {
        if (mSkbContainer != null) {
            resetToIdleState();
        }
        super.onFinishInput();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        if (mSkbContainer == null || !isInputViewShown()) {
            return;
        }
        YiboInputMethodServiceKt.checkShowQuickSearchBar(this);
        // 输入框被清空时（如发送之后），隐藏联想词
        if (newSelStart == 0 && newSelEnd == 0) {
            scheduleOnce(new CheckInputTextTask(this), 300);
        }
    }

    @Override
    public void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
        correctionLetterHandler.removeCallbacksAndMessages(null);
        if (aaiClient != null) {
            aaiClient.release();
            aaiClient = null;
        }
        Settings.releaseInstance();
        super.onDestroy();
    }

    //-------------------- 按键 --------------------

    /**
     * Keys with a "KEY_" tag are function keys; every other key sends its text (and the upper text
     * of a NineKeyButton) to processNormalKey.
     */
    public void responseSoftKeyEvent(View view) {
        SoundManager soundManager = SoundManager.getInstance(this, getApplication());
        if (soundManager != null) {
            soundManager.playKeyDown();
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("KEY_")) {
            processFunctionKeys((String) tag, true);
            return;
        }
        if (view instanceof TextView) {
            String keyText = ((TextView) view).getText().toString();
            String upperText = "";
            if (view instanceof NineKeyButton) {
                String upper = ((NineKeyButton) view).getUpperText();
                upperText = upper == null ? "" : upper;
            }
            processNormalKey(keyText, upperText);
        }
    }

    public void processNormalKey(String keyText, String upperText) {
        if (TextUtils.isEmpty(keyText)) {
            return;
        }
        InputModeSwitcher.LuaState state = mInputModeSwitcher.state;
        if (state == InputModeSwitcher.LuaState.CN
                && mInputModeSwitcher.keyBoardState != InputModeSwitcher.KeyBoardState.HAND_WRITING_KEY) {
            String splChar = getSplCharForKey(keyText);
            if (splChar != null) {
                associateCandidateVC.hideCandidates();
                clickKey = splChar;
                mSplString = mSplString + splChar;
                mImeState = ImeState.STATE_INPUT;
                searchAndUpdate();
                return;
            }
            // 九键“1”键只上屏第一个标点
            String text = keyText.length() > 1 && mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY
                    ? keyText.substring(0, 1) : keyText;
            finishComposing();
            commitResultText(text);
        } else if (state == InputModeSwitcher.LuaState.NUM) {
            if ("=".equals(keyText) && numV.getVisibility() == View.VISIBLE) {
                commitResultText(numTV.getText().toString());
            } else {
                commitResultText(keyText);
            }
            refreshNumResult();
        } else {
            finishComposing();
            commitResultText(keyText);
        }
        YiboInputMethodServiceKt.checkShowQuickSearchBar(this);
    }

    /**
     * The letter a key adds to the spelling: a-z on the 26-key layout, and the key digit of a
     * letter group ("abc" gives "2") on the nine-key layout, as numSpl stores it.
     */
    private String getSplCharForKey(String keyText) {
        String lower = keyText.toLowerCase();
        if (!lower.matches("[a-z]+")) {
            return null;
        }
        if (mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY) {
            return getNineDigits(lower.substring(0, 1));
        }
        return lower.length() == 1 ? lower : null;
    }

    public void processFunctionKeys(String keyName, boolean isFromKeyboard) {
        InputModeSwitcher switcher = mInputModeSwitcher;
        switch (keyName) {
            case "KEY_DEL":
                if (mImeState == ImeState.STATE_INPUT) {
                    deleteInComposing();
                } else {
                    associateCandidateVC.hideCandidates();
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        InputConnectionUtilsKt.delete(ic);
                    }
                    if (switcher.state == InputModeSwitcher.LuaState.NUM) {
                        refreshNumResult();
                    }
                }
                break;
            case "KEY_SPACE":
            case "KEY_SPACE_MIC":
                if (mImeState == ImeState.STATE_INPUT) {
                    chooseCandidate(-1);
                    if (mImeState == ImeState.STATE_INPUT && mCandLetters.isEmpty()) {
                        finishComposing();
                    }
                } else {
                    commitResultText(" ");
                }
                break;
            case "KEY_ENTER":
                if (mImeState == ImeState.STATE_INPUT) {
                    commitResultText(mSplStringForDispaly);
                    resetToIdleState();
                } else {
                    sendEnter();
                }
                break;
            case "KEY_RESET":
                resetToIdleState();
                break;
            case "KEY_CAPS":
                InputModeSwitcher.KeyBoards.CAPS = !InputModeSwitcher.KeyBoards.CAPS;
                mSkbContainer.switchUppercase(InputModeSwitcher.KeyBoards.CAPS);
                break;
            case "KEY_CN_EN":
                resetToIdleState();
                if (switcher.state == InputModeSwitcher.LuaState.EN) {
                    ChineseKeyboardInputMethod method = SharedPrefsUtilsKt.getKeyboardInputMethodLastChinese(getPrefs());
                    switcher.changeKeyBoard(InputModeSwitcher.LuaState.CN, getKeyBoardStateOf(method), mKeyboardType);
                } else {
                    InputModeSwitcher.KeyBoards.CAPS = false;
                    switcher.changeKeyBoard(InputModeSwitcher.LuaState.EN, InputModeSwitcher.KeyBoardState.FULL_KEY, mKeyboardType);
                }
                break;
            case "KEY_NUM":
                finishComposing();
                switcher.changeKeyBoard(InputModeSwitcher.LuaState.NUM, null, mKeyboardType);
                break;
            case "KEY_SYM":
                finishComposing();
                switcher.changeKeyBoard(InputModeSwitcher.LuaState.SYM, null, mKeyboardType);
                break;
            case "KEY_EMOJI":
                finishComposing();
                switcher.changeKeyBoard(InputModeSwitcher.LuaState.EMOJI, null, mKeyboardType);
                break;
            case "KEY_SWITCH":
                resetToIdleState();
                switcher.changeKeyBoard(InputModeSwitcher.LuaState.SWITCH, null, mKeyboardType);
                break;
            case "KEY_RETURN":
                returnToInputKeyboard();
                break;
            case "KEY_NINE_KEY":
                changeToTypingKeyboard(InputModeSwitcher.LuaState.CN, InputModeSwitcher.KeyBoardState.NINE_KEY);
                break;
            case "KEY_FULL_KEY":
                changeToTypingKeyboard(InputModeSwitcher.LuaState.CN, InputModeSwitcher.KeyBoardState.FULL_KEY);
                break;
            case "KEY_EN_FULL_KEY":
                changeToTypingKeyboard(InputModeSwitcher.LuaState.EN, InputModeSwitcher.KeyBoardState.FULL_KEY);
                break;
            case "KEY_HAND_WRITING_KEY":
                changeToTypingKeyboard(InputModeSwitcher.LuaState.CN, InputModeSwitcher.KeyBoardState.HAND_WRITING_KEY);
                break;
            default:
                Log.d(TAG, "processFunctionKeys: 未处理的功能键 " + keyName);
                break;
        }
        if (isFromKeyboard) {
            YiboInputMethodServiceKt.checkShowQuickSearchBar(this);
        }
    }

    private InputModeSwitcher.KeyBoardState getKeyBoardStateOf(ChineseKeyboardInputMethod method) {
        if (method == ChineseKeyboardInputMethod.CHINESE26) {
            return InputModeSwitcher.KeyBoardState.FULL_KEY;
        } else if (method == ChineseKeyboardInputMethod.HANDWRITING) {
            return InputModeSwitcher.KeyBoardState.HAND_WRITING_KEY;
        }
        return InputModeSwitcher.KeyBoardState.NINE_KEY;
    }

    private void changeToTypingKeyboard(InputModeSwitcher.LuaState state, InputModeSwitcher.KeyBoardState keyBoardState) {
        resetToIdleState();
        mCandidatesContainer.setTab(KeyboardTabType.KEYBOARD);
        mInputModeSwitcher.changeKeyBoard(state, keyBoardState, mKeyboardType);
    }

    /**
     * Back from the number, symbol and emoji pages to the last typing keyboard.
     */
    private void returnToInputKeyboard() {
        resetToIdleState();
        if (mInputModeSwitcher.lastState == InputModeSwitcher.LuaState.EN) {
            mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.EN, InputModeSwitcher.KeyBoardState.FULL_KEY, mKeyboardType);
        } else {
            mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.CN, mInputModeSwitcher.keyBoardState, mKeyboardType);
        }
    }

    //-------------------- 拼音 --------------------

    private SPLMode getSplMode() {
        return mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY ? SPLMode.T9 : SPLMode.T26;
    }

    public String getMSplString() {
        return mSplString;
    }

    public void setMSplString(String splString) {
        mSplString = splString == null ? "" : splString;
    }

    private int getLockSplLength() {
        int length = 0;
        for (Integer l : mLockSplLengths) {
            length += l;
        }
        return Math.min(length, mSplString.length());
    }

    private String getNewLockPinyin() {
        StringBuilder builder = new StringBuilder();
        for (MultipleLetter letter : mNewLockMultipleLetters) {
            builder.append(letter.splString);
        }
        return builder.toString();
    }

    private int getNewLockSplLength() {
        int length = 0;
        for (MultipleLetter letter : mNewLockMultipleLetters) {
            length += letter.numberSplString.length();
        }
        return length;
    }

    /**
     * The part of the spelling that no selected candidate covers yet.
     */
    private String getRemainSpl() {
        return mSplString.substring(getLockSplLength());
    }

    private void searchAndUpdate() {
        searchLetters();
        if (mMultipleLetters.isEmpty() && mNewLockMultipleLetters.isEmpty()) {
            YiboInputMethodServiceKt.queryCorrectionLettersWithJoin(this);
        } else {
            hideCloudLetters();
            checkRequestCloudLetters();
        }
        updateCandicateAndLeft();
    }

    private void searchLetters() {
        android.content.Context context = getApplicationContext();
        String spl = getRemainSpl();
        SPLMode mode = getSplMode();
        LinkedHashSet<Letter> letters = new LinkedHashSet<>();
        if (!spl.isEmpty()) {
            if (!mNewLockMultipleLetters.isEmpty()) {
                SPLMode lockMode = YiboInputMethodServiceKt.firstNewLockIsAcronym() ? SPLMode.ACRONYM9 : mode;
                letters.addAll(LetterService.INSTANCE.getAllSubLettersWhenChineseWhenLock(context, spl, getNewLockPinyin(), lockMode));
            } else {
                letters.addAll(LetterService.INSTANCE.getAllSubLettersWhenChinese(context, spl, mode));
                boolean wholeCovered = !letters.isEmpty();
                if (spl.length() > 1) {
                    // 首字母（简拼）
                    SPLMode acronymMode = mode == SPLMode.T9 ? SPLMode.ACRONYM9 : SPLMode.ACRONYM;
                    for (Letter letter : LetterService.INSTANCE.getAllSubLettersWhenChinese(context, spl, acronymMode)) {
                        letter.setAcronym(true);
                        letter.setAcronym9(mode == SPLMode.T9);
                        letter.setAcronym26(mode == SPLMode.T26);
                        letters.add(letter);
                    }
                    for (Letter letter : ConsonantLetterService.INSTANCE.getConsonantLetters(context, spl, mode)) {
                        letter.setConsonant(true);
                        letters.add(letter);
                    }
                }
                // 没有整词时，最长的开头词在单字前
                if (!wholeCovered) {
                    LetterWithTreeType leading = mode == SPLMode.T9
                            ? LetterService.INSTANCE.getLettersWithSplLengthDecreasingFor9(context, spl)
                            : LetterService.INSTANCE.getLettersWithSplLengthDecreasingFor26AndAcronym(context, spl);
                    if (leading != null) {
                        letters.add(leading.getLetter());
                    }
                }
                // 前缀的单字，长的在前
                letters.addAll(LetterService.INSTANCE.getOneChineseByPinyinNewLock(context, spl, "", mode));
            }
        }
        mCandLetters.clear();
        mCandLetters.addAll(letters);
    }

    /**
     * Shows the candidates, the composing spelling and, on the nine-key layout, the pinyin list on
     * the left.
     */
    public void updateCandicateAndLeft() {
        updateComposingText();
        mCandidatesContainer.showCandidates(mCandLetters, true);
        mSkbContainer.updateCandidateGrid(new ArrayList<>(mCandLetters));
        refreshLeftPinyin();
    }

    private void updateComposingText() {
        StringBuilder lockChinese = new StringBuilder();
        for (MultipleLetter letter : mMultipleLetters) {
            lockChinese.append(letter.letter);
        }
        String remain = getRemainSpl();
        StringBuilder display = new StringBuilder(lockChinese);
        if (getSplMode() == SPLMode.T9) {
            String newLockPinyin = getNewLockPinyin();
            String rest = remain.substring(Math.min(getNewLockSplLength(), remain.length()));
            display.append(newLockPinyin).append(getNineDisplay(rest));
            mNewLockDisplaySplLength = lockChinese.length() + newLockPinyin.length();
        } else {
            display.append(remain);
            mNewLockDisplaySplLength = lockChinese.length();
        }
        mLockSqlLen = lockChinese.length();
        mSplStringForDispaly = display.toString();
        if (mComposingView != null) {
            mComposingView.setVisibility(mImeState == ImeState.STATE_INPUT ? View.VISIBLE : View.GONE);
            mComposingView.setDecodingInfo(mCandLetters, mImeState);
        }
    }

    /**
     * A nine-key spelling is shown as the pinyin of the best candidate that starts it, and the rest
     * as key digits. Example: "4264" with 好 (numSpl "426") shows "hao4".
     */
    private String getNineDisplay(String nineSpl) {
        Letter best = null;
        for (Letter letter : mCandLetters) {
            if (letter.isAcronym() || letter.isNeedInputDirect() || letter.getNumSpl().isEmpty()) {
                continue;
            }
            if (nineSpl.startsWith(letter.getNumSpl()) && (best == null || letter.getNumSpl().length() > best.getNumSpl().length())) {
                best = letter;
            }
        }
        String covered = best == null ? "" : best.getSpl();
        String rest = nineSpl.substring(best == null ? 0 : best.getNumSpl().length());
        return covered + rest;
    }

    /**
     * The nine-key digits of a pinyin, as numSpl stores them: "hao" gives "426".
     */
    private static String getNineDigits(String pinyin) {
        StringBuilder digits = new StringBuilder();
        for (char c : InputMethodUtilsKt.getNumberSql(pinyin).toCharArray()) {
            int index = "adgjmptw".indexOf(c);
            digits.append(index >= 0 ? String.valueOf(index + 2) : String.valueOf(c));
        }
        return digits.toString();
    }

    private void refreshLeftPinyin() {
        if (mImeState != ImeState.STATE_INPUT || getSplMode() != SPLMode.T9) {
            mSkbContainer.resetLeftButton();
            return;
        }
        String remain = getRemainSpl();
        String rest = remain.substring(Math.min(getNewLockSplLength(), remain.length()));
        if (rest.isEmpty()) {
            mSkbContainer.resetLeftButton();
            return;
        }
        List<Letter> letters = LetterService.INSTANCE.getOneChineseByPinyinNewLock(getApplicationContext(), rest, "", SPLMode.T9);
        mSkbContainer.refreshLeftPinyinSelectedListView(letters, rest);
    }

    /**
     * A pinyin picked on the left of the nine-key layout locks the start of the rest of the
     * spelling to that pinyin.
     */
    public void processPinyinSelected(String pinyin) {
        if (mImeState != ImeState.STATE_INPUT || TextUtils.isEmpty(pinyin)) {
            return;
        }
        String remain = getRemainSpl();
        String rest = remain.substring(Math.min(getNewLockSplLength(), remain.length()));
        String nineSpl = getNineDigits(pinyin);
        if (!rest.startsWith(nineSpl)) {
            return;
        }
        MultipleLetter letter = new MultipleLetter();
        letter.splString = pinyin;
        letter.numberSplString = nineSpl;
        letter.setAcronym(pinyin.length() == 1);
        letter.isAcronym9 = letter.isAcronym();
        letter.nineFirst = nineSpl.substring(0, 1);
        mNewLockMultipleLetters.add(letter);
        searchLetters();
        updateCandicateAndLeft();
    }

    private void deleteInComposing() {
        if (mSplString.length() > getLockSplLength() + getNewLockSplLength()) {
            mSplString = mSplString.substring(0, mSplString.length() - 1);
        } else if (!mNewLockMultipleLetters.isEmpty()) {
            mNewLockMultipleLetters.remove(mNewLockMultipleLetters.size() - 1);
        } else if (!mMultipleLetters.isEmpty()) {
            mMultipleLetters.remove(mMultipleLetters.size() - 1);
            mLockSplLengths.remove(mLockSplLengths.size() - 1);
        } else {
            mSplString = "";
        }
        if (mSplString.isEmpty()) {
            resetToIdleState();
            return;
        }
        searchAndUpdate();
    }

    /**
     * Ends composing before a non-letter key: the active candidate is chosen, and a spelling that
     * still remains is committed as shown.
     */
    private void finishComposing() {
        if (mImeState != ImeState.STATE_INPUT) {
            return;
        }
        chooseCandidate(-1);
        if (mImeState == ImeState.STATE_INPUT) {
            commitResultText(mSplStringForDispaly);
            resetToIdleState();
        }
    }

    public void chooseCandidate(int activeCandNo) {
        if (mImeState != ImeState.STATE_INPUT) {
            return;
        }
        if (activeCandNo < 0) {
            activeCandNo = mCandidatesContainer.getActiveCandiatePos();
        }
        if (activeCandNo >= 0 && activeCandNo < mCandLetters.size()) {
            Letter letter = mCandLetters.get(activeCandNo);
            if (mInputModeSwitcher.state == InputModeSwitcher.LuaState.CN) {
                checkOldLockReplaceAndProcessChineseSelected(letter, activeCandNo);
            } else {
                commitResultText(letter.getLetter());
                resetToIdleState();
            }
        }
    }

    /**
     * A candidate that covers the rest of the spelling commits the locked words and itself. One
     * that covers only the start is locked, and the rest of the spelling is searched again.
     */
    public void checkOldLockReplaceAndProcessChineseSelected(Letter letter, int position) {
        Log.d(TAG, "选择候选词：" + position + "," + letter);
        if (mImeState != ImeState.STATE_INPUT) {
            commitResultText(letter.getLetter());
            resetToIdleState();
            return;
        }
        String remain = getRemainSpl();
        int covered = getCoveredLength(letter, remain);
        if (covered < remain.length()) {
            MultipleLetter lock = new MultipleLetter();
            lock.letter = letter.getLetter();
            lock.splString = letter.getSpl();
            lock.numberSplString = letter.getNumSpl();
            lock.acronymSplString = letter.getAcronymSpl();
            lock.nineFirst = letter.getNineFirst();
            lock.freq = letter.getFreq();
            lock.isCharactor = letter.getLetter().length() == 1;
            lock.setAcronym(letter.isAcronym());
            lock.isAcronym26 = letter.isAcronym26();
            lock.isAcronym9 = letter.isAcronym9();
            mMultipleLetters.add(lock);
            mLockSplLengths.add(covered);
            mNewLockMultipleLetters.clear();
            searchLetters();
            hideCloudLetters();
            CheckCloudLettersAfterJoinKt.checkCloudLettersAfterJoin(this);
            updateCandicateAndLeft();
            return;
        }

        StringBuilder chinese = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        StringBuilder firstLetter = new StringBuilder();
        for (MultipleLetter lock : mMultipleLetters) {
            chinese.append(lock.letter);
            pinyin.append(lock.splString);
            firstLetter.append(lock.acronymSplString);
        }
        chinese.append(letter.getLetter());
        pinyin.append(letter.getSpl());
        firstLetter.append(letter.getAcronymSpl());
        String text = chinese.toString();

        if (!mMultipleLetters.isEmpty() && YiboInputMethodServiceKt.isAllOldLockModeOnNoAcronym()
                && !letter.isAcronym() && !letter.isNeedInputDirect()) {
            // 分段选出的新词，存入词库
            YiboInputMethodServiceKt.trySetLexicon(getApplicationContext(),
                    getNineDigits(pinyin.toString()), pinyin.toString(), text,
                    firstLetter.toString(), mSplString, getNineDigits(firstLetter.toString()));
            YiboInputMethodServiceKt.saveUnlockWordStat();
        } else if (mMultipleLetters.isEmpty() && letter.getId() > 0 && !letter.isNeedInputDirect()) {
            letter.setFreq(letter.getFreq() + 1);
            YiboInputMethodServiceKt.tryUpdateLetter(getApplicationContext(), letter);
        }
        commitResultText(text);
        resetToIdleState();
        if (Settings.getPrediction()) {
            associateCandidateVC.fetchAssociateLetters(text, pinyin.toString());
        }
    }

    private int getCoveredLength(Letter letter, String spl) {
        if (letter.isNeedInputDirect() || letter.isAssociate()) {
            return spl.length();
        }
        String letterSpl = letter.showSplString(getSplMode());
        if (letterSpl.isEmpty() || !spl.startsWith(letterSpl)) {
            return spl.length();
        }
        return letterSpl.length();
    }

    //-------------------- 云词 --------------------

    public void checkRequestCloudLetters() {
        if (mInputModeSwitcher == null || !mInputModeSwitcher.isChineseText() || mSplString.length() < 4) {
            return;
        }
        if (cloudLettersCall != null) {
            cloudLettersCall.cancel();
        }
        final String requestSpl = mSplString;
        Triple<String, String, String> chinese = YiboInputMethodServiceKt.getOldLockChineseTriple();
        Triple<String, String, String> spls = YiboInputMethodServiceKt.getOldLockSplTriple(requestSpl);
        String keyword = chinese.getFirst() + chinese.getSecond() + chinese.getThird();
        TocApiIndexService api = TocServiceCreator.INSTANCE.create(TocApiIndexService.class);
        if (mMultipleLetters.isEmpty()) {
            cloudLettersCall = api.getFullExpandWords(keyword, chinese.getFirst(), chinese.getSecond(), chinese.getThird(),
                    requestSpl, spls.getFirst(), spls.getSecond(), spls.getThird());
        } else {
            cloudLettersCall = api.getExpandWords(keyword, chinese.getFirst(), chinese.getSecond(), chinese.getThird(),
                    requestSpl, spls.getFirst(), spls.getSecond(), spls.getThird());
        }
        cloudLettersCall.enqueue(new retrofit2.Callback<TocNetBaseResponse<ExpandWordResult>>() {
            @Override
            public void onResponse(Call<TocNetBaseResponse<ExpandWordResult>> call, Response<TocNetBaseResponse<ExpandWordResult>> response) {
                ExpandWordResult result = response.isSuccessful() && response.body() != null ? response.body().getData() : null;
                // 已经换了拼音的结果不再显示
                if (result == null || TextUtils.isEmpty(result.getKeyword()) || !requestSpl.equals(mSplString)
                        || mImeState != ImeState.STATE_INPUT) {
                    return;
                }
                expandWordResult = result;
                mllComposeCloud.setVisibility(View.VISIBLE);
                mtvComposeCloud.setText(result.getKeyword());
                pasteV.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TocNetBaseResponse<ExpandWordResult>> call, Throwable t) {
                Log.d(TAG, "云词：" + t.getMessage());
            }
        });
    }

    public void hideCloudLetters() {
        expandWordResult = null;
        if (cloudLettersCall != null) {
            cloudLettersCall.cancel();
            cloudLettersCall = null;
        }
        if (mllComposeCloud != null) {
            mllComposeCloud.setVisibility(View.GONE);
        }
    }

    private void commitCloudLetters() {
        ExpandWordResult result = expandWordResult;
        if (result == null) {
            return;
        }
        YiboInputMethodServiceKt.trySetLexicon(getApplicationContext(), result.getNine_pinyin(), result.getPinyin(),
                result.getKeyword(), result.getFirst_letter(), mSplString, getNineDigits(result.getFirst_letter()));
        commitResultText(result.getKeyword());
        resetToIdleState();
    }

    //-------------------- 上屏 --------------------

    public void commitResultText(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null || text == null) {
            return;
        }
        ic.commitText(text, 1);
    }

    /**
     * Commits the text and, in quick-send mode DIRECT, sends it at once.
     */
    public void commitResultAuto(String text) {
        if (text == null) {
            return;
        }
        commitResultText(text);
        if (SharedPrefsUtilsKt.getQuickSendMode(getPrefs()) == QuickSendMode.DIRECT) {
            sendEnter();
        }
    }

    /**
     * Like commitResultAuto; with tap mode RETURN_TAB_KEYBOARD the keyboard tab comes back after.
     */
    public void commitResultResetKeyboardAuto(String text) {
        commitResultAuto(text);
        if (SharedPrefsUtilsKt.getKeyboardTapMode(getPrefs()) == KeyboardTapMode.RETURN_TAB_KEYBOARD) {
            scheduleOnce(new ChangeToKeyboardTabTask(this), 100);
        }
    }

    /** Runs {@code task} once after {@code delay} ms on a timer of its own, which ends with the task. */
    private void scheduleOnce(TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                task.run();
            }
        }, delay);
    }

    /**
     * Commits without touching the keyboard or the send mode. "\n" is sent as the enter key, and
     * the path of an existing image file is sent as the picture itself.
     */
    public void commitResultWithoutKeyboard(String text) {
        if (text == null) {
            return;
        }
        if ("\n".equals(text)) {
            sendEnter();
            return;
        }
        File file = new File(text);
        if (text.startsWith("/") && file.isFile()) {
            if (!commitImage(file)) {
                YiboInputMethodServiceKt.showToastOnKeyboard(this, "当前输入框不支持发送图片", null);
            }
            return;
        }
        commitResultText(text);
    }

    private boolean commitImage(File file) {
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection ic = getCurrentInputConnection();
        if (info == null || ic == null) {
            return false;
        }
        String name = file.getName().toLowerCase();
        String mimeType = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        boolean supported = false;
        for (String editorType : EditorInfoCompat.getContentMimeTypes(info)) {
            if (ClipDescription.compareMimeTypes(mimeType, editorType)) {
                supported = true;
                break;
            }
        }
        if (!supported) {
            return false;
        }
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            InputContentInfoCompat content = new InputContentInfoCompat(uri,
                    new ClipDescription(file.getName(), new String[]{mimeType}), null);
            return InputConnectionCompat.commitContent(ic, info, content,
                    InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "发送图片失败：" + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * The editor's own action (send, search ...) when it has one, otherwise the enter key.
     */
    private void sendEnter() {
        if (!sendDefaultEditorAction(true)) {
            sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
        }
    }

    public void resetToIdleState() {
        mImeState = ImeState.STATE_IDLE;
        mSplString = "";
        clickKey = "";
        mCandLetters.clear();
        mMultipleLetters.clear();
        mLockSplLengths.clear();
        mNewLockMultipleLetters.clear();
        mLockSqlLen = 0;
        mNewLockDisplaySplLength = 0;
        mSplStringForDispaly = "";
        YiboInputMethodServiceKt.cancelCorrectionTask(this);
        hideCloudLetters();
        if (mSkbContainer == null) {
            return;
        }
        if (mComposingView != null) {
            mComposingView.setVisibility(View.GONE);
            mComposingView.reset();
        }
        mCandidatesContainer.showCandidates(mCandLetters, true);
        mSkbContainer.hideCandidateGrid();
        mSkbContainer.resetLeftButton();
    }

    public CustomInputKeyboardType getKeyboardType() {
        return mKeyboardType;
    }

    public void setKeyboardType(CustomInputKeyboardType keyboardType) {
        mKeyboardType = keyboardType;
    }

    public void setEmojiconFragment(boolean useSystemDefault) {
        FrameLayout emojiIcons = mSkbContainer.findViewById(R.id.emoji_icons);
        if (emojiIcons == null) {
            return;
        }
        emojiIcons.removeAllViews();
        EmojiconFragment.newInstance(useSystemDefault).attach(emojiIcons, emojicon -> {
            commitResultText(emojicon);
            return Unit.INSTANCE;
        });
    }

    //-------------------- 数字键盘计算器 --------------------

    private void refreshNumResult() {
        InputConnection ic = getCurrentInputConnection();
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(100, 0);
        String expression = before == null ? "" : CalculatorUtils.INSTANCE.extractExpression(before.toString());
        String result = expression.isEmpty() ? null : calculate(expression);
        if (result == null) {
            numTV.setText("");
            numV.setVisibility(View.GONE);
        } else {
            numTV.setText("=" + result);
            numV.setVisibility(View.VISIBLE);
        }
    }

    private int calcPos;

    /**
     * Evaluates + - × ÷ with brackets; null on a division by zero.
     */
    private String calculate(String expression) {
        try {
            calcPos = 0;
            BigDecimal value = calcSum(expression);
            return value.stripTrailingZeros().toPlainString();
        } catch (ArithmeticException | NumberFormatException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    private BigDecimal calcSum(String s) {
        BigDecimal value = calcProduct(s);
        while (calcPos < s.length() && (s.charAt(calcPos) == '+' || s.charAt(calcPos) == '-')) {
            char op = s.charAt(calcPos++);
            BigDecimal next = calcProduct(s);
            value = op == '+' ? value.add(next) : value.subtract(next);
        }
        return value;
    }

    private BigDecimal calcProduct(String s) {
        BigDecimal value = calcFactor(s);
        while (calcPos < s.length() && (s.charAt(calcPos) == '×' || s.charAt(calcPos) == '÷')) {
            char op = s.charAt(calcPos++);
            BigDecimal next = calcFactor(s);
            value = op == '×' ? value.multiply(next) : value.divide(next, MathContext.DECIMAL64);
        }
        return value;
    }

    private BigDecimal calcFactor(String s) {
        if (s.charAt(calcPos) == '(') {
            calcPos++;
            BigDecimal value = calcSum(s);
            calcPos++;
            return value;
        }
        int start = calcPos;
        while (calcPos < s.length() && (Character.isDigit(s.charAt(calcPos)) || s.charAt(calcPos) == '.')) {
            calcPos++;
        }
        return new BigDecimal(s.substring(start, calcPos));
    }

    //-------------------- 剪贴板 --------------------

    private void checkClipboardText() {
        if (clipboardManager == null || pasteV == null || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        if (text.trim().isEmpty() || text.equals(SharedPrefsUtilsKt.getCopy(getPrefs()))) {
            return;
        }
        SharedPrefsUtilsKt.setCopy(getPrefs(), text);
        mSkbContainer.showCopyTextOnBar(text);
        if (!YiboInputMethodServiceKt.checkString(text)) {
            YiboInputMethodServiceKt.savePasteOnServer(this, text);
        }
        // 回复模式：复制的话直接弹出对应模式的回复
        if (aiModeVC.getType() != AIModeVC.MainModeType.CLOSE && !YiboInputMethodServiceKt.checkString2(text)) {
            mSkbContainer.searchKeywordWhenCopyOnAIMode(text);
        }
    }

    /**
     * Flags set by the dialog activities and panels while the keyboard was away.
     */
    private void checkCleanCaches() {
        if (needCleanCacheAndRefreshWhenTabRMB) {
            needCleanCacheAndRefreshWhenTabRMB = false;
            mSkbContainer.clearTabRMBAllCache();
            requestRMBKeywordList();
        }
        if (needCleanCacheAndRefreshWhenTabPicture) {
            tabAlbumCoverV.clearAndRefresh();
        }
        if (needCleanCacheWhenTabHeart) {
            needCleanCacheWhenTabHeart = false;
            if (mSkbContainer.tabHeartV != null) {
                mSkbContainer.refreshHeartWhenAD();
            }
        }
        if (needCleanCacheWhenTabHat) {
            needCleanCacheWhenTabHat = false;
            if (mSkbContainer.tabHatV != null) {
                mSkbContainer.refreshHatWhenAD();
            }
        }
        if (needCleanCacheClipboard) {
            needCleanCacheClipboard = false;
            pasteV.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the keyword list of the scripts tab with only the entries whose is_picture_show() is
     * 0.
     */
    private void requestRMBKeywordList() {
        TocServiceCreator.INSTANCE.create(TocApiIndexService.class).getServiceRecommendKeyword().enqueue(new retrofit2.Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>>() {
            @Override
            public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable t) {
                mSkbContainer.showErr(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
                // A failed reply or null data leaves the current list and adapter untouched.
                if (response.isSuccessful() && response.body().getData() != null) {
                    // Cleared first so each reply replaces the list rather than appending to it.
                    mSkbContainer.rmbListData.clear();
                    List<KeyWordEntity> filteredList = response.body().getData().stream()
                            .filter(keyWordEntity -> keyWordEntity.is_picture_show() == 0)
                            .collect(java.util.stream.Collectors.toList());
                    mSkbContainer.rmbListData.addAll(filteredList);
                    // The adapter may not exist yet, but the list is still filled.
                    if (mSkbContainer.rmbListAdapter != null) {
                        mSkbContainer.rmbListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //-------------------- 输入框工具栏 --------------------

    /**
     * The action row on the quick search bar, in the order chosen in the custom tab bar screen.
     */
    private void resetTabInputRV() {
        RecyclerView rv = superContainer.findViewById(R.id.quick_search_btns_rv);
        Pair<List<SectionItemForInput>, List<SectionItemForInput>> sections = CustomTabBarActViewModel.Companion.getSectionsForInput(this);
        ArrayList<TabInputType> types = new ArrayList<>();
        for (SectionItemForInput item : sections.getFirst()) {
            types.add(item.getType());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new TabInputAdapter(types, rv, this::onTabInputClick));
    }

    private void onTabInputClick(TabInputType type) {
        InputConnection ic = getCurrentInputConnection();
        String text = ic == null ? "" : InputConnectionUtilsKt.getAllInputText(ic);
        switch (type) {
            case COPY:
                if (clipboardManager != null) {
                    // Stored first, so the clipboard listener does not take the keyboard's own copy
                    // for a new one.
                    SharedPrefsUtilsKt.setCopy(getPrefs(), text);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
                }
                YiboInputMethodServiceKt.showToastOnKeyboard(this, "已复制", null);
                break;
            case GAI_XIE:
                expandAlertVC.showAlert(text, 1, null);
                break;
            case KUO_XIE:
                expandAlertVC.showAlert(text, 2, null);
                break;
            case CHENG_YU:
                expandAlertVC.showAlert(text, 3, null);
                break;
            case SHI_CI:
                expandAlertVC.showAlert(text, 4, null);
                break;
            case FAN_YI:
                YiboInputMethodServiceKt.searchTranslate(this);
                break;
            case SOU_HUA_SHU:
                quickSearchVC.startQuickSearch(text, 1);
                break;
        }
    }

    //-------------------- 语音 --------------------

    public void startASR() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            asrAuthorizationContainer.setVisibility(View.VISIBLE);
            return;
        }
        finishComposing();
        isRecordingBusiness = true;
        resMap.clear();
        asrStatusIV.setImageResource(R.drawable.mic_circle);
        showAsrMsg("正在开启录音器...");
        try {
            if (aaiClient == null) {
                aaiClient = new AAIClient(this, ASR_APP_ID, ASR_PROJECT_ID, ASR_SECRET_ID,
                        new LocalCredentialProvider(ASR_SECRET_KEY));
            }
            AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new AudioRecordDataSource(false))
                    .build();
            AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder()
                    .setSilentDetectTimeOut(false)
                    .build();
            aaiClient.startAudioRecognize(request, audioRecognizeResultListener, audioRecognizeStateListener, configuration);
        } catch (Exception e) {
            isRecordingBusiness = false;
            showAsrMsg("识别状态：失败,  " + e);
        }
    }

    public void stopASR() {
        boolean wasBusiness = isRecordingBusiness;
        isRecordingBusiness = false;
        if (aaiClient == null) {
            return;
        }
        if (isRecording) {
            aaiClient.stopAudioRecognize();
        } else if (wasBusiness) {
            // 录音还没开始就松手：取消本次识别
            aaiClient.cancelAudioRecognize();
        }
    }

    public void cancelASR() {
        isRecordingBusiness = false;
        if (aaiClient != null && isRecording) {
            aaiClient.cancelAudioRecognize();
        }
        if (asrContainer != null) {
            asrStatusIV.setImageResource(R.drawable.mic_circle);
            asrTV.setText("");
            asrContainer.setVisibility(View.GONE);
        }
    }

    private void showAsrMsg(String msg) {
        mainHandler.post(() -> {
            asrContainer.setVisibility(View.VISIBLE);
            asrTV.setText(msg);
        });
    }

    private String buildMessage(Map<String, String> msgMap) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : msgMap.entrySet()) {
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    //-------------------- 打开页面 --------------------

    public void launchSceneDialog(long id, String key, int share, int isPictureShow) {
        Intent intent = new Intent(this, DialogSceneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        intent.putExtra("share", share);
        intent.putExtra("isPictureShow", isPictureShow);
        startActivity(intent);
    }

    public void launchQASceneDialog(long id, String key, int share, int isPictureShow, String paramKeyword) {
        Intent intent = new Intent(this, DialogQASceneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        intent.putExtra("share", share);
        intent.putExtra("isPictureShow", isPictureShow);
        intent.putExtra("param_keyword", paramKeyword);
        startActivity(intent);
    }

    public void launchSkillDialog(long belongScenceId, long id, String key, String val, ArrayList<ImageInfo> imageInfos) {
        Intent intent = new Intent(this, DialogSkillActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("belongScenceId", belongScenceId);
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        intent.putExtra("val", val);
        intent.putParcelableArrayListExtra("imageinfos", imageInfos);
        startActivity(intent);
    }

    public void launchDialog() {
        Intent intent = new Intent(this, DialogCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void launchSettings(String param) {
        launchMainTab(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME_SETTINGS(), param);
    }

    public void launchAppSettings() {
        launchMainTab(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME_SETTINGS(), null);
    }

    public void launchAppLoginActivity() {
        launchMainTab(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME_LOGIN(), null);
    }

    public void launchAppVIPActivity() {
        launchMainTab(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME_VIP(), null);
    }

    /**
     * Tells a running MainTabActivity which page to open, then brings it up; a service has no task
     * of its own, so it starts with FLAG_ACTIVITY_NEW_TASK.
     */
    private void launchMainTab(String pageName, String param) {
        Intent intent = new Intent(getPackageName() + IntentUtils.INSTANCE.getACTION_NAME_APPINTENT());
        intent.putExtra(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME(), pageName);
        if (param != null) {
            intent.putExtra(IntentUtils.INSTANCE.getINTENT_EXTRA_PARAM(), param);
        }
        getApplicationContext().sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setClass(this, MainTabActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra(IntentUtils.INSTANCE.getINTENT_EXTRA_PAGE_NAME(), pageName);
        if (param != null) {
            intent2.putExtra(IntentUtils.INSTANCE.getINTENT_EXTRA_PARAM(), param);
        }
        startActivity(intent2);
    }

    private SharedPreferences getPrefs() {
        return SharedPrefsUtilsKt.getSharedPrefs(getApplicationContext());
    }
}
