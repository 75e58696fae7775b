/*
 * Handles the Retrofit result of a keyword request for a SkbContainer. A failure shows the error's
 * localized message through the owner. A successful reply with data is posted to the owner's main
 * handler, and the owner's rmbListData is then refilled with only the entries whose picture flag
 * is 0 before the adapter is refreshed. The list and adapter belong to the owner, and this
 * callback writes into them directly.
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

class SkbContainer$7 implements Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>> {
    final SkbContainer owner;

    public SkbContainer$7(SkbContainer container) {
        this.owner = container;
    }

    @Override
    public void onFailure(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Throwable error) {
        this.owner.showErr(error.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>> call, Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>> response) {
        // Nothing is posted when the HTTP status is unsuccessful or the data payload is null, so
        // the current list stays as it is in those cases.
        if (response.isSuccessful() && ((TocNetBaseResponse)response.body()).getData() != null) {
            // Posting to mainHandler runs the update on that handler's thread. The runnable
            // carries this callback, the response and mode 0.
            this.owner.mainHandler.post(new KeyWordResponseRunnable(this, response, 0));
        }

    }

    public static void applyResponse(SkbContainer$7 callback, Response response) {
        callback.lambdaApplyResponse(response);
    }

    // Replaces the list contents with the entries whose picture is not shown.
    private void lambdaApplyResponse(Response response) {
        // Clearing first means the list ends up holding only this response's kept entries. Nothing
        // from earlier responses remains.
        this.owner.rmbListData.clear();
        // Predicate mode 0 resolves to this class's isPictureHidden. Example: data with
        // is_picture_show values 0, 1 and 0 leaves two entries, and data with only 1s leaves the
        // list empty.
        List filtered = (List)((ArrayList)((TocNetBaseResponse)response.body()).getData()).stream().filter(new KeyWordPredicateDispatcher(0)).collect(Collectors.toList());
        this.owner.rmbListData.addAll(filtered);
        // The data is replaced even when no adapter exists yet. Only the refresh is skipped.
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
