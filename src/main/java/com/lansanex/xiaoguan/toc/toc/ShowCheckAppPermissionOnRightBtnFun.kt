package com.lansanex.xiaoguan.toc.toc

import com.lansanex.xiaoguan.toc.db.base.DBUtils
import com.lansanex.xiaoguan.toc.db.base.IS_GENERATE_DB_VERSION

/**
 * 生成数据库文件，或检查并替换数据库
 */
fun MainTabActivity.showCheckAppPermissionOnRightBtnFun() {
    // Only one branch runs, chosen by the flag; both receive the application context, not the
    // activity.
    if (IS_GENERATE_DB_VERSION) {
        // 生成数据库文件
        DBUtils.generateDBFile(applicationContext)
    } else {
        // 检查并替换数据库
        DBUtils.checkReplaceDB(applicationContext)
    }
}

/**
 * Runs once the user agrees in the consent dialog: the database step that App.onCreate runs on
 * later starts.
 */
fun onPermissionGranted(activity: MainTabActivity) {
    activity.showCheckAppPermissionOnRightBtnFun()
}
