/*
 * Processes a second keyword request's Retrofit result for a SkbContainer. A failure shows the
 * error's localized message through the owner. A successful reply with non-null data is posted to
 * the owner's main handler, and the owner's shared rmbListData is then replaced by the entries
 * whose is_picture_show() is 0 before the owner's adapter is notified.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SkbContainer$8 implements Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>> {
    final SkbContainer owner;

    public SkbContainer$8(SkbContainer container) {
        this.owner = container;
    }

    @Override
    public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable error) {
        this.owner.showErr(error.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
        // An unsuccessful status or a null data payload posts nothing, which leaves the existing
        // list untouched.
        if (response.isSuccessful() && ((TocNetBaseResponse)response.body()).getData() != null) {
            // The runnable is posted to mainHandler with this callback, the response and mode 1,
            // so the list change happens on that handler's thread.
            this.owner.mainHandler.post(new KeyWordResponseRunnable(this, response, 1));
        }

    }

    public static void applyResponse(SkbContainer$8 callback, Response response) {
        callback.lambdaApplyResponse(response);
    }

    // Replaces the list contents with the entries whose picture is not shown.
    private void lambdaApplyResponse(Response response) {
        // The clear comes before the fill, so entries from a previous response never mix with the
        // new ones.
        this.owner.rmbListData.clear();
        // Predicate mode 1 resolves to this class's isPictureHidden. For example, entries flagged
        // 1, 0, 0 and 1 leave the middle two, in their original order.
        List filtered = (List)((ArrayList)((TocNetBaseResponse)response.body()).getData()).stream().filter(new KeyWordPredicateDispatcher(1)).collect(Collectors.toList());
        this.owner.rmbListData.addAll(filtered);
        // With no adapter yet, the list still gets the new entries. Only notifyDataSetChanged is
        // skipped.
        if (this.owner.rmbListAdapter != null) {
            this.owner.rmbListAdapter.notifyDataSetChanged();
        }

    }

    private static boolean lambdaIsPictureHidden(KeyWordEntity entity) {
        return entity.is_picture_show() == 0;
    }

    public static boolean isPictureHidden(KeyWordEntity entity) {
        return lambdaIsPictureHidden(entity);
    }
}
