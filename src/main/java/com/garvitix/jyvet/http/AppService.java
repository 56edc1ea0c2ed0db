/*
 * Wraps the xUtils HTTP client (x.http()) for the whole app as a lazily created singleton. Each
 * public method names one Consts URL and the parameters to send, then delegates to post. post
 * turns alternating name and value arguments into body parameters and hands back the Cancelable
 * from x.http().post. Most methods take the token from their caller. goUpOneVeterinary,
 * delVeterUserInfoCollect, fillAdvice and cancelRcord read it from MyApplication's user through
 * currentToken instead. No method here parses or checks a reply.
 */
package com.garvitix.jyvet.http;

import com.garvitix.jyvet.Consts;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.bean.UserInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every call to the API server. Each method makes one form-encoded POST to its URL in Consts with
 * the caller's values as named parameters (a null value is sent empty) and reports the raw reply
 * to the callback on the main thread; an HttpCallBack parses it into its listener's bean.
 */
public class AppService {
    /**
     * Created on the first getInstance call. The class holds no other state, so sharing one
     * instance carries nothing between calls.
     */
    private static AppService instance;

    private AppService() {
    }

    /**
     * synchronized, so two threads making the first call at once still get a single instance.
     */
    public static synchronized AppService getInstance() {
        if (instance == null) {
            instance = new AppService();
        }
        return instance;
    }

    /**
     * Posts names and values given in pairs: post(url, callback, "token", token, "page", page).
     */
    private Callback.Cancelable post(String url, Callback.CommonCallback<String> callback, Object... nameValues) {
        // Each call builds fresh RequestParams, so no parameter carries over from an earlier
        // request.
        RequestParams params = new RequestParams(url);
        // Pairs are read in argument order. The test i + 1 < length stops before an unpaired last
        // name, so an odd count drops that name: e.g. 5 arguments send only the pairs at 0-1 and
        // 2-3. With no arguments the loop never runs and only the URL is posted.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            // null becomes "", anything else goes through String.valueOf. An Integer status of 2
            // sends "2", an int page of 1 sends "1", and a null Integer sends an empty value
            // rather than "null".
            Object value = nameValues[i + 1];
            // The name is cast to String. A pair given out of order, putting a number in a name
            // slot, throws ClassCastException before anything is sent.
            params.addBodyParameter((String) nameValues[i], value == null ? "" : String.valueOf(value));
        }
        // The returned Cancelable is the caller's handle for stopping the request, e.g. when its
        // screen closes.
        return x.http().post(params, callback);
    }

    /** The logged-in user's token, for the calls whose callers pass none. */
    private static String currentToken() {
        // Read on every call, so the token belongs to whoever is signed in at that moment. With no
        // user it returns ""; a user whose token is null also ends up sending "" once post
        // converts it.
        UserInfo user = MyApplication.getUserInfo();
        return user == null ? "" : user.getToken();
    }

    // ---------------------------------------------------------------- account

    public Callback.Cancelable login(String mobile, String password, String rid, Callback.CommonCallback<String> callback) {
        // No token yet: login sends only the number, the password and rid.
        return post(Consts.API_SERVICE_VETERINARY_LOGIN, callback, "mobile", mobile, "password", password, "rid", rid);
    }

    public Callback.Cancelable getPdphone(String mobile, Callback.CommonCallback<String> callback) {
        // Sent without a token, with the mobile number alone.
        return post(Consts.API_SERVICE_VETERINARY_PDPHONE, callback, "mobile", mobile);
    }

    /** SMS code for registration. */
    public Callback.Cancelable getSendVerCode(String mobile, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_CODE1_SEND_VER_CODE, callback, "mobile", mobile);
    }

    /** SMS code for a new password. */
    public Callback.Cancelable getSendVerCodes(String mobile, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_CODE1_SEND_VER_CODES, callback, "mobile", mobile);
    }

    public Callback.Cancelable getForgetPassword(String mobile, String password, String code, Callback.CommonCallback<String> callback) {
        // Three fields and no token, so this works for a user who is not signed in.
        return post(Consts.API_SERVICE_VETERINARY_FORGETPASSWORD, callback, "mobile", mobile, "password", password, "code", code);
    }

    public Callback.Cancelable getType(Callback.CommonCallback<String> callback) {
        // No parameters: post receives an empty array and sends the bare URL. getBankList,
        // getAnalysisItem and onLivegetCategory do the same.
        return post(Consts.API_SERVICE_VETERINARY_GET_TYPE, callback);
    }

    /**
     * Twelve pairs, all read from userInfo. Unset fields go out as empty values rather than being
     * left out. sex and email are not part of registration.
     */
    public Callback.Cancelable register(UserInfo userInfo, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERINARY_REGISTER, callback,
                "mobile", userInfo.getMobile(),
                "password", userInfo.getPwd(),
                "code", userInfo.getCode(),
                "doctor_type", userInfo.getDoctor_type(),
                "real_name", userInfo.getReal_name(),
                "cert_number", userInfo.getCert_number(),
                "description", userInfo.getDescription(),
                "speciality", userInfo.getSpeciality(),
                "info", userInfo.getInfo(),
                "cover", userInfo.getCover(),
                "id_pic", userInfo.getId_pic(),
                "lonlat", userInfo.getLonlat());
    }

    /** Uploads a Base64 image; the reply names its id and path. */
    public Callback.Cancelable setImage(String img, Callback.CommonCallback<String> callback) {
        // img carries the whole Base64 text in one body field, so the request grows with the
        // image.
        return post(Consts.API_SERVICE_VETERINARY_SET_IMAGE, callback, "img", img);
    }

    /** Path of an uploaded image by id. */
    public Callback.Cancelable getImage(String id, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERINARY_GET_IMAGE, callback, "id", id);
    }

    public Callback.Cancelable getVeterUserInfo(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERINARY_GET_USERINFO, callback, "token", token);
    }

    public Callback.Cancelable setVeterUserInfo(UserInfo userInfo, Callback.CommonCallback<String> callback) {
        // Posts six fields. The token comes from the passed UserInfo, not from currentToken, so
        // that object must carry it.
        return post(Consts.API_SERVICE_VETERINARY_SET_USERINFO, callback,
                "token", userInfo.getToken(),
                "sex", userInfo.getSex(),
                "email", userInfo.getEmail(),
                "description", userInfo.getDescription(),
                "speciality", userInfo.getSpeciality(),
                "info", userInfo.getInfo());
    }

    public Callback.Cancelable getDetailsVeterinary(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERINARY_GET_DETAILS, callback, "token", token);
    }

    public Callback.Cancelable getLonlat(String token, String lonlat, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERINARY_GET_LONLAT, callback, "token", token, "lonlat", lonlat);
    }

    /** Asks to become a first-class vet; sent with the logged-in user's token. */
    public Callback.Cancelable goUpOneVeterinary(Callback.CommonCallback<String> callback) {
        // Relies on currentToken, so without a signed-in user the token goes out empty.
        return post(Consts.API_SERVICE_VETERUSERINFO_GO_UP_ONE, callback, "token", currentToken());
    }

    /** Another user's profile. */
    public Callback.Cancelable getUserInfo(String token, Callback.CommonCallback<String> callback) {
        // Same single token field as getVeterUserInfo, posted to a different URL.
        return post(Consts.API_SERVICE_GET_USERINFO, callback, "token", token);
    }

    // ---------------------------------------------------------------- consultations

    public Callback.Cancelable getStatus(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_STATUS, callback, "token", token);
    }

    public Callback.Cancelable setStatus(String token, Integer status, Callback.CommonCallback<String> callback) {
        // status is an Integer, so null is accepted and sent as an empty value.
        return post(Consts.API_SERVICE_SET_STATUS, callback, "token", token, "status", status);
    }

    public Callback.Cancelable getList(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_LIST, callback, "token", token);
    }

    public Callback.Cancelable getSrtc(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_SRTC, callback, "token", token);
    }

    public Callback.Cancelable delete(String token, String id, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_DELETE, callback, "token", token, "id", id);
    }

    public Callback.Cancelable archivesGetOne(String token, String vetId, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ARCHIVES_GETONE, callback, "token", token, "vet_id", vetId);
    }

    // ---------------------------------------------------------------- news, lessons, cases

    public Callback.Cancelable getNewsDetails(String token, int page, Callback.CommonCallback<String> callback) {
        // page is an int here but a String in getNewsList and getVeterUserInfoUserVet. Both reach
        // the server as text.
        return post(Consts.API_INDEX_NEWS, callback, "token", token, "page", page);
    }

    public Callback.Cancelable getSylessionDetails(String token, int page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_INDEX_SMALL_CLASS_ROOOM, callback, "token", token, "page", page);
    }

    public Callback.Cancelable getCategory(String type, Callback.CommonCallback<String> callback) {
        // type is sent as given; no token is needed.
        return post(Consts.API_SERVICE_GETCATEGORY, callback, "type", type);
    }

    /** Cases of one category. */
    public Callback.Cancelable getNewsList(String cid, String page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_NEWS_GETLIST, callback, "cid", cid, "page", page);
    }

    // ---------------------------------------------------------------- vets, follows, favourites

    /** Details of a vet or a detection centre, by cate and id. */
    public Callback.Cancelable getDetail(String cate, String id, Callback.CommonCallback<String> callback) {
        // No token: details are looked up by cate and id alone.
        return post(Consts.API_SERVICE_GET_DETAIL, callback, "cate", cate, "id", id);
    }

    /** Comments on a vet. */
    public Callback.Cancelable getComment(int page, String id, Callback.CommonCallback<String> callback) {
        // page goes first here and id second; the names, not the order, tell the fields apart.
        return post(Consts.API_SERVICE_GET_VET_COMMENT, callback, "page", page, "id", id);
    }

    public Callback.Cancelable getVeterUserComment(String token, String type, int page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_VETERUSERCOMMENT, callback, "token", token, "type", type, "page", page);
    }

    public Callback.Cancelable getVeterUserInfoUserVet(String token, String page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERUSERINFO_USERVET, callback, "token", token, "page", page);
    }

    public Callback.Cancelable getVeterFans(String token, int page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETER_FANS, callback, "token", token, "page", page);
    }

    /** What the user follows, of one cate (2 vets, 3 detection centres). */
    public Callback.Cancelable collectGetList(String token, int cate, int page, Callback.CommonCallback<String> callback) {
        // cate is an int, whereas VeterUserInfoBean returns the same cate values as Strings.
        return post(Consts.API_SERVICE_ARCHIVES_GETLIST, callback, "token", token, "cate", cate, "page", page);
    }

    public Callback.Cancelable collectAdd(String token, int cate, String id, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERUSERINFO_ADD_ATTENTION, callback, "token", token, "cate", cate, "id", id);
    }

    public Callback.Cancelable collectDelete(String token, String id, int cate, Callback.CommonCallback<String> callback) {
        // id comes before cate here, unlike in collectAdd. Only the pair names matter, so either
        // order reaches the server the same way.
        return post(Consts.API_SERVICE_VETERUSERINFO_DEL_ATTENTION, callback, "token", token, "id", id, "cate", cate);
    }

    public Callback.Cancelable getVeterUserInfoCollect(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_VETERUSERINFO_COLLECT, callback, "token", token);
    }

    /** Removes favourites by comma-separated ids; sent with the logged-in user's token. */
    public Callback.Cancelable delVeterUserInfoCollect(String id, Callback.CommonCallback<String> callback) {
        // Unlike getVeterUserInfoCollect, this call takes no token argument.
        return post(Consts.API_SERVICE_VETERUSERINFO_DELCOLLECT, callback, "token", currentToken(), "id", id);
    }

    // ---------------------------------------------------------------- reward, bank cards

    public Callback.Cancelable getBankMoney(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_BANK_MONEY, callback, "token", token);
    }

    public Callback.Cancelable getBankCardList(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_BANK_LIST, callback, "token", token);
    }

    public Callback.Cancelable getBankList(Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_BANKS, callback);
    }

    /** SMS code for adding a bank card. */
    public Callback.Cancelable sendVerCode(String mobile, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_SEND_VERCODE, callback, "mobile", mobile);
    }

    public Callback.Cancelable setBankCard(String token, String idCard, String bankId, String cardNumber, String mobile,
                                           String code, Callback.CommonCallback<String> callback) {
        // Six values passed through unchanged. Any formatting of the card number or the id card is
        // the caller's job.
        return post(Consts.API_SERVICE_SET_BANK_CARD, callback, "token", token, "id_card", idCard, "bank_id", bankId,
                "card_number", cardNumber, "mobile", mobile, "code", code);
    }

    /** Withdrawal of money to the card of the given bank. */
    public Callback.Cancelable setGratuity(String token, String money, String bank, Callback.CommonCallback<String> callback) {
        // money is sent exactly as given; no amount check happens here.
        return post(Consts.API_SERVICE_SET_BANK_GRATUITY, callback, "token", token, "money", money, "bank", bank);
    }

    // ---------------------------------------------------------------- feedback

    public Callback.Cancelable uploadImgFeedback(String img, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_FEEDBACK_UPLOADIMG, callback, "img", img);
    }

    /** imgId: comma-separated ids from uploadImgFeedback. */
    public Callback.Cancelable addFeedback(String content, String mobile, String imgId, Callback.CommonCallback<String> callback) {
        // No token: feedback goes out with only the content, the mobile number and the image ids.
        return post(Consts.API_SERVICE_FEEDBACK_ADD, callback, "content", content, "mobile", mobile, "img_id", imgId);
    }

    // ---------------------------------------------------------------- detection analyses

    public Callback.Cancelable getAnalysisItem(Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_GET_DISEASE, callback);
    }

    /** Analysis of report id with the confirmed disease ids s_id; sent with the user's token. */
    public Callback.Cancelable fillAdvice(String id, String sId, String analysis, Callback.CommonCallback<String> callback) {
        // Four fields; analysis is free text sent as is.
        return post(Consts.API_SERVICE_FILL_ADVICE, callback, "token", currentToken(), "id", id, "s_id", sId,
                "analysis", analysis);
    }

    /** Cancels a detection record; sent with the user's token. */
    public Callback.Cancelable cancelRcord(String id, Callback.CommonCallback<String> callback) {
        // Only the record id is taken from the caller.
        return post(Consts.API_SERVICE_CANCEL_RECORD, callback, "token", currentToken(), "id", id);
    }

    // ---------------------------------------------------------------- live broadcast

    public Callback.Cancelable onLivegetCategory(Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_GET_CATEGORY, callback);
    }

    /** cover: Base64 image; start_time as typed, empty to start now. */
    public Callback.Cancelable applyOnlive(String token, String title, String cid, String cover, String startTime,
                                           Callback.CommonCallback<String> callback) {
        // cover carries the whole Base64 image in one field, as in setImage. start_time is sent
        // even when empty.
        return post(Consts.API_SERVICE_ONLIVE_APPLY, callback, "token", token, "title", title, "cid", cid,
                "cover", cover, "start_time", startTime);
    }

    public Callback.Cancelable onliveCert(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_CERT, callback, "token", token);
    }

    public Callback.Cancelable liveTrailer(String token, String onliveId, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_TRAILER, callback, "token", token, "onlive_id", onliveId);
    }

    public Callback.Cancelable startVedioRoom(String onliveId, String token, Callback.CommonCallback<String> callback) {
        // onlive_id is posted before the token here and in intoOnlive; the field names, not the
        // order, identify them.
        return post(Consts.API_SERVICE_ONLIVE_START_ROOM, callback, "onlive_id", onliveId, "token", token);
    }

    public Callback.Cancelable intoOnlive(String onliveId, String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_INTO, callback, "onlive_id", onliveId, "token", token);
    }

    public Callback.Cancelable checkOnliveStatus(String token, String onliveId, Callback.CommonCallback<String> callback) {
        // The same pair as liveTrailer and LiveRoomHot, each posted to its own URL.
        return post(Consts.API_SERVICE_ONLIVE_CHECK_STATUS, callback, "token", token, "onlive_id", onliveId);
    }

    public Callback.Cancelable chatRoomAttenttion(String token, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_CHATROOM_ATTENTION, callback, "token", token);
    }

    public Callback.Cancelable getChatRoomUsers(String chatroomId, Callback.CommonCallback<String> callback) {
        // Keyed by chatroom_id alone, with no token.
        return post(Consts.API_SERVICE_ONLIVE_CHATROOM_USERS, callback, "chatroom_id", chatroomId);
    }

    public Callback.Cancelable LiveRoomHot(String token, String onliveId, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_ROOM_HOT, callback, "token", token, "onlive_id", onliveId);
    }

    /** The user's own broadcasts. */
    public Callback.Cancelable getVideo(String token, int page, Callback.CommonCallback<String> callback) {
        return post(Consts.API_SERVICE_ONLIVE_GET_VIDEO, callback, "token", token, "page", page);
    }

    /** All broadcasts, page by page. */
    public Callback.Cancelable videoSpace(int page, Callback.CommonCallback<String> callback) {
        // No token: the shared list is fetched by page only.
        return post(Consts.API_SERVICE_ONLIVE_VIDEO_SPACE, callback, "page", page);
    }

    public Callback.Cancelable VetInfo(String token, Callback.CommonCallback<String> callback) {
        // Named like the VetInfo class and called as AppService.getInstance().VetInfo(token,
        // callback).
        return post(Consts.API_SERVICE_ONLIVE_VET_INFO, callback, "token", token);
    }

    /** content: the reason picked; ctitle: the broadcast's category title. */
    public Callback.Cancelable onliveReport(String token, String onliveId, String content, String ctitle,
                                            Callback.CommonCallback<String> callback) {
        // Four fields; content and ctitle are sent as given.
        return post(Consts.API_SERVICE_ONLIVE_REPORT, callback, "token", token, "onlive_id", onliveId,
                "content", content, "ctitle", ctitle);
    }
}
