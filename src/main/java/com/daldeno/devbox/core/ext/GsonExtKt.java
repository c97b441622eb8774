/*
 * JSON helpers over Gson that take the string or object as receiver. toJson and both toGsonModel
 * overloads share one Gson instance, while parseJsonToList builds its own. The Class overload maps
 * primitive classes to their wrappers so that its checked cast can succeed.
 */
package com.daldeno.devbox.core.ext;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public final class GsonExtKt {
    /**
     * Gson instances are thread-safe, so this single instance is shared across calls and threads.
     */
    private static final Gson gson = new Gson();

    public static final Gson getGson() {
        return gson;
    }

    /**
     * A fresh Gson is built for each call. The check below throws when the JSON yields null
     * rather than a list.
     */
    public static final <T> List<T> parseJsonToList(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Object parsed = new Gson().fromJson(str, new TypeToken<List<? extends T>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(this, type)");
        return (List) parsed;
    }

    public static final <T> T toGsonModel(String str, Class<T> cls) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(cls, "clazz");
        Object parsed = gson.fromJson(str, cls);
        // Primitive classes cannot cast, so use their boxed forms.
        if (cls == Integer.TYPE) {
            cls = (Class<T>) Integer.class;
        } else if (cls == Float.TYPE) {
            cls = (Class<T>) Float.class;
        } else if (cls == Byte.TYPE) {
            cls = (Class<T>) Byte.class;
        } else if (cls == Double.TYPE) {
            cls = (Class<T>) Double.class;
        } else if (cls == Long.TYPE) {
            cls = (Class<T>) Long.class;
        } else if (cls == Character.TYPE) {
            cls = (Class<T>) Character.class;
        } else if (cls == Boolean.TYPE) {
            cls = (Class<T>) Boolean.class;
        } else if (cls == Short.TYPE) {
            cls = (Class<T>) Short.class;
        } else if (cls == Void.TYPE) {
            cls = (Class<T>) Void.class;
        }
        // Example: with cls int.class and JSON 5, Gson gives Integer 5 and Integer.class.cast
        // returns it. A JSON null yields null, which cast lets through.
        return cls.cast(parsed);
    }

    public static final String toJson(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        // Strings come back unchanged rather than quoted, so "abc" gives abc and not a JSON string
        // literal.
        if (obj instanceof String) {
            return (String) obj;
        }
        Gson mapper = gson;
        Objects.requireNonNull(mapper);
        // The runtime class is used, so fields declared on subclasses are written too.
        Class<?> cls = obj.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            // newJsonWriter applies this Gson's own writer settings to the output.
            mapper.toJson(obj, cls, mapper.newJsonWriter(stringWriter));
            String json = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this)");
            return json;
        } catch (IOException e) {
            // The IOException is wrapped in JsonIOException so callers need no checked
            // exception.
            throw new JsonIOException(e);
        }
    }

    public static final <T> T toGsonModel(String str, Type type) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // The cast is unchecked, so a Type that does not match T fails only where the caller uses
        // the result. Pass a full generic Type, such as one from a TypeToken.
        return (T) gson.fromJson(str, type);
    }
}
