package com.lantelio.app.b.bean.customer.request;


import com.lantelio.app.b.bean.BasePageRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class CustomerRequest extends BasePageRequest {
    public static final int $stable = 8;
    @Nullable
    private String queryString;
    @Nullable
    private String labelType;

    public CustomerRequest() {
        // Mask 3 sets bits 1 and 2, so both fields take their default of null.
        this(null, null, 3, null);
    }

    @Nullable
    public final String getLabelType() {
        return labelType;
    }

    @Nullable
    public final String getQueryString() {
        return queryString;
    }

    public final void setLabelType(@Nullable String labelType) {
        this.labelType = labelType;
    }

    public final void setQueryString(@Nullable String queryString) {
        this.queryString = queryString;
    }

    public CustomerRequest(@Nullable String queryString, @Nullable String labelType) {
        this.queryString = queryString;
        this.labelType = labelType;
    }

    // Each set bit in mask replaces the matching argument with its default
    public CustomerRequest(String queryString, String labelType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given queryString and sets labelType to null.
        this((mask & 1) != 0 ? null : queryString, (mask & 2) != 0 ? null : labelType);
    }
}
