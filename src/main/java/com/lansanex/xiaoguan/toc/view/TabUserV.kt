/*
 * Runs a keyboard-panel form where the user picks customer purchase preferences from eleven
 * spinners and submits them to be scored. initLayout must run first: it binds each spinner to a
 * list owned by the model and wires the note, submit and result-list actions. getFollow loads tag
 * definitions into model.mSearchFollowList, and updateSearchFollow copies each tag's details into
 * the matching spinner list; getCarColour and getCarShopInfo replace the colour and car-type lists
 * for one car series. Submitting turns the current selections into JSON through getSaveInfo, posts
 * it, and updateSaveCustomInfo shows the score, level, guidance and returned items. The model
 * keeps the tag list and the last save response, so refreshList can redraw without a new request.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.copy
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.adapter.car.CarAdapter
import com.lansanex.xiaoguan.toc.adapter.car.SearchFollowAdapter
import com.lansanex.xiaoguan.toc.adapter.user.UserPerferencesItemAdapter
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.SearchItemEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SaveCustomerInfoResult
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchDataEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchSaveResponse
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchTypeEntity
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtils
import com.lansanex.xiaoguan.toc.utils.XGLog
import com.lansanex.xiaoguan.toc.utils.getCarToken
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds views found in keyBorad and the adapters over them, while the data itself lives in model;
 * passing in an existing model lets restoreData rebuild the screen from its cached lists and
 * response.
 */
class TabUserV(
    var context: Context,
    var service: YiBoInputMethodService,
    var keyBorad: View,
    var model: TabUserModel = TabUserModel()
) {
    val TAG = "TabUserV"

    var mCarXi: Spinner? = null
    var mCarInfo: Spinner? = null
    val mCarList1 = ArrayList<CarEntity>()
    val mCarList2 = ArrayList<CarEntity>()
    var mCarAdapter1: CarAdapter? = null
    var mCarAdapter2: CarAdapter? = null

    var mCarll: LinearLayout? = null
    var mCC: TextView? = null
    var mNJ: TextView? = null
    var mBigNJ: TextView? = null
    var mBigGL: TextView? = null
    var mZL: TextView? = null
    var mOil: TextView? = null
    var mCarCopyIV: ImageView? = null
    var mPrice: TextView? = null
    var mShopPrice: TextView? = null

    /**
     * Each adapter wraps the model list of the same name, not a copy, so code elsewhere refills
     * those lists in place and then calls notifyDataSetChanged.
     */
    var mSearchCarXiAdapter: SearchFollowAdapter? = null
    var mSearchColorAdapter: SearchFollowAdapter? = null
    var mSearchCarXingAdapter: SearchFollowAdapter? = null
    var mSearchAddressAdapter: SearchFollowAdapter? = null
    var mSearchUserCountAdapter: SearchFollowAdapter? = null
    var mSearchCarStateAdapter: SearchFollowAdapter? = null
    var mSearchTimeAdapter: SearchFollowAdapter? = null
    var mSearchMoneyAdapter: SearchFollowAdapter? = null
    var mSearchChangeAdapter: SearchFollowAdapter? = null
    var mSearchCompareAdapter: SearchFollowAdapter? = null
    var mSearchNowMoneyAdapter: SearchFollowAdapter? = null

    /**
     * Looked up in initLayout and null until then; most later methods dereference them with !!, so
     * initLayout must come first.
     */
    var mSearchCarXi: Spinner? = null
    var mSearchColor: Spinner? = null
    var mSearchCarXing: Spinner? = null
    var mSearchAddress: Spinner? = null
    var mSearchUserCount: Spinner? = null
    var mSearchCarState: Spinner? = null
    var mSearchTime: Spinner? = null
    var mSearchMoney: Spinner? = null
    var mSearchChange: Spinner? = null
    var mSearchCompare: Spinner? = null
    var mSearchNowMoney: Spinner? = null

    /**
     * The note view; its text is sent as "desc" when non-empty, and a tap on it opens the
     * service's dialog.
     */
    var mSearchNode: TextView? = null

    /**
     * Hidden by default as far as this code goes; updateSaveCustomInfo and updateSaveCustomInfo2
     * make it visible once a save result arrives.
     */
    var mSaveResultLayout: LinearLayout? = null

    var mInfoTitle: TextView? = null
    var mInfoContent: TextView? = null
    var mSearchResultView: ListView? = null
    /**
     * Backing list of userPerferencesItemAdapter; it is cleared and refilled in place on every
     * save result so the adapter keeps the same reference.
     */
    var mUserPerferencesModelList: ArrayList<SearchDataEntity> = ArrayList()

    var userPerferencesItemAdapter: UserPerferencesItemAdapter? = null

    /**
     * Latest result from saveCustomerInfo2; unlike model.mSearchSaveResponse it is not replayed by
     * refreshList.
     */
    var mSearchSaveResponse2:SaveCustomerInfoResult?=null



    /**
     * Caps a spinner's drop-down list at 400 pixels by reaching the framework Spinner's private
     * popup field through reflection.
     */
    private fun setSearchHeight(spinner: Spinner){
        try
        {
            // The field is private to the platform Spinner, so it is read by reflection; if it is
            // absent, NoSuchFieldException is caught and the height stays as it was.
            val popup = Spinner::class.java.getDeclaredField("mPopup")
            // In dialog mode the popup is not a ListPopupWindow, so the safe cast below yields
            // null and nothing is changed.
            popup.isAccessible = true

            // Get private mPopup member variable and try cast to ListPopupWindow
            val window = popup.get(spinner) as? ListPopupWindow

            // Set popupWindow height to 400px
            window?.height = 400
        }
        catch (e: NoClassDefFoundError) {
            // silently fail...
        } catch (e: ClassCastException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
    }

    /**
     * Each spinner gets the same four steps: find it, cap its popup height, attach an adapter over
     * its model list, then post the listener binding.
     */
    fun initLayout() {
		// The cast throws if the layout lacks this id or it is not a Spinner, so the layout must
		// supply every id used below.
		mSearchCarXi = keyBorad.findViewById<View>(R.id.search_car_xi) as Spinner
		setSearchHeight(mSearchCarXi!!)
		//下拉框菜单
		mSearchCarXiAdapter = SearchFollowAdapter(context, model.mSearchCarXiList)
		mSearchCarXi?.adapter = mSearchCarXiAdapter
		// The listener is attached in a posted runnable, so it is set on a later pass of the main
		// thread's queue, after the adapter assignment and layout setup.
		mSearchCarXi?.post(::bindSearchCarXiListener)

		mSearchColor = keyBorad.findViewById<View>(R.id.search_car_se) as Spinner
		setSearchHeight(mSearchColor!!)
		//下拉框菜单
		mSearchColorAdapter = SearchFollowAdapter(context, model.mSearchColorList)
		mSearchColor!!.adapter = mSearchColorAdapter
		mSearchColor?.post(::bindSearchColorListener)

		mSearchCarXing = keyBorad.findViewById<View>(R.id.search_car_xing) as Spinner
		setSearchHeight(mSearchCarXing!!)
		//下拉框菜单
		mSearchCarXingAdapter = SearchFollowAdapter(context, model.mSearchCarXingList)
		mSearchCarXing!!.adapter = mSearchCarXingAdapter
		mSearchCarXing?.post(::bindSearchCarXingListener)


		mSearchAddress = keyBorad.findViewById<View>(R.id.search_address) as Spinner
		setSearchHeight(mSearchAddress!!)
		//下拉框菜单
		mSearchAddressAdapter = SearchFollowAdapter(context, model.mSearchAddressList)
		mSearchAddress!!.adapter = mSearchAddressAdapter
		mSearchAddress?.post(::bindSearchAddressListener)

		mSearchCarState = keyBorad.findViewById<View>(R.id.search_car_state) as Spinner
		setSearchHeight(mSearchCarState!!)
		//下拉框菜单
		mSearchCarStateAdapter = SearchFollowAdapter(context, model.mSearchCarStateList)
		mSearchCarState!!.adapter = mSearchCarStateAdapter
		mSearchCarState?.post(::bindSearchCarStateListener)


		mSearchTime = keyBorad.findViewById<View>(R.id.search_time) as Spinner
		setSearchHeight(mSearchTime!!)
		//下拉框菜单
		mSearchTimeAdapter = SearchFollowAdapter(context, model.mSearchTimeList)
		mSearchTime!!.adapter = mSearchTimeAdapter
		mSearchTime?.post(::bindSearchTimeListener)

		mSearchMoney = keyBorad.findViewById<View>(R.id.search_car_money) as Spinner
		setSearchHeight(mSearchMoney!!)
		//下拉框菜单
		mSearchMoneyAdapter = SearchFollowAdapter(context, model.mSearchMoneyList)
		mSearchMoney!!.adapter = mSearchMoneyAdapter
		mSearchMoney?.post(::bindSearchMoneyListener)

		mSearchChange = keyBorad.findViewById<View>(R.id.search_change) as Spinner
		setSearchHeight(mSearchChange!!)
		//下拉框菜单
		mSearchChangeAdapter = SearchFollowAdapter(context, model.mSearchChangeList)
		mSearchChange!!.adapter = mSearchChangeAdapter
		mSearchChange?.post(::bindSearchChangeListener)

		mSearchCompare = keyBorad.findViewById<View>(R.id.search_compare) as Spinner
		setSearchHeight(mSearchCompare!!)
		//下拉框菜单
		mSearchCompareAdapter = SearchFollowAdapter(context, model.mSearchCompareList)
		mSearchCompare!!.adapter = mSearchCompareAdapter
		mSearchCompare?.post(::bindSearchCompareListener)

		mSearchNowMoney = keyBorad.findViewById<View>(R.id.search_now_money) as Spinner
		setSearchHeight(mSearchNowMoney!!)
		//下拉框菜单
		mSearchNowMoneyAdapter = SearchFollowAdapter(context, model.mSearchNowMoneyList)
		mSearchNowMoney!!.adapter = mSearchNowMoneyAdapter
		mSearchNowMoney?.post(::bindSearchNowMoneyListener)

		mSearchUserCount = keyBorad.findViewById<View>(R.id.search_user_count) as Spinner
		setSearchHeight(mSearchUserCount!!)
		//下拉框菜单
		mSearchUserCountAdapter = SearchFollowAdapter(context, model.mSearchUserCountList)
		mSearchUserCount!!.adapter = mSearchUserCountAdapter
		mSearchUserCount?.post(::bindSearchUserCountListener)

		mSearchNode = keyBorad.findViewById<View>(R.id.search_note) as TextView
		mSearchNode?.setOnClickListener(::onLaunchDialogClick)

        // Restores a note kept on the service's companion, so text entered earlier shows again
        // when this panel is rebuilt.
        if(YiBoInputMethodService.mNoteStr?.isNotEmpty() == true){
            mSearchNode?.text = YiBoInputMethodService.mNoteStr
        }

		// Submit goes through saveCustomerInfo, the OkHttp path, not saveCustomerInfo2.
		keyBorad.findViewById<View>(R.id.search_submit)
			.setOnClickListener(::onSaveCustomerInfoClick)

		mInfoTitle = keyBorad.findViewById<View>(R.id.info_title) as TextView

		mInfoContent = keyBorad.findViewById<View>(R.id.info_content) as TextView

		mSearchResultView = keyBorad.findViewById<View>(R.id.user_preferences_scroll_lv) as ListView


		// The three callbacks route result-row actions to the service; each expects a non-null id,
		// and copy also a non-null content, or the !! throws.
		userPerferencesItemAdapter = UserPerferencesItemAdapter(context,
			mUserPerferencesModelList,
			object : UserPerferencesItemAdapter.SearchResultAdapterI {
				// Records the copy through service.copy, then shows the row in the floating
				// window.
				override fun searchResultOnShow(id: Long?, type: Int, content: String?) {
					//展示弹窗
					service.copy(id!!, type)
					service.mSkbContainer.showFloatingWindow(id, type, content)
				}

				override fun searchResultOnBlur(id: Long?) {
					// Opens settings with a key built from the id, for example id 12 gives
					// "userperferences_12".
					service.launchSettings("userperferences_${id!!}")
				}

				override fun searchResultOnCopy(id: Long?, type: Int, content: String?) {
					//复制
					service.copy(id!!, type)
					// Each "<br>" becomes a newline before the text is committed, so "a<br>b" is
					// inserted as two lines.
					service.commitResultAuto(Regex("<br>").replace(content!!, "\n"))
				}

			})
		mSearchResultView?.adapter = userPerferencesItemAdapter

		mSaveResultLayout = keyBorad.findViewById<View>(R.id.save_result) as LinearLayout
	}

    /**
     * Replays the cached save response, if any, then repopulates the spinners from the cached tag
     * list, fetching it only when that list is empty.
     */
    fun refreshList(){
        if (model.mSearchSaveResponse != null) {
            updateSaveCustomInfo(model.mSearchSaveResponse!!)
        }
        if (model.mSearchFollowList.size > 0) {
            updateSearchFollow()
        } else {
			getFollow()
        }
    }

	fun restoreData() {
        refreshList()
	}

	private fun onLaunchDialogClick(v: View) {
		service.launchDialog()
	}

	private fun onSaveCustomerInfoClick(v: View) {
		saveCustomerInfo()
	}

	/**
	 * Each bind method installs one listener object that holds a reference to this view; they run
	 * only through the posts queued in initLayout.
	 */
	private fun bindSearchCarXiListener() {
		mSearchCarXi?.onItemSelectedListener = CarXiSelectedListener(this)
	}

	private fun bindSearchColorListener() {
		mSearchColor!!.onItemSelectedListener = ColorSelectedListener(this)
	}

	private fun bindSearchCarXingListener() {
		mSearchCarXing!!.onItemSelectedListener = CarXingSelectedListener(this)
	}

	private fun bindSearchAddressListener() {
		mSearchAddress!!.onItemSelectedListener = AddressSelectedListener(this)
	}

	private fun bindSearchCarStateListener() {
		mSearchCarState!!.onItemSelectedListener = CarStateSelectedListener(this)
	}

	private fun bindSearchTimeListener() {
		mSearchTime!!.onItemSelectedListener = SearchTimeSelectedListener(this)
	}

	private fun bindSearchMoneyListener() {
		mSearchMoney!!.onItemSelectedListener = MoneySelectedListener(this)
	}

	private fun bindSearchChangeListener() {
		mSearchChange!!.onItemSelectedListener = ChangeSelectedListener(this)
	}

	private fun bindSearchCompareListener() {
		mSearchCompare!!.onItemSelectedListener = CompareSelectedListener(this)
	}

	private fun bindSearchNowMoneyListener() {
		mSearchNowMoney!!.onItemSelectedListener = NowMoneySelectedListener(this)
	}

	private fun bindSearchUserCountListener() {
		mSearchUserCount!!.onItemSelectedListener = UserCountSelectedListener(this)
	}

	/**
	 * Loads the colour names for one car series and replaces the colour spinner's list with them.
	 */
	fun getCarColour(carXiId: Long){
		ServiceCreator.create(IndexService::class.java).getCarColour(carXiId.toString()).enqueue(
			object : Callback<NetBaseResponse<java.util.ArrayList<String>>> {
				override fun onFailure(call: Call<NetBaseResponse<java.util.ArrayList<String>>>, t: Throwable) {
					XGLog.d(TAG, t.localizedMessage ?: t.toString())
				}

				override fun onResponse(
					call: Call<NetBaseResponse<java.util.ArrayList<String>>>,
					response: Response<NetBaseResponse<java.util.ArrayList<String>>>
				) {
					Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
					// A failed HTTP status or a body without data shows the response message as a
					// toast and leaves the list unchanged; transport errors go to onFailure and
					// are only logged.
					if (!(response.isSuccessful && response.body()?.data != null)) {
						service.toasterVC.showToast(response.message())
						return
					}
					model.mSearchColorList.clear()
					// The server sends bare strings, so each becomes a SearchItemEntity with only
					// its name set.
					model.mSearchColorList.addAll(response.body()!!.data!!
						.map {
							val searchItemEntity = SearchItemEntity()
							searchItemEntity.name = it
							searchItemEntity
						})

					mSearchColorAdapter!!.notifyDataSetChanged()
					// Restores the selection index kept in the model; the index is not checked
					// here against the new list's size.
					mSearchColor!!.setSelection(model.mSearchColorPos)

				}

			}
		)
	}

	/**
	 * Fetches the car types for one series and hands them to updateSearchFollowCar, with the same
	 * failure handling as getCarColour.
	 */
	fun getCarShopInfo(carXiId: Long){
		ServiceCreator.create(IndexService::class.java).getCarShopInfo(carXiId.toString()).enqueue(
			object : Callback<NetBaseResponse<java.util.ArrayList<SearchItemEntity>>> {
				override fun onFailure(call: Call<NetBaseResponse<java.util.ArrayList<SearchItemEntity>>>, t: Throwable) {
					XGLog.d(TAG, t.localizedMessage ?: t.toString())
				}

				override fun onResponse(
					call: Call<NetBaseResponse<java.util.ArrayList<SearchItemEntity>>>,
					response: Response<NetBaseResponse<java.util.ArrayList<SearchItemEntity>>>
				) {
					Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
					if (!(response.isSuccessful && response.body()?.data != null)) {
						service.toasterVC.showToast(response.message())
						return
					}

					updateSearchFollowCar(response.body()!!.data!!)


				}

			}
		)
	}



    /**
     * Fetches the preference tags, each with a name and a detail list, and stores them in the
     * model before filling the spinners.
     */
    fun getFollow() {
        ServiceCreator.create(IndexService::class.java).getFollow().enqueue(
            object : Callback<NetBaseResponse<java.util.ArrayList<SearchTypeEntity>>> {
                override fun onResponse(
                    call: Call<NetBaseResponse<java.util.ArrayList<SearchTypeEntity>>>,
                    response: Response<NetBaseResponse<java.util.ArrayList<SearchTypeEntity>>>
                ) {
                    Log.d(TAG, "返回值" + (response.body()?.data ?: ""))
                    // On a bad status or a null data field only a toast is shown, so the cached
                    // tag list keeps its previous contents.
                    if (!(response.isSuccessful && response.body()?.data != null)) {
                        service.toasterVC.showToast(response.message())
                        return
                    }

					// Cleared before the add, so a repeat fetch replaces the tags instead of
					// appending duplicates.
					model.mSearchFollowList.clear()

					model.mSearchFollowList.addAll(response.body()!!.data!!)

					updateSearchFollow()

                }

                override fun onFailure(
                    call: Call<NetBaseResponse<java.util.ArrayList<SearchTypeEntity>>>,
                    t: Throwable
                ) {
                    XGLog.d(TAG, t.localizedMessage ?: t.toString())
                }
            }
        )
    }

	/**
	 * Serialises the current selections into the request JSON: "car_num" collects series and type
	 * values, "car_color" holds the colour pair, and every other known tag becomes a key "a_" plus
	 * the tag id.
	 */
	fun getSaveInfo(): String {
		val static = JSONObject()
		try {
			val info = JSONArray()

			val len = model.mSearchFollowList.size

			XGLog.d("savecustominfo", "偏好数据个数:" + model.mSearchFollowList.size)

			// Walks the tags in server order, so that order sets the order of values inside
			// "car_num"; tags whose name matches no branch are ignored.
			for (i in 0 until len) {
				val tag = model.mSearchFollowList[i]

				if ("意向车系" == tag.name) {
					// A spinner with no selection, such as one with an empty list, skips its
					// tag.
					val data = mSearchCarXi!!.selectedItem as? SearchItemEntity ?: continue
					// The series tag adds two entries, its tag id then the chosen name; with
					// series tag id 3 and "X" picked, then type "Y", car_num is [3, "X", "Y"].
					info.put(tag.id)
					info.put(data.name)
				}else if ("意向颜色" == tag.name) {
					val data = mSearchColor!!.selectedItem as? SearchItemEntity ?: continue
					val color = JSONArray()
					color.put(tag.id)
					color.put(data.name)

					// Only one colour is kept; a second colour tag in the list would overwrite
					// this key.
					static.put("car_color", color)
				}else if ("意向车型" == tag.name) {
					val data = mSearchCarXing!!.selectedItem as? SearchItemEntity ?: continue
					info.put(data.name)
				} else if ("用车地址" == tag.name) {
					val data = mSearchAddress!!.selectedItem as? SearchItemEntity ?: continue
					// The selected item's id is sent as a string, for example tag id 7 with item
					// id 2 gives "a_7": "2".
					static.put("a_" + tag.id, data.id.toString())
				} else if ("来店人数" == tag.name) {
					val data = mSearchUserCount!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("看车经历" == tag.name) {
					val data = mSearchCarState!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("购车时间" == tag.name) {
					val data = mSearchTime!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("是否分期" == tag.name) {
					val data = mSearchMoney!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("是否置换" == tag.name) {
					val data = mSearchChange!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("参考竞品" == tag.name) {
					val data = mSearchCompare!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				} else if ("价格了解" == tag.name) {
					val data = mSearchNowMoney!!.selectedItem as? SearchItemEntity ?: continue
					static.put("a_" + tag.id, data.id.toString())
				}

			}

			// Written even when empty, so the output always holds "car_num" unless a JSONException
			// stops the method early.
			static.put("car_num", info)

			// An empty note adds no "desc" key at all rather than an empty string.
			val mess = mSearchNode!!.text.toString()
			if (mess.isNotEmpty()) {
				static.put("desc", mess)
			}
		} catch (e: JSONException) {
			// A JSONException ends the loop and the partly built object is still returned.
			e.printStackTrace()
		}
		return static.toString()
	}

	/**
	 * Builds the same keys as getSaveInfo with a when expression in place of the if chain; here
	 * every selectedItem is cast with as, not as?, so a spinner with no selection does not skip
	 * its tag.
	 */
	fun getSaveInfo2(): String {
		val static = JSONObject()
		try {
			val info = JSONArray()

			val len = model.mSearchFollowList.size

			for (i in 0 until len) {
				val tag = model.mSearchFollowList[i]
				// Series, type and colour get their own branches because they write to car_num or
				// car_color; all other names share the else branch.
				when (tag.name) {
					"意向车型" -> {
						info.put((mSearchCarXing!!.selectedItem as SearchItemEntity).name)
					}
					"意向车系" -> {
						val data = mSearchCarXi!!.selectedItem as SearchItemEntity
						info.put(tag.id)
						info.put(data.name)
					}
					"意向颜色" -> {
						val data = mSearchColor!!.selectedItem as SearchItemEntity
						val color = JSONArray()
						color.put(tag.id)
						color.put(data.name)
						static.put("car_color", color)
					}
					else -> {
						// Names outside the known set map to null and add no key.
						val entity = when (tag.name) {
							"用车地址" -> mSearchAddress!!.selectedItem as SearchItemEntity
							"来店人数" -> mSearchUserCount!!.selectedItem as SearchItemEntity
							"看车经历" -> mSearchCarState!!.selectedItem as SearchItemEntity
							"购车时间" -> mSearchTime!!.selectedItem as SearchItemEntity
							"是否分期" -> mSearchMoney!!.selectedItem as SearchItemEntity
							"是否置换" -> mSearchChange!!.selectedItem as SearchItemEntity
							"参考竞品" -> mSearchCompare!!.selectedItem as SearchItemEntity
							"价格了解" -> mSearchNowMoney!!.selectedItem as SearchItemEntity
							else -> null
						}
						entity?.let {
							static.put("a_${tag.id}", entity.id.toString())
						}
					}
				}
			}

			static.put("car_num", info)

			val mess = mSearchNode!!.text.toString()
			if (mess.isNotEmpty()) {
				static.put("desc", mess)
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return static.toString()
	}


    /**
     * Posts the selections as JSON through a blocking OkHttp call inside a coroutine, with the
     * stored car token sent as the "token" header.
     */
    fun saveCustomerInfo() {
        // GlobalScope.launch with no dispatcher runs on the default background pool, so the
        // blocking execute() call stays off the main thread; view updates must then hop back to
        // Main.
        GlobalScope.launch {
			// A new client is built for each save.
			val client = OkHttpClient()
            val params = getSaveInfo()
            Log.d(TAG, "saveCustomerInfo参数：" + params)
			val mediaType = "application/json; charset=utf-8".toMediaType()
			val body = params.toRequestBody(mediaType)
			// Read when the request is built, so a token stored after login is picked up on the
			// next save.
			val carToken = getCarToken(SharedPrefsUtils.instance().sharedPrefs)

            val request = Request.Builder()
                .url(ServerConfig.url("https://backend.example/api/index/saveCustomerInfo"))
                .addHeader("token", carToken)
                .post(body)
                .build()
            try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful || response.code != 200) {
                    // The toast touches views, so it is posted to the main thread through
                    // MainScope; a 2xx status other than 200 is also treated as failure.
                    MainScope().launch {
                        saveCustomerInfoFailure(this@TabUserV, response)
                    }
                    return@use
                }
                // The response body is read inside use, before use closes the response.
                val infoResponse = SearchSaveResponse(response)
                updateSaveCustomInfo(infoResponse)
            }
            } catch (e: IOException) {
                // Network and I/O errors are only logged; the user sees no toast for them.
                XGLog.d(TAG, e.localizedMessage ?: e.toString())
            }
        }
    }

	/**
	 * Retrofit variant of saving: it posts the same JSON body and shows the result through
	 * updateSaveCustomInfo2.
	 */
	fun saveCustomerInfo2() {

		val json = "application/json; charset=utf-8"

		val mediaType = json.toMediaTypeOrNull()

		val params = getSaveInfo()
		val body = params.toRequestBody(mediaType)

		// Retrofit runs these callbacks on the main thread on Android, which is why the views are
		// updated here without a MainScope hop.
		ServiceCreator.create(IndexService::class.java).saveCustomerInfo(body).enqueue(
			object : Callback<NetBaseResponse<SaveCustomerInfoResult>> {
				override fun onResponse(
					call: Call<NetBaseResponse<SaveCustomerInfoResult>>,
					response: Response<NetBaseResponse<SaveCustomerInfoResult>>
				) {
					Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
					if (!(response.isSuccessful && response.body()?.data != null)) {
						service.toasterVC.showToast(response.message())
						return
					}

					// Reached only when the status succeeded and the data field is non-null.
					updateSaveCustomInfo2(response.body()!!.data!!)

				}

				override fun onFailure(
					call: Call<NetBaseResponse<SaveCustomerInfoResult>>,
					t: Throwable
				) {
					XGLog.d(TAG, t.localizedMessage ?: t.toString())
				}

			}
		)
	}

    /**
     * Shows a save result: score and level in the title, trimmed HTML guidance in the content and
     * the returned items in the result list.
     */
    @SuppressLint("SetTextI18n")
    fun updateSaveCustomInfo(response: SearchSaveResponse) {
        // Stored before any view work so refreshList can show the same result again later.
        model.mSearchSaveResponse = response

		// May be called from the background coroutine in saveCustomerInfo, so all view changes run
		// in a MainScope coroutine.
		MainScope().launch {
			mSaveResultLayout!!.visibility = View.VISIBLE

			val infoEntity = response.info
			mInfoTitle!!.text = "意向得分：${infoEntity.score}  级别：${infoEntity.level}"

			// The last five characters of the guidance are dropped before HTML rendering; a
			// 12-character guidance keeps its first 7.
			if (infoEntity.guidance.isNotEmpty()) {
				mInfoContent!!.text =
					Html.fromHtml(
						infoEntity.guidance.substring(
							0,
							infoEntity.guidance.length - 5
						)
					)
			} else {
				mInfoContent!!.text = ""
			}

			// Cleared and refilled in place so the adapter, which holds this same list, sees the
			// new rows after notifyDataSetChanged.
			mUserPerferencesModelList.clear()

			mUserPerferencesModelList.addAll(response.list)

			userPerferencesItemAdapter!!.notifyDataSetChanged()
		}
    }

    /**
     * Same display as updateSaveCustomInfo, but for the Retrofit result type and run directly on
     * the calling thread.
     */
    @SuppressLint("SetTextI18n")
    fun updateSaveCustomInfo2(response: SaveCustomerInfoResult) {
        mSearchSaveResponse2 = response

        mSaveResultLayout!!.visibility = View.VISIBLE

        val infoEntity = response.info
        mInfoTitle!!.text = "意向得分：${infoEntity.score}  级别：${infoEntity.level}"

        // Unlike updateSaveCustomInfo there is no check for an empty guidance before the
        // five-character trim.
        mInfoContent!!.text = Html.fromHtml(infoEntity.guidance.substring(0,infoEntity.guidance.length-5))

        mUserPerferencesModelList.clear()

        // Only the first template's items are shown; with no templates the list is emptied.
        mUserPerferencesModelList.addAll(response.speech_data.template.firstOrNull()?: arrayListOf())

        userPerferencesItemAdapter!!.notifyDataSetChanged()
    }

	/**
	 * Copies each known tag's detail list into the model list behind the matching spinner and
	 * refreshes that adapter; adapters must exist, so initLayout has to run first.
	 */
	fun updateSearchFollow() {

        val len = model.mSearchFollowList.size

        for (i in 0 until len) {
            val tag = model.mSearchFollowList[i]
            // When two tags share a name, the later one's details win, since each match clears the
            // list before adding.
            if ("意向车系" == tag.name) {   //搜索车系

				model.mSearchCarXiList.clear()
				model.mSearchCarXiList.addAll(tag.detail)

				mSearchCarXiAdapter!!.notifyDataSetChanged()

            } else if ("意向颜色" == tag.name) {   //车色

				model.mSearchColorList.clear()

				model.mSearchColorList.addAll(tag.detail)

				mSearchColorAdapter!!.notifyDataSetChanged()

            } else if ("意向车型" == tag.name) {   //车型

				model.mSearchCarXingList.clear()

				model.mSearchCarXingList.addAll(tag.detail)

				mSearchCarXingAdapter!!.notifyDataSetChanged()
            } else if ("用车地址" == tag.name) {
				model.mSearchAddressList.clear()

				model.mSearchAddressList.addAll(tag.detail)

				mSearchAddressAdapter!!.notifyDataSetChanged()

            } else if ("来店人数" == tag.name) {

				model.mSearchUserCountList.clear()

				model.mSearchUserCountList.addAll(tag.detail)

				mSearchUserCountAdapter!!.notifyDataSetChanged()

            } else if ("看车经历" == tag.name) {

				model.mSearchCarStateList.clear()

				model.mSearchCarStateList.addAll(tag.detail)

				mSearchCarStateAdapter!!.notifyDataSetChanged()

            } else if ("购车时间" == tag.name) {
				model.mSearchTimeList.clear()

				model.mSearchTimeList.addAll(tag.detail)

				mSearchTimeAdapter!!.notifyDataSetChanged()

            } else if ("是否分期" == tag.name) {
				model.mSearchMoneyList.clear()

				model.mSearchMoneyList.addAll(tag.detail)

				mSearchMoneyAdapter!!.notifyDataSetChanged()

            } else if ("是否置换" == tag.name) {
				model.mSearchChangeList.clear()

				model.mSearchChangeList.addAll(tag.detail)

				mSearchChangeAdapter!!.notifyDataSetChanged()

            } else if ("参考竞品" == tag.name) {
				model.mSearchCompareList.clear()

				model.mSearchCompareList.addAll(tag.detail)

				mSearchCompareAdapter!!.notifyDataSetChanged()

            } else if ("价格了解" == tag.name) {

				model.mSearchNowMoneyList.clear()

				model.mSearchNowMoneyList.addAll(tag.detail)

				mSearchNowMoneyAdapter!!.notifyDataSetChanged()

            }
        }

    }

	/**
	 * Replaces the car-type choices with the given list and restores the type selection kept in
	 * the model.
	 */
	fun updateSearchFollowCar(list: ArrayList<SearchItemEntity>) {

		model.mSearchCarXingList.clear()

		model.mSearchCarXingList.addAll(list)

		mSearchCarXingAdapter!!.notifyDataSetChanged()

		// Setting the selection after notifyDataSetChanged keeps the index applied to the new
		// items.
		mSearchCarXing!!.setSelection(model.mSearchCarXingPos)
	}


}

/**
 * Shows the HTTP status message of a failed save; saveCustomerInfo calls it inside a MainScope
 * coroutine because it touches the toast view.
 */
private fun saveCustomerInfoFailure(v: TabUserV, response: okhttp3.Response) {
    v.service.toasterVC.showToast(response.message)
}
