/*
 * Holds Compose state for a scanner management screen: the add/edit and delete alerts, the scanner
 * list, and the saved end-symbol setting. refresh() fetches scanners on the IO dispatcher and
 * replaces the list on the main thread only when the HTTP call succeeds and the body code is 200.
 * Any other response, or a thrown exception, leaves the current list unchanged.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerItem
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.ScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.getScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScannerManagerActViewModel(private val context: Context) : ViewModel() {
  var isShowAddScannerAlert by mutableStateOf(false)
  var scannerName by mutableStateOf("")
  var scannerBindingCode by mutableStateOf("")
  var alertMode by mutableStateOf(AlertMode.ADD)
  enum class AlertMode {
    ADD, EDIT
  }

  var isShowDeleteScannerAlert by mutableStateOf(false)
  var deleteId by mutableStateOf<Long>(0L)
  var scanners: SnapshotStateList<ScannerItem> = mutableStateListOf()

  /**
   * Read from shared preferences once, when the view model is built, so later preference writes
   * are not picked up unless this state is set too.
   */
  var scannerEndSymbol: MutableState<ScannerEndSymbol> = mutableStateOf(getScannerEndSymbol(getSharedPrefs(context)))


  fun refresh() {
    // Launched on Main so the snapshot list is changed on the main thread after the IO call
    // returns.
    viewModelScope.launch(Dispatchers.Main) {
      try {
        val resp = withContext(Dispatchers.IO) {
          val tocService = TocServiceCreator.create(TocApiIndexService::class.java)
          tocService.getScanList(1, 100)
        }
        if (resp.isSuccessful) {
          val body = resp.body()
          if (body != null && body.code == 200) {
            // Cleared before adding, so a 200 response with a null or empty list empties the
            // screen.
            scanners.clear()
            if (!resp.body()?.data?.list.isNullOrEmpty()) {
              scanners.addAll(resp.body()!!.data!!.list)
            }
          }
        }
      } catch (e: Exception) {
        Log.d("", e.localizedMessage ?: e.toString())
      }
    }
  }


}
