// Stand-in for ML Kit's RemoteModel: a model known by name that RemoteModelManager "downloads".
package com.google.mlkit.common.model;

public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
