package com.lansanex.xiaoguan.toc.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R

/**
 * A title, a message and two buttons. The buttons only report to the callback; the callback
 * decides whether the dialog is dismissed.
 */
class MySpecificDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    lateinit var tvTitle: TextView
    lateinit var tvMessage: TextView
    lateinit var tvLeft: TextView
    lateinit var tvRight: TextView

    interface MyDialogCallBack {
        fun onLeftBtnFun(dialog: Dialog?)
        fun onRightBtnFun(dialog: Dialog?)
    }

    class Builder(private val context: Context) {
        private var strTitle: String = ""
        private var strMessage: String = ""
        private var strLeft: String = ""
        private var strRight: String = ""
        private var myDialogCallBack: MyDialogCallBack? = null

        fun strTitle(strTitle: String): Builder {
            this.strTitle = strTitle
            return this
        }

        fun strMessage(strMessage: String): Builder {
            this.strMessage = strMessage
            return this
        }

        fun strLeft(strLeft: String): Builder {
            this.strLeft = strLeft
            return this
        }

        fun strRight(strRight: String): Builder {
            this.strRight = strRight
            return this
        }

        fun myDialogCallBack(myDialogCallBack: MyDialogCallBack): Builder {
            this.myDialogCallBack = myDialogCallBack
            return this
        }

        fun buildDialog(): MySpecificDialog {
            val dialog = MySpecificDialog(context, R.style.MyDialog)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)
            dialog.setContentView(view)
            // Only the two buttons close it, so the question is always answered.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.tvTitle = view.findViewById(R.id.tv_title)
            dialog.tvMessage = view.findViewById(R.id.tv_message)
            dialog.tvLeft = view.findViewById(R.id.tv_left)
            dialog.tvRight = view.findViewById(R.id.tv_right)

            dialog.tvTitle.text = strTitle
            dialog.tvMessage.text = strMessage
            dialog.tvLeft.text = strLeft
            dialog.tvRight.text = strRight

            dialog.tvLeft.setOnClickListener {
                myDialogCallBack?.onLeftBtnFun(dialog)
            }
            dialog.tvRight.setOnClickListener {
                myDialogCallBack?.onRightBtnFun(dialog)
            }
            return dialog
        }
    }
}
