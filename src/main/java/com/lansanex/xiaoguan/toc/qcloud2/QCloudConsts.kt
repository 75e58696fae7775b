/*
 * Groups the default storage region and the app and secret identifiers as compile-time constants.
 */
package com.lansanex.xiaoguan.toc.qcloud2

object QCloudConsts {
    const val defaultRegion = "ap-beijing"
    const val COS_APP_ID = "YOUR_COS_APP_ID"
    const val COS_SECRET_ID = "YOUR_COS_SECRET_ID"
    const val COS_SECRET_KEY = "YOUR_COS_SECRET_KEY"
}
