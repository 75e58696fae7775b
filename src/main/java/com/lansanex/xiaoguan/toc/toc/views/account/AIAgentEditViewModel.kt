/*
 * Holds the editable fields of an AI agent form as Compose state and fills them from an existing
 * agent, a chosen template or a server lookup by option name. Each property wraps a
 * mutableStateOf, so writes made in the network callbacks are seen by composables reading them.
 * refreshTemplates builds the picker list with a placeholder at index 0, and
 * requestCurrentTemplate then applies the selected entry, either from its cached content or after
 * fetching it by id. Both setters map chat_type to a position in aiAgentOptions, whose length
 * depends on the stored grade id.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentTemplateResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.components.Toaster
import com.lansanex.xiaoguan.toc.utils.getGradeId
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used here only to reach shared preferences when aiAgentOptions is read.
 */
class AIAgentEditViewModel(val context: Context) : ViewModel() {
    private val idState = mutableStateOf(0L)
    var id: Long
        get() = idState.value
        set(value) {
            idState.value = value
        }

    private val isEditState = mutableStateOf(false)
    var isEdit: Boolean
        get() = isEditState.value
        set(value) {
            isEditState.value = value
        }

    private val option_nameState = mutableStateOf("")
    var option_name: String
        get() = option_nameState.value
        set(value) {
            option_nameState.value = value
        }

    private val nameState = mutableStateOf("")
    var name: String
        get() = nameState.value
        set(value) {
            nameState.value = value
        }

    private val contentState = mutableStateOf("")
    var content: String
        get() = contentState.value
        set(value) {
            contentState.value = value
        }

    private val content_twoState = mutableStateOf("")
    var content_two: String
        get() = content_twoState.value
        set(value) {
            content_twoState.value = value
        }

    /**
     * Kept as text for the input field; the setters write a null sort as "0".
     */
    private val sortState = mutableStateOf("")
    var sort: String
        get() = sortState.value
        set(value) {
            sortState.value = value
        }

    private val statusState = mutableStateOf(true)
    var status: Boolean
        get() = statusState.value
        set(value) {
            statusState.value = value
        }

    private val chat_typeState = mutableStateOf(AIAgentChatType.JUN_HENG.type)
    var chat_type: Int
        get() = chat_typeState.value
        set(value) {
            chat_typeState.value = value
        }

    /**
     * Plain lists, not state; refreshTemplates rebuilds both together so the same index names the
     * same entry in each.
     */
    var templateOptions = mutableListOf<AIAgent>()
    var templateOptionNames = mutableListOf<String>()
    /**
     * Indexes into templateOptions; after a refresh, 0 is the placeholder.
     */
    var templateSelectedIndex = mutableStateOf(0)

    /**
     * A position in aiAgentOptions, not a chat type value.
     */
    var aiAgentSelectedIndex = mutableStateOf(0)
    /**
     * Recomputed from shared preferences on every read; only grade 7 adds ZHI_SHI_KU as a fifth
     * entry, so index 4 is valid only for that grade.
     */
    val aiAgentOptions: List<AIAgentChatType>
        get() {
            val sharedPrefs = getSharedPrefs(context)
            val grade = sharedPrefs.getGradeId()
            if (grade == 7L) {
                return listOf(
                    AIAgentChatType.JUN_HENG,
                    AIAgentChatType.XIAO_LV,
                    AIAgentChatType.DEEP_SEEK_R3,
                    AIAgentChatType.DEEP_SEEK_R1,
                    AIAgentChatType.ZHI_SHI_KU
                )
            }
            return listOf(
                AIAgentChatType.JUN_HENG,
                AIAgentChatType.XIAO_LV,
                AIAgentChatType.DEEP_SEEK_R3,
                AIAgentChatType.DEEP_SEEK_R1
            )
        }
    private val showDialogState = mutableStateOf(false)
    var showDialog: Boolean
        get() = showDialogState.value
        set(value) {
            showDialogState.value = value
        }
    /**
     * Looks up by the current option_name; both outcomes clear the dialog, and only a body with
     * non-null data overwrites the form, with status forced to true.
     */
    fun getChatServiceAiContent() {
        showDialog = true
        val request = TocServiceCreator.create(TocApiIndexService::class.java)
            .getChatServiceAiContent(option_name)
        request.enqueue(object : Callback<TocNetBaseResponse<AIAgent>> {
            override fun onFailure(
                call: Call<TocNetBaseResponse<AIAgent>?>,
                t: Throwable
            ) {
                showDialog = false
                Toaster.show(t.localizedMessage)
            }

            override fun onResponse(
                call: Call<TocNetBaseResponse<AIAgent>?>,
                response: Response<TocNetBaseResponse<AIAgent>?>
            ) {
                showDialog = false
                response.body()?.let { tocNetBaseResponse ->
                    tocNetBaseResponse.data?.let {
                        setCurrentTemplate(it)
                    }
                }
            }
        })
    }

    fun refreshTemplates() {
        val request = TocServiceCreator.create(TocApiIndexService::class.java)
            .getChatServiceTemplate()
        request.enqueue(object : Callback<TocNetBaseResponse<AIAgentTemplateResult>> {
            override fun onFailure(
                call: Call<TocNetBaseResponse<AIAgentTemplateResult>>,
                t: Throwable
            ) {
                // The lists keep their previous contents when loading fails.
                Log.e(TAG, "获取模版失败：${t.localizedMessage}")
                Toaster.show(t.localizedMessage)
            }

            override fun onResponse(
                call: Call<TocNetBaseResponse<AIAgentTemplateResult>>,
                response: Response<TocNetBaseResponse<AIAgentTemplateResult>>
            ) {
                // A non-2xx response leaves the lists untouched without any message.
                if (!response.isSuccessful) {
                    return
                }

                response.body()?.let { tocNetBaseResponse ->
                    tocNetBaseResponse.data?.let { data ->
                        templateOptions.clear()
                        // Placeholder entry shown first in the template picker
                        val empty = AIAgent(-1L, "请选择", "", null, null, null, null, null, null)
                        // Its null content means requestCurrentTemplate never treats the
                        // placeholder as cached and always goes to the server for it.
                        templateOptions.add(empty)
                        templateOptions.addAll(data.list)
                        templateOptionNames.clear()
                        templateOptionNames.addAll(
                            templateOptions.map { it.option_name }
                        )
                        // Reset because the old index may exceed the new list, for example index 5
                        // when only three templates return.
                        templateSelectedIndex.value = 0
                    }
                }
            }

        })
    }

    /**
     * templateSelectedIndex must lie inside templateOptions or the lookup throws; the id parameter
     * shadows the property and is used only for the request.
     */
    fun requestCurrentTemplate(id: Long) {
        val requestedIndex = templateSelectedIndex.value
        val requestedOption = templateOptions[requestedIndex]
        val templateContent = requestedOption.content
        // Content such as "  " counts as blank and triggers a fetch; otherwise the entry is
        // applied at once with no request.
        if (!templateContent.isNullOrBlank()) {
            setCurrentTemplate(templateOptions[templateSelectedIndex.value])
            return
        }
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getChatServiceTemplateInfo(id)
            .enqueue(object : Callback<TocNetBaseResponse<AIAgent>> {
                override fun onFailure(
                    call: Call<TocNetBaseResponse<AIAgent>>,
                    t: Throwable
                ) {
                    Log.e(TAG, "获取模版失败：${t.localizedMessage}")
                    Toaster.show(t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<TocNetBaseResponse<AIAgent>>,
                    response: Response<TocNetBaseResponse<AIAgent>>
                ) {
                    if (!response.isSuccessful) {
                        return
                    }
                    response.body()?.let { tocNetBaseResponse ->
                        tocNetBaseResponse.data?.let { data ->
                            // Applied only while the picker still shows the entry that was requested.
                            if (templateSelectedIndex.value == requestedIndex &&
                                templateOptions.getOrNull(requestedIndex) === requestedOption
                            ) {
                                // Caching the fetched entry in place lets a later selection of it
                                // take the synchronous path above.
                                templateOptions[requestedIndex] = data
                                setCurrentTemplate(data)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fills the form from a saved agent; unlike the template path it keeps the agent's own status.
     */
    fun setCurrentAgentForEdit(it: AIAgent) {
        option_name = it.option_name
        name = it.name
        content = it.content ?: ""
        content_two = it.content_two ?: ""
        sort = (it.sort ?: 0).toString()
        // Only a status of 1 enables the switch; 0, 2 or any other value gives false.
        status = it.status.let { status ->
            status == 1
        }
        // When no option equals chat_type, the picker falls back to index 0, the first option.
        val index = aiAgentOptions.indexOfFirst { chatType -> chatType == it.chat_type }
        aiAgentSelectedIndex.value = if (index != -1) index else 0
    }

    fun setCurrentTemplate(it: AIAgent) {
        option_name = it.option_name
        name = it.name
        content = it.content ?: ""
        content_two = it.content_two ?: ""
        sort = (it.sort ?: 0).toString()
        // A template always starts enabled, whatever status it carries.
        status = true
        // With grade 7 a ZHI_SHI_KU template resolves to index 4; for other grades the same
        // template falls back to 0.
        val index = aiAgentOptions.indexOfFirst { chatType -> chatType == it.chat_type }
        aiAgentSelectedIndex.value = if (index != -1) index else 0
    }

    companion object {
        private const val TAG = "AIAgentEditViewModel"
    }
}
