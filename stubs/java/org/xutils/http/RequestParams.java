// Stand-in for xUtils3's org.xutils.http.RequestParams: a URL with body parameters, kept in the
// order they were added and sent form-urlencoded.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One named value. */
    public static final class Param {
        public final String name;
        public final String value;

        Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private final String uri;
    private final List<Param> bodyParams = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value));
    }

    public List<Param> getBodyParams() {
        return bodyParams;
    }
}
