/*
 * Holds the process-wide ServiceFactory through which services are created. defaultClient is a
 * static slot that must be assigned before create() is called; otherwise create() fails with
 * Kotlin's UninitializedPropertyAccessException. defaultClientLazy builds an ApiClient on its
 * first getValue() but does not assign the slot itself.
 */
package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApiFactory {
    public static final ApiFactory INSTANCE = new ApiFactory();
    /**
     * Both names refer to the same singleton.
     */
    public static final ApiFactory instance = INSTANCE;

    public static ServiceFactory defaultClient;

    public static final Lazy defaultClientLazy = LazyKt.lazy(DefaultClientProvider.INSTANCE);

    public static final <T> T create(Class<T> service) {
        ServiceFactory client = defaultClient;

        if (client == null) {
            // Always throws: the lateinit client has not been set
            Intrinsics.throwUninitializedPropertyAccessException("defaultClient");
            throw null;
        }
        return client.create(service);
    }

    public interface ServiceFactory {
        <T> T create(Class<T> service);
    }

    public static final class DefaultClientProvider extends Lambda implements Function0 {
        public static final DefaultClientProvider INSTANCE = new DefaultClientProvider();

        public DefaultClientProvider() {
            super(0);
        }

        @Override public Object invoke() {
            return new ApiClient();
        }
    }
}
