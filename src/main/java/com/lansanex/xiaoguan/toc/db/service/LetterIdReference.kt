/*
 * Holds a file-private property reference to Letter.id, callable as a getter.
 */
package com.lansanex.xiaoguan.toc.db.service

import com.lansanex.xiaoguan.toc.db.entity.Letter

private val letterIdReference = Letter::id
