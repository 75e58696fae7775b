package com.lansanex.xiaoguan.toc.panels

import android.os.Binder
import android.os.IBinder
import android.view.View
import android.widget.Spinner
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity
import com.lansanex.xiaoguan.toc.view.CandidatesContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarTabsTest : PanelTestBase() {

    /** Signs in as the seed's car dealer (whose sign-in carries a car token) and opens a tab. */
    private fun openAsCarDealer(tab: CandidatesContainer.() -> Unit) {
        signIn("13900000088")
        startKeyboard()
        // The spinners report a pick and bind their listeners through posts, which run only in a shown window.
        service.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java).apply { isAccessible = true }.invoke(service.window, Binder())
        service.window.show()
        service.mCandidatesContainer.tab()
    }

    /** The moment tab lists the server's classes and articles; a class filters them; a tap commits one. */
    @Test
    fun momentTabFiltersArticlesAndCommitsTap() {
        openAsCarDealer { tapTabMoment() }
        waitFor("articles") { shown("新款甲S1到店，欢迎品鉴") != null && shown("祝您节日快乐，出行平安") != null }
        click("节日问候")
        waitFor("filtered articles") { shown("新款甲S1到店，欢迎品鉴") == null }
        click("祝您节日快乐，出行平安")
        assertEquals("祝您节日快乐，出行平安", editor.text.toString())
    }

    /** Picking a brand walks its series and model from the server, saves the dealer's car, and a spec commits on tap;
     * the tab shows the same choices when opened again. */
    @Test
    fun carTabSavesPickedCarAndCommitsSpecTap() {
        openAsCarDealer { tapTabCar() }
        val brands = root.findViewById<Spinner>(R.id.car_spinner_1)
        waitFor("brands") { brands.count == 2 }
        idle(300)
        brands.setSelection(1)
        waitFor("car info") { shown("18.98万") != null }
        assertEquals("L1 标准型", (root.findViewById<Spinner>(R.id.car_spinner_3).selectedItem as CarEntity).name)
        click("18.98万")
        assertEquals("18.98万", editor.text.toString())
        // Back on the car tab, its spinners are filled again from what was loaded.
        service.mCandidatesContainer.tapTabMoment()
        service.mCandidatesContainer.tapTabCar()
        waitFor("restored brands") { root.findViewById<Spinner>(R.id.car_spinner_1).count == 2 }
        assertEquals("L1 标准型", (root.findViewById<Spinner>(R.id.car_spinner_3).selectedItem as CarEntity).name)
    }

    /** The customer tab fills its form from the server; saving shows the score, level and script for the choices. */
    @Test
    fun userTabSavesProfileAndShowsScore() {
        openAsCarDealer { tapTabUser() }
        val series = root.findViewById<Spinner>(R.id.search_car_xi)
        waitFor("series") { series.count == 2 && series.onItemSelectedListener != null }
        series.setSelection(1)
        waitFor("colours and models of the series") {
            root.findViewById<Spinner>(R.id.search_car_se).count == 1 && root.findViewById<Spinner>(R.id.search_car_xing).count == 1
        }
        root.findViewById<View>(R.id.search_submit).performClick()
        waitFor("score") { shown("意向得分：70  级别：H") != null }
        waitFor("script") { shown("邀约到店") != null }
    }

    /** The keyboard shows the new-version dot when the server's version is above the app's versionCode. */
    @Test
    fun keyboardShowsNewVersionDot() {
        startKeyboard()
        waitFor("new-version dot") { root.findViewById<View>(R.id.ic_new_version).visibility == View.VISIBLE }
    }
}
