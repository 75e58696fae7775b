/*
 * Drives a keyboard panel where a car is picked through three chained spinners, and shows that
 * car's specifications as text that can be tapped. The entries of each spinner live in the shared
 * model. The stored brand, model and series ids in the model decide which entry each spinner
 * selects. Picking in the first or second spinner fetches the children of that entry with getCar,
 * and picking in the third posts all three ids. After a successful post the car info is fetched
 * again, which fills the text views and reruns the three-step spinner load. initLayout must run
 * before the update methods can reach the spinners, and restoreData rebuilds the views from the
 * model without network calls.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.adapter.car.CarAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.ClueCarInfoResult
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService

import java.lang.reflect.Field

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All list and id state sits in model, so it can be kept apart from the views. Every view field
 * stays null until initLayout looks it up.
 */
class TabCarV(
    var context: Context,
    var service: YiBoInputMethodService,
    var keyBorad: View,
    var model: TabCarModel = TabCarModel()
) {

    /**
     * Levels in order: picking in spinner 1 sets carBrandId, spinner 2 sets carModelId and spinner
     * 3 sets carSeriesId. Each spinner shows the model list with the same number.
     */
    var carSpinner1: Spinner? = null
    var carSpinner2: Spinner? = null
    var carSpinner3: Spinner? = null
    /**
     * Built once in initLayout over the model's lists and reused by every update. The update
     * methods refill those lists in place and then call notifyDataSetChanged.
     */
    var mCarAdapter1: CarAdapter? = null
    var mCarAdapter2: CarAdapter? = null
    var mCarAdapter3: CarAdapter? = null

    // 车辆info
    var mPrice: TextView? = null // 厂商指导价
    var mShopPrice: TextView? = null // 4s店价格
    var mCC: TextView? = null // cc排量
    var mNJ: TextView? = null // 1.轴距
    var mBigNJ: TextView? = null // m扭矩
    var mZL: TextView? = null // 1.重量
    var mOil: TextView? = null // 1.油耗
    var mBigGL: TextView? = null // KW功率
    var mCarll: LinearLayout? = null // 配置
    var mCarCopyIV: ImageView? = null // 复制

    /**
     * Must be called once, before refreshList or restoreData, because the update methods return
     * early while the adapters are still null. It wires spinners, adapters, listeners and text
     * views, then starts the first load.
     */
    fun initLayout() {
        // The popup height is limited right after each lookup, so it applies before any dropdown
        // can open.
        carSpinner1 = keyBorad.findViewById<View>(R.id.car_spinner_1) as Spinner
        setHeight(carSpinner1!!)
        carSpinner2 = keyBorad.findViewById<View>(R.id.car_spinner_2) as Spinner
        setHeight(carSpinner2!!)
        carSpinner3 = keyBorad.findViewById<View>(R.id.car_spinner_3) as Spinner
        setHeight(carSpinner3!!)

        mCarAdapter1 = CarAdapter(context, model.mCarList1)
        mCarAdapter2 = CarAdapter(context, model.mCarList2)
        mCarAdapter3 = CarAdapter(context, model.mCarList3)

        carSpinner1?.setAdapter(mCarAdapter1)
        carSpinner2?.setAdapter(mCarAdapter2)
        carSpinner3?.setAdapter(mCarAdapter3)

        // Selection listeners form the cascade: level 1 loads level 2, level 2 loads level 3, and
        // level 3 saves the choice.
        carSpinner1?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Callbacks without an item view are ignored. Otherwise position indexes
                    // model.mCarList1, which must hold the same entries the adapter shows.
                    if (view == null) return
                    Log.e("aaa", "item click --- ")
                    val carEntity: CarEntity = model.mCarList1[position]
                    // The brand id is stored before the request, so a later save or spinner reload
                    // selects this brand.
                    model.carBrandId = carEntity.id
                    requestCar2(carEntity)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        carSpinner2?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (view == null) return
                    Log.e("aaa", "item click -mCarInfo-- ")
                    val carEntity: CarEntity = model.mCarList2[position]
                    // requestCar3 uses carSeriesId, not this id, to pick its selection. The model
                    // id stored here is what the next save sends.
                    model.carModelId = carEntity.id
                    requestCar3(carEntity)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        carSpinner3?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (view == null) return
                    Log.e("aaa", "item click --- ")
                    val carEntity: CarEntity = model.mCarList3[position]
                    model.carSeriesId = carEntity.id
                    // The third level is the leaf. Instead of loading more entries, it sends the
                    // three stored ids to the server.
                    requestUpdateClueCarInfo()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // The arrow icons only open the matching dropdown, so they behave like a tap on the
        // spinner itself.
        keyBorad.findViewById<ImageView>(R.id.spinner_arrow_1)
            .setOnClickListener { carSpinner1!!.performClick() }
        keyBorad.findViewById<ImageView>(R.id.spinner_arrow_2)
            .setOnClickListener { carSpinner2!!.performClick() }

        keyBorad.findViewById<ImageView>(R.id.spinner_arrow_3)
            .setOnClickListener { carSpinner3!!.performClick() }

        // These lookups must come before initCuCardInfoUI, whose safe calls would attach no
        // listener to a view that is still null.
        mPrice = keyBorad.findViewById<View>(R.id.price) as TextView
        mShopPrice = keyBorad.findViewById<View>(R.id.shop_value) as TextView
        mCC = keyBorad.findViewById<View>(R.id.large) as TextView
        mNJ = keyBorad.findViewById<View>(R.id.weight) as TextView
        mZL = keyBorad.findViewById<View>(R.id.zj) as TextView
        mOil = keyBorad.findViewById<View>(R.id.oil) as TextView
        mBigNJ = keyBorad.findViewById<View>(R.id.big) as TextView
        mBigGL = keyBorad.findViewById<View>(R.id.gong) as TextView
        mCarll = keyBorad.findViewById<View>(R.id.ll_car_content) as LinearLayout
        mCarCopyIV = keyBorad.findViewById<View>(R.id.item_open) as ImageView

        initCuCardInfoUI()

        // The brand list is loaded last, once adapters and listeners exist to receive it.
        requestInitSpinnerDatas()
    }

    /**
     * Reloads the car info from the server. On success that call also reloads all three spinners.
     */
    fun refreshList() {
        requestGetCuCardInfo()
    }

    // Limits the dropdown height through the spinner's private popup field
    private fun setHeight(spinner: Spinner) {
        // The 700 is in pixels. Only a dropdown popup of type ListPopupWindow is changed. Any
        // other popup kind, and any reflection failure caught below, keeps the platform's default
        // height.
        try {
            val field: Field = Spinner::class.java.getDeclaredField("mPopup")
            field.setAccessible(true)
            val obj = field.get(spinner)
            if (obj is ListPopupWindow) {
                obj.height = 700
            }
        } catch (e: NoClassDefFoundError) {
            // silently fail...
        } catch (ce: ClassCastException) {

        } catch (nsfe: NoSuchFieldException) {

        } catch (e: IllegalAccessException) {

        }
    }

    /**
     * Fills level 2 with the children of the given brand. When a model id is stored, it also
     * continues to level 3 for the matching or first model.
     */
    fun requestCar2(carEntity: CarEntity) {
        // An id of -1 skips the network call and empties level 2. Level 3 is left as it is.
        if (carEntity.id == -1L) {
            updateCar2(ArrayList(), 0)
            return
        }
        ServiceCreator.create(IndexService::class.java)
            .getCar(if (carEntity.id != -1L) carEntity.id.toString() else null)
            .enqueue(object : Callback<NetBaseResponse<ArrayList<CarEntity>>> {
                override fun onFailure(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    t: Throwable
                ) {
                    // On failure only a toast is shown. The spinner lists keep their current
                    // entries.
                    service.toasterVC.showToast(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    response: Response<NetBaseResponse<ArrayList<CarEntity>>>
                ) {
                    Log.d(TocLoginActivity.TAG, "返回值${response.body()?.data ?: ""}")
                    // A missing body or a null data list changes nothing.
                    response.body()?.data?.let {
                        val carModelId = model.carModelId
                        // With no stored model id (0), the list is shown with the first entry
                        // selected. The chain stops here and does not call requestCar3.
                        if (carModelId == 0L) {
                            updateCar2(it, 0)
                        } else {
                            var index = 0
                            var selectedCar: CarEntity? = null
                            // Finds the stored model's position. With ids [5, 7, 9] and carModelId
                            // 7, the loop stops at index 1. With carModelId 4, index counts 1, 2,
                            // then wraps from 3 back to 0.
                            for (carEntity in it) {
                                if (carModelId == carEntity.id) {
                                    selectedCar = carEntity
                                    break
                                }
                                // no match at all falls back to the first item
                                if (++index == it.size) index = 0
                            }
                            // With no match, the first entry is used, which agrees with index 0.
                            // On an empty list it stays null.
                            if (selectedCar == null) {
                                selectedCar = it.firstOrNull()
                            }
                            // Selection is set before level 3 is requested, so spinner 2 already
                            // shows the entry whose children are being loaded.
                            updateCar2(it, index)
                            if (selectedCar != null) {
                                requestCar3(selectedCar)
                            } else {
                                // An empty level 2 leaves no parent, so level 3 is cleared as
                                // well.
                                updateCar3(ArrayList(), 0)
                            }
                        }
                    }
                }

            })
    }

    /**
     * Fills level 3 with the children of the given model and selects the stored series, or the
     * first entry when the series is not found. Unlike requestCar2, nothing further is requested.
     */
    fun requestCar3(carEntity: CarEntity) {
        if (carEntity.id == -1L) {
            updateCar3(ArrayList(), 0)
            return
        }
        ServiceCreator.create(IndexService::class.java)
            .getCar(if (carEntity.id != -1L) carEntity.id.toString() else null)
            .enqueue(object : Callback<NetBaseResponse<ArrayList<CarEntity>>> {
                override fun onFailure(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    t: Throwable
                ) {
                    // Failure only shows a toast and leaves level 3 unchanged.
                    service.toasterVC.showToast(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    response: Response<NetBaseResponse<ArrayList<CarEntity>>>
                ) {
                    response.body()?.data?.let {
                        val carSeriesId = model.carSeriesId
                        // A series id of 0 means nothing is stored, so position 0 is selected.
                        if (carSeriesId == 0L) {
                            updateCar3(it, 0)
                        } else {
                            var index = 0
                            // Same wrap-around search as in requestCar2. With ids [3, 8] and
                            // carSeriesId 8 it gives 1, and for an id that is absent it gives 0.
                            for (carEntity in it) {
                                if (carSeriesId == carEntity.id) break
                                // no match at all falls back to the first item
                                if (++index == it.size) index = 0
                            }
                            updateCar3(it, index)
                        }
                    }
                }

            })
    }

    /**
     * Fetches the stored car info. On success it refreshes the text views and ids, then reloads
     * the spinners to match those ids.
     */
    fun requestGetCuCardInfo() {
        ServiceCreator.create(IndexService::class.java)
            .getClueCarInfo()
            .enqueue(object : Callback<NetBaseResponse<ClueCarInfoResult>> {
                override fun onFailure(
                    call: Call<NetBaseResponse<ClueCarInfoResult>>,
                    t: Throwable
                ) {
                    service.toasterVC.showToast(t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<NetBaseResponse<ClueCarInfoResult>>,
                    response: Response<NetBaseResponse<ClueCarInfoResult>>
                ) {
                    Log.d(TocLoginActivity.TAG, "返回值${response.body()?.data ?: ""}")
                    // Both an HTTP success and a non-null data payload are required before the
                    // response is applied.
                    if (response.isSuccessful && response.body()?.data != null) {
                        updateCuCardInfo(response.body()!!.data!!)
                        // The spinners reload only after updateCuCardInfo has written the server's
                        // ids into the model, so the reload selects them.
                        requestInitSpinnerDatas()
                    } else {
                        service.toasterVC.showToast(response.message())
                    }
                }

            })
    }

    /**
     * Loads all three levels in sequence from getCar(null). Each level picks its stored id, or its
     * first entry when the id is not found. A stored id of 0 ends the chain and empties the next
     * level.
     */
    fun requestInitSpinnerDatas() {
        // 初始化品牌
        ServiceCreator.create(IndexService::class.java)
            .getCar(null)
            .enqueue(object : Callback<NetBaseResponse<ArrayList<CarEntity>>> {
                override fun onFailure(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    t: Throwable
                ) {
                    service.toasterVC.showToast(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                    response: Response<NetBaseResponse<ArrayList<CarEntity>>>
                ) {
                    Log.d(
                        TocLoginActivity.TAG,
                        "请求品牌：返回值${response.body()?.data ?: ""}"
                    )
                    // index1 and selectedCar1 start empty. When the request fails, level 2 is
                    // cleared through the else branch further below.
                    var index1 = 0
                    var selectedCar1: CarEntity? = null
                    if (response.isSuccessful) {

                        val it = response.body()?.data ?: ArrayList()
                        val carBrandId = model.carBrandId
                        // With no stored brand, the list is shown at position 0 and selectedCar1
                        // stays null. The deeper levels are then emptied rather than loaded.
                        if (carBrandId != 0L) {
                            for (carEntity in it) {
                                if (carBrandId == carEntity.id) {
                                    selectedCar1 = carEntity
                                    break
                                }
                                index1++
                            }
                            // The loop leaves index1 equal to the list size when nothing matched.
                            // It is reset so the selection falls back to the first entry.
                            if (selectedCar1 == null) index1 = 0
                            updateCar1(it, index1)
                            // The fallback is chosen after updateCar1, so level 2 is loaded for
                            // the same first entry the spinner now shows.
                            if (selectedCar1 == null) selectedCar1 = it.firstOrNull()
                        } else {
                            updateCar1(it, 0)
                        }
                    }

                    // 再请求车系
                    if (selectedCar1 != null) {
                        // Second step: loads the children of the selected brand, using the same
                        // id-or-first selection as above.
                        ServiceCreator.create(IndexService::class.java)
                            .getCar(selectedCar1.id.toString())
                            .enqueue(object : Callback<NetBaseResponse<ArrayList<CarEntity>>> {
                                override fun onFailure(
                                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                                    t: Throwable
                                ) {
                                    service.toasterVC.showToast(t.localizedMessage ?: "")
                                }

                                override fun onResponse(
                                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                                    response: Response<NetBaseResponse<ArrayList<CarEntity>>>
                                ) {
                                    Log.d(
                                        TocLoginActivity.TAG,
                                        "请求车系：返回值${response.body()?.data ?: ""}"
                                    )
                                    // selectedCar2 stays null when the request fails, data is null
                                    // or no model id is stored. In each of these cases level 3 is
                                    // emptied at the end.
                                    var index2 = 0
                                    var selectedCar2: CarEntity? = null
                                    if (response.isSuccessful) {

                                        val it = response.body()?.data
                                        if (it != null) {
                                            val carModelId = model.carModelId
                                            if (carModelId != 0L) {
                                                for (carEntity in it) {
                                                    if (carModelId == carEntity.id) {
                                                        selectedCar2 = carEntity
                                                        break
                                                    }
                                                    index2++
                                                }
                                                if (selectedCar2 == null) index2 = 0
                                                updateCar2(it, index2)
                                                if (selectedCar2 == null) selectedCar2 =
                                                    it.firstOrNull()
                                            } else {
                                                updateCar2(it, 0)
                                            }
                                        }

                                    }

                                    // 最后，请求款式
                                    if (selectedCar2 != null) {
                                        // Third step: loads the children of the selected model and
                                        // selects the stored series, falling back to index 0.
                                        ServiceCreator.create(IndexService::class.java)
                                            .getCar(selectedCar2.id.toString())
                                            .enqueue(object :
                                                Callback<NetBaseResponse<ArrayList<CarEntity>>> {
                                                override fun onFailure(
                                                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                                                    t: Throwable
                                                ) {
                                                    service.toasterVC.showToast(t.localizedMessage ?: "")
                                                }

                                                override fun onResponse(
                                                    call: Call<NetBaseResponse<ArrayList<CarEntity>>>,
                                                    response: Response<NetBaseResponse<ArrayList<CarEntity>>>
                                                ) {
                                                    Log.d(
                                                        TocLoginActivity.TAG,
                                                        "请求型号：返回值${response.body()?.data ?: ""}"
                                                    )
                                                    // A failed or empty answer here leaves level 3
                                                    // unchanged. No toast is shown.
                                                    if (response.isSuccessful && response.body()?.data != null) {
                                                        val it = response.body()!!.data!!
                                                        val carSeriesId = model.carSeriesId
                                                        if (carSeriesId == 0L) {
                                                            updateCar3(it, 0)
                                                        } else {
                                                            var index = 0
                                                            for (carEntity in it) {
                                                                if (carSeriesId == carEntity.id) break
                                                                if (++index == it.size) index = 0
                                                            }
                                                            updateCar3(it, index)
                                                        }
                                                    }
                                                }

                                            })
                                    } else {
                                        // No model was chosen, so level 3 is emptied.
                                        updateCar3(ArrayList(), 0)
                                    }
                                }

                            })
                    } else {
                        // No brand was chosen or the brand request failed, so level 2 is emptied.
                        // Level 3 keeps its entries.
                        updateCar2(ArrayList(), 0)
                    }
                }

            })
    }

    /**
     * Saves the three stored ids. A successful save triggers the info reload, which in turn reruns
     * the spinner load.
     */
    fun requestUpdateClueCarInfo() {
        // The arguments go in the order brand, series, model. Any change must keep that order.
        ServiceCreator.create(IndexService::class.java)
            .updateClueCarInfo(model.carBrandId, model.carSeriesId, model.carModelId)
            .enqueue(object : Callback<NetBaseResponse<String>> {
                override fun onFailure(call: Call<NetBaseResponse<String>>, t: Throwable) {
                    service.toasterVC.showToast(t.localizedMessage ?: "")
                }

                override fun onResponse(
                    call: Call<NetBaseResponse<String>>,
                    response: Response<NetBaseResponse<String>>
                ) {
                    Log.d(TocLoginActivity.TAG, "返回值${response.body()?.data ?: ""}")
                    // Only the HTTP status is checked here, not the body. The reload then runs
                    // requestInitSpinnerDatas, and the same-item guard in updateCar2 and
                    // updateCar3 keeps that pass from reselecting an unchanged entry.
                    if (response.isSuccessful ) {
                        requestGetCuCardInfo()
                    } else {
                        service.toasterVC.showToast(response.message())
                    }
                }
            })
    }

    /**
     * Rebuilds the panel from the model alone, for example after the views are recreated. It does
     * nothing until a car info response has been stored.
     */
    fun restoreData() {
        model.response?.let {
            updateCuCardInfo(it)
            // 设置spinner选中

            val carBrandId = model.carBrandId
            // Same wrap-around search as the network callbacks. A stored id that is absent, or an
            // empty list, selects position 0.
            if (carBrandId != 0L) {
                var index = 0
                for (carEntity in model.mCarList1) {
                    if (model.carBrandId == carEntity.id) break
                    if (++index == model.mCarList1.size) index = 0
                }
                // A copy is passed because updateCar1 clears model.mCarList1 before adding the
                // argument. Passing the same list would clear it and leave it empty.
                updateCar1(ArrayList(model.mCarList1), index)
            } else {
                updateCar1(ArrayList(model.mCarList1), 0)
            }

            if (model.carModelId != 0L) {
                var index = 0
                for (carEntity in model.mCarList2) {
                    if (model.carModelId == carEntity.id) break
                    if (++index == model.mCarList2.size) index = 0
                }
                updateCar2(ArrayList(model.mCarList2), index)
            } else {
                updateCar2(ArrayList(model.mCarList2), 0)
            }

            val carSeriesId = model.carSeriesId
            // Level 3 follows the same pattern: a series id of 0 means position 0, otherwise the
            // matching index or 0.
            if (carSeriesId == 0L) {
                updateCar3(ArrayList(model.mCarList3), 0)
            } else {
                var index = 0
                for (carEntity in model.mCarList3) {
                    if (model.carSeriesId == carEntity.id) break
                    if (++index == model.mCarList3.size) index = 0
                }
                updateCar3(ArrayList(model.mCarList3), index)
            }
        }
    }

    /**
     * Replaces the level 1 entries and selects position. Unlike the other two levels, it has no
     * same-item guard.
     */
    fun updateCar1(car: ArrayList<CarEntity>, position: Int) {
        // The list is refilled in place, so the instance given to the adapter in initLayout is the
        // one that holds the new entries.
        model.mCarList1.clear()
        model.mCarList1.addAll(car)
        // The model list is already updated at this point. A later initLayout or restoreData can
        // show the data that arrived before the adapter existed.
        mCarAdapter1 ?: return //以防提前update导致adapter为空
        carSpinner1!!.setAdapter(mCarAdapter1)
        mCarAdapter1!!.notifyDataSetChanged()
        carSpinner1!!.setSelection(position)
    }

    /**
     * Replaces the level 2 entries and selects position, unless that entry is already the selected
     * one.
     */
    fun updateCar2(car: ArrayList<CarEntity>, position: Int) {
        Log.e("aaa", "update car2 --- ")
        // Guard against redundant selections. If the spinner shows id 7 and the new list has id 7
        // at position, the method returns. Both the spinner and model.mCarList2 are then left
        // untouched, so the listener does not fire another request.
        if (position < car.size) {
            val preSelectedCar = carSpinner2?.selectedItem as? CarEntity
            val postSelectedCar = car[position]
            if (preSelectedCar?.id == postSelectedCar.id) {
                Log.e("aaa", "update car2 --- ${preSelectedCar?.id}")
                return
            }
        }
        // An out-of-range position, including any position on an empty list, skips the guard and
        // falls through to the full replace.
        model.mCarList2.clear()
        model.mCarList2.addAll(car)
        mCarAdapter2 ?: return //以防提前update导致adapter为空
        carSpinner2!!.setAdapter(mCarAdapter2)
        mCarAdapter2!!.notifyDataSetChanged()
        Log.e("aaa", "update car2 --- ${position}")
        // Setting the selection lets the spinner notify its listener, which continues the cascade
        // to level 3.
        carSpinner2!!.setSelection(position, true)
    }

    /**
     * Same logic as updateCar2 for level 3. A selection made here can reach the save call through
     * spinner 3's listener, which makes the guard important for avoiding repeated saves.
     */
    fun updateCar3(list: ArrayList<CarEntity>, position: Int) {
        Log.e("aaa", "update car3 --- ")
        if (position < list.size) {
            val preSelectedCar = carSpinner3?.selectedItem as? CarEntity
            val postSelectedCar = list[position]
            if (preSelectedCar?.id == postSelectedCar.id) {
                Log.e("aaa", "update car3 --- ${preSelectedCar?.id}")
                return
            }
        }
        model.mCarList3.clear()
        model.mCarList3.addAll(list)
        mCarAdapter3 ?: return //以防提前update导致adapter为空
        carSpinner3!!.setAdapter(mCarAdapter3)
        mCarAdapter3!!.notifyDataSetChanged()
        Log.e("aaa", "update car3 --- ${position}")
        carSpinner3!!.setSelection(position, true)
    }

    /**
     * Stores the response and its three ids in the model, fills the value views, and rebuilds the
     * list of configuration lines from the HTML content.
     */
    fun updateCuCardInfo(response: ClueCarInfoResult) {
        kotlin.run {
            // The response is stored first, because the click listeners from initCuCardInfoUI read
            // model.response when a tap happens.
            model.response = response
            model.carBrandId = response.car_brand_id
            model.carModelId = response.car_model_id
            model.carSeriesId = response.car_series_id
            mPrice?.setText(response.price)
            mShopPrice?.setText(response.shop_price)
            mCC?.setText(response.size)
            mNJ?.setText(response.wheelbase)
            mBigNJ?.setText(response.torque)
            mZL?.setText(response.weight)
            mOil?.setText(response.consumption)
            mBigGL?.setText(response.power)
            // The HTML is reduced to plain text, and only that text is used for both the lines and
            // the copy action.
            val s = Html.fromHtml(response.content)
            // The text is split on runs of newlines and trailing empty pieces are dropped. For
            // "a\n\nb\n" the result is ["a", "b"]. A leading empty piece is kept.
            val ar = s.toString().split("[\n]+".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Old rows are removed first, so repeated updates do not stack lines.
            mCarll!!.removeAllViews()
            var i = 0
            for (temp in ar) {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_car_content, mCarll, false)
                val item = itemView as FrameLayout
                val contentTV = item.findViewById<TextView>(R.id.tv_car_content)
                contentTV.text = temp
                // Each row commits its own line, trimmed, when tapped.
                contentTV.setOnClickListener {
                    service.commitResultAuto(temp.trim())
                }
                mCarll!!.addView(item)
                // A separator follows item i only when 0 < i < size - 1. With 4 lines, separators
                // come after items 1 and 2 only.
                if (i > 0 && i < ar.size - 1) {
                    val line = LayoutInflater.from(context).inflate(R.layout.line, mCarll, false)
                    mCarll!!.addView(line)
                }
                i++
            }
            // The copy icon commits the whole plain text, trimmed, through
            // commitResultWithoutKeyboard instead of commitResultAuto.
            mCarCopyIV!!.setOnClickListener {
                val data = s.toString().trim()
                service.commitResultWithoutKeyboard(data)
            }
        }
    }

    /**
     * Attaches the tap listeners once. Each reads model.response at tap time, so it sends the
     * latest fetched value rather than one captured here.
     */
    fun initCuCardInfoUI() {
        // 车辆info
        mPrice?.setOnClickListener {
            // Before the first response arrives, this passes null to commitResultAuto.
            service.commitResultAuto(model.response?.price)
        }
        mShopPrice?.setOnClickListener {
            val value = model.response?.shop_price
            // The shop price is committed only when it is non-empty and not the literal "无".
            if (value != null && value.isNotEmpty()) {
                if (value != "无") {
                    service.commitResultAuto(value)
                }
            }
        }
        mCC?.setOnClickListener {
            service.commitResultAuto(model.response?.size)
        }
        mNJ?.setOnClickListener {
            service.commitResultAuto(model.response?.wheelbase)
        }
        mBigNJ?.setOnClickListener {
            service.commitResultAuto(model.response?.torque)
        }
        mZL?.setOnClickListener {
            service.commitResultAuto(model.response?.weight)
        }
        mOil?.setOnClickListener {
            service.commitResultAuto(model.response?.consumption)
        }
        mBigGL?.setOnClickListener {
            service.commitResultAuto(model.response?.power)
        }
    }
}
