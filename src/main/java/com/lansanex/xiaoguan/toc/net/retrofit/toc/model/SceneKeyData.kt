package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * 修改关键字map数据
 */
data class SceneKeyData(

        /**
         * method key
         */
        val key: String,

        /**
         * method val
         */
        val `val`: String

)
