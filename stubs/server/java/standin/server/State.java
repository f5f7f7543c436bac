// Stand-in for the app's backend, written for this app: the in-memory state of the stand-in server.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * The data set, seeded from data.json (stubs/server/data.json, on the test class path as
 * standin/server/data.json): one top-level key per kind of record, each area reading and writing
 * its own. "{server}" in the file stands for the server's base URL, "{today}" for the day it
 * started. Record fields are named as the
 * app's entities read them; a field whose name starts with "_" is the server's own (a password, a
 * filter, the owner "_userNo") and is never sent (see {@link #shown}). Also the sign randoms and
 * the SMS codes sent. Handlers run one at a time (the router holds this object's lock); a test
 * that changes the data holds it too.
 */
public final class State {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The fixed suffix of the sign, as framework/retrofit/Interceptor appends it. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    static final long SIGN_RANDOM_SECONDS = 1800;
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    public final JsonObject data;
    private final String baseUrl;
    private final Random random = new Random();
    private final Map<String, String[]> signRandoms = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private BiConsumer<String, String> smsListener = (mobile, code) -> { };

    private State(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    static State load(String baseUrl) throws IOException {
        try (InputStream in = State.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("standin/server/data.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl)
                    .replace("{today}", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return new State(JsonParser.parseString(text).getAsJsonObject(), baseUrl);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The list under key (made empty if the data has none). */
    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The object under key (made empty if the data has none). */
    public JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** A copy of a record without the server's own "_" fields: what the app is sent. */
    public static JsonObject shown(JsonObject record) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    /** A string field of a record, "" when it is missing or null. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static boolean flag(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users ("users": records as commonlibrary/entity/UserInfoV2 reads them) and tokens
    // ("tokens": token -> UserNo)

    public JsonObject userByNo(String userNo) {
        return find("users", "UserNo", userNo);
    }

    public JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public JsonObject userByToken(String token) {
        JsonElement userNo = token == null || token.isEmpty() ? null : object("tokens").get(token);
        return userNo == null ? null : userByNo(userNo.getAsString());
    }

    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        object("tokens").addProperty(token, text(user, "UserNo"));
        return token;
    }

    /** The first record of the list under key whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : array(key)) {
            if (e.isJsonObject() && text(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- the sign randoms (/api/v1/security/sign/random) and the sign of framework/retrofit/Interceptor

    /** A new random as modules/common/security/SecretRandom reads it; the app signs with the text after the last "." of x. */
    public JsonObject newSignRandom() {
        String key = UUID.randomUUID().toString().replace("-", "");
        String y = hex(16);
        String x = hex(16) + "." + hex(16) + "." + y;
        long expiresAt = System.currentTimeMillis() + SIGN_RANDOM_SECONDS * 1000;
        signRandoms.put(key, new String[]{y, String.valueOf(expiresAt)});
        JsonObject random = new JsonObject();
        random.addProperty("key", key);
        random.addProperty("x", x);
        random.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        random.addProperty("expires_in", SIGN_RANDOM_SECONDS);
        return random;
    }

    /** Null when sign = MD5(timestamp + key + MD5(y) + secret) for a random handed out; else why not. */
    String checkSign(String key, String timestamp, String sign) {
        String[] random = key == null ? null : signRandoms.get(key);
        if (random == null) {
            return "签名无效，请重试";
        }
        if (System.currentTimeMillis() > Long.parseLong(random[1])) {
            signRandoms.remove(key);
            return "签名已过期，请重试";
        }
        if (timestamp == null || sign == null || !sign.equalsIgnoreCase(md5(timestamp + key + md5(random[0]) + SIGN_SECRET))) {
            return "签名验证失败";
        }
        return null;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int length) {
        StringBuilder hex = new StringBuilder();
        while (hex.length() < length) {
            hex.append(Integer.toHexString(random.nextInt(16)));
        }
        return hex.toString();
    }

    // ---- SMS codes: the last code per mobile, with its type (commonUI/commonpresenter/sms/SmsType)

    /** Records a new 6-digit code for the mobile and hands it to the listener (no SMS is sent). */
    public String sendSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{code, type, String.valueOf(System.currentTimeMillis() + SMS_CODE_MILLIS)});
        smsListener.accept(mobile, code);
        return code;
    }

    /** True when code is the last one sent to the mobile for this type and still valid; it is then used up. */
    public boolean takeSmsCode(String mobile, String type, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(type)
                || System.currentTimeMillis() > Long.parseLong(sent[2])) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** The last code sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    public void setSmsListener(BiConsumer<String, String> listener) {
        smsListener = listener;
    }
}
