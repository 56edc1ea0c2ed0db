// Stand-in for xUtils3's org.xutils.http.RequestParams: a URL with query-string and body
// parameters, kept in the order they were added. A File body parameter (or setMultipart(true))
// makes the request multipart/form-data; otherwise the body is form-urlencoded.
package org.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One named value: a String, or a File for a multipart upload. */
    public static final class Param {
        public final String name;
        public final Object value;

        Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    private String uri;
    private boolean multipart;
    private final List<Param> queryParams = new ArrayList<>();
    private final List<Param> bodyParams = new ArrayList<>();

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Param(name, file));
        multipart = true;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public List<Param> getQueryStringParams() {
        return queryParams;
    }

    public List<Param> getBodyParams() {
        return bodyParams;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(uri));
        for (Param p : bodyParams) {
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(p.name).append('=')
                    .append(p.value instanceof File ? ((File) p.value).getName() : p.value);
        }
        return sb.toString();
    }
}
