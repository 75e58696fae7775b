package com.lansanex.xiaoguan.toc.view

import android.view.View
import android.widget.AdapterView

/**
 * Spinner listeners of TabUserV. Picking a car series loads its colours and car models; the colour
 * and car model picks are kept in the model so the refilled spinners can select them again.
 */
open class TabUserSelectedListener(val v: TabUserV) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

class CarXiSelectedListener(v: TabUserV) : TabUserSelectedListener(v) {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val carXiId = v.model.mSearchCarXiList[position].id
        v.getCarColour(carXiId)
        v.getCarShopInfo(carXiId)
    }
}

class ColorSelectedListener(v: TabUserV) : TabUserSelectedListener(v) {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        v.model.mSearchColorPos = position
    }
}

class CarXingSelectedListener(v: TabUserV) : TabUserSelectedListener(v) {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        v.model.mSearchCarXingPos = position
    }
}

class AddressSelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class CarStateSelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class SearchTimeSelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class MoneySelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class ChangeSelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class CompareSelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class NowMoneySelectedListener(v: TabUserV) : TabUserSelectedListener(v)

class UserCountSelectedListener(v: TabUserV) : TabUserSelectedListener(v)
