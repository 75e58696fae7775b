package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the keyword list request. A successful reply replaces rmbListData with only the
 * entries whose is_picture_show() is 0.
 */
class YiBoInputMethodService$12 implements retrofit2.Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>> {
    final YiBoInputMethodService this$0;

    public YiBoInputMethodService$12(YiBoInputMethodService yiboinputmethodservice) {
        this$0 = yiboinputmethodservice;
    }

    /**
     * True when is_picture_show() is 0. FilterPredicate selector 0 uses it, and it is the same
     * test as the filter below.
     */
    public static boolean isPictureHidden(KeyWordEntity keyWordEntity) {
        return keyWordEntity.is_picture_show() == 0;
    }

    public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable t) {
        this$0.mSkbContainer.showErr(t.getLocalizedMessage());
    }

    public void onResponse(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
        // A failed reply or null data leaves the current list and adapter untouched.
        if (response.isSuccessful() && response.body().getData() != null) {
            // Cleared first so each reply replaces the list rather than appending to it.
            this$0.mSkbContainer.rmbListData.clear();
            List<KeyWordEntity> filteredList = response.body().getData().stream()
                    .filter(keyWordEntity -> keyWordEntity.is_picture_show() == 0)
                    .collect(java.util.stream.Collectors.toList());
            this$0.mSkbContainer.rmbListData.addAll(filteredList);
            // The adapter may not exist yet, but the list is still filled.
            if (this$0.mSkbContainer.rmbListAdapter != null) {
                this$0.mSkbContainer.rmbListAdapter.notifyDataSetChanged();
            }
        }
    }
}
