/*
 * Names the database file and its path inside the app assets.
 */
package com.lansanex.xiaoguan.toc.db.base

const val DATABASE_NAME = "xiaoguandb.db"

const val DATABASE_ASSET_NAME = "databases/$DATABASE_NAME"
