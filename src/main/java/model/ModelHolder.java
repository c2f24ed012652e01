package model;

import com.google.android.gms.internal.ads.o30;

/** Keeps one model: its file, loaded again after a download. */
public final class ModelHolder {
    public static final o30 logger = new o30("ModelHolder");

    public final ModelFile modelFile;

    public ModelHolder(ModelFile modelFile) {
        this.modelFile = modelFile;
    }
}
