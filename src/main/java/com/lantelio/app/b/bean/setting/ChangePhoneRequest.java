package com.lantelio.app.b.bean.setting;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

public final class ChangePhoneRequest {
    public static final int $stable = 8;
    @NotNull
    private String newMobile;
    @NotNull
    private String verificationCode;

    public ChangePhoneRequest(@NotNull String newMobile, @NotNull String verificationCode) {
        Intrinsics.checkNotNullParameter(newMobile, "newMobile");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        this.newMobile = newMobile;
        this.verificationCode = verificationCode;
    }

    @NotNull
    public final String getNewMobile() {
        return newMobile;
    }

    @NotNull
    public final String getVerificationCode() {
        return verificationCode;
    }

    public final void setNewMobile(@NotNull String newMobile) {
        Intrinsics.checkNotNullParameter(newMobile, "<set-?>");
        this.newMobile = newMobile;
    }

    public final void setVerificationCode(@NotNull String verificationCode) {
        Intrinsics.checkNotNullParameter(verificationCode, "<set-?>");
        this.verificationCode = verificationCode;
    }
}
