// Part of the API server stand-in (see ApiServer): the live-broadcast calls of the app's server
// (Onlive/*): categories, the live certification and the vet's live figures, applying for a
// broadcast (now or booked), the booked broadcast's details and its start, the rooms of the live
// space and the vet's own, entering a room, its status, heat, notice and chat room members, and
// reports. The data file's "live" part holds what other programs create: "categories" (cid,
// title), "notices" (title, content), "certified" (phones of vets allowed to broadcast) and
// "rooms": onlive_id, mobile (the broadcaster's phone), veterinary_id, real_name, vete_pic,
// vete_info, token (the broadcaster's), title, cid, pic, introduction, compere, guest, status
// ("0" booked, "1" on air, "2" over, "-3" disabled), start_time, start_time_real
// ("yyyy-MM-dd HH:mm"), addnum (heat), chatroom_id, video_url (the recording), minutes (length of
// an ended broadcast), members (the chat room's users). What the app writes is in the Store: rooms
// applied for, and data rooms once the app changed them (table "live_rooms", same fields),
// entries into rooms ("live_entries": onlive_id, mobile; each adds one to the room's heat),
// certification requests ("live_certs": mobile, is_allow "1" under review, "2" allowed, "3"
// refused) and reports ("live_reports": mobile, onlive_id, content, ctitle, time).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LiveApi {
    public static final String ROOMS = "live_rooms";
    public static final String ENTRIES = "live_entries";
    public static final String CERTS = "live_certs";
    public static final String REPORTS = "live_reports";
    private static final int PAGE_SIZE = 10;
    /** A booked broadcast can be started from this many minutes before its start time. */
    private static final int START_EARLY_MINUTES = 30;
    private static final String STREAM_HOST = "live.vetservice.example/jyvet/";

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/Onlive/getCategory", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonArray categories = list(server, "categories");
                return categories.size() == 0 ? ApiServer.none() : ApiServer.ok("获取成功", categories);
            }
        });

        server.route("/Api/Onlive/cert", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String allowed = isAllow(server, user);
                if ("1".equals(allowed) || "2".equals(allowed)) {
                    return ApiServer.refuse("2".equals(allowed) ? "您已通过直播认证" : "认证正在审核中");
                }
                JsonObject cert = byField(store.table(CERTS), "mobile", mobile(user));
                if (cert == null) {
                    cert = new JsonObject();
                    cert.addProperty("mobile", mobile(user));
                    store.table(CERTS).add(cert);
                }
                cert.addProperty("is_allow", "1");
                return ApiServer.ok("认证已提交，请等待审核", null);
            }
        });

        server.route("/Api/Onlive/vetInfo", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                int heat = 0;
                long minutes = 0;
                for (JsonObject room : rooms(server)) {
                    if (mobile(user).equals(text(room, "mobile"))) {
                        heat += heat(server, room);
                        long started = millis(text(room, "start_time_real"));
                        if ("1".equals(text(room, "status")) && started > 0) {
                            minutes += Math.max(0, (System.currentTimeMillis() - started) / 60000);
                        } else if (text(room, "minutes").matches("\\d{1,6}")) {
                            minutes += Integer.parseInt(text(room, "minutes"));
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_allow", isAllow(server, user));
                data.addProperty("getNum", heat);
                data.addProperty("alltime", minutes + "分钟");
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Onlive/apply", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String token = request.param("token");
                JsonObject user = store.userByToken(token);
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                if (!"2".equals(isAllow(server, user))) {
                    return ApiServer.refuse("您还未通过直播认证");
                }
                String title = request.param("title").trim();
                if (title.isEmpty()) {
                    return ApiServer.refuse("请输入直播房间名称");
                }
                if (category(server, request.param("cid")) == null) {
                    return ApiServer.refuse("请选择直播分类");
                }
                byte[] cover;
                try {
                    cover = Base64.getMimeDecoder().decode(request.param("cover"));
                } catch (IllegalArgumentException e) {
                    return ApiServer.refuse("封面图格式不正确");
                }
                if (cover.length == 0) {
                    return ApiServer.refuse("请上传直播封面图");
                }
                String startTime = request.param("start_time").trim();
                long start = startTime.isEmpty() ? System.currentTimeMillis() : millis(startTime);
                if (start < 0) {
                    return ApiServer.refuse("开播时间格式不正确");
                }
                boolean now = start <= System.currentTimeMillis();
                String id = String.valueOf(store.nextId());
                JsonObject room = new JsonObject();
                room.addProperty("onlive_id", id);
                room.addProperty("mobile", mobile(user));
                room.addProperty("veterinary_id", text(user, "id"));
                room.addProperty("real_name", text(user, "real_name"));
                room.addProperty("vete_pic", AccountApi.coverPath(text(user, "cover")));
                room.addProperty("vete_info", text(user, "info"));
                room.addProperty("token", token);
                room.addProperty("title", title);
                room.addProperty("cid", request.param("cid"));
                room.addProperty("pic", ApiServer.imagePath(store.addImage(cover)));
                room.addProperty("status", now ? "1" : "0");
                room.addProperty("start_time", time(start));
                room.addProperty("start_time_real", now ? time(start) : "");
                room.addProperty("addnum", "0");
                room.addProperty("chatroom_id", "room-" + id);
                store.table(ROOMS).add(0, room);
                JsonObject data = new JsonObject();
                if (!now) {
                    data.addProperty("msg", "预约成功，请在开播前30分钟内开始直播");
                }
                data.addProperty("onlive_id", id);
                data.addProperty("title", title);
                data.addProperty("chatroom_id", "room-" + id);
                data.add("streamJson", streamJson(id));
                return ApiServer.ok(now ? "申请成功，开始直播" : "预约成功", data);
            }
        });

        server.route("/Api/Onlive/trailer", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject room = room(server, request.param("onlive_id"));
                if (room == null || !mobile(user).equals(text(room, "mobile"))) {
                    return ApiServer.refuse("直播不存在");
                }
                JsonObject data = new JsonObject();
                for (String field : new String[]{"title", "pic", "start_time"}) {
                    data.addProperty(field, text(room, field));
                }
                data.addProperty("ctitle", ctitle(server, room));
                data.addProperty("start_timestamp", String.valueOf(millis(text(room, "start_time")) / 1000));
                data.addProperty("time_now_stamp", String.valueOf(System.currentTimeMillis() / 1000));
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Onlive/startRoom", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject room = room(server, request.param("onlive_id"));
                if (room == null || !mobile(user).equals(text(room, "mobile"))) {
                    return ApiServer.refuse("直播不存在");
                }
                String status = text(room, "status");
                if ("0".equals(status)) {
                    if (millis(text(room, "start_time")) - System.currentTimeMillis() > START_EARLY_MINUTES * 60000L) {
                        return ApiServer.refuse("开播前30分钟内才能开始直播");
                    }
                    room = changeable(server, room);
                    room.addProperty("status", "1");
                    room.addProperty("start_time_real", time(System.currentTimeMillis()));
                } else if (!"1".equals(status)) {
                    return ApiServer.refuse("该直播已结束");
                }
                return ApiServer.ok("开始直播", null);
            }
        });

        server.route("/Api/Onlive/videoSpace", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject room : rooms(server)) {
                    if (!"-3".equals(text(room, "status"))) {
                        shown.add(room);
                    }
                }
                return roomsPage(server, shown, request, null);
            }
        });

        server.route("/Api/Onlive/getVideo", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject room : rooms(server)) {
                    if (mobile(user).equals(text(room, "mobile"))) {
                        own.add(room);
                    }
                }
                return roomsPage(server, own, request, request.param("token"));
            }
        });

        server.route("/Api/Onlive/intoOnlive", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject room = room(server, request.param("onlive_id"));
                if (room == null) {
                    return ApiServer.refuse("直播不存在");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("onlive_id", text(room, "onlive_id"));
                entry.addProperty("mobile", mobile(user));
                store.table(ENTRIES).add(entry);
                return ApiServer.ok("进入直播间", null);
            }
        });

        server.route("/Api/Onlive/checkStatus", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject room = room(server, request.param("onlive_id"));
                if (room == null) {
                    return ApiServer.refuse("直播不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("status", Integer.parseInt(text(room, "status")));
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Onlive/roomHot", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject room = room(server, request.param("onlive_id"));
                if (room == null) {
                    return ApiServer.refuse("直播不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("addnum", String.valueOf(heat(server, room)));
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Onlive/chatRoomAttention", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonArray notices = list(server, "notices");
                return notices.size() == 0 ? ApiServer.none() : ApiServer.ok("获取成功", notices);
            }
        });

        server.route("/Api/Onlive/chatRoomUsers", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject room = byField(rooms(server), "chatroom_id", request.param("chatroom_id"));
                if (room == null) {
                    return ApiServer.refuse("聊天室不存在");
                }
                JsonArray users = new JsonArray();
                JsonElement members = room.get("members");
                if (members != null && members.isJsonArray()) {
                    users.addAll(members.getAsJsonArray());
                }
                for (JsonObject entry : store.table(ENTRIES)) {
                    JsonElement user = new JsonPrimitive("sy_" + text(entry, "mobile"));
                    if (text(room, "onlive_id").equals(text(entry, "onlive_id")) && !users.contains(user)) {
                        users.add(user);
                    }
                }
                return ApiServer.ok("获取成功", users);
            }
        });

        server.route("/Api/Onlive/report", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                if (room(server, request.param("onlive_id")) == null) {
                    return ApiServer.refuse("直播不存在");
                }
                if (request.param("content").trim().isEmpty()) {
                    return ApiServer.refuse("请选择举报原因");
                }
                JsonObject report = new JsonObject();
                report.addProperty("mobile", mobile(user));
                for (String field : new String[]{"onlive_id", "content", "ctitle"}) {
                    report.addProperty(field, request.param(field));
                }
                report.addProperty("time", time(System.currentTimeMillis()));
                store.table(REPORTS).add(report);
                return ApiServer.ok("举报成功，我们会尽快处理", null);
            }
        });
    }

    /** A page of rooms as the list calls give them; 4010 with an empty list past the last page. */
    private static JsonObject roomsPage(ApiServer server, List<JsonObject> rooms, ApiServer.Request request, String viewerToken) {
        Collections.sort(rooms, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = rank(a) - rank(b);
                return order != 0 ? order : text(b, "start_time").compareTo(text(a, "start_time"));
            }

            private int rank(JsonObject room) {
                return "1".equals(text(room, "status")) ? 0 : "0".equals(text(room, "status")) ? 1 : 2;
            }
        });
        int page = request.param("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(request.param("page"))) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rooms.size() && i < page * PAGE_SIZE; i++) {
            rows.add(row(server, rooms.get(i), viewerToken));
        }
        // The lists add the reply's data to what they show, so an empty page still carries a list.
        JsonObject reply = rows.size() == 0 ? ApiServer.none() : ApiServer.ok("获取成功", null);
        reply.add("data", rows);
        return reply;
    }

    /**
     * A room as the lists give it (the fields of MineVideoSpaceBean and VideoBean). The token is
     * the broadcaster's: the viewer's own when the viewer is the broadcaster.
     */
    private static JsonObject row(ApiServer server, JsonObject room, String viewerToken) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"onlive_id", "title", "pic", "introduction", "status", "start_time",
                "start_time_real", "real_name", "vete_pic", "vete_info", "compere", "guest", "token", "chatroom_id",
                "video_url", "veterinary_id"}) {
            row.addProperty(field, text(room, field));
        }
        JsonObject viewer = viewerToken == null ? null : server.store.userByToken(viewerToken);
        if (viewer != null && mobile(viewer).equals(text(room, "mobile"))) {
            row.addProperty("token", viewerToken);
        }
        row.addProperty("ctitle", ctitle(server, room));
        row.addProperty("addnum", String.valueOf(heat(server, room)));
        String id = text(room, "onlive_id");
        JsonObject streamUrl = new JsonObject();
        streamUrl.addProperty("RTMP", "rtmp://" + STREAM_HOST + "room" + id);
        streamUrl.addProperty("HLS", "http://" + STREAM_HOST + "room" + id + ".m3u8");
        streamUrl.addProperty("HDL", "http://" + STREAM_HOST + "room" + id + ".flv");
        row.add("stream_url", streamUrl);
        row.add("streamJson", streamJson(id));
        return row;
    }

    /** What the streaming screen publishes to (the stream of the Qiniu hub). */
    private static JsonObject streamJson(String id) {
        JsonObject publish = new JsonObject();
        publish.addProperty("rtmp", "pili-publish.vetservice.example");
        JsonObject hosts = new JsonObject();
        hosts.add("publish", publish);
        JsonObject stream = new JsonObject();
        stream.addProperty("id", "z1.jyvet.room" + id);
        stream.addProperty("hub", "jyvet");
        stream.addProperty("title", "room" + id);
        stream.addProperty("publishKey", "key" + id);
        stream.addProperty("publishSecurity", "static");
        stream.add("hosts", hosts);
        return stream;
    }

    /** The stored rooms, then the data file's rooms that the app has not changed. */
    private static List<JsonObject> rooms(ApiServer server) {
        List<JsonObject> rooms = new ArrayList<>(server.store.table(ROOMS));
        for (JsonElement room : list(server, "rooms")) {
            if (byField(server.store.table(ROOMS), "onlive_id", text(room.getAsJsonObject(), "onlive_id")) == null) {
                rooms.add(room.getAsJsonObject());
            }
        }
        return rooms;
    }

    private static JsonObject room(ApiServer server, String onliveId) {
        return byField(rooms(server), "onlive_id", onliveId);
    }

    /** The room as the store keeps it: a data file room is copied there before it changes. */
    private static JsonObject changeable(ApiServer server, JsonObject room) {
        if (server.store.table(ROOMS).contains(room)) {
            return room;
        }
        JsonObject copy = room.deepCopy();
        server.store.table(ROOMS).add(copy);
        return copy;
    }

    /** The room's heat: its own count and one for each entry into it. */
    private static int heat(ApiServer server, JsonObject room) {
        int heat = text(room, "addnum").matches("\\d{1,9}") ? Integer.parseInt(text(room, "addnum")) : 0;
        for (JsonObject entry : server.store.table(ENTRIES)) {
            if (text(room, "onlive_id").equals(text(entry, "onlive_id"))) {
                heat++;
            }
        }
        return heat;
    }

    /** "0" not applied, "1" under review, "2" allowed, "3" refused. */
    private static String isAllow(ApiServer server, JsonObject user) {
        JsonObject cert = byField(server.store.table(CERTS), "mobile", mobile(user));
        if (cert != null) {
            return text(cert, "is_allow");
        }
        return list(server, "certified").contains(new JsonPrimitive(mobile(user))) ? "2" : "0";
    }

    private static JsonObject category(ApiServer server, String cid) {
        for (JsonElement category : list(server, "categories")) {
            if (!cid.isEmpty() && cid.equals(text(category.getAsJsonObject(), "cid"))) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static String ctitle(ApiServer server, JsonObject room) {
        JsonObject category = category(server, text(room, "cid"));
        return category == null ? "" : text(category, "title");
    }

    private static JsonArray list(ApiServer server, String name) {
        JsonElement list = server.data("live").get(name);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject byField(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (!value.isEmpty() && value.equals(text(record, field))) {
                return record;
            }
        }
        return null;
    }

    private static String mobile(JsonObject user) {
        return text(user, "mobile");
    }

    private static String text(JsonObject record, String field) {
        return AccountApi.text(record, field);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** A "yyyy-MM-dd HH:mm" time in milliseconds; -1 when it is not one. */
    private static long millis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
