package com.lansanex.xiaoguan.toc.db.entity

/**
 *  9键的联想纠错
 */
val Correction_Type_9 = 1
/**
 *  26键的有联想纠错
 */
val Correction_Type_26 = 2
