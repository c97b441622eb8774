package store.blindbox.ui;

import reactive.ObservableSource;

import java.util.Objects;

import app.api.ErrorCodeMapper;

import operators.MappingObservable;

public final class ObservableWrapper {
    /**
     * Every emission of source passes through ErrorCodeMapper. A null source throws before
     * anything is wrapped.
     */
    public static ObservableSource wrap(ObservableSource source) {
        ErrorCodeMapper responseInterceptor = new ErrorCodeMapper<>();
        Objects.requireNonNull(source);
        return new MappingObservable<>(source, responseInterceptor);
    }
}
