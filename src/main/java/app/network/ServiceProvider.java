/*
 * Builds the program's shared objects as a Function0, so it can feed kotlin.LazyKt.lazy as
 * ApiHolder does; invoke picks its work from kind, fixed at construction. Kind 0 builds a Retrofit
 * TenantApi over ApiHolder.client, 1 starts MMKV, 2 empties the image and video compression
 * caches, 3 builds a date-formatting Gson, and 4 to 7 and every other value build thread pools.
 * Each call to invoke builds a new object, so sharing depends on the caller caching the result.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;




import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.util.NamedThreadFactory;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import com.lantelio.app.b.MyApplication;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceProvider implements Function0 {
    /**
     * Chooses what invoke builds; values 0 through 7 have their own case and every other value
     * falls to the scheduled pool.
     */
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    // Each kind lazily creates one shared object.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                // The setting app.api.baseUrl (a system property, e.g. http://127.0.0.1:PORT/merchant/)
                // points the app at another server; without it the code's URL stays.
                HttpUrl baseUrl = HttpUrl.get(System.getProperty("app.api.baseUrl", "https://api.example/merchant/"));
                List pathSegments = baseUrl.pathSegments();
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                // Reading this static field loads ApiHolder if it is not loaded yet, and ApiHolder
                // sets client before it creates its lazy holder.
                OkHttpClient client = ApiHolder.client;
                Objects.requireNonNull(client, "client == null");
                // A Gson with default settings converts request and response bodies.
                Gson gson = new Gson();
                converterFactories.add(GsonConverterFactory.create(gson));
                // callAdapterFactories is empty, so no call adapter is added here and Retrofit
                // uses its built-in one.
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                // Order matters: the first factory that accepts a return type is used, so the
                // builder puts its built-in converters first and its default call adapter last.
                int capacity = converterFactories.size() + 2;
                ArrayList allConverters = new ArrayList<>(capacity);
                allConverters.addAll(converterFactories);
                List unmodifiableConverters = Collections.unmodifiableList(allConverters);
                List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
                for (Object factory : unmodifiableConverters) {
                    retrofitBuilder.addConverterFactory((Converter.Factory) factory);
                }
                for (Object factory : unmodifiableAdapters) {
                    retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
                }
                Retrofit retrofit = retrofitBuilder.build();
                if (!TenantApi.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Breadth-first walk over TenantApi and every interface it extends; a generic
                // interface anywhere in that tree is rejected, and when it is a parent the message
                // names both, e.g. "Type parameters are unsupported on Base which is an interface
                // of app.network.TenantApi".
                ArrayDeque deque = new ArrayDeque<>(1);
                deque.add(TenantApi.class);
                while (!deque.isEmpty()) {
                    Class candidate = (Class) deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                        builder.append(candidate.getName());
                        if (candidate != TenantApi.class) {
                            builder.append(" which is an interface of ");
                            builder.append(TenantApi.class.getName());
                        }
                        String message = builder.toString();
                        throw new IllegalArgumentException(message);
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // Returns a dynamic proxy implementing TenantApi whose calls go through the shared
                // client and the Gson converter.
                return retrofit.create(TenantApi.class);
            }

            case 1: {
                // MMKV must be initialized with the application before defaultMMKV is requested.
                MMKV.initialize(MyApplication.instance());
                return MMKV.defaultMMKV();
            }
            case 2: {
                File imageDir = new File(MyApplication.instance().getCacheDir(), "path_compress_image");

                // Both cache directories are created only when absent, and each is emptied either
                // way.
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }

                emptyDirectory(imageDir);
                File videoDir = new File(MyApplication.instance().getCacheDir(), "path_compress_video");

                if (!videoDir.exists()) {
                    videoDir.mkdirs();
                }

                emptyDirectory(videoDir);
                // Returns Unit because this kind runs only for its side effect of clearing the
                // caches.
                return Unit.INSTANCE;
            }
            case 3: {
                Excluder excluder = Excluder.DEFAULT;
                HashMap instanceCreators = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                int size = factories.size();
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                // Reversing puts the last-registered factory first; both lists are empty here, so
                // the builder adds only its three date factories.
                Collections.reverse(allFactories);
                ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                // GsonBuilder adds the Date, Timestamp and sql.Date adapters only for a date and
                // time style other than DEFAULT.
                GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat(DateFormat.SHORT, DateFormat.SHORT);
                for (Object factory : allFactories) {
                    gsonBuilder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
                }
                // The resulting Gson writes and reads java.util.Date values in the SHORT date and
                // SHORT time style instead of Gson's default style.
                return gsonBuilder.create();
            }
            case 4: {
                // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor starts threads beyond
                // the core size only when the queue refuses a task, so extra tasks wait in the
                // queue; on 4 cores that means 4 running threads, and the 60-second keep-alive
                // applies only to threads above core.
                int cores = Runtime.getRuntime().availableProcessors();
                ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores * 2, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("cpu-pool"));
                return executor;
            }
            case 5: {
                // Core and maximum are equal, e.g. 4 cores give 9 fixed threads, so the keep-alive
                // never ends a thread and extra tasks wait in the queue.
                int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
                ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("io-pool"));
                return executor;
            }
            case 6: {
                // One worker runs tasks one at a time in submission order.
                ExecutorService executorService = Executors.newSingleThreadExecutor(new NamedThreadFactory("single-pool"));
                return executorService;
            }
            case 7: {
                // Creates a thread whenever no idle one is free and ends threads idle for 60
                // seconds, so the thread count has no upper bound under load.
                ExecutorService executorService = Executors.newCachedThreadPool(new NamedThreadFactory("cached-pool"));
                return executorService;
            }
            default: {
                // Reached for kind 8 or any other value outside 0 to 7, including negatives; one
                // core thread runs delayed and periodic tasks.
                ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, new NamedThreadFactory("scheduled-pool"));
                return scheduledExecutorService;
            }
        }
    }

    /** Deletes what a directory holds and keeps the directory. */
    private static void emptyDirectory(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read, and then nothing
        // is deleted; the result of deleteRecursively is ignored, so a child that cannot be
        // removed stays without any error.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FilesKt.deleteRecursively(child);
            }
        }
    }
}
