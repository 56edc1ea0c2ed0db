// Part of the API server stand-in (see ApiServer): the account calls of the app's server:
// SMS codes for registering and for a new password, the phone check, vet types (data file
// "account.types"), register, log in, forgotten password, the user's own profile, the location
// upload, and the image upload that registration uses.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

public class AccountApi {
    private static final String[] REGISTER_FIELDS = {"mobile", "password", "doctor_type", "real_name", "cert_number",
            "description", "speciality", "info", "cover", "id_pic", "lonlat"};
    private static final String[] PROFILE_FIELDS = {"real_name", "sex", "email", "mobile", "description", "info",
            "speciality"};

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/Code1/sendVerCode", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                if (!isMobile(mobile)) {
                    return ApiServer.refuse("手机号格式不正确");
                }
                server.sendSmsCode(mobile);
                return ApiServer.ok("验证码已发送", null);
            }
        });

        server.route("/Api/Code1/sendVerCodes", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                if (store.user(mobile) == null) {
                    return ApiServer.refuse("该手机号未注册");
                }
                server.sendSmsCode(mobile);
                return ApiServer.ok("验证码已发送", null);
            }
        });

        server.route("/Api/Veterinary/Pdphone", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                if (store.user(request.param("mobile")) != null) {
                    return ApiServer.refuse("该手机号已注册");
                }
                return ApiServer.ok("该手机号可以注册", null);
            }
        });

        server.route("/Api/Veterinary/getType", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonElement types = server.data("account").get("types");
                if (types == null || types.getAsJsonArray().size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", types);
            }
        });

        server.route("/Api/Veterinary/register", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                if (store.user(mobile) != null) {
                    return ApiServer.refuse("该手机号已注册");
                }
                if (!store.useSmsCode(mobile, request.param("code"))) {
                    return ApiServer.refuse("验证码错误");
                }
                JsonObject user = new JsonObject();
                for (String field : REGISTER_FIELDS) {
                    user.addProperty(field, request.param(field));
                }
                user.addProperty("level", "二级");
                store.addUser(user);
                return ApiServer.ok("注册成功", null);
            }
        });

        server.route("/Api/Veterinary/login", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                JsonObject user = store.user(mobile);
                if (user == null) {
                    return ApiServer.refuse("该手机号未注册");
                }
                if (!user.get("password").getAsString().equals(request.param("password"))) {
                    return ApiServer.refuse("密码错误");
                }
                user.addProperty("rid", request.param("rid"));
                JsonObject data = new JsonObject();
                data.addProperty("token", store.newToken(mobile));
                data.addProperty("level", user.get("level").getAsString());
                return ApiServer.ok("登录成功", data);
            }
        });

        server.route("/Api/Veterinary/forgetPassword", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                JsonObject user = store.user(mobile);
                if (user == null) {
                    return ApiServer.refuse("该手机号未注册");
                }
                if (!store.useSmsCode(mobile, request.param("code"))) {
                    return ApiServer.refuse("验证码错误");
                }
                user.addProperty("password", request.param("password"));
                return ApiServer.ok("密码修改成功", null);
            }
        });

        server.route("/Api/Veterinary/getUserInfo", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject data = new JsonObject();
                for (String field : PROFILE_FIELDS) {
                    data.addProperty(field, text(user, field));
                }
                data.addProperty("cover", coverPath(text(user, "cover")));
                data.addProperty("doctor_type", typeTitle(server, text(user, "doctor_type")));
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Veterinary/getLonlat", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                user.addProperty("lonlat", request.param("lonlat"));
                return ApiServer.ok("上传成功", null);
            }
        });

        server.route("/Api/Veterinary/setImage", new ApiServer.Route() {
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
                return ApiServer.ok("上传成功", image(store.addImage(bytes)));
            }
        });

        server.route("/Api/Veterinary/getImage", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String id = request.param("id");
                if (!id.matches("\\d{1,9}") || store.image(Integer.parseInt(id)) == null) {
                    return ApiServer.refuse("图片不存在");
                }
                return ApiServer.ok("获取成功", image(Integer.parseInt(id)));
            }
        });
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private static JsonObject image(int id) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("path", ApiServer.imagePath(id));
        return data;
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A cover is an uploaded image's id (its URL is given) or already a URL. */
    static String coverPath(String cover) {
        return cover.matches("\\d{1,9}") ? ApiServer.imagePath(Integer.parseInt(cover)) : cover;
    }

    /** The title of a vet type (data file "account.types") by its id. */
    static String typeTitle(ApiServer server, String id) {
        JsonElement types = server.data("account").get("types");
        if (types != null) {
            for (JsonElement type : types.getAsJsonArray()) {
                if (id.equals(text(type.getAsJsonObject(), "id"))) {
                    return text(type.getAsJsonObject(), "title");
                }
            }
        }
        return id;
    }
}
