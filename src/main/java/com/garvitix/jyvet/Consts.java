/*
 * Every server address the app calls is kept here as a public string constant, so request code
 * refers to names instead of literals. Most entries are absolute URLs; the block at the end is
 * built by appending a path to API_SERVICE_HOST. Most paths sit under /Api/ and name a module and
 * an action, such as Bank/money or Onlive/startRoom. A few use other prefixes, such as news/index
 * or Home/index. Each field is a compile-time constant, so Java copies its value into the classes
 * that use it, and those classes must be recompiled when a value here changes.
 */
package com.garvitix.jyvet;

public final class Consts {
    public static final String API_SERVICE_HOST = "http://api.vetservice.example/Api/";
    /**
     * These five entries, like the class-room detail and agreement entries further down, sit under
     * news/index or Home/index rather than /Api/.
     */
    public static final String API_SERVICE_PAGE = "http://api.vetservice.example/news/index/detail";//问答页
    public static final String API_SERVICE_ARTDETAIL = "http://api.vetservice.example/news/index/ArtDetail";//新闻详情
    public static final String API_SERVICE_DETAIL_CASE = "http://api.vetservice.example/news/index/detail_case";//详解案例
    public static final String API_SERVICE_INDEX_DETAIL = "http://api.vetservice.example/news/index/details";//一站式服务详情
    public static final String API_SERVICE_SY_ABOUT_US = "http://api.vetservice.example/news/index/syaboutus";//关于我们
    /**
     * Spelled ROOOM, and DETALL on the next line; any change to these names has to be made in
     * every caller as well.
     */
    public static final String API_INDEX_SMALL_CLASS_ROOOM = "http://api.vetservice.example/Api/news/sylession";//小课堂
    /**
     * Unlike every other entry, this one ends with a slash, so whatever a caller appends becomes
     * the last path segment directly.
     */
    public static final String API_INDEX_CLASS_ROOOM_DETALL = "http://api.vetservice.example/news/index/sydetails/";//小课堂详情
    public static final String API_INDEX_NEWS = "http://api.vetservice.example/Api/news/news";//新闻列表
    /**
     * Keep each path's casing exactly as written: this one uses bank/ while its neighbours use
     * Bank/. Nothing in the shown code normalizes case.
     */
    public static final String API_SERVICE_SEND_VERCODE = "http://api.vetservice.example/Api/bank/sendVerCode";//发送验证码
    public static final String API_SERVICE_SET_BANK_CARD = "http://api.vetservice.example/Api/Bank/bank_card";//打赏银行卡号
    /**
     * This entry and API_SERVICE_GET_BANK_MONEY carry the same trailing comment but point at
     * different actions, gratuity and money. Choose between them by path, not by comment.
     */
    public static final String API_SERVICE_SET_BANK_GRATUITY = "http://api.vetservice.example/Api/Bank/gratuity";//打赏金额
    /**
     * The only Bank endpoint here without a comment; its path ends in the action name bank.
     */
    public static final String API_SERVICE_GET_BANKS = "http://api.vetservice.example/Api/Bank/bank";
    public static final String API_SERVICE_GET_BANK_MONEY = "http://api.vetservice.example/Api/Bank/money";//打赏金额
    public static final String API_SERVICE_GET_BANK_LIST = "http://api.vetservice.example/Api/Bank/bank_list";//打赏列表

    /**
     * These VeterUserInfo entries all share the /Api/VeterUserInfo/ prefix and differ only in the
     * action segment.
     */
    public static final String API_SERVICE_GET_VETERUSERCOMMENT = "http://api.vetservice.example/Api/VeterUserInfo/VeterUserComment";//评论列表
    public static final String API_SERVICE_GET_VET_COMMENT = "http://api.vetservice.example/Api/VeterUserInfo/comment";//发表评论
    public static final String API_SERVICE_ARCHIVES_GETLIST = "http://api.vetservice.example/Api/VeterUserInfo/Attention";//关注列表
    public static final String API_SERVICE_ARCHIVES_GETONE = "http://api.vetservice.example/Api/VeterUserInfo/archive";//获取用户资料
    public static final String API_SERVICE_VETER_FANS = "http://api.vetservice.example/Api/VeterUserInfo/fans";//我的关注粉丝
    public static final String API_SERVICE_NEWS_GETLIST = "http://api.vetservice.example/Api/news/getCase";//我的案例
    public static final String API_SERVICE_GETCATEGORY = "http://api.vetservice.example/Api/News/getCategory";//医问请医栏目
    public static final String API_SERVICE_VETERUSERINFO_COLLECT = "http://api.vetservice.example/Api/VeterUserInfo/collect";//收藏
    public static final String API_SERVICE_VETERUSERINFO_DELCOLLECT = "http://api.vetservice.example/Api/VeterUserInfo/delcollect";//取消收藏
    public static final String API_SERVICE_VETERUSERINFO_GO_UP_ONE = "http://api.vetservice.example/Api/Veterinary/goUpOne";//关注
    public static final String API_SERVICE_VETERUSERINFO_USERVET = "http://api.vetservice.example/Api/VeterUserInfo/userVet";//问答关注
    /**
     * Vet/delete has no comment; the other Vet entries below it are getStatus, setStatus, getList
     * and getSrtc.
     */
    public static final String API_SERVICE_DELETE = "http://api.vetservice.example/Api/Vet/delete";
    public static final String API_SERVICE_GET_STATUS = "http://api.vetservice.example/Api/Vet/getStatus";//匿名提问
    public static final String API_SERVICE_SET_STATUS = "http://api.vetservice.example/Api/Vet/setStatus";//匿名回答
    public static final String API_SERVICE_GET_LIST = "http://api.vetservice.example/Api/Vet/getList";//待回答
    public static final String API_SERVICE_GET_SRTC = "http://api.vetservice.example/Api/Vet/getSrtc";//医问请医
    public static final String API_SERVICE_VETERINARY_REGISTER = "http://api.vetservice.example/Api/Veterinary/register";//用户注册
    public static final String API_SERVICE_VETERINARY_PDPHONE = "http://api.vetservice.example/Api/Veterinary/Pdphone";//用户手机号验证
    public static final String API_SERVICE_VETERINARY_LOGIN = "http://api.vetservice.example/Api/Veterinary/login";///用户登录
    public static final String API_SERVICE_VETERINARY_FORGETPASSWORD = "http://api.vetservice.example/Api/Veterinary/forgetPassword";//忘记密码
    public static final String API_SERVICE_VETERINARY_GET_USERINFO = "http://api.vetservice.example/Api/Veterinary/getUserInfo";//获取用户
    public static final String API_SERVICE_VETERINARY_SET_USERINFO = "http://api.vetservice.example/Api/Veterinary/setUserInfo";//保存用户信息
    public static final String API_SERVICE_VETERINARY_GET_LONLAT = "http://api.vetservice.example/Api/Veterinary/getLonlat";//上传地址
    public static final String API_SERVICE_VETERINARY_GET_TYPE = "http://api.vetservice.example/Api/Veterinary/getType";//机种
    public static final String API_SERVICE_GET_DETAIL = "http://api.vetservice.example/Api/VeterUserInfo/detail";//医问列表
    public static final String API_SERVICE_VETERINARY_SET_IMAGE = "http://api.vetservice.example/Api/Veterinary/setImage";//上传头像
    public static final String API_SERVICE_VETERINARY_GET_DETAILS = "http://api.vetservice.example/Api/Veterinary/getDetails";//获取机种详情图片
    public static final String API_SERVICE_VETERINARY_GET_IMAGE = "http://api.vetservice.example/Api/Veterinary/getImage";//机种详情图片
    public static final String API_SERVICE_GET_USERINFO = "http://api.vetservice.example/Api/VeterUserInfo/UserInfo";//别人用户信息
    /**
     * This entry and the next differ only by the trailing "s" on the action name (sendVerCode
     * versus sendVerCodes), and both are separate from the bank/sendVerCode entry above.
     */
    public static final String API_SERVICE_CODE1_SEND_VER_CODE = "http://api.vetservice.example/Api/Code1/sendVerCode";//发送手机验证码
    public static final String API_SERVICE_CODE1_SEND_VER_CODES = "http://api.vetservice.example/Api/Code1/sendVerCodes";//发送手机验证码
    public static final String API_SERVICE_FEEDBACK_ADD = "http://api.vetservice.example/Api/Feedback/add";//提交反馈
    public static final String API_SERVICE_FEEDBACK_UPLOADIMG = "http://api.vetservice.example/Api/Feedback/uploadImg";//提交反馈图片
    /**
     * Points at Home/index/serve, outside both /Api/ and news/index.
     */
    public static final String API_SERVICE_AGREEMENT = "http://api.vetservice.example/Home/index/serve";   //服务协议

    // Calls that had no constant: paths under API_SERVICE_HOST.
    public static final String API_SERVICE_VETERUSERINFO_ADD_ATTENTION = API_SERVICE_HOST + "VeterUserInfo/addAttention";//添加关注
    public static final String API_SERVICE_VETERUSERINFO_DEL_ATTENTION = API_SERVICE_HOST + "VeterUserInfo/delAttention";//取消关注
    public static final String API_SERVICE_GET_DISEASE = API_SERVICE_HOST + "Vet/getDisease";//确诊疾病列表
    public static final String API_SERVICE_FILL_ADVICE = API_SERVICE_HOST + "Vet/fillAdvice";//提交检测分析
    public static final String API_SERVICE_CANCEL_RECORD = API_SERVICE_HOST + "Vet/cancelRecord";//取消检测记录
    /**
     * The Onlive entries run from this one through Onlive/report and share the module segment
     * Onlive; only the action segment differs.
     */
    public static final String API_SERVICE_ONLIVE_GET_CATEGORY = API_SERVICE_HOST + "Onlive/getCategory";//直播分类
    public static final String API_SERVICE_ONLIVE_APPLY = API_SERVICE_HOST + "Onlive/apply";//申请直播
    public static final String API_SERVICE_ONLIVE_CERT = API_SERVICE_HOST + "Onlive/cert";//直播认证
    public static final String API_SERVICE_ONLIVE_TRAILER = API_SERVICE_HOST + "Onlive/trailer";//直播预告详情
    public static final String API_SERVICE_ONLIVE_START_ROOM = API_SERVICE_HOST + "Onlive/startRoom";//开始直播
    public static final String API_SERVICE_ONLIVE_INTO = API_SERVICE_HOST + "Onlive/intoOnlive";//进入直播间
    public static final String API_SERVICE_ONLIVE_CHECK_STATUS = API_SERVICE_HOST + "Onlive/checkStatus";//直播状态
    public static final String API_SERVICE_ONLIVE_CHATROOM_ATTENTION = API_SERVICE_HOST + "Onlive/chatRoomAttention";//聊天室公告
    public static final String API_SERVICE_ONLIVE_CHATROOM_USERS = API_SERVICE_HOST + "Onlive/chatRoomUsers";//聊天室成员
    public static final String API_SERVICE_ONLIVE_ROOM_HOT = API_SERVICE_HOST + "Onlive/roomHot";//直播间热度
    public static final String API_SERVICE_ONLIVE_GET_VIDEO = API_SERVICE_HOST + "Onlive/getVideo";//我的直播
    public static final String API_SERVICE_ONLIVE_VIDEO_SPACE = API_SERVICE_HOST + "Onlive/videoSpace";//直播空间
    public static final String API_SERVICE_ONLIVE_VET_INFO = API_SERVICE_HOST + "Onlive/vetInfo";//主播信息
    public static final String API_SERVICE_ONLIVE_REPORT = API_SERVICE_HOST + "Onlive/report";//举报直播
}
