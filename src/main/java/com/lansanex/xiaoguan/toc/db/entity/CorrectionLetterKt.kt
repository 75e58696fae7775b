package com.lansanex.xiaoguan.toc.db.entity

/**
 *  9键的联想纠错
 */
val correction_Type_9 = 1
/**
 *  26键的有联想纠错
 */
val correction_Type_26 = 2
