/*
 * Turns bundled raw JSON resources into model objects with Gson, and formats time strings and
 * timestamps as HH:mm. Every loader follows the same path: getResourceAsString reads the whole raw
 * file through the composition's LocalContext, then a new Gson instance parses the text into an
 * array of the model type. Because of that context lookup, every loader must be called during
 * composition, while the two time helpers are plain functions callable anywhere.
 * loadUpdateGradeFromJson keeps only the last parsed entry, and loadGradeInfoFromJson parses a
 * single object instead of an array.
 */
package com.lansanex.xiaoguan.toc.toc.utils

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerItem
import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser
import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ResourceUtils {
    /**
     * All members live in the companion object, so callers use ResourceUtils.name without creating
     * an instance, and no state is shared between calls.
     */
    companion object {
        // 辅助函数：将资源文件转为字符串
        @Composable
        private fun getResourceAsString(@RawRes resourceId: Int): String {
            // LocalContext.current is a composition local, which is why this helper and every
            // loader built on it carry @Composable; an unknown resource id makes openRawResource
            // throw Resources.NotFoundException.
            val inputStream = LocalContext.current.resources.openRawResource(resourceId)
            // use closes the reader and the raw stream even if reading throws; readText decodes
            // the whole file as UTF-8 into one string held in memory.
            return inputStream.bufferedReader().use { it.readText() }
        }

        // 辅助函数: 取时间字符串中空格后的部分，截取为HH:mm
        fun spliteToHHmm(timeString : String) : String {
            // Example: "2024-05-01 13:45:30" gives the last space part "13:45:30", which splits
            // into ["13","45","30"], and the first two joined give "13:45"; input with no space is
            // treated as the time part itself, and that part must contain at least one colon or
            // subList(0, 2) throws IndexOutOfBoundsException.
            return timeString.split(" ").lastOrNull()?.let { timeDetail ->
                timeDetail.split(":").subList(0, 2).joinToString (":")
            } ?: ""
        }

        // 辅助函数: 将时间戳转为HH:mm的字符串
        fun convertTimestampToHHmm(timestamp: Long): String {
            // 将时间戳转换为LocalDateTime对象
            val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())

            // 定义所需的时间格式
            val formatter = DateTimeFormatter.ofPattern("HH:mm")

            // 格式化时间并返回
            return dateTime.format(formatter)
        }

        /**
         * Each loader rereads and reparses its file on every call, since nothing is cached; Gson
         * fills fields by reflection, so a key missing from the JSON can leave a field null even
         * when its Kotlin type is non-null.
         */
        @Composable
        fun loadChatVIPCategoriesFromJson(): Array<ChatVIPCategory> {
            val jsonString = getResourceAsString(R.raw.chat_vip_categories)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<ChatVIPCategory>::class.java)
        }

        @Composable
        fun loadVIPCategoriesFromJson(): Array<VIPCategory> {
            val jsonString = getResourceAsString(R.raw.vip_categories)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<VIPCategory>::class.java)
        }

        @Composable
        fun loadChatTabsFromJson(): Array<ChatTip> {
            val jsonString = getResourceAsString(R.raw.chat_tips)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<ChatTip>::class.java)
        }

        @Composable
        fun loadSkinsFromJson(): Array<Skin> {
            val jsonString = getResourceAsString(R.raw.skins)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<Skin>::class.java)
        }

        @Composable
        fun loadAIAgentsFromJson(): Array<AIAgent> {
            val jsonString = getResourceAsString(R.raw.aiagents)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<AIAgent>::class.java)
        }

        @Composable
        fun loadChatMessagesFromJson(): Array<ChatMessage>{
            val jsonString = getResourceAsString(R.raw.chat_messages)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<ChatMessage>::class.java)
        }

        // 加载龙头职级的用户数据
        @Composable
        fun loadLeaderUsersFromJson(): Array<LeaderUser>{
            val jsonString = getResourceAsString(R.raw.leader_users)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<LeaderUser>::class.java)
        }

        // 加载会员职级的用户数据
        @Composable
        fun loadMemberUsersFromJson(): Array<MemberUser>{
            val jsonString = getResourceAsString(R.raw.member_users)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<MemberUser>::class.java)
        }

        // 加载分享记录的数据
        @Composable
        fun loadShareRecordsFromJson(): Array<ShareRecord>{
            val jsonString = getResourceAsString(R.raw.share_records)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<ShareRecord>::class.java)
        }

        // 加载关系用户的数据
        @Composable
        fun loadRelationShipUsersFromJson(): Array<User>{
            val jsonString = getResourceAsString(R.raw.relationship_users)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<User>::class.java)
        }

        // 加载接收到的消息数据
        @Composable
        fun loadReceivedMessageFromJson(): Array<IMMessage>{
            val jsonString = getResourceAsString(R.raw.received_messages)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<IMMessage>::class.java)
        }

        // 加载扫描记录的数据
        @Composable
        fun loadScannersFromJson(): Array<ScannerItem> {
            val jsonString = getResourceAsString(R.raw.scanners)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<ScannerItem>::class.java)
        }

        // 加载升级职级的信息，返回最后一项
        @Composable
        fun loadUpdateGradeFromJson(): UpdateGrade {
            val jsonString = getResourceAsString(R.raw.update_grades)
            val gson = Gson()
            var listUpdateGrade =
                gson.fromJson(jsonString, Array<UpdateGrade>::class.java)
            // last() throws NoSuchElementException when the file holds an empty array; all earlier
            // entries are parsed and then discarded.
            return listUpdateGrade.last()
        }

        // 加载文章数据
        @Composable
        fun loadArticlesFromJson(): Array<Article>{
            val jsonString = getResourceAsString(R.raw.articles)
            val gson = Gson()
            return gson.fromJson(jsonString, Array<Article>::class.java)
        }

        @Composable
        fun loadGradeInfoFromJson(): GradeInfo {
            val jsonString = getResourceAsString(R.raw.grade_info)
            val gson = Gson()
            // Unlike the other loaders, this expects a single JSON object at the top level of the
            // file, not an array.
            return gson.fromJson(jsonString, GradeInfo::class.java)
        }
    }
}
