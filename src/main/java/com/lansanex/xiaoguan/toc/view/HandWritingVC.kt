/*
 * Drives handwriting input for the keyboard. Strokes from the drawing surface are recognized with
 * ML Kit Digital Ink. The best match appears as underlined text in the target field, and up to ten
 * matches fill a horizontal candidate list. Lifting the pen starts recognition on a background
 * coroutine and arms a timer that clears the ink; putting the pen down on an empty surface while
 * candidates remain commits the first one. lastInputMethodPlaceholder holds the underlined text
 * now in the field, so each new result or chosen candidate replaces exactly that many characters.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.HandWritingCandidateAdapter
import com.lansanex.xiaoguan.toc.checkShowQuickSearchBar
import com.lansanex.xiaoguan.toc.db.service.LetterService
import com.lansanex.xiaoguan.toc.digitalink.CustomDrawingSurface
import com.lansanex.xiaoguan.toc.digitalink.DigitalinkTimer
import com.lansanex.xiaoguan.toc.utils.await
import com.lansanex.xiaoguan.toc.utils.clearUnderline
import com.lansanex.xiaoguan.toc.utils.insertUnderlinedText
import com.lansanex.xiaoguan.toc.utils.replaceUnderlinedText
import com.lansanex.xiaoguan.toc.utils.replaceUnderlinedTextToNormal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException

@SuppressLint("NotifyDataSetChanged")
class HandWritingVC(var context: Context, var service: YiBoInputMethodService, var superContainer: View,var keyBorad: View, var bsmodel: HandWritingModel = HandWritingModel()) {
    /**
     * Handle of the latest recognition coroutine; generateLetterIO cancels it before launching a
     * new one.
     */
    private var recognitionJob: Job? = null

    lateinit var recognizer: DigitalInkRecognizer
    /**
     * Assigned by the initialize methods before the model's availability is known;
     * generateLetterIO returns early while it is null.
     */
    var model: DigitalInkRecognitionModel? = null

    val remoteModelManager: RemoteModelManager = RemoteModelManager.getInstance()

    lateinit var customDrawingSurface : CustomDrawingSurface
    /**
     * Set true when a recognition coroutine starts and reset on each exit path, including
     * cancellation and errors.
     */
    var isRecognizing: Boolean = false

    /**
     * Underlined text most recently put into the field by recognition; its length tells the
     * replace and clear helpers how many characters to swap. Null means nothing is underlined, so
     * the next result is inserted rather than replaced.
     */
    var lastInputMethodPlaceholder: String? = null

    private val digitalinkTimer: DigitalinkTimer by lazy {
        DigitalinkTimer {
            generateLetterIO()
        }
    }

    /**
     * Started on each pen lift and stopped on each pen down; its callback clears the surface, so
     * strokes that begin before it runs stay on the surface and are recognized together.
     */
    private val cleanInkTimer: DigitalinkTimer by lazy {
        DigitalinkTimer {
            customDrawingSurface.clear()
        }
    }
    var candidateContainer : View
    var candidates: ArrayList<String>
    var candidateRV: RecyclerView
    var candidateAdapter: HandWritingCandidateAdapter
    var candidateClose: View

    init{
        customDrawingSurface = keyBorad.findViewById(R.id.customDrawingSurface)
        customDrawingSurface.setTouchDownHandler {
            touchDown()
        }
        customDrawingSurface.setTouchMoveHandler {
        }
        // Each pen lift recognizes all ink currently on the surface, not just the last stroke,
        // then arms the clearing timer.
        customDrawingSurface.setTouchUpHandler {
            generateLetterIO()
            cleanInkTimer.start()
        }

        // load digital ink model
        initializeRecognition()

        candidateContainer = superContainer.findViewById(R.id.hand_writing_container_ll)
        candidates = arrayListOf()
        candidateRV = superContainer.findViewById(R.id.hand_writing_candidates_rv)
        candidateRV.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        // Runs when a candidate is tapped. It cancels any pending association lookup, then turns
        // the underlined placeholder into the chosen text as normal text, or commits the text
        // directly when there is no placeholder. For example, with "ab" underlined, tapping "abc"
        // replaces those 2 characters with plain "abc".
        candidateAdapter = HandWritingCandidateAdapter(candidates){
            LetterService.cancelAssociateJob()

            lastInputMethodPlaceholder?.let { placeholder ->
                if (placeholder.isNotEmpty()) {
                    service.currentInputConnection.replaceUnderlinedTextToNormal(placeholder.length,it)
                    // Cleared so the next recognition inserts fresh underlined text instead of
                    // overwriting the committed word.
                    lastInputMethodPlaceholder = null
                } else {
                    service.commitResultWithoutKeyboard(it)
                }
            } ?: service.commitResultWithoutKeyboard(it)

            service.checkShowQuickSearchBar()

            hideCandidates()
            // Only selections of one to three characters fetch associated words. Their callback
            // reuses resetCandidates, so the suggestions appear in the same list, and because the
            // placeholder is now null, tapping one commits it directly.
            if(
                (it.length in 1..3)
            ){
                LetterService.fetchAssociateLettersWithTimeout(context,it,{
                    resetCandidates(it)
                },{ error ->
                    Log.e("LetterService", "An error occurred: ${error.message}")
                })
            }
        }
        candidateRV.adapter = candidateAdapter
        candidateAdapter.notifyDataSetChanged()
        candidateClose = superContainer.findViewById(R.id.handing_writing_close)
        candidateClose.setOnClickListener {
            hideCandidates()
        }
    }

    /**
     * Empties candidates in place rather than replacing the list object. It reattaches this
     * adapter if a different one was set, then refreshes the view.
     */
    fun clearCandidates() {
        candidates.clear()
        if (candidateRV.adapter != candidateAdapter) {
            candidateRV.adapter = candidateAdapter
        }
        candidateAdapter.notifyDataSetChanged()
    }

    /**
     * Passes the placeholder length to the clearUnderline helper and forgets the placeholder; a
     * null or empty placeholder does nothing.
     */
    fun clearUnderline() {
        lastInputMethodPlaceholder?.let { placeholder ->
            if (placeholder.isNotEmpty()) {
                service.currentInputConnection.clearUnderline(placeholder.length)
                lastInputMethodPlaceholder = null
            }
        }
    }

    /**
     * Streams the asset into a file under filesDir, overwriting any existing file of that name;
     * use closes both streams. An IOException is only logged, so callers must check afterwards
     * that the file exists, as initializeRecognitionFromAssets does.
     */
    fun copyModelFromAssets(context: Context, assetFileName: String, outputFileName: String) {
        try {
            val inputStream: InputStream = context.assets.open(assetFileName)
            val outputFile = File(context.filesDir, outputFileName)
            inputStream.use { input ->
                outputFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            Log.i("InkSample", "Model copied to: ${outputFile.absolutePath}")
        } catch (e: IOException) {
            Log.e("InkSample", "Failed to copy model from assets", e)
        }
    }
    fun generateLetterIO(){
        if(model==null){
            return
        }
        val startTime = System.currentTimeMillis()
        // Read on the calling thread before launching, so the job recognizes the ink present when
        // this call was made.
        val ink = customDrawingSurface.ink

        // Cancel any ongoing recognition task
        recognitionJob?.cancel()

        // Recognition runs off the main thread; only the UI and input connection updates switch
        // back to Main below.
        recognitionJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                isRecognizing = true

                val task = recognizer.recognize(ink)
                val result = task.await()
                Log.d("HandWritingVC","识别词耗时:${System.currentTimeMillis() - startTime}")
                Log.d("HandWritingVC", "所有识别词是:${result.candidates}")
                // Up to ten candidate texts fill the list; top2Candidates is only logged and
                // top1Candidate becomes the underlined preview.
                val allCandidates: ArrayList<String> = result.candidates.take(10).map{ it.text }.toCollection(ArrayList())
                val top2Candidates: ArrayList<String> = result.candidates.take(2).map{ it.text }.toCollection(ArrayList())
                val top1Candidate  = result.candidates.take(1).map{ it.text }.first()
                Log.d("HandWritingVC", "识别前两个是:${top2Candidates}")

                withContext(Dispatchers.Main) {
                    resetCandidates(allCandidates)
                    // 在输入框显示第一个词
                    if(top1Candidate.isNotEmpty()){
                        // With a placeholder present, its characters are replaced by the new best
                        // match. For example, placeholder "ab" (length 2) and new top "abc" gives
                        // replaceUnderlinedText(2, "abc"). Otherwise the match is inserted
                        // underlined.
                        lastInputMethodPlaceholder?.let { placeholder ->
                            service.currentInputConnection.replaceUnderlinedText(placeholder.length,top1Candidate)
                        } ?: service.currentInputConnection.insertUnderlinedText(top1Candidate)
                        lastInputMethodPlaceholder = top1Candidate
                    } else {
                        // An empty best match removes the existing placeholder text by replacing
                        // it with an empty string.
                        lastInputMethodPlaceholder?.let { placeholder ->
                            service.currentInputConnection.replaceUnderlinedText(placeholder.length, "")

                        }
                        lastInputMethodPlaceholder = null
                    }

                    candidateContainer.visibility = View.VISIBLE
                    isRecognizing = false
                }
            } catch (e: CancellationException) {
                Log.d("HandWritingVC", "Recognition task was cancelled.")
                isRecognizing = false
            } catch (e: Exception) {
                Log.e("Digital Ink Test", "Error during recognition: $e")
                isRecognizing = false
            }
        }
    }

    fun hideCandidates() {
        clearCandidates()
        candidateContainer.visibility = View.GONE
    }

    @SuppressLint("SuspiciousIndentation")
    fun initializeRecognition() {
        // The model object is built and assigned at once, then ML Kit checks whether its files are
        // on the device. The recognizer is created only after they are found to be present, either
        // already or after a download.
        if(model==null){
            service.toasterVC?.showToastWithHUDStyle("加载中…")
            val modelIdentifier =
                DigitalInkRecognitionModelIdentifier.fromLanguageTag("zh-Hani-CN")
            model = DigitalInkRecognitionModel.builder(modelIdentifier!!).build()
            // Get a recognizer for the language
            remoteModelManager.isModelDownloaded(model!!).addOnSuccessListener {
                    isDownloaded: Boolean ->
                if (!isDownloaded) {
                    // Default conditions add no requirement such as Wi-Fi or charging to the
                    // download.
                    val conditions = DownloadConditions.Builder()
                        .build()
                    remoteModelManager.download(model!!, conditions)
                        .addOnSuccessListener{
                            Log.i("InkSample", "Model Downloaded")
                            service.toasterVC?.hide()
                            recognizer = DigitalInkRecognition.getClient(
                                DigitalInkRecognizerOptions.builder(model!!).build())
                        }
                        .addOnFailureListener{
                            e: Exception ->
                            Log.e("InkSample", "Model failed ${e}")
                            service.toasterVC?.hide()
                            service.toasterVC?.showToast("加载失败")}
                } else{
                    Log.i("InkSample", "Model already downloaded")
                    service.toasterVC?.hide()
                    recognizer = DigitalInkRecognition.getClient(
                        DigitalInkRecognizerOptions.builder(model!!).build())
                }
            }.addOnFailureListener{
                e: Exception ->
                Log.e("InkSample", "Failed to check if model is downloaded: ${e}")
                service.toasterVC?.hide()
                service.toasterVC?.showToast("加载失败")}
        }else{
            // When a model already exists, only a missing recognizer is created; an existing one
            // is kept.
            if(!::recognizer.isInitialized){
                recognizer = DigitalInkRecognition.getClient(
                    DigitalInkRecognizerOptions.builder(model!!).build())
            }
        }
    }

    /**
     * Loads the model from a bundled asset instead of downloading. It copies the asset to
     * filesDir, checks that the copy exists, and sets the model's private localModelPath field by
     * reflection before building the recognizer. Each failure hides the loading toast and shows
     * the failure toast.
     */
    fun initializeRecognitionFromAssets() {
        if (model == null) {
            service.toasterVC?.showToastWithHUDStyle("加载中…")
            val modelIdentifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag("zh-Hani-CN")
            // A null identifier stops loading before any model is assigned, so a later call tries
            // again.
            if (modelIdentifier == null) {
                Log.e("InkSample", "Model identifier not found for language tag")
                service.toasterVC?.hide()
                service.toasterVC?.showToast("加载失败")
                return
            }
            model = DigitalInkRecognitionModel.builder(modelIdentifier).build()

            // Copy model file from assets to internal storage
            val modelAssetFileName = "chinese_lstm_4x192.tflite"
            val modelFileName = "chinese_lstm_4x192.tflite"

            copyModelFromAssets(context, modelAssetFileName, modelFileName)

            // Set the local model file path
            val modelFile = File(context.filesDir, modelFileName)
            if (!modelFile.exists()) {
                Log.e("InkSample", "Model file does not exist at path: ${modelFile.absolutePath}")
                service.toasterVC?.hide()
                service.toasterVC?.showToast("加载失败")
                return
            }
            Log.i("InkSample", "Model found at: ${modelFile.absolutePath}")

            try {
                // Use reflection to set the local file path in the model
                val field = model!!.javaClass.getDeclaredField("localModelPath")
                field.isAccessible = true
                field.set(model!!, modelFile.absolutePath)

                // Get a recognizer for the language
                val options = DigitalInkRecognizerOptions.builder(model!!).build()
                recognizer = DigitalInkRecognition.getClient(options)

                service.toasterVC?.hide()
            } catch (e: Exception) {
                Log.e("InkSample", "Failed to set local model file path", e)
                service.toasterVC?.hide()
                service.toasterVC?.showToast("加载失败")
                return
            }
        } else {
            if (!::recognizer.isInitialized) {
                val options = DigitalInkRecognizerOptions.builder(model!!).build()
                recognizer = DigitalInkRecognition.getClient(options)
            }
        }
    }

    /**
     * Replaces the list contents in place. The container is shown only when at least one candidate
     * remains, so an empty list hides it.
     */
    fun resetCandidates(arr: List<String>) {
        candidates.clear()
        candidates.addAll(arr)
        candidateContainer.visibility = if (candidates.size > 0) View.VISIBLE else View.GONE
        if (candidateRV.adapter != candidateAdapter) {
            candidateRV.adapter = candidateAdapter
        }
        candidateAdapter.notifyDataSetChanged()
    }

    /**
     * Runs at the start of every stroke. Stopping cleanInkTimer keeps the earlier strokes for
     * combined recognition, and pending association lookups are cancelled.
     */
    fun touchDown(){
        cleanInkTimer.stop()
        LetterService.cancelAssociateJob()
        Log.d("HandWritingVC", "customDrawingSurface.hasInk():${customDrawingSurface.hasInk()},candidates.size:${candidates.size}")
        // An empty surface with candidates still listed means the clearing timer already ran, so
        // the previous character is finished. The first candidate replaces the underlined
        // placeholder as normal text and the list is cleared, so the new stroke begins a new
        // character.
        if(!customDrawingSurface.hasInk() && candidates.size>0){

            lastInputMethodPlaceholder?.let { placeholder ->
                if (placeholder.isNotEmpty()) {
                    service.currentInputConnection.replaceUnderlinedTextToNormal(placeholder.length,candidates.first())
                    lastInputMethodPlaceholder = null
                }
            }

            service.checkShowQuickSearchBar()

            clearCandidates()
        }
    }
}
