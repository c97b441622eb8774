/*
 * Builds Retrofit service proxies over one shared OkHttp client, and creates both lazily on first
 * use. The client gets timeouts, two interceptors and an event listener. The Retrofit instance
 * reads the test-server flag from MMKV and an optional system property only once, when create()
 * first runs, so later changes to either do not affect an existing ApiClient. create() checks the
 * service interface before it hands it to Retrofit.
 */
package app.api;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient implements ApiFactory.ServiceFactory {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
   * OkHttpClient; retrofitLazy takes its client from here.
   */
  public final Lazy clientLazy;
  public final Lazy retrofitLazy;

  public ApiClient() {
    // The default base URL is parsed once up front; the result is not kept
    HttpUrl.get("https://global-api.service.example/");
    clientLazy = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    retrofitLazy = LazyKt.lazy(new RetrofitProvider());
  }

  @Override public <T> T create(final Class<T> service) {
    // Getting the Retrofit value first builds the base URL, the client and Retrofit even when the
    // service check below then throws.
    Retrofit retrofit = (Retrofit) retrofitLazy.getValue();

    if (!service.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    // Walks the service and all of its super-interfaces breadth-first. For example, interface Foo
    // extends Bar<T> fails with a message naming Bar as an interface of Foo, because getInterfaces
    // yields the raw generic Bar.
    ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
    check.add(service);
    while (!check.isEmpty()) {
      Class<?> candidate = check.removeFirst();
      if (candidate.getTypeParameters().length != 0) {
        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
        message.append(candidate.getName());
        if (candidate != service) {
          message.append(" which is an interface of ");
          message.append(service.getName());
        }
        throw new IllegalArgumentException(message.toString());
      }
      Collections.addAll(check, candidate.getInterfaces());
    }

    return retrofit.create(service);
  }

  private final class RetrofitProvider extends Lambda implements Function0 {

    RetrofitProvider() {
      super(0);
    }

    @Override public Object invoke() {
      HttpUrl baseUrl;
      if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
        baseUrl = HttpUrl.get("https://test-global-api.service.example/");
      } else {
        baseUrl = HttpUrl.get("https://global-api.service.example/");
      }
      // Tests and the start command point the app at a local server with this system property
      baseUrl = HttpUrl.get(System.getProperty("blindbox.api.baseUrl", baseUrl.toString()));
      // HttpUrl keeps a trailing empty segment for a final slash: a path /v1/ gives [v1, ""] and
      // passes, and /v1 gives [v1] and throws. A bare host has [""] and passes.
      List<String> pathSegments = baseUrl.pathSegments();
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }

      OkHttpClient client = (OkHttpClient) clientLazy.getValue();
      Objects.requireNonNull(client, "client == null");

      return new Retrofit.Builder().baseUrl(baseUrl).client(client)
          .addConverterFactory(GsonConverterFactory.create(new Gson()))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }
  }

  public static final class OkHttpClientFactory extends Lambda implements Function0 {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
      super(0);
    }

    @Override public Object invoke() {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      TimeUnit unit = TimeUnit.MILLISECONDS;
      // The values are in milliseconds: connect is 10 seconds, read and write 20 seconds each.
      clientBuilder.connectTimeout(10000L, unit);
      clientBuilder.readTimeout(20000L, unit);
      clientBuilder.writeTimeout(20000L, unit);

      // Added before the cache interceptor, so ResponseCacheInterceptor sees the request with
      // these headers already set.
      HeaderInterceptor interceptor = new HeaderInterceptor();
      clientBuilder.addInterceptor(interceptor);

      ResponseCacheInterceptor interceptor2 = new ResponseCacheInterceptor();
      clientBuilder.addInterceptor(interceptor2);

      CallLogListener eventListener = new CallLogListener();
      clientBuilder.eventListener(eventListener);

      return clientBuilder.build();
    }
  }
}
