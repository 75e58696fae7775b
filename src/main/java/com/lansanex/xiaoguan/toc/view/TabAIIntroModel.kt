package com.lansanex.xiaoguan.toc.view

import android.content.Context

class TabAIIntroModel(context: Context) {

}
