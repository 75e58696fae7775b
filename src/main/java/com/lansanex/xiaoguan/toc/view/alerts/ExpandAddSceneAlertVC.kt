/*
 * Runs an in-keyboard dialog that saves the current keyword to a backend, either on its own or
 * attached to a scene picked from a list loaded from the server. The constructor wires views found
 * in the host container: a two-row list picks the kind of save, a spinner holds the scenes and
 * stays hidden until a non-empty list arrives, and the OK button dispatches on the picked row.
 * showAlert has to run first so the keyword is set. Every request goes through Retrofit enqueue,
 * and a successful save closes the dialog after a one-second delay.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.launchAppNoticeWebViewAct
import com.lansanex.xiaoguan.toc.showToastOnKeyboard
import com.lansanex.xiaoguan.toc.adapter.AddSceneSpinnerAdapter
import com.lansanex.xiaoguan.toc.adapter.ExpandNameAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AddSceneDataResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AddSceneKeyDataRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandName
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GetClassKeywordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SceneKeyData
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("NotifyDataSetChanged")
class ExpandAddSceneAlertVC(
    var context: Context, superContainer: LinearLayout,
    service: YiBoInputMethodService
) {
    // 所有的名称类型
    private val names = ArrayList<ExpandName>()

    /**
     * Root of the dialog; its visibility is the only open/closed state, read by isVisiable.
     */
    private var alertV: LinearLayout

    private var rc: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var rcAdapter: ExpandNameAdapter

    /**
     * This one list instance backs spinnerAdapter and is only changed in place with clear and
     * addAll, so the adapter keeps seeing the current contents.
     */
    private var spinnerDatas = ArrayList<GetClassKeywordResult>()
    private var spinnerContainer: View
    private var spinner: Spinner
    private lateinit var spinnerAdapter: AddSceneSpinnerAdapter

    private var cancelBtn: TextView
    private var okBtn: TextView
    var service: YiBoInputMethodService

    private var name: String = ""

    /**
     * Stays null until a row is clicked, and OK does nothing while it is null; 0 leads to
     * addSceneData and 1 leads to addSceneKeyData.
     */
    private var selectedNameIndex: Int? = null

    /**
     * Set by showAlert; both save methods return without a request or toast when it is null or
     * blank.
     */
    private var keyword: String? = null
    private var okHandler: (() -> Unit)? = null

    /**
     * Each call replaces the keyword and handler but keeps the row choice and any loaded scenes.
     */
    fun showAlert(keyword: String?, okHandler: (() -> Unit)? = null) {
        this.keyword = keyword
        alertV.visibility = View.VISIBLE

        this.okHandler = okHandler
    }

    /**
     * Emptying spinnerDatas here means the next click on row 1 fetches the scene list again
     * instead of reusing the old one.
     */
    fun hideAlert() {
        rcAdapter.selected(0)

        spinnerDatas.clear()
        spinnerAdapter.notifyDataSetChanged()
        spinnerContainer.visibility = View.GONE

        alertV.visibility = View.GONE
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both read as hidden.
     */
    val isVisiable: Boolean
        get() = alertV.visibility == View.VISIBLE

    init {

        // The constructor parameter is not a property, so it is copied into the field that the
        // callbacks use.
        this.service = service

        alertV = superContainer.findViewById(R.id.ll_expand_add_scene_alert)


        // desc handler
        val descBtn = superContainer.findViewById<TextView>(R.id.add_scene_desc_btn)
        // The dialog is hidden before the page is launched through the service.
        descBtn.setOnClickListener {
            hideAlert()
            launchAppNoticeWebViewAct(this.service, 42)
        }


        // name
        rc = superContainer.findViewById(R.id.expand_add_scene_alert_rc)
        layoutManager = LinearLayoutManager(this.context)
        // With stackFromEnd the rows fill from the bottom of the list area.
        layoutManager.stackFromEnd = true
        rc.layoutManager = layoutManager

        // The order of adds fixes the positions the OK handler switches on: the first entry is 0,
        // the second is 1.
        names.add(ExpandName("设为客户问题"))
        names.add(ExpandName("设为回复话术"))
        rcAdapter = ExpandNameAdapter(names) { position, name ->
            this.name = name
            this.selectedNameIndex = position

            Log.d("spinner", "选择了大类索引是：" + this.selectedNameIndex)

            // Only row 1 triggers a load, and only while the list is empty, so repeated clicks on
            // row 1 make no new request; picking row 0 leaves the spinner as it is.
            if (position == 1) {
                if (spinnerDatas.size == 0) {
                    showSceneList()
                }
            }


        }
        rc.adapter = rcAdapter
        rcAdapter.notifyDataSetChanged()

        // spinner
        spinnerContainer = superContainer.findViewById(R.id.add_scene_spinner_ll)
        // Stays hidden until showSceneList receives at least one scene.
        spinnerContainer.visibility = View.GONE
        spinner = superContainer.findViewById(R.id.add_scene_spinner)
        spinnerAdapter = AddSceneSpinnerAdapter(this.context, spinnerDatas)
        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner can report a selection with a null view, which is ignored here.
                if (view == null) {
                    return
                }
                Log.e("aaa", "item click --- ")
                val item: GetClassKeywordResult = spinnerDatas[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 必须实现的方法
            }
        }
        // spinner 的点击处理
        val spinnerClick = superContainer.findViewById<ImageView>(R.id.add_scene_spinner_arrow)
        // The arrow icon opens the spinner dropdown by forwarding the click.
        spinnerClick.setOnClickListener {
            spinner.performClick()
        }


        // alert ok/cancel handler
        cancelBtn = superContainer.findViewById(R.id.expand_add_scene_alert_btn_cancel)
        cancelBtn.setOnClickListener {
            hideAlert()
        }
        okBtn = superContainer.findViewById(R.id.expand_add_scene_alert_btn_ok)
        okBtn.setOnClickListener {

            if (this.selectedNameIndex == 0) {
                this.addSceneData()

            } else if (this.selectedNameIndex == 1) {

                Log.d("spinner", "选择了小类索引是：" + spinner.selectedItemPosition)

                this.addSceneKeyData()
            }


        }
    }

    fun addSceneData() {

        // Example: a keyword of "  " is blank, so no request is sent.
        if (keyword == null || keyword!!.isBlank()) {
            return
        }

        val tocApiService = TocServiceCreator.create(TocApiIndexService::class.java)

        val call = tocApiService.addSceneData(keyword!!)

        call.enqueue(object : Callback<TocNetBaseResponse<AddSceneDataResult>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<AddSceneDataResult>>,
                response: Response<TocNetBaseResponse<AddSceneDataResult>>
            ) {
                // Success needs an HTTP 2xx code and non-null data; a 200 whose data is null goes
                // to the else branch.
                if (response.isSuccessful && response.body()?.data != null) {
                    val result = response.body()
                    if (result != null) {
                        println("Success: ${result.msg}")

                        service.showToastOnKeyboard("保存成功")
                        // The wait runs off the main thread, and the hide is sent to MainScope
                        // because Android views must be changed on the main thread.
                        GlobalScope.launch {
                            delay(1000)
                            MainScope().launch {
                                hideAlert()
                            }
                        }
                    }
                } else {
                    // Shows whatever message the server sent, which may be null when there is no
                    // body.
                    service.showToastOnKeyboard(response.body()?.msg)
                    println("Request failed with code: ${response.code()}")
                }
            }

            override fun onFailure(
                call: Call<TocNetBaseResponse<AddSceneDataResult>>,
                t: Throwable
            ) {
                println("Network error: ${t.message}")
                // Reached on transport errors such as no connection, not on HTTP error codes.
                service.showToastOnKeyboard("保存失败")
            }
        })
    }

    fun addSceneKeyData() {
        if (keyword == null || keyword!!.isBlank()) {
            return
        }
        // Sends one entry with an empty first field and the keyword.
        val data = listOf(
            SceneKeyData("", keyword!!),
        )

        // no scene list loaded (e.g. request failed), nothing to save into
        val position = spinner.selectedItemPosition
        // Example: when no scenes are loaded, the size is 0 and the spinner reports -1, so the
        // method returns before any request.
        if (position < 0 || position >= spinnerDatas.size) {
            return
        }

        val sceneId = spinnerDatas[position].scene_id

        val addSceneKeyDataRequest = AddSceneKeyDataRequest(
            sceneId,
            data
        )

        val tocApiService = TocServiceCreator.create(TocApiIndexService::class.java)

        val call = tocApiService.addSceneKeyData(addSceneKeyDataRequest)

        call.enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
                // Only code 200 counts as a save and the body is not checked; any other code, such
                // as 201, only logs and shows no toast.
                if (response.isSuccessful && response.code() == 200) {
                    val result = response.body()

                    println("Success: ${result?.msg}")
                    service.showToastOnKeyboard("保存成功")
                    GlobalScope.launch {
                        delay(1000)
                        MainScope().launch {
                            hideAlert()
                        }
                    }


                } else {
                    println("Request failed with code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                println("Network error: ${t.message}")
                service.showToastOnKeyboard("保存失败")
            }
        })
    }

    fun showSceneList() {
        val tocApiService = TocServiceCreator.create(TocApiIndexService::class.java)

        val call = tocApiService.getClassKeyword()

        call.enqueue(object :
            Callback<TocNetBaseResponse<Array<GetClassKeywordResult>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<GetClassKeywordResult>>>,
                response: Response<TocNetBaseResponse<Array<GetClassKeywordResult>>>
            ) {
                // Data was checked non-null in this same condition before the !! below.
                if (response.isSuccessful && response.body()?.data != null) {
                    // The contents are swapped in place so that spinnerAdapter, which holds this
                    // list, sees the new scenes.
                    spinnerDatas.clear()
                    spinnerDatas.addAll(response.body()?.data!!)
                    spinnerAdapter.notifyDataSetChanged()
                    // An empty array from the server keeps the spinner container hidden.
                    if (spinnerDatas.size > 0) {
                        spinnerContainer.visibility = View.VISIBLE
                    } else {
                        spinnerContainer.visibility = View.GONE
                    }
                } else {
                    // A failed HTTP response hides the scene picker, so addSceneKeyData then has
                    // nothing to choose.
                    spinnerContainer.visibility = View.GONE
                    println("Request failed with code: ${response.code()}")
                }
            }

            override fun onFailure(
                call: Call<TocNetBaseResponse<Array<GetClassKeywordResult>>>,
                t: Throwable
            ) {
                // spinnerDatas stays empty here, so the next click on row 1 tries the request
                // again.
                println("Network error: ${t.message}")
            }
        })
    }

}
