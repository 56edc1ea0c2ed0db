// Part of the API server stand-in (see ApiServer): what the app writes, kept in memory for the
// server's lifetime: users by phone (JSON records, as register and the profile calls fill them),
// login tokens, SMS codes, uploaded images, and named tables of records for the other areas.
package apiserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<Integer, byte[]> images = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int lastId;

    synchronized void clear() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        images.clear();
        tables.clear();
        lastId = 0;
    }

    /** A new id, unique among everything the store numbers (users, images, records). */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** Stores a new user under its "mobile", giving it an "id". */
    public synchronized JsonObject addUser(JsonObject user) {
        user.addProperty("id", String.valueOf(nextId()));
        users.put(user.get("mobile").getAsString(), user);
        return user;
    }

    /** The user with this phone; null when none registered it. */
    public synchronized JsonObject user(String mobile) {
        return users.get(mobile);
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** A new login token for the user with this phone. */
    public synchronized String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** The user that this token was given to; null for an unknown token. */
    public synchronized JsonObject userByToken(String token) {
        String mobile = tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** A new six-digit SMS code for the phone; it replaces the one sent before. */
    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The SMS code last sent to the phone; null when none was sent. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one sent to the phone; a code that matches is used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    public synchronized int addImage(byte[] bytes) {
        int id = nextId();
        images.put(id, bytes);
        return id;
    }

    /** An uploaded image's bytes; null for an unknown id. */
    public synchronized byte[] image(int id) {
        return images.get(id);
    }

    /** The records of a named table (created empty), e.g. an area's favourites. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }
}
