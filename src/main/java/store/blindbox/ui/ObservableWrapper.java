/*
 * Turns a stream of Resp envelopes into a stream of their payload type by mapping each emitted
 * item through a new ErrorCodeMapper; the Single and Observable overloads do the same work.
 */
package store.blindbox.ui;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Objects;

import app.api.ErrorCodeMapper;

import store.blindbox.net.response.Resp;

public final class ObservableWrapper {
    public static <T> Single<T> wrap(Single<Resp<T>> source) {
        ErrorCodeMapper<T> responseInterceptor = new ErrorCodeMapper<>();
        Objects.requireNonNull(source);
        return source.map(responseInterceptor);
    }

    public static <T> Observable<T> wrap(Observable<Resp<T>> source) {
        ErrorCodeMapper<T> responseInterceptor = new ErrorCodeMapper<>();
        Objects.requireNonNull(source);
        return source.map(responseInterceptor);
    }
}
