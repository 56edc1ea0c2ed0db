// Part of the API server stand-in (see ApiServer): the analyses of detection reports: the
// disease groups that a vet confirms from (data file "analysis.diseases": groups {disease, son:
// [{id, disease}]}) and the analysis that a vet writes for a report (table "analyses": report id,
// the confirmed disease ids s_id, the text, the vet's phone).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class AnalysisApi {

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/Vet/getDisease", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonElement groups = server.data("analysis").get("diseases");
                if (groups == null || groups.getAsJsonArray().size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", groups);
            }
        });

        server.route("/Api/Vet/fillAdvice", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请先登录");
                }
                if (request.param("id").isEmpty()) {
                    return ApiServer.refuse("检测记录不存在");
                }
                if (request.param("analysis").trim().isEmpty()) {
                    return ApiServer.refuse("请填写分析建议");
                }
                Set<String> known = diseaseIds(server);
                String[] ids = request.param("s_id").split(",");
                for (String id : ids) {
                    if (!known.contains(id)) {
                        return ApiServer.refuse("请选择确认疾病");
                    }
                }
                JsonObject analysis = new JsonObject();
                analysis.addProperty("id", request.param("id"));
                analysis.addProperty("s_id", request.param("s_id"));
                analysis.addProperty("analysis", request.param("analysis"));
                analysis.addProperty("mobile", user.get("mobile").getAsString());
                store.table("analyses").add(analysis);
                return ApiServer.ok("提交成功", null);
            }
        });
    }

    /** The ids of every disease in the data file's groups. */
    private static Set<String> diseaseIds(ApiServer server) {
        Set<String> ids = new HashSet<>();
        JsonElement groups = server.data("analysis").get("diseases");
        if (groups != null) {
            for (JsonElement group : groups.getAsJsonArray()) {
                JsonArray son = group.getAsJsonObject().getAsJsonArray("son");
                if (son != null) {
                    for (JsonElement disease : son) {
                        ids.add(disease.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
        }
        return ids;
    }
}
