package com.lantelio.app.b.bean.customer.request;

import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;

public final class CustomerMobileRequest {
    public static final int $stable = 8;
    @NotNull
    private String customerUserId;
    @NotNull
    private String customerId;

    public CustomerMobileRequest(@NotNull String customerUserId, @NotNull String customerId) {
        Intrinsics.checkNotNullParameter(customerUserId, "customerUserId");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        this.customerUserId = customerUserId;
        this.customerId = customerId;
    }

    @NotNull
    public final String getCustomerId() {
        return customerId;
    }

    @NotNull
    public final String getCustomerUserId() {
        return customerUserId;
    }

    /**
     * Setters also reject null, but they report the parameter as "<set-?>" rather than by field
     * name.
     */
    public final void setCustomerId(@NotNull String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "<set-?>");
        this.customerId = customerId;
    }

    public final void setCustomerUserId(@NotNull String customerUserId) {
        Intrinsics.checkNotNullParameter(customerUserId, "<set-?>");
        this.customerUserId = customerUserId;
    }
}
