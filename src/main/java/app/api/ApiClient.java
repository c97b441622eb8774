package app.api;

import bc.a0_2;
import bc.w_2;

import c8.h_2;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import jd.b0_2;
import jd.q_2;
import jd.u_2;

import pb.k_2;

/**
 * Hands out service proxies. Both the HTTP client and the retrofit instance are obtained with
 * getValue only inside create and RetrofitProvider.invoke, never in the constructor.
 */
public class ApiClient implements ApiFactory.ServiceFactory {
  public final db.e_2 clientLazy;
  public final db.e_2 retrofitLazy;

  public ApiClient() {
    // The default base URL is parsed once up front; the result is not kept
    w_2.a_2 urlBuilder = new w_2.a_2();
    urlBuilder.d(null, "https://global-api.service.example/");
    urlBuilder.a();
    clientLazy = db.f_2.b(OkHttpClientFactory.INSTANCE);
    retrofitLazy = db.f_2.b(new RetrofitProvider());
  }

  @Override public <T> T create(final Class<T> service) {
    b0_2 retrofit = (b0_2) retrofitLazy.getValue();

    // Proxy.newProxyInstance accepts only interfaces, so classes are rejected before any work is
    // done.
    if (!service.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    // Walks the service and all its superinterfaces breadth first. A type parameter on any of them
    // fails the call, and the message also names the service when the offending type is a
    // superinterface.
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

    // When retrofit.f is set, every non-static declared method goes to retrofit.b now rather than
    // on first call. Default methods are skipped only when platform.a is true.
    if (retrofit.f) {
      u_2 platform = u_2.c;
      for (Method method : service.getDeclaredMethods()) {
        if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }

    ClassLoader loader = service.getClassLoader();
    Class<?>[] classes = new Class<?>[]{service};
    // Every call builds a new proxy, and calls on it are handled by jd.a0_2 for this retrofit and
    // service.
    Object proxy = Proxy.newProxyInstance(loader, classes, new jd.a0_2(retrofit, service));
    T typedProxy = (T) proxy;
    return typedProxy;
  }

  /**
   * Reads serverApiIsTest each time invoke runs, so the host is fixed in whichever instance it
   * returns.
   */
  private final class RetrofitProvider extends k_2 implements ob.a_2 {

    RetrofitProvider() {
      super(0);
    }

    @Override public Object invoke() {
      u_2 platform = u_2.c;
      ArrayList converterFactories = new ArrayList<>();
      ArrayList adapterFactories = new ArrayList<>();

      w_2 baseUrl;
      if (MMKV.f().a("serverApiIsTest", false)) {
        w_2.a_2 urlBuilder = new w_2.a_2();
        urlBuilder.d(null, "https://test-global-api.service.example/");
        baseUrl = urlBuilder.a();
      } else {
        w_2.a_2 urlBuilder = new w_2.a_2();
        urlBuilder.d(null, "https://global-api.service.example/");
        baseUrl = urlBuilder.a();
      }
      List<String> pathSegments = baseUrl.g;
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }

      h_2 gson = new h_2();
      converterFactories.add(new ld.a_2(gson));
      adapterFactories.add(new kd.g_2(null, false));

      a0_2 client = (a0_2) clientLazy.getValue();
      Objects.requireNonNull(client, "client == null");

      Executor callbackExecutor = platform.a();

      // Factories from adapterFactories come first, followed by the platform defaults.
      ArrayList callAdapterFactories = new ArrayList<>(adapterFactories);
      jd.g_2 defaultCallAdapterFactory = new jd.g_2(callbackExecutor);
      callAdapterFactories.addAll(platform.a
          ? Arrays.asList(new jd.c_2.a_2[]{jd.e_2.a, defaultCallAdapterFactory})
          : Collections.singletonList(defaultCallAdapterFactory));

      // The capacity covers the leading jd.a_2, the converter list, and q_2.a when platform.a
      // holds. With one gson factory that is 2 or 3.
      ArrayList allConverterFactories =
          new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
      allConverterFactories.add(new jd.a_2());
      allConverterFactories.addAll(converterFactories);
      allConverterFactories.addAll(platform.a ? Collections.singletonList(q_2.a) : Collections.emptyList());

      return new b0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
          Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
    }
  }

  public static final class OkHttpClientFactory extends k_2 implements ob.a_2 {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    public OkHttpClientFactory() {
      super(0);
    }

    @Override public Object invoke() {
      a0_2.a_2 clientBuilder = new a0_2.a_2();

      TimeUnit unit = TimeUnit.MILLISECONDS;
      // The values are in milliseconds, so r is 10 seconds and s and t are 20 seconds each.
      clientBuilder.r = cc.c_2.b("timeout", 10000L, unit);
      clientBuilder.s = cc.c_2.b("timeout", 20000L, unit);
      clientBuilder.t = cc.c_2.b("timeout", 20000L, unit);

      // The two interceptors are added in this order, header setting before caching. Keep that
      // order if the second should see the added headers.
      HeaderInterceptor interceptor = new HeaderInterceptor();
      clientBuilder.c.add(interceptor);

      ResponseCacheInterceptor interceptor2 = new ResponseCacheInterceptor();
      clientBuilder.c.add(interceptor2);

      CallLogListener eventListener = new CallLogListener();
      // One CallLogListener is shared by every call through this client, and so is its start time.
      clientBuilder.e = new cc.a_2(eventListener);

      return new a0_2(clientBuilder);
    }
  }
}
