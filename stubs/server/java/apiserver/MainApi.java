// Part of the API server stand-in (see ApiServer): the calls of the app's main screen: news and
// classroom lessons (paged), case categories and cases (paged), the consultations and detection
// requests waiting for a vet and their deletion, the vet's online state, the vet's own details for
// "my page", and the pages of the news, lessons, cases and detection reports. The content comes
// from the data file's "main" part: news, lessons, categories (by type), cases (by cid),
// consultations and detections (each naming its vet by phone), vets (by phone: addr, answers); the
// fans and the favourable rate on "my page" are PeopleApi's. What the app writes: the online state
// (the user's "condition") and the deleted records (table "main.deleted"); the balance is the user's
// "money", as MoneyApi keeps it.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MainApi {
    /** Records per page of the paged lists. */
    static final int PAGE_SIZE = 5;
    private static final String[] NEWS_FIELDS = {"id", "title", "cover", "source", "create_time", "collects",
            "comments", "is_collect"};
    private static final String[] CASE_FIELDS = {"id", "title", "description", "cover", "author", "create_time",
            "comments", "collects", "is_collect"};
    private static final String[] RECORD_FIELDS = {"id", "title", "time", "user_name", "hx_user_id", "arc_id", "url",
            "token"};

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/news/news", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                return newsPage(server, "news", "1", request.param("page"));
            }
        });

        server.route("/Api/news/sylession", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                return newsPage(server, "lessons", "2", request.param("page"));
            }
        });

        server.route("/Api/News/getCategory", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonArray categories = array(server.data("main").getAsJsonObject("categories"), request.param("type"));
                if (categories.size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", categories);
            }
        });

        server.route("/Api/news/getCase", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonArray cases = new JsonArray();
                for (JsonElement item : array(server.data("main"), "cases")) {
                    if (request.param("cid").equals(AccountApi.text(item.getAsJsonObject(), "cid"))) {
                        cases.add(copy(item.getAsJsonObject(), CASE_FIELDS));
                    }
                }
                JsonArray page = page(cases, request.param("page"));
                if (page.size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", page);
            }
        });

        server.route("/Api/Vet/getList", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                return records(server, "consultations", request.param("token"));
            }
        });

        server.route("/Api/Vet/getSrtc", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                return records(server, "detections", request.param("token"));
            }
        });

        server.route("/Api/Vet/delete", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String mobile = AccountApi.text(user, "mobile");
                String id = request.param("id");
                for (String kind : new String[]{"consultations", "detections"}) {
                    for (JsonElement item : array(server.data("main"), kind)) {
                        JsonObject record = item.getAsJsonObject();
                        if (id.equals(AccountApi.text(record, "id")) && mobile.equals(AccountApi.text(record, "vet"))
                                && !deleted(store, mobile, id)) {
                            if (!"1".equals(AccountApi.text(record, "is_finish"))) {
                                return ApiServer.refuse("未完成的问诊不能删除");
                            }
                            JsonObject gone = new JsonObject();
                            gone.addProperty("vet", mobile);
                            gone.addProperty("id", id);
                            store.table("main.deleted").add(gone);
                            return ApiServer.ok("删除成功", null);
                        }
                    }
                }
                return ApiServer.refuse("记录不存在");
            }
        });

        server.route("/Api/Vet/getStatus", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String condition = AccountApi.text(user, "condition");
                JsonObject data = new JsonObject();
                data.addProperty("condition", condition.isEmpty() ? "0" : condition);
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Vet/setStatus", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String status = request.param("status");
                if (!status.matches("[013]")) {
                    return ApiServer.refuse("状态不正确");
                }
                user.addProperty("condition", status);
                return ApiServer.ok("设置成功", null);
            }
        });

        server.route("/Api/Veterinary/getDetails", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject vets = server.data("main").getAsJsonObject("vets");
                JsonElement vet = vets == null ? null : vets.get(AccountApi.text(user, "mobile"));
                JsonObject more = vet != null && vet.isJsonObject() ? vet.getAsJsonObject() : new JsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("id", AccountApi.text(user, "id"));
                data.addProperty("real_name", AccountApi.text(user, "real_name"));
                data.addProperty("level", AccountApi.text(user, "level"));
                data.addProperty("addr", AccountApi.text(more, "addr"));
                data.addProperty("cover", AccountApi.coverPath(AccountApi.text(user, "cover")));
                data.addProperty("money", orZero(AccountApi.text(user, "money")));
                data.addProperty("doctor_type", AccountApi.typeTitle(server, AccountApi.text(user, "doctor_type")));
                data.addProperty("score", PeopleApi.favourableRate(server, user));
                data.addProperty("answers", orZero(AccountApi.text(more, "answers")));
                data.addProperty("collect", String.valueOf(PeopleApi.fans(server, user).size()));
                return ApiServer.ok("获取成功", data);
            }
        });

        ApiServer.Page news = new ApiServer.Page() {
            @Override
            public String html(ApiServer.Request request) {
                return page(server, "news", request.param("id"));
            }
        };
        server.page("/news/index/details", news);
        server.page("/news/index/ArtDetail", news);

        ApiServer.Page lesson = new ApiServer.Page() {
            @Override
            public String html(ApiServer.Request request) {
                return page(server, "lessons", request.param("id"));
            }
        };
        server.page("/news/index/sydetails/", lesson);
        server.page("/news/index/sydetails", lesson);

        server.page("/news/index/detail_case", new ApiServer.Page() {
            @Override
            public String html(ApiServer.Request request) {
                return page(server, "cases", request.param("id"));
            }
        });

        server.page("/news/index/report", new ApiServer.Page() {
            @Override
            public String html(ApiServer.Request request) {
                return page(server, "detections", request.param("id"));
            }
        });
    }

    /** One page of news or lessons, with the number of pages beside the data. */
    private static JsonObject newsPage(ApiServer server, String kind, String state, String pageParam) {
        JsonArray all = new JsonArray();
        for (JsonElement item : array(server.data("main"), kind)) {
            JsonObject news = copy(item.getAsJsonObject(), NEWS_FIELDS);
            news.addProperty("state", state);
            all.add(news);
        }
        JsonArray page = page(all, pageParam);
        if (page.size() == 0) {
            return ApiServer.none();
        }
        JsonObject reply = ApiServer.ok("获取成功", page);
        reply.addProperty("pagetotal", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return reply;
    }

    /** The vet's consultations or detection requests that it has not deleted. */
    private static JsonObject records(ApiServer server, String kind, String token) {
        JsonObject user = server.store.userByToken(token);
        if (user == null) {
            return ApiServer.refuse("请重新登录");
        }
        String mobile = AccountApi.text(user, "mobile");
        JsonArray list = new JsonArray();
        for (JsonElement item : array(server.data("main"), kind)) {
            JsonObject record = item.getAsJsonObject();
            if (mobile.equals(AccountApi.text(record, "vet")) && !deleted(server.store, mobile, AccountApi.text(record, "id"))) {
                JsonObject row = copy(record, RECORD_FIELDS);
                row.addProperty("is_finish", "1".equals(AccountApi.text(record, "is_finish")) ? 1 : 0);
                list.add(row);
            }
        }
        if (list.size() == 0) {
            return ApiServer.none();
        }
        return ApiServer.ok("获取成功", list);
    }

    private static boolean deleted(Store store, String mobile, String id) {
        for (JsonObject gone : store.table("main.deleted")) {
            if (mobile.equals(AccountApi.text(gone, "vet")) && id.equals(AccountApi.text(gone, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The page of a news item, lesson, case or detection report by its id; null when there is none. */
    private static String page(ApiServer server, String kind, String id) {
        for (JsonElement item : array(server.data("main"), kind)) {
            JsonObject record = item.getAsJsonObject();
            if (id.equals(AccountApi.text(record, "id"))) {
                return ApiServer.html(AccountApi.text(record, "title"), AccountApi.text(record, "body"));
            }
        }
        return null;
    }

    /** The records of the 1-based page (page 1 for a page that is not a number). */
    private static JsonArray page(JsonArray all, String pageParam) {
        int page = pageParam.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(pageParam)) : 1;
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
            part.add(all.get(i));
        }
        return part;
    }

    private static JsonArray array(JsonObject parent, String name) {
        JsonElement value = parent == null ? null : parent.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject record, String[] fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            copy.addProperty(field, AccountApi.text(record, field));
        }
        if (copy.has("is_collect") && copy.get("is_collect").getAsString().isEmpty()) {
            copy.addProperty("is_collect", "0");
        }
        return copy;
    }

    private static String orZero(String value) {
        return value.isEmpty() ? "0" : value;
    }
}
