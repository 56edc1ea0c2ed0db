// Part of the API server stand-in (see ApiServer): the calls of "my page"'s screens: saving the
// profile (sex, email, research direction, speciality, introduction on the user's record, which
// getUserInfo reads back), feedback with its images (table "profile.feedback": content, mobile,
// img_id), the favourites (table "profile.favourites": the owner's phone as "user", id, create_time,
// cover [urls], coll_id {id, pid "1" case | "2" news | "10" lesson, title, description, author,
// cover, comment, collection, create_time}; web pages outside the app add them, tests seed them)
// and the application to become a first-class vet (table "profile.upgrades": mobile, create_time).
// The about page is the data file's "pages" entry "/news/index/syaboutus".
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class ProfileApi {
    public static final String FAVOURITES = "profile.favourites";
    public static final String FEEDBACK = "profile.feedback";
    public static final String UPGRADES = "profile.upgrades";
    private static final String[] PROFILE_FIELDS = {"sex", "email", "description", "speciality", "info"};

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/Veterinary/setUserInfo", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                for (String field : PROFILE_FIELDS) {
                    user.addProperty(field, request.param(field));
                }
                return ApiServer.ok("保存成功", null);
            }
        });

        server.route("/Api/Feedback/uploadImg", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(request.param("img"));
                } catch (IllegalArgumentException e) {
                    return ApiServer.refuse("图片格式不正确");
                }
                if (bytes.length == 0) {
                    return ApiServer.refuse("请选择图片");
                }
                int id = store.addImage(bytes);
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("path", ApiServer.imagePath(id));
                return ApiServer.ok("上传成功", data);
            }
        });

        server.route("/Api/Feedback/add", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                if (request.param("content").trim().isEmpty()) {
                    return ApiServer.refuse("请填写反馈内容");
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("id", String.valueOf(store.nextId()));
                feedback.addProperty("content", request.param("content"));
                feedback.addProperty("mobile", request.param("mobile"));
                feedback.addProperty("img_id", request.param("img_id"));
                feedback.addProperty("create_time", now());
                store.table(FEEDBACK).add(feedback);
                return ApiServer.ok("提交成功", null);
            }
        });

        server.route("/Api/VeterUserInfo/collect", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonArray list = new JsonArray();
                for (JsonObject favourite : favourites(store, user)) {
                    JsonObject row = favourite.deepCopy();
                    row.remove("user");
                    list.add(row);
                }
                return list.size() == 0 ? ApiServer.none() : ApiServer.ok("获取成功", list);
            }
        });

        server.route("/Api/VeterUserInfo/delcollect", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                List<String> ids = Arrays.asList(request.param("id").split(","));
                List<JsonObject> gone = new ArrayList<>();
                for (JsonObject favourite : favourites(store, user)) {
                    if (ids.contains(AccountApi.text(favourite, "id"))) {
                        gone.add(favourite);
                    }
                }
                if (gone.isEmpty()) {
                    return ApiServer.refuse("收藏不存在");
                }
                store.table(FAVOURITES).removeAll(gone);
                return ApiServer.ok("删除成功", null);
            }
        });

        server.route("/Api/Veterinary/goUpOne", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String mobile = AccountApi.text(user, "mobile");
                for (JsonObject application : store.table(UPGRADES)) {
                    if (mobile.equals(AccountApi.text(application, "mobile"))) {
                        return ApiServer.refuse("您已提交申请，请等待审核");
                    }
                }
                JsonObject application = new JsonObject();
                application.addProperty("mobile", mobile);
                application.addProperty("create_time", now());
                store.table(UPGRADES).add(application);
                return ApiServer.ok("申请已提交，请等待审核", null);
            }
        });
    }

    /** The user's favourites, in the order they were saved. */
    private static List<JsonObject> favourites(Store store, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject favourite : store.table(FAVOURITES)) {
            if (AccountApi.text(user, "mobile").equals(AccountApi.text(favourite, "user"))) {
                mine.add(favourite);
            }
        }
        return mine;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
