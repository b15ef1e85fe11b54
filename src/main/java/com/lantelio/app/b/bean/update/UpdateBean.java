package com.lantelio.app.b.bean.update;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.Nullable;

// 升级信息实体类
public final class UpdateBean {
    public static final int $stable = 8;
    @Nullable
    private String appversion;
    private int appbuildversion;
    private boolean force;
    @Nullable
    private String content;
    @Nullable
    private String url;

    /**
     * Fields are stored as given. appversion, content and url may be null; appbuildversion and
     * force are primitives and have no null state.
     */
    public UpdateBean(@Nullable String appversion, int appbuildversion, boolean force, @Nullable String content,
            @Nullable String url) {
        this.appversion = appversion;
        this.appbuildversion = appbuildversion;
        this.force = force;
        this.content = content;
        this.url = url;
    }

    public final int getAppbuildversion() {
        return appbuildversion;
    }

    @Nullable
    public final String getAppversion() {
        return appversion;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    public final boolean getForce() {
        return force;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setAppbuildversion(int appbuildversion) {
        this.appbuildversion = appbuildversion;
    }

    public final void setAppversion(@Nullable String appversion) {
        this.appversion = appversion;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setForce(boolean force) {
        this.force = force;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    // Each set bit in mask replaces the matching argument with its default
    public UpdateBean(String appversion, int appbuildversion, boolean force, String content, String url, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1, 4, 8 and 0x10 default appversion, force, content and url. Bit 2 is not checked,
        // so appbuildversion always passes through. Example: mask 9 nulls appversion and content.
        this((mask & 1) != 0 ? null : appversion, appbuildversion, (mask & 4) != 0 ? false : force,
                (mask & 8) != 0 ? null : content, (mask & 0x10) != 0 ? null : url);
    }
}
