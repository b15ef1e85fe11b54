/*
 * Builds one shared OkHttp client when the class loads and hands out a single Retrofit TenantApi
 * built from that client on first use. Each request passes through two ApiInterceptor instances
 * and then a body-level logger, in the order they are added.
 */
package app.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.Lazy;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiHolder {

    public static final Lazy apiLazy;
    public static final OkHttpClient client;

    /**
     * The first call runs ServiceProvider(0), which reads client; the static block assigns client
     * before it creates apiLazy, so client is already set. Later calls return the same cached
     * instance.
     */
    public static TenantApi getApi() {
        Object value = apiLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TenantApi) value;
    }

    static {
        ApiInterceptor headerInterceptor = new ApiInterceptor(0);
        ApiInterceptor responseCodeInterceptor = new ApiInterceptor(1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(15L, unit);
        builder.writeTimeout(15L, unit);
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(responseCodeInterceptor);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        client = builder.build();

        apiLazy = kotlin.LazyKt.lazy(new ServiceProvider(0));
    }
}
