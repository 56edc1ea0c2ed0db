/*
 * Holds the signed-in vet's two session flags, the token, the registration inputs and the profile
 * values in one mutable object; every value except the flags is a String. AppService reads it in
 * three places: register posts the account and profile fields, setVeterUserInfo posts the token
 * with the editable profile fields, and currentToken reads the token for calls whose callers pass
 * none. ChatRoomFragment puts real_name on each chat message it sends, as the sender's nickname.
 */
package com.garvitix.jyvet.bean;

/**
 * The signed-in vet. CacheUtil stores it as JSON (Gson), so the field names are its keys. A new
 * instance is a logged-out user with no token; registration fills it and sends it as the
 * registration form.
 */
public class UserInfo {
    /**
     * Both flags start false in a new instance. Gson writes them under the field names isLogin and
     * isUpdate, whatever the setters are called, so renaming a field loses its cached value.
     */
    private boolean isLogin;
    private boolean isUpdate;
    /**
     * setVeterUserInfo posts this as "token", and AppService.currentToken reads it. A null token
     * goes out as an empty value, the same as when no user is signed in.
     */
    private String token;
    private String level;
    private String mobile;
    /**
     * Only register posts pwd and code; pwd goes out under the name "password".
     */
    private String pwd;
    private String code;
    /**
     * register posts this as "lonlat". AppService.getLonlat takes its own lonlat argument and does
     * not read this field.
     */
    private String lonlat;
    private String id;
    private String real_name;
    private String cover;
    /**
     * Only setVeterUserInfo posts sex and email; register never does.
     */
    private String sex;
    private String email;
    private String doctor_type;
    private String description;
    private String speciality;
    private String info;
    /**
     * Only register posts cert_number and id_pic.
     */
    private String cert_number;
    private String id_pic;
    private String addr;
    /**
     * No AppService call posts level, id, addr, money, score, answers or collect. They share names
     * with VetDetailsMineBean.DataBean, as cover, real_name and doctor_type also do.
     */
    private String money;
    private String score;
    private String answers;
    private String collect;

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLonlat() {
        return lonlat;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * ChatRoomFragment sends this as the nickName attribute. When it is empty, the message list
     * shows the sender's account id instead.
     */
    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDoctor_type() {
        return doctor_type;
    }

    public void setDoctor_type(String doctor_type) {
        this.doctor_type = doctor_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCert_number() {
        return cert_number;
    }

    public void setCert_number(String cert_number) {
        this.cert_number = cert_number;
    }

    public String getId_pic() {
        return id_pic;
    }

    public void setId_pic(String id_pic) {
        this.id_pic = id_pic;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
}
