// Stand-in for ML Kit's RemoteModelManager. Nothing is fetched: download() marks the model as
// downloaded (for this process) and succeeds at once; isModelDownloaded() reports that mark. Both
// answer with completed play-services Tasks, so listeners run on the main thread as with ML Kit.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<String> downloaded = Collections.synchronizedSet(new HashSet<>());

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(downloaded.contains(model.getModelName()));
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        downloaded.add(model.getModelName());
        return Tasks.forResult(null);
    }
}
