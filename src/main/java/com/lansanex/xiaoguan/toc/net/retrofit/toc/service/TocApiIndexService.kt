/*
 * Declares the HTTP endpoints the client calls as a Retrofit service interface. They cover lexicon
 * and scene lookup, AI chat services, membership orders, login, user profiles and relations,
 * scanner binding and category content. Retrofit builds the implementation from the annotations:
 * each parameter becomes a query entry, a form field, a multipart part or a converted body. Plain
 * methods return a Call that sends nothing until it is executed or enqueued, while suspend methods
 * perform the request when awaited and return the raw Response. Every result is wrapped in
 * TocNetBaseResponse, and several paths are declared twice, once per calling style or once per
 * result model.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.service

import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo
import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerItem
import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerListResult
import com.lansanex.xiaoguan.toc.net.retrofit.model.ExpandWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser
import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUsersResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentTemplateResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AddSceneDataResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AddSceneKeyDataRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AppConfigForIcon
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CategoryContent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatGradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatServiceOption
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CreateOrderForVIPResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandNames
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandScene
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchPage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Follow
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FollowStatus
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GetClassKeywordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.LexiconList
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ListResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.MoneyResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.NoticeResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.PasteResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.PictureInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAListResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHatModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHeartModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareUrl
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.TranslateResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UserList
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.WXLoginResult
import com.lansanex.xiaoguan.toc.view.AIIntroOption
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The paths have no leading slash, so they resolve relative to the base URL's path: with a base
 * ending in /api/, getClassKeyword requests /api/lexicon/getClassKeyword.
 */
interface TocApiIndexService {

    @GET("lexicon/getSceneListByKeyword")
    fun getSceneListByKeyword(
        @Query("keyword") keyword: String
    ): Call<TocNetBaseResponse<Array<Scene>>>

    @GET("lexicon/getRetrykeywordScene")
    fun getRetrykeywordScene(
        @Query("keyword") keyword: String,
        @Query("option_name") option_name: String?,
        @Query("supplement") supplement: String?,
        @Query("chat_type") chat_type: Int?,
        @Query("content_type") content_Type: Int?
    ): Call<TocNetBaseResponse<KeyWordResult>>

    /**
     * type, page and limit are non-null and always sent, while name is dropped from the URL when
     * null.
     */
    @GET("lexicon/getSkinList")
    fun getSkinList(
        @Query("type") type: Int,
        @Query("name") name: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<TocNetBaseResponse<Array<Skin>>>

    /**
     * This POST carries all five arguments in the URL query string, not in a body, and Retrofit
     * percent-encodes values such as non-ASCII names.
     */
    @POST("lexicon/setLexicon")
    fun setLexicon(
        @Query("type") type: Int,
        @Query("name") name: String,
        @Query("pinyin") pinyin: String,
        @Query("first_letter") first_letter: String,
        @Query("original_pinyin") original_pinyin: String
    ): Call<TocNetBaseResponse<String>>

    /**
     * keyword is always sent, while share, is_picture_show, type and param_keyword appear only
     * when non-null; saveServiceSceneBySceneId takes the same set after an id.
     */
    @POST("lexicon/addServiceKeywordAndScene")
    fun addServiceKeywordAndScene(
        @Query("keyword") keyword: String,
        @Query("share") share: Int?,
        @Query("is_picture_show") is_picture_show: Int?,
        @Query("type") type: Int?,
        @Query("param_keyword") param_keyword: String?
    ): Call<TocNetBaseResponse<String>>

    @GET("lexicon/getClassKeyword")
    fun getClassKeyword(): Call<TocNetBaseResponse<Array<GetClassKeywordResult>>>

    /**
     * Sends text as a query parameter even on a long paste, so the whole text becomes part of the
     * URL; the reply decodes as PasteResult.
     */
    @GET("lexicon/getSpaceCrypt")
    fun getSpaceCrypt(
        @Query("text") text: String,
        @Query("type") type: Int
    ): Call<TocNetBaseResponse<PasteResult>>

    /**
     * Takes the same eight non-null parameters as getExpandWords, a keyword and three companions
     * each paired with a pinyin value, but uses a different path.
     */
    @GET("lexicon/getFullExpandWords")
    fun getFullExpandWords(
        @Query("keyword") keyword: String,
        @Query("keyword_one") keywordOne: String,
        @Query("keyword_two") keywordTwo: String,
        @Query("keyword_three") keywordThree: String,
        @Query("pinyin") pinyin: String,
        @Query("pinyin_one") pinyinOne: String,
        @Query("pinyin_two") pinyinTwo: String,
        @Query("pinyin_three") pinyinThree: String
    ): Call<TocNetBaseResponse<ExpandWordResult>>

    /**
     * Shares its parameters and the ExpandWordResult model with getFullExpandWords, so the two
     * requests differ only in path.
     */
    @GET("lexicon/getExpandWords")
    fun getExpandWords(
        @Query("keyword") keyword: String,
        @Query("keyword_one") keywordOne: String,
        @Query("keyword_two") keywordTwo: String,
        @Query("keyword_three") keywordThree: String,
        @Query("pinyin") pinyin: String,
        @Query("pinyin_one") pinyinOne: String,
        @Query("pinyin_two") pinyinTwo: String,
        @Query("pinyin_three") pinyinThree: String
    ): Call<TocNetBaseResponse<ExpandWordResult>>

    /**
     * Decodes directly into AIIntroOption, which is imported from the view package rather than a
     * model package.
     */
    @GET("lexicon/getAiStartList")
    fun getAiStartList(): Call<TocNetBaseResponse<Array<AIIntroOption>>>

    /**
     * When called from Kotlin without scene_id, the default null applies and the parameter is
     * omitted, so getServicekeywordScene("x") requests only ?keyword=x.
     */
    @GET("lexicon/getServicekeywordScene")
    fun getServicekeywordScene(
        @Query("keyword") keyword: String,
        @Query("scene_id") scene_id: Long? = null
    ): Call<TocNetBaseResponse<Array<KeyWordResult>>>

    /**
     * Takes no arguments and returns the same KeyWordResult element type as
     * getServicekeywordScene.
     */
    @GET("lexicon/getRandomScene")
    fun getRandomScene(): Call<TocNetBaseResponse<Array<KeyWordResult>>>

    @GET("lexicon/clearHistory")
    fun clearHistory(): Call<TocNetBaseResponse<String>>

    /**
     * Decodes as SearchHeartModel, whereas the parenting path below decodes as SearchHatModel.
     */
    @GET("lexicon/getChatDataByKeyword")
    fun getChatDataByKeyword(
        @Query("keyword") keyword: String
    ): Call<TocNetBaseResponse<SearchHeartModel>>

    /**
     * Callback-style twin of getParentingChatDataByKeywordSus, with the same path, query and
     * model.
     */
    @GET("lexicon/getParentingChatDataByKeyword")
    fun getParentingChatDataByKeyword(
        @Query("keyword") keyword: String
    ): Call<TocNetBaseResponse<SearchHatModel>>

    /**
     * Awaiting this performs the request. Because it returns Response, an HTTP error status
     * arrives as a Response whose body() is null rather than as an exception, though transport
     * failures still throw.
     */
    @GET("lexicon/getParentingChatDataByKeyword")
    suspend fun getParentingChatDataByKeywordSus(
        @Query("keyword") keyword: String
    ): Response<TocNetBaseResponse<SearchHatModel>>

    /**
     * time is always sent, while limit is left out of the URL when null.
     */
    @GET("lexicon/getLexiconList")
    fun getLexiconList(
        @Query("time") time: Long,
        @Query("limit") limit: Long?
    ): Call<TocNetBaseResponse<LexiconList>>

    @GET("lexicon/getUpdateLexicon")
    fun getUpdateLexicon(
        @Query("time") time: Long
    ): Call<TocNetBaseResponse<Long>>

    /**
     * The Kotlin parameter time is sent as create_time, giving ?create_time=...&page=...&limit=...
     * .
     */
    @GET("lexicon/getUpdateCloudLexicon")
    fun getUpdateCloudLexicon(
        @Query("create_time") time: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<TocNetBaseResponse<UpdateLetterResult>>

    @GET("lexicon/getUserArticleList")
    fun getUserArticleList(): Call<TocNetBaseResponse<Array<Article>>>

    /**
     * fastSearchPage and fastSearchPage2 share their parameters and the FastSearchPage result and
     * differ only in path.
     */
    @GET("lexicon/fastSearchPage")
    fun fastSearchPage(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("limit") limit: Int): Call<TocNetBaseResponse<FastSearchPage>>

    /**
     * Requests lexicon/fastSearchSenior; the method name's trailing 2 does not appear in the path.
     */
    @GET("lexicon/fastSearchSenior")
    fun fastSearchPage2(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("limit") limit: Int): Call<TocNetBaseResponse<FastSearchPage>>

    /**
     * createOrderForVIP, createUpgradeOrder and createOrderForChatVIP all send a single grade_id
     * and decode CreateOrderForVIPResult, so one result handler can read any of them.
     */
    @POST("customer_grade/createOrder")
    fun createOrderForVIP(@Query("grade_id") gradeID: Long): Call<TocNetBaseResponse<CreateOrderForVIPResult>>

    /**
     * Same request shape as createOrderForVIP, but on the customer_grade upgrade path.
     */
    @POST("customer_grade/createUpgradeOrder")
    fun createUpgradeOrder(@Query("grade_id") gradeID: Long): Call<TocNetBaseResponse<CreateOrderForVIPResult>>

    /**
     * user/getGradeInfo and user/getChatGradeInfo are separate reads, decoded into GradeInfo and
     * ChatGradeInfo respectively.
     */
    @GET("user/getGradeInfo")
    fun getGradeInfo(): Call<TocNetBaseResponse<GradeInfo>>

    @GET("user/getChatGradeInfo")
    fun getChatGradeInfo(): Call<TocNetBaseResponse<ChatGradeInfo>>

    @GET("customer_grade/getUpgradeGradeList")
    fun getUpgradeGradeList(): Call<TocNetBaseResponse<Array<UpdateGrade>>>

    /**
     * A suspend read of the chat grade list; the body is null when the server answers with a
     * non-2xx status.
     */
    @GET("chat_grade/index")
    suspend fun getChatVIPCategories(): Response<TocNetBaseResponse<Array<ChatVIPCategory>>>

    //客户等级产品
    @GET("customer_grade/index")
    suspend fun getVIPCategories(): Response<TocNetBaseResponse<Array<VIPCategory>>>

    /**
     * Chat-grade counterpart of createOrderForVIP, with the same grade_id query and result type on
     * a chat_grade path.
     */
    @POST("chat_grade/createOrder")
    fun createOrderForChatVIP(@Query("grade_id") gradeID: Long): Call<TocNetBaseResponse<CreateOrderForVIPResult>>

    @GET("user/getMoneyUserList")
    fun getMoneyUserList(): Call<TocNetBaseResponse<MoneyResult>>

    @GET("lexicon/getChatServicOption")
    fun getChatServicOption(): Call<TocNetBaseResponse<Array<ChatServiceOption>>>

    @GET("lexicon/getTipList")
    fun getTipList(): Call<TocNetBaseResponse<Array<ChatTip>>>

    /**
     * The text travels in the URL, and the reply's payload is a single String.
     */
    @GET("lexicon/getTipSpeechList")
    fun getTipSpeechList(@Query("text") text: String): Call<TocNetBaseResponse<String>>

    @GET("lexicon/getChatServiceTemplate")
    fun getChatServiceTemplate(): Call<TocNetBaseResponse<AIAgentTemplateResult>>

    /**
     * A POST with page and limit in the query string and no body. As a suspend method it returns
     * the Response directly.
     */
    @POST("lexicon/chatServiceList")
    suspend fun chatServiceList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<TocNetBaseResponse<AIAgentResult>>

    /**
     * Fetches one template by id as AIAgent; getChatServiceAiContent returns the same model keyed
     * by option_name instead.
     */
    @GET("lexicon/getChatServiceTemplateInfo")
    fun getChatServiceTemplateInfo(
        @Query("id") id: Long
    ): Call<TocNetBaseResponse<AIAgent>>

    @GET("lexicon/getChatServiceAiContent")
    fun getChatServiceAiContent(
        @Query("option_name") option_name: String
    ): Call<TocNetBaseResponse<AIAgent>>

    /**
     * option_name and name are always sent, while content, content_two, sort, status and chat_type
     * appear only when non-null.
     */
    @POST("lexicon/addChatService")
    fun addChatService(
        @Query("option_name") option_name: String,
        @Query("name") name: String,
        @Query("content") content: String?,
        @Query("content_two") content_two: String?,
        @Query("sort") sort: Int?,
        @Query("status") status: Int?,
        @Query("chat_type") chat_type: Int?
    ): Call<TocNetBaseResponse<String>>

    /**
     * Takes the same parameters as addChatService after a leading id. A null optional field is
     * absent from the request rather than sent as an empty value.
     */
    @POST("lexicon/editChatService")
    fun editChatService(
        @Query("id") id: Long,
        @Query("option_name") option_name: String,
        @Query("name") name: String,
        @Query("content") content: String?,
        @Query("content_two") content_two: String?,
        @Query("sort") sort: Int?,
        @Query("status") status: Int?,
        @Query("chat_type") chat_type: Int?
    ): Call<TocNetBaseResponse<String>>

    /**
     * saveCommon and delChatService each take only a record id and differ only in path.
     */
    @POST("lexicon/saveCommon")
    fun saveCommon(
        @Query("id") id: Long
    ): Call<TocNetBaseResponse<String>>

    @POST("lexicon/delChatService")
    fun delChatService(
        @Query("id") id: Long
    ): Call<TocNetBaseResponse<String>>

    /**
     * Callback-style and suspend methods share this path; this one returns a Call decoded as
     * ChatMessage.
     */
    @GET("lexicon/liaotian")
    fun getChatliaotian(
        @Query("keyword") keyword: String
    ): Call<TocNetBaseResponse<ChatMessage>>

    /**
     * The suspend form of getChatliaotian, which returns the Response instead of a Call.
     */
    @GET("lexicon/liaotian")
    suspend fun getChatliaotianSuspend(
        @Query("keyword") keyword: String
    ): Response<TocNetBaseResponse<ChatMessage>>

    /**
     * Both id and type are non-null and always sent.
     */
    @GET("lexicon/getNotice")
    fun getNotice(
        @Query("id") id: Long,
        @Query("type") type: Int
    ): Call<TocNetBaseResponse<NoticeResult>>

    @POST("index/login")
    @FormUrlEncoded
    fun login(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Call<TocNetBaseResponse<UserInfo>>

    /**
     * The map becomes the request body through the Retrofit instance's converter; keys and values
     * are strings only.
     */
    @POST("index/getAccessToken")
    fun getWXAccessToken(
        @Body body: Map<String, String>
    ): Call<TocNetBaseResponse<WXLoginResult>>

    /**
     * Shares user/getInfo with getRelationShipUser but takes a String id and decodes UserInfo. A
     * null id sends the request with no id parameter.
     */
    @POST("user/getInfo")
    fun getInfo(@Query("id") user_id: String?): Call<TocNetBaseResponse<UserInfo>>

    /**
     * Same path as getInfo, but the id is a Long and the payload decodes as User.
     */
    @POST("user/getInfo")
    fun getRelationShipUser(@Query("id") user_id: Long?): Call<TocNetBaseResponse<User>>

    /**
     * Form-encoded like login, sending only the phone field.
     */
    @POST("index/sms")
    @FormUrlEncoded
    fun getsms(@Field("phone") phone: String): Call<TocNetBaseResponse<String>>

    /**
     * With a null class_id the request carries no class_id parameter.
     */
    @POST("index/getAreaList")
    fun getAreaList(
        @Query("class_id") class_id: Long?
    ): Call<TocNetBaseResponse<Array<Area>>>

    @POST("index/getIndustryList")
    fun getIndustryList(): Call<TocNetBaseResponse<Array<Industry>>>

    /**
     * The Kotlin name otherUID is sent as complaint_user_id, and note is dropped when null.
     */
    @POST("complaint/add")
    fun addComplaint(
        @Query("complaint_user_id") otherUID: Long,
        @Query("content") content: String,
        @Query("note") note: String?
    ): Call<TocNetBaseResponse<String>>


    /**
     * Every field is nullable, so only non-null ones reach the server: saveInfo with only nickname
     * = "a" set yields ?nickname=a; the payload is a Boolean.
     */
    @POST("user/save")
    fun saveInfo(
        @Query("nickname") nickname: String?,
        @Query("phone") phone: String?,
        @Query("head_img") head_img: String?,
        @Query("wechat") wechat: String?,
        @Query("province_id") province_id: Long?,
        @Query("city_id") city_id: Long?,
        @Query("is_open_wechat") is_open_wechat: Int?,
        @Query("industry_id") industry_id: Long?,
        @Query("industry_note_name") industry_note_name: String?,
        @Query("subject_name") subject_name: String?,
        @Query("explain") explain: String?
    ): Call<TocNetBaseResponse<Boolean>>

    @POST("user/bindInviteCode")
    fun bindInviteCode(
        @Query("invite_code") invite_code: String
    ): Call<TocNetBaseResponse<String>>

    /**
     * limit and page are always sent, while the other seven filters are omitted when null. Here
     * phone is a Long, unlike the String phone used by login and addUserRela.
     */
    @POST("user/index")
    fun userIndex(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("nickname") nickname: String?,
        @Query("province_id") province_id: Long?,
        @Query("city_id") city_id: Long?,
        @Query("phone") phone: Long?,
        @Query("industry_id") industry_id: Long?,
        @Query("is_open_wechat") is_open_wechat: Int?,
        @Query("follow") follow: Int?
    ): Call<TocNetBaseResponse<UserList>>

    @Multipart
    @POST("lexicon/importCustomerSkillsScene")
    fun uploadFile(
        @Part file: MultipartBody.Part
    ): Call<TocNetBaseResponse<String>>

    /**
     * saveSkills and addSkills take identical parameters and differ only in path. valContent is
     * sent as val, and sort is omitted when null.
     */
    @POST("lexicon/saveServiceSkills")
    fun saveSkills(
        @Query("id") id: Long,
        @Query("key") key: String,
        @Query("val") valContent: String,
        @Query("sort") sort: Int?,
        @Query("mark") mark: String
    ): Call<TocNetBaseResponse<String>>

    @POST("lexicon/addServiceSkills")
    fun addSkills(
        @Query("id") id: Long,
        @Query("key") key: String,
        @Query("val") valContent: String,
        @Query("sort") sort: Int?,
        @Query("mark") mark: String
    ): Call<TocNetBaseResponse<String>>

    /**
     * mark is nullable here, while saveSkills and addSkills require it.
     */
    @POST("lexicon/delServiceSkills")
    fun delSkills(
        @Query("id") id: Long,
        @Query("mark") mark: String?
    ): Call<TocNetBaseResponse<String>>

    /**
     * Same optional fields as addServiceKeywordAndScene, plus an id selecting the scene.
     */
    @POST("lexicon/saveServiceSceneBySceneId")
    fun saveServiceSceneBySceneId(
        @Query("id") id: Long,
        @Query("keyword") keyword: String,
        @Query("share") share: Int?,
        @Query("is_picture_show") is_picture_show: Int?,
        @Query("type") type: Int?,
        @Query("param_keyword") param_keyword: String?
    ): Call<TocNetBaseResponse<String>>

    @POST("lexicon/delServiceSceneBySceneId")
    fun delServiceSceneBySceneId(
        @Query("id") id: Long
    ): Call<TocNetBaseResponse<String>>

    /**
     * Both ids are non-null and always sent.
     */
    @POST("lexicon/getArticleSave")
    fun getArticleSave(
        @Query("article_id") article_id: Long,
        @Query("push_id") push_id: Long
    ): Call<TocNetBaseResponse<String>>

    @GET("user/getShareUrl")
    fun getShareUrl(): Call<TocNetBaseResponse<ShareUrl>>

    @GET("user/getPictureInfo")
    fun getPictureInfo(): Call<TocNetBaseResponse<PictureInfo>>

    /**
     * followStatus and followOperate both send follow_user_id and decode FollowStatus; this one
     * calls the followStatus path.
     */
    @GET("user/followStatus")
    fun getFollowStatus(@Query("follow_user_id") followUserId: Long): Call<TocNetBaseResponse<FollowStatus>>

    @GET("user/getFollowStatusList")
    fun getFollowStatusList(): Call<TocNetBaseResponse<Array<Follow>>>

    /**
     * Issued as a GET with follow_user_id in the query, returning the resulting FollowStatus.
     */
    @GET("user/followOperate")
    fun followOperate(@Query("follow_user_id") followUserId: Long): Call<TocNetBaseResponse<FollowStatus>>

    @GET("user/saveUserSign")
    fun saveUsersign(@Query("sign") sign: String): Call<TocNetBaseResponse<String>>

    /**
     * The pasted text travels as a query parameter; clearPaste below takes no arguments.
     */
    @POST("lexicon/savePaste")
    fun savePaste(@Query("text") text: String): Call<TocNetBaseResponse<String>>

    @POST("lexicon/clearPaste")
    fun clearPaste(): Call<TocNetBaseResponse<String>>

    @POST("report/saveReport")
    fun saveReport(@Query("text") text: String): Call<TocNetBaseResponse<String>>

    /**
     * Only the picture's mark, name and two URLs are sent; no file content travels with this call.
     */
    @POST("lexicon/uploadScenePicture")
    fun uploadScenePicture(
        @Query("mark") mark: String,
        @Query("name") name: String,
        @Query("url") url: String,
        @Query("thumbnail_url") thumbnail_url: String
    ): Call<TocNetBaseResponse<ImageInfo>>

    /**
     * Identifies the picture by both its url and its thumbnail_url, the same pair sent to
     * uploadScenePicture.
     */
    @POST("lexicon/deleteScenePicture")
    fun deleteScenePicture(
        @Query("url") url: String,
        @Query("thumbnail_url") thumbnail_url: String
    ): Call<TocNetBaseResponse<String>>


    /**
     * A suspend paged read; a non-2xx status leaves the Response body null.
     */
    @GET("user/getScanList")
    suspend fun getScanList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<TocNetBaseResponse<ScannerListResult>>

    /**
     * Binds by captcha and name and decodes the bound entry as ScannerItem.
     */
    @POST("user/bindScan")
    suspend fun bindScan(
        @Query("captcha") captcha: String,
        @Query("name") name: String
    ): Response<TocNetBaseResponse<ScannerItem>>

    @POST("user/unBindScan")
    fun unBindScan(@Query("scan_id") scan_id: Long): Call<TocNetBaseResponse<String>>

    @GET("user/authScan")
    fun authScan(): Call<TocNetBaseResponse<ScanAuthInfo>>

    /**
     * Calls user/off as a GET with no parameters.
     */
    @GET("user/off")
    fun deleteAccount(): Call<TocNetBaseResponse<String>>

    @GET("external/getCategorylist")
    fun getCategorylist(@Query("type") type: Int): Call<TocNetBaseResponse<Array<Category>>>

    /**
     * From Kotlin the defaults apply when arguments are omitted, so getCategoryContent(5) sends
     * ?category_id=5&page=1&limit=20, with son_category_id dropped as null.
     */
    @GET("external/getCategoryContent")
    fun getCategoryContent(
        @Query("category_id") category_id: Long,
        @Query("son_category_id") son_category_id: Long? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): Call<TocNetBaseResponse<Array<CategoryContent>>>

    /**
     * addUserRela is a POST and editUserRela a GET, but both send phone and is_edit in the query
     * string.
     */
    @POST("user_rela/add")
    suspend fun addUserRela(
        @Query("phone") phone: String,
        @Query("is_edit") is_edit: Int
    ): Response<TocNetBaseResponse<String>>

    @GET("user_rela/index")
    suspend fun getUserRelaList(): Response<TocNetBaseResponse<MemberUsersResult>>

    @GET("user_rela/edit")
    suspend fun editUserRela(
        @Query("phone") phone: String,
        @Query("is_edit") is_edit: Int
    ): Response<TocNetBaseResponse<String>>

    @GET("user_rela/del")
    fun deleteUserRela(
        @Query("customer_id") customer_id: List<Long>,
        @Query("pid") pid: Long
    ): Call<TocNetBaseResponse<String>>

    /**
     * Suspend twin of deleteUserRela, with the same repeated customer_id expansion.
     */
    @GET("user_rela/del")
    suspend fun deleteUserRelaSuspend(
        @Query("customer_id") customer_id: List<Long>,
        @Query("pid") pid: Long
    ): Response<TocNetBaseResponse<String>>

    /**
     * Returns a bare Int in the base response, while getDeviationList returns the CorrectionLetter
     * array.
     */
    @GET("lexicon/getDeviationUpdate")
    fun getDeviationUpdate(): Call<TocNetBaseResponse<Int>>

    @GET("lexicon/getDeviationList")
    fun getDeviationList(): Call<TocNetBaseResponse<Array<CorrectionLetter>>>

    @GET("lexicon/addSceneData")
    fun addSceneData(@Query("name") name: String): Call<TocNetBaseResponse<AddSceneDataResult>>

    /**
     * The same path is declared again below; this one decodes the page as ListResult.
     */
    @GET("lexicon/getServicekeywordScenePage")
    fun getServicekeywordScenePage(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<TocNetBaseResponse<ListResult>>

    /**
     * Same path and parameters as getServicekeywordScenePage, but the payload is decoded as
     * QAListResult.
     */
    @GET("lexicon/getServicekeywordScenePage")
    fun getServicekeywordScenePage_forQA(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<TocNetBaseResponse<QAListResult>>

    @GET("lexicon/getAppConfig")
    fun getAppConfig(): Call<TocNetBaseResponse<Array<AppConfigForIcon>>>

    @GET("lexicon/getFanyiContent")
    suspend fun getFanyiContent(
        @Query("keyword") keyword: String,
        @Query("type") type: Int
    ): Response<TocNetBaseResponse<TranslateResult>>

    /**
     * Declares its payload as an ArrayList of KeyWordEntity rather than an Array.
     */
    @GET("lexicon/getServiceRecommendKeyword")
    fun getServiceRecommendKeyword(): Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>>

    /**
     * keyword, name and type are all non-null and always sent with the request.
     */
    @GET("lexicon/getExpandScene")
    suspend fun getExpandScene(
        @Query("keyword") keyword: String,
        @Query("name") name: String,
        @Query("type") type: Int
    ): Response<TocNetBaseResponse<ExpandScene>>

    @GET("lexicon/getExpandName")
    fun getExpandName(
        @Query("type") type: Int
    ): Call<TocNetBaseResponse<ExpandNames>>

    /**
     * The AddSceneKeyDataRequest object is serialized into the POST body by the configured
     * converter.
     */
    @POST("lexicon/addSceneKeyData")
    fun addSceneKeyData(
        @Body request: AddSceneKeyDataRequest
    ): Call<TocNetBaseResponse<String>>

    @GET("user/getShareUserList")
    suspend fun getShareUserList(): Response<TocNetBaseResponse<Array<ShareRecord>>>

    /**
     * A suspend read with no arguments, returning the LeaderUser array inside the Response.
     */
    @GET("user_rela/getParentList")
    suspend fun getParentList(): Response<TocNetBaseResponse<Array<LeaderUser>>>
}
