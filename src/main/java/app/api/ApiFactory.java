package app.api;

import pb.k_2;

public final class ApiFactory {
    public static final ApiFactory INSTANCE = null;

    /**
     * Must be assigned before create is called. create never falls back to defaultClientLazy.
     */
    public static ApiClient defaultClient;

    public static final db.e_2 defaultClientLazy = db.f_2.b(DefaultClientProvider.INSTANCE);

    public static final <T> T create(Class<T> service) {
        ApiClient client = defaultClient;

        if (client == null) {
            // Always throws: the lateinit client has not been set
            b0.d_2.s("defaultClient");
            throw null;
        }
        return client.create(service);
    }

    public interface ServiceFactory {
        <T> T create(Class<T> service);
    }

    public static final class DefaultClientProvider extends k_2 implements ob.a_2 {
        public static final DefaultClientProvider INSTANCE = new DefaultClientProvider();

        public DefaultClientProvider() {
            super(0);
        }

        /**
         * Each invocation builds a new ApiClient.
         */
        @Override public Object invoke() {
            return new ApiClient();
        }
    }
}
