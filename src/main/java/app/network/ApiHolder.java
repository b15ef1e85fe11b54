package app.network;

import okhttp3.OkHttpClient;

import kotlin.Lazy;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiHolder {

    public static final Lazy apiLazy;
    public static final OkHttpClient client;

    /**
     * The first call builds the service through ServiceProvider(0).
     */
    public static TenantApi getApi() {
        Object value = apiLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TenantApi) value;
    }

    static {
        ApiInterceptor interceptor = new ApiInterceptor(0);
        ApiInterceptor customInterceptor = new ApiInterceptor(1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.s = B4.d_2.c(10L);
        builder.t = B4.d_2.c(15L);
        builder.u = B4.d_2.c(15L);
        // Interceptors run in the order they are added.
        builder.a(interceptor);
        builder.a(customInterceptor);

        K4.b_2 extraInterceptor = new K4.b_2();
        extraInterceptor.c = 4;
        builder.a(extraInterceptor);

        // The client must exist before apiLazy, because building the service reads it.
        client = new OkHttpClient(builder);

        apiLazy = kotlin.LazyKt.lazy(new ServiceProvider(0));
    }
}
