// Part of the API server stand-in (see ApiServer): people and follows. Data file "people":
// "farmers" (the app's other users: token, chat id, name, animal, area, size, and "follows": {"2": vet
// ids or a registered vet's phone, "3": centre ids}), "vets" (vets of the data file by id), "centres"
// (detection centres by id), "archives" (animal health records: id, the farmer's token, animal, title,
// description), "evaluations" (a farmer's ("user": token) score and words on a vet ("vet": id or a
// registered vet's phone), create_time in seconds) and "article_comments" (a farmer's comments on
// articles: user, id and title of the article, content, create_time). Calls: a farmer's or vet's page
// and its comment tabs, follow lists, follow and unfollow (table "follows": follower's phone and
// token, cate "2" vet or "3" centre, id), a vet's or centre's details, a vet's evaluations, fans
// (farmers and app users who follow the vet) and one health record. Lists come in pages of PAGE_SIZE.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public class PeopleApi {
    private static final int PAGE_SIZE = 5;
    private static final String VET = "2";
    private static final String CENTRE = "3";

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/VeterUserInfo/UserInfo", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String token = request.param("token");
                JsonObject person = person(server, token);
                if (person == null) {
                    return ApiServer.refuse("用户不存在");
                }
                JsonObject info = new JsonObject();
                for (String field : new String[]{"real_name", "animal", "area", "size"}) {
                    info.addProperty(field, AccountApi.text(person, field));
                }
                info.addProperty("cover", AccountApi.coverPath(AccountApi.text(person, "cover")));
                JsonArray type = new JsonArray();
                for (String cate : new String[]{VET, CENTRE}) {
                    JsonObject count = new JsonObject();
                    count.addProperty("cate", cate);
                    count.addProperty("count", String.valueOf(followed(server, token, cate).size()));
                    type.add(count);
                }
                JsonObject data = new JsonObject();
                data.add("data", info);
                data.add("type", type);
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/VeterUserInfo/VeterUserComment", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String token = request.param("token");
                JsonObject person = person(server, token);
                if (person == null) {
                    return ApiServer.refuse("用户不存在");
                }
                boolean onVets = VET.equals(request.param("type"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject comment : list(server, onVets ? "evaluations" : "article_comments")) {
                    if (!token.equals(AccountApi.text(comment, "user"))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("usercover", AccountApi.coverPath(AccountApi.text(person, "cover")));
                    row.addProperty("real_name", AccountApi.text(person, "real_name"));
                    row.addProperty("create_time", date(AccountApi.text(comment, "create_time")));
                    row.addProperty("content", AccountApi.text(comment, "content"));
                    if (onVets) {
                        JsonObject vet = vet(server, AccountApi.text(comment, "vet"));
                        if (vet == null) {
                            continue;
                        }
                        row.addProperty("id", AccountApi.text(vet, "id"));
                        row.addProperty("cover", AccountApi.coverPath(AccountApi.text(vet, "cover")));
                        row.addProperty("sy_name", AccountApi.text(vet, "real_name"));
                        row.addProperty("level", AccountApi.text(vet, "level"));
                        row.addProperty("doctor_type", AccountApi.typeTitle(server, AccountApi.text(vet, "doctor_type")));
                    } else {
                        row.addProperty("id", AccountApi.text(comment, "id"));
                        row.addProperty("title", AccountApi.text(comment, "title"));
                        row.addProperty("cover", AccountApi.text(comment, "cover"));
                    }
                    rows.add(row);
                }
                if (rows.isEmpty()) {
                    return ApiServer.none();
                }
                JsonObject reply = ApiServer.ok("获取成功", page(rows, request));
                reply.addProperty("pagetotal", pageTotal(rows));
                return reply;
            }
        });

        server.route("/Api/VeterUserInfo/Attention", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String token = request.param("token");
                if (person(server, token) == null) {
                    return ApiServer.refuse("用户不存在");
                }
                String cate = request.param("cate");
                List<JsonObject> rows = new ArrayList<>();
                for (String id : followed(server, token, cate)) {
                    JsonObject row = CENTRE.equals(cate) ? centreRow(server, id) : vetRow(server, id);
                    if (row != null) {
                        rows.add(row);
                    }
                }
                if (rows.isEmpty()) {
                    return ApiServer.none();
                }
                JsonObject reply = ApiServer.ok("获取成功", page(rows, request));
                reply.addProperty("pagetotal", String.valueOf(pageTotal(rows)));
                return reply;
            }
        });

        server.route("/Api/VeterUserInfo/addAttention", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请先登录");
                }
                String cate = request.param("cate");
                String id = request.param("id");
                if (CENTRE.equals(cate) ? centreRow(server, id) == null : vet(server, id) == null) {
                    return ApiServer.refuse("关注对象不存在");
                }
                if (follow(store, AccountApi.text(user, "mobile"), cate, id) == null) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("follower", AccountApi.text(user, "mobile"));
                    follow.addProperty("token", request.param("token"));
                    follow.addProperty("cate", cate);
                    follow.addProperty("id", id);
                    store.table("follows").add(follow);
                }
                return ApiServer.ok("关注成功", null);
            }
        });

        server.route("/Api/VeterUserInfo/delAttention", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请先登录");
                }
                store.table("follows").remove(follow(store, AccountApi.text(user, "mobile"),
                        request.param("cate"), request.param("id")));
                return ApiServer.ok("已取消关注", null);
            }
        });

        server.route("/Api/VeterUserInfo/detail", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String id = request.param("id");
                if (CENTRE.equals(request.param("cate"))) {
                    JsonObject centre = byField(list(server, "centres"), "id", id);
                    if (centre == null) {
                        return ApiServer.refuse("检测中心不存在");
                    }
                    JsonObject data = new JsonObject();
                    for (String field : new String[]{"cover", "srtc_name", "addr", "mobile", "info", "test_program"}) {
                        data.addProperty(field, AccountApi.text(centre, field));
                    }
                    data.addProperty("is_collect", "0");
                    return ApiServer.ok("获取成功", data);
                }
                JsonObject vet = vet(server, id);
                if (vet == null) {
                    return ApiServer.refuse("兽医不存在");
                }
                JsonObject data = vetRow(server, id);
                for (String field : new String[]{"addr", "speciality", "info"}) {
                    data.addProperty(field, AccountApi.text(vet, field));
                }
                data.addProperty("score", favourableRate(server, vet));
                data.addProperty("answers", AccountApi.text(vet, "answers").isEmpty() ? "0" : AccountApi.text(vet, "answers"));
                // The call carries no token, so whether the asker follows the vet is not known.
                data.addProperty("is_collect", 0);
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/VeterUserInfo/comment", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject vet = vet(server, request.param("id"));
                if (vet == null) {
                    return ApiServer.refuse("兽医不存在");
                }
                return evaluationPage(server, vet, request, false);
            }
        });

        server.route("/Api/VeterUserInfo/userVet", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请先登录");
                }
                return evaluationPage(server, user, request, true);
            }
        });

        server.route("/Api/VeterUserInfo/fans", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请先登录");
                }
                List<JsonObject> rows = fans(server, user);
                if (rows.isEmpty()) {
                    return ApiServer.none();
                }
                JsonObject reply = ApiServer.ok("获取成功", page(rows, request));
                reply.addProperty("pagetotal", String.valueOf(pageTotal(rows)));
                return reply;
            }
        });

        server.route("/Api/VeterUserInfo/archive", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject archive = byField(list(server, "archives"), "id", request.param("vet_id"));
                if (archive == null || !AccountApi.text(archive, "token").equals(request.param("token"))) {
                    return ApiServer.refuse("档案不存在");
                }
                JsonObject data = new JsonObject();
                for (String field : new String[]{"animal", "title", "description"}) {
                    data.addProperty(field, AccountApi.text(archive, field));
                }
                return ApiServer.ok("获取成功", data);
            }
        });
    }

    /** One page of a vet's evaluations: data{page{pagetotal}, list}; pagetotal as text for userVet. */
    private static JsonObject evaluationPage(ApiServer server, JsonObject vet, ApiServer.Request request, boolean totalAsText) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject evaluation : evaluations(server, vet)) {
            JsonObject farmer = byField(list(server, "farmers"), "token", AccountApi.text(evaluation, "user"));
            JsonObject row = new JsonObject();
            row.addProperty("cover", farmer == null ? "" : AccountApi.text(farmer, "cover"));
            row.addProperty("user_name", farmer == null ? "" : AccountApi.text(farmer, "real_name"));
            for (String field : new String[]{"score", "create_time", "content"}) {
                row.addProperty(field, AccountApi.text(evaluation, field));
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return ApiServer.none();
        }
        JsonObject pageInfo = new JsonObject();
        if (totalAsText) {
            pageInfo.addProperty("pagetotal", String.valueOf(pageTotal(rows)));
        } else {
            pageInfo.addProperty("pagetotal", pageTotal(rows));
        }
        JsonObject data = new JsonObject();
        data.add("page", pageInfo);
        data.add("list", page(rows, request));
        return ApiServer.ok("获取成功", data);
    }

    /** The rows of a vet's fans: the farmers and app users who follow the vet. */
    static List<JsonObject> fans(ApiServer server, JsonObject vet) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject farmer : list(server, "farmers")) {
            for (JsonElement id : follows(farmer, VET)) {
                if (isVet(vet, id.getAsString())) {
                    rows.add(fan(AccountApi.text(farmer, "token"), farmer));
                    break;
                }
            }
        }
        for (JsonObject follow : server.store.table("follows")) {
            if (VET.equals(AccountApi.text(follow, "cate")) && isVet(vet, AccountApi.text(follow, "id"))) {
                rows.add(fan(AccountApi.text(follow, "token"), server.store.user(AccountApi.text(follow, "follower"))));
            }
        }
        return rows;
    }

    /** A vet's favourable rate: the percentage of its evaluations that score 5 ("0" with none). */
    static String favourableRate(ApiServer server, JsonObject vet) {
        List<JsonObject> evaluations = evaluations(server, vet);
        int good = 0;
        for (JsonObject evaluation : evaluations) {
            good += "5".equals(AccountApi.text(evaluation, "score")) ? 1 : 0;
        }
        return evaluations.isEmpty() ? "0" : String.valueOf(good * 100 / evaluations.size());
    }

    /** The evaluations of a vet, newest first. */
    private static List<JsonObject> evaluations(ApiServer server, JsonObject vet) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject evaluation : list(server, "evaluations")) {
            if (isVet(vet, AccountApi.text(evaluation, "vet"))) {
                found.add(evaluation);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(seconds(b), seconds(a));
            }
        });
        return found;
    }

    /** The farmer (data file) or app user with this token; null when none. */
    private static JsonObject person(ApiServer server, String token) {
        JsonObject farmer = byField(list(server, "farmers"), "token", token);
        return farmer != null ? farmer : server.store.userByToken(token);
    }

    /** The ids that the user with this token (a farmer or an app user) follows, of one cate. */
    private static List<String> followed(ApiServer server, String token, String cate) {
        List<String> ids = new ArrayList<>();
        JsonObject farmer = byField(list(server, "farmers"), "token", token);
        if (farmer != null) {
            for (JsonElement id : follows(farmer, cate)) {
                ids.add(id.getAsString());
            }
            return ids;
        }
        JsonObject user = server.store.userByToken(token);
        for (JsonObject follow : server.store.table("follows")) {
            if (user != null && AccountApi.text(user, "mobile").equals(AccountApi.text(follow, "follower"))
                    && cate.equals(AccountApi.text(follow, "cate"))) {
                ids.add(AccountApi.text(follow, "id"));
            }
        }
        return ids;
    }

    private static JsonObject follow(Store store, String follower, String cate, String id) {
        for (JsonObject follow : store.table("follows")) {
            if (follower.equals(AccountApi.text(follow, "follower")) && cate.equals(AccountApi.text(follow, "cate"))
                    && id.equals(AccountApi.text(follow, "id"))) {
                return follow;
            }
        }
        return null;
    }

    private static JsonArray follows(JsonObject farmer, String cate) {
        JsonObject follows = farmer.getAsJsonObject("follows");
        JsonArray ids = follows == null ? null : follows.getAsJsonArray(cate);
        return ids == null ? new JsonArray() : ids;
    }

    /** A vet of the data file by id, or a registered app user by id or phone; null when none. */
    private static JsonObject vet(ApiServer server, String idOrMobile) {
        JsonObject vet = byField(list(server, "vets"), "id", idOrMobile);
        if (vet != null || idOrMobile.isEmpty()) {
            return vet;
        }
        for (JsonObject user : server.store.users()) {
            if (isVet(user, idOrMobile)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isVet(JsonObject vet, String idOrMobile) {
        return !idOrMobile.isEmpty() && (idOrMobile.equals(AccountApi.text(vet, "id"))
                || idOrMobile.equals(AccountApi.text(vet, "mobile")));
    }

    private static JsonObject vetRow(ApiServer server, String id) {
        JsonObject vet = vet(server, id);
        if (vet == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "real_name", "level", "description"}) {
            row.addProperty(field, AccountApi.text(vet, field));
        }
        row.addProperty("cover", AccountApi.coverPath(AccountApi.text(vet, "cover")));
        return row;
    }

    private static JsonObject centreRow(ApiServer server, String id) {
        JsonObject centre = byField(list(server, "centres"), "id", id);
        if (centre == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "cover", "srtc_name", "srtc_type", "description", "addr", "mobile", "cate"}) {
            row.addProperty(field, AccountApi.text(centre, field));
        }
        return row;
    }

    private static JsonObject fan(String token, JsonObject person) {
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("real_name", person == null ? "" : AccountApi.text(person, "real_name"));
        row.addProperty("cover", person == null ? "" : AccountApi.coverPath(AccountApi.text(person, "cover")));
        return row;
    }

    /** The records of a list of the data file's "people" part (none when it has no such list). */
    private static List<JsonObject> list(ApiServer server, String name) {
        List<JsonObject> records = new ArrayList<>();
        JsonElement list = server.data("people").get(name);
        if (list != null && list.isJsonArray()) {
            for (JsonElement record : list.getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
        }
        return records;
    }

    private static JsonObject byField(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (!value.isEmpty() && value.equals(AccountApi.text(record, field))) {
                return record;
            }
        }
        return null;
    }

    /** The rows of the request's page ("page", from 1); empty past the last page. */
    private static JsonArray page(List<JsonObject> rows, ApiServer.Request request) {
        int page = request.param("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(request.param("page"))) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int pageTotal(List<JsonObject> rows) {
        return (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static long seconds(JsonObject record) {
        String time = AccountApi.text(record, "create_time");
        return time.matches("\\d{1,12}") ? Long.parseLong(time) : 0;
    }

    /** Seconds since 1970 as "yyyy-MM-dd HH:mm" (China time), as the page shows it. */
    private static String date(String seconds) {
        if (!seconds.matches("\\d{1,12}")) {
            return seconds;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }
}
