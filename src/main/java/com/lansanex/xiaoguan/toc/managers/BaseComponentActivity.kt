package com.lansanex.xiaoguan.toc.managers

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Compose screens extend this, so ActivityCollector knows every one that is open.
 */
open class BaseComponentActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }
}
