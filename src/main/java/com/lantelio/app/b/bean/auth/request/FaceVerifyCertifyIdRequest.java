package com.lantelio.app.b.bean.auth.request;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

public final class FaceVerifyCertifyIdRequest {
    public static final int $stable = 8;
    @NotNull
    private String metaInfo;

    public FaceVerifyCertifyIdRequest(@NotNull String metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "metaInfo");
        this.metaInfo = metaInfo;
    }

    @NotNull
    public final String getMetaInfo() {
        return metaInfo;
    }

    public final void setMetaInfo(@NotNull String metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "<set-?>");
        this.metaInfo = metaInfo;
    }
}
