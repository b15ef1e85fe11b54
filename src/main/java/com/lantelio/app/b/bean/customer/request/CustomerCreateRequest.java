package com.lantelio.app.b.bean.customer.request;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

public final class CustomerCreateRequest {
    public static final int $stable = 8;
    @NotNull
    private String customerMobile;

    public CustomerCreateRequest(@NotNull String customerMobile) {
        Intrinsics.checkNotNullParameter(customerMobile, "customerMobile");
        this.customerMobile = customerMobile;
    }

    @NotNull
    public final String getCustomerMobile() {
        return customerMobile;
    }

    public final void setCustomerMobile(@NotNull String customerMobile) {
        Intrinsics.checkNotNullParameter(customerMobile, "<set-?>");
        this.customerMobile = customerMobile;
    }
}
