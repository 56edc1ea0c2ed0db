package com.garvitix.jyvet.http;

import com.garvitix.jyvet.interfaces.IAsyncHttpComplete;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.xutils.common.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapts an IAsyncHttpComplete listener to the xUtils callback: the reply string is parsed with
 * Gson into the type argument that the listener's class gives to IAsyncHttpComplete (or
 * IAsyncHttpSuccessComplete), and the bean is handed to onSuccess. A reply that cannot be parsed
 * goes to onError instead. The other callbacks are passed on unchanged.
 */
public class HttpCallBack<T> implements Callback.CacheCallback<String> {
    private static final Gson GSON = new Gson();

    private final IAsyncHttpComplete<T> listener;
    private final Type resultType;

    public HttpCallBack(IAsyncHttpComplete<T> listener) {
        this.listener = listener;
        Type type = findResultType(listener.getClass());
        this.resultType = type != null ? type : String.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String result) {
        T bean;
        if (resultType == String.class) {
            bean = (T) result;
        } else {
            try {
                bean = GSON.fromJson(result, resultType);
            } catch (RuntimeException e) {
                // Gson reports malformed JSON and mismatched types as JsonParseException.
                listener.onError(e, false);
                return;
            }
            if (bean == null) {
                listener.onError(new JsonParseException("empty reply"), false);
                return;
            }
        }
        listener.onSuccess(bean);
    }

    @Override
    public boolean onCache(String result) {
        return listener.onCache(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        listener.onError(ex, isOnCallback);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        listener.onCancelled(cex);
    }

    @Override
    public void onFinished() {
        listener.onFinished();
    }

    /**
     * Walks the listener's class, its superclasses and interfaces for the concrete type argument of
     * IAsyncHttpComplete or IAsyncHttpSuccessComplete; null when none is given.
     */
    private static Type findResultType(Class<?> c) {
        if (c == null || c == Object.class) {
            return null;
        }
        Type found = fromGeneric(c.getGenericSuperclass());
        if (found != null) {
            return found;
        }
        for (Type t : c.getGenericInterfaces()) {
            found = fromGeneric(t);
            if (found != null) {
                return found;
            }
        }
        found = findResultType(c.getSuperclass());
        if (found != null) {
            return found;
        }
        for (Class<?> i : c.getInterfaces()) {
            found = findResultType(i);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Type fromGeneric(Type t) {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type raw = p.getRawType();
            if (raw == IAsyncHttpComplete.class || raw == IAsyncHttpSuccessComplete.class) {
                Type arg = p.getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return null;
    }
}
