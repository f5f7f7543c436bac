// Stand-in for the app's backend, written for this app: the start and login endpoints (banners,
// sign random, logins, SMS code, passwords, user info and states, the chat sig, version check).
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static standin.server.Router.OPEN;
import static standin.server.Router.SIGNED;
import static standin.server.Router.TOKEN;

/**
 * Open: what the app calls before login (the splash banner, the sign random, the logins, the SMS
 * code, the password reset, the version check). Signed: the calls that the app's flow makes right
 * after fetching a sign random (the password login in LoginActivity, the SMS code in SmsPresenter,
 * and what follows that code: the SMS login and the password reset or change).
 */
public final class AccountRoutes {

    /** As commonlibrary/util/StringUtils.REGEX_MOBILE. */
    private static final String MOBILE = "^1[1-9][0-9]{9}$";
    /** Wrong passwords in a row that lock the password login until the password is reset. */
    private static final int PASSWORD_TRIES = 5;

    private AccountRoutes() {
    }

    public static void register(Router router) {
        router.get("Banner/List", OPEN, AccountRoutes::banners);
        router.get("/api/v1/security/sign/random", OPEN, call -> Reply.ok(call.state().newSignRandom()));
        router.get("Sms/SendCode", OPEN | SIGNED, AccountRoutes::sendCode);
        router.post("Account/LoginByPwd", OPEN | SIGNED, AccountRoutes::loginByPassword);
        router.post("Account/Login", OPEN | SIGNED, AccountRoutes::loginBySms);
        router.post("Account/ThreeLogin", OPEN, AccountRoutes::oneKeyLogin);
        router.post("/req/api/server/Onekey/mobileQuery", OPEN, AccountRoutes::oneKeyMobile);
        router.post("Account/FindPwd", OPEN | SIGNED, call -> newPassword(call, "2"));
        router.post("Account/ChangeLogn", TOKEN | SIGNED, call -> newPassword(call, "3"));
        router.post("Account/UserInfo", TOKEN, call -> Reply.ok(State.shown(call.user())));
        router.get("Account/UserStates", TOKEN, AccountRoutes::userStates);
        router.get("Account/GetUserSig", TOKEN, AccountRoutes::userSig);
        router.get("Resume/GetIsNeedWriteResume", TOKEN, call -> Reply.ok(!basicInfoDone(call.user())));
        router.get("Sys/VersionInfo", OPEN, AccountRoutes::versionInfo);
    }

    /** GET Banner/List?platform&location: the banners of that place ("Location") for that platform ("_platform"). */
    private static Reply banners(Call call) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : call.state().array("banners")) {
            JsonObject banner = e.getAsJsonObject();
            if (State.text(banner, "Location").equals(call.param("location", ""))
                    && State.text(banner, "_platform").equals(call.param("platform", ""))) {
                found.add(State.shown(banner));
            }
        }
        return Reply.page(call, found);
    }

    /** GET Sms/SendCode?mobile&codeType: records a code for the mobile; only a login code (type 0) may go to a new mobile. */
    private static Reply sendCode(Call call) {
        String mobile = call.param("mobile", "");
        String type = call.param("codeType", "");
        if (!mobile.matches(MOBILE)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的手机号码");
        }
        if (type.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "缺少验证码类型");
        }
        // login (0) and binding a new mobile (17) may go to a number the server doesn't know
        if (!type.equals("0") && !type.equals("17") && call.state().userByMobile(mobile) == null) {
            return Reply.fail(Reply.FAILURE, "该手机号未注册");
        }
        call.state().sendSmsCode(mobile, type);
        return Reply.ok("验证码已发送", true);
    }

    /** POST Account/LoginByPwd (form Mobile, Pwd, Form, ...). */
    private static Reply loginByPassword(Call call) {
        String mobile = call.param("Mobile", "");
        String password = call.param("Pwd", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入手机号和密码");
        }
        JsonObject user = call.state().userByMobile(mobile);
        if (user == null) {
            return Reply.fail(Reply.FAILURE, "该手机号未注册，请使用短信验证码登录");
        }
        Reply refused = frozen(user);
        if (refused != null) {
            return refused;
        }
        int errors = passwordErrors(user);
        if (errors >= PASSWORD_TRIES) {
            return Reply.fail(Reply.ACCOUNT_LOCKED, "密码错误次数过多，账号已锁定，请通过忘记密码重置");
        }
        if (!State.text(user, "_password").equals(password)) {
            errors++;
            user.addProperty("pwdErrorNo", String.valueOf(errors));
            user.addProperty("pwdErrorLastTime", State.now());
            return errors >= PASSWORD_TRIES
                    ? Reply.fail(Reply.ACCOUNT_LOCKED, "密码错误次数过多，账号已锁定，请通过忘记密码重置")
                    : Reply.fail(Reply.FAILURE, "手机号或密码错误，还可尝试" + (PASSWORD_TRIES - errors) + "次");
        }
        user.addProperty("pwdErrorNo", "0");
        return login(call, user, false);
    }

    /** POST Account/Login (form Mobile, VCode, Form, ...): the SMS login, which registers a new mobile. */
    private static Reply loginBySms(Call call) {
        String mobile = call.param("Mobile", "");
        if (!mobile.matches(MOBILE)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的手机号码");
        }
        if (!call.state().takeSmsCode(mobile, "0", call.param("VCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        return loginOrRegister(call, mobile);
    }

    /**
     * POST Account/ThreeLogin (form Mobile, Form): the one-key login. The app sends the mobile that
     * the one-key host gave for the SDK's token (see {@link #oneKeyMobile}).
     */
    private static Reply oneKeyLogin(Call call) {
        String mobile = call.param("Mobile", "");
        if (!mobile.matches(MOBILE)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "一键登录失败，请使用其他方式登录");
        }
        return loginOrRegister(call, mobile);
    }

    /**
     * POST req/api/server/Onekey/mobileQuery (JSON app_id, sign, time_stamp, request_id,
     * access_token): the one-key host's exchange of the SDK's token for the mobile, answered in
     * that host's own form (modules/login/OneKeyLoginEntity), not in the envelope. The one-key
     * SDK's stand-in (stubs/org/ox) hands out tokens "oxstub-<mobile>".
     */
    private static Reply oneKeyMobile(Call call) {
        String mobile = call.param("access_token", "").replaceFirst("^oxstub-", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", call.param("request_id", ""));
        if (!call.param("access_token", "").startsWith("oxstub-") || !mobile.matches(MOBILE)) {
            answer.addProperty("code", "10001");
            answer.addProperty("msg", "token无效");
            return Reply.json(answer);
        }
        JsonObject info = new JsonObject();
        info.addProperty("tel", mobile);
        info.addProperty("order_bill", call.param("request_id", ""));
        answer.addProperty("code", "00000");
        answer.addProperty("msg", "成功");
        answer.addProperty("access_token", call.param("access_token", ""));
        answer.add("object", info);
        return Reply.json(answer);
    }

    /** POST Account/FindPwd (type 2 code) or Account/ChangeLogn (type 3 code, own mobile): form Mobile, VCode, Pwd. */
    private static Reply newPassword(Call call, String codeType) {
        String mobile = call.param("Mobile", "");
        String password = call.param("Pwd", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入手机号、验证码和新密码");
        }
        JsonObject user = call.state().userByMobile(mobile);
        if (user == null) {
            return Reply.fail(Reply.FAILURE, "该手机号未注册");
        }
        if (codeType.equals("3") && call.user() != user) {
            return Reply.fail(Reply.FAILURE, "只能修改当前登录账号的密码");
        }
        if (!call.state().takeSmsCode(mobile, codeType, call.param("VCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        user.addProperty("_password", password);
        user.addProperty("pwdErrorNo", "0");
        return Reply.ok(codeType.equals("2") ? "密码重置成功" : "密码修改成功", true);
    }

    /**
     * GET Account/GetUserSig: the chat login's sig for the token's user, computed from the user's
     * number (the IM stand-in takes any sig that isn't empty), as commonlibrary/entity/UserSigInfo.
     */
    private static Reply userSig(Call call) {
        JsonObject sig = new JsonObject();
        sig.addProperty("UserSig", "sig-" + UUID.nameUUIDFromBytes(("im:" + State.text(call.user(), "UserNo")).getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(sig);
    }

    /** GET Account/UserStates: as commonUI/userinfo/basic/UserStates reads them, from the user's record. */
    private static Reply userStates(Call call) {
        JsonObject user = call.user();
        boolean applied = call.state().find("jobApplications", "_userNo", State.text(user, "UserNo")) != null;
        JsonObject states = new JsonObject();
        states.addProperty("IsPerfect", basicInfoDone(user));
        states.addProperty("isAttestation", State.flag(user, "isAttestation"));
        states.addProperty("IsImport", State.flag(user, "isImport"));
        states.addProperty("IsActivate", user.has("activateType") && user.get("activateType").getAsInt() != 0);
        states.addProperty("IsLock", State.flag(user, "isFrozen") || passwordErrors(user) >= PASSWORD_TRIES);
        states.addProperty("IsWork", State.flag(user, "isWork"));
        states.addProperty("IsFirstApplyJob", !applied);
        states.addProperty("IdCard", State.text(user, "idcard"));
        states.addProperty("IsSetPayPwd", !State.text(user, "_payPassword").isEmpty());
        return Reply.ok(states);
    }

    /**
     * GET Sys/VersionInfo?platform&version: the newest version of the platform ("_platform") in
     * "versions"; an update is needed when it is newer than the version sent, and forced when any
     * newer one is marked IsCompel.
     */
    private static Reply versionInfo(Call call) {
        String sent = call.param("version", "");
        if (sent.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "缺少版本号");
        }
        JsonObject newest = null;
        boolean compel = false;
        for (JsonElement e : call.state().array("versions")) {
            JsonObject version = e.getAsJsonObject();
            if (!State.text(version, "_platform").equals(call.param("platform", ""))) {
                continue;
            }
            if (newest == null || compare(State.text(version, "Version"), State.text(newest, "Version")) > 0) {
                newest = version;
            }
            compel |= compare(State.text(version, "Version"), sent) > 0 && State.flag(version, "IsCompel");
        }
        if (newest == null) {
            return Reply.fail(Reply.FAILURE, "未找到该平台的版本信息");
        }
        JsonObject answer = State.shown(newest);
        boolean update = compare(State.text(newest, "Version"), sent) > 0;
        answer.addProperty("IsNeedUpdate", update);
        answer.addProperty("IsCompel", update && compel);
        answer.addProperty("IsHint", update);
        return Reply.ok(answer);
    }

    /** Compares dotted version names part by part as numbers ("2.80.10" > "2.80.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The resume's basic information (name, sex, birthday) is in the user's record. */
    static boolean basicInfoDone(JsonObject user) {
        return !State.text(user, "realName").isEmpty() && !State.text(user, "sex").isEmpty()
                && !State.text(user, "birthday").isEmpty();
    }

    private static int passwordErrors(JsonObject user) {
        String errors = State.text(user, "pwdErrorNo");
        return errors.isEmpty() ? 0 : Integer.parseInt(errors);
    }

    private static Reply frozen(JsonObject user) {
        if (State.flag(user, "isFrozen")) {
            String remark = State.text(user, "frozenRemark");
            return Reply.fail(Reply.ACCOUNT_LOCKED, remark.isEmpty() ? "账号已被冻结，请联系客服" : remark);
        }
        return null;
    }

    private static Reply loginOrRegister(Call call, String mobile) {
        JsonObject user = call.state().userByMobile(mobile);
        boolean created = user == null;
        if (created) {
            user = register(call.state(), mobile, call.param("Form", ""));
        }
        Reply refused = frozen(user);
        return refused != null ? refused : login(call, user, created);
    }

    private static JsonObject register(State state, String mobile, String from) {
        JsonArray users = state.array("users");
        int next = 10001;
        for (JsonElement e : users) {
            next = Math.max(next, Integer.parseInt(State.text(e.getAsJsonObject(), "userId")) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(next));
        user.addProperty("UserNo", "U" + next);
        user.addProperty("mobile", mobile);
        user.addProperty("createTime", State.now());
        user.addProperty("userType", 1);
        user.addProperty("userRole", "个人用户");
        user.addProperty("userStatus", 1);
        user.addProperty("regisFrom", from);
        user.addProperty("pwdErrorNo", "0");
        user.addProperty("activateType", 1);
        users.add(user);
        return user;
    }

    /** A new token for the user, answered as modules/login/LoginInfo reads it. */
    private static Reply login(Call call, JsonObject user, boolean created) {
        boolean first = !user.has("_lastLoginTime");
        user.addProperty("_lastLoginTime", State.now());
        JsonObject info = new JsonObject();
        info.addProperty("Access_Token", call.state().newToken(user));
        info.addProperty("UserNo", State.text(user, "UserNo"));
        info.addProperty("UserId", State.text(user, "userId"));
        info.addProperty("Mobile", State.text(user, "mobile"));
        info.addProperty("RoleCode", State.text(user, "userRole"));
        info.addProperty("IsFirst", first);
        info.addProperty("IsNewUser", created);
        info.addProperty("IsImport", State.flag(user, "isImport"));
        info.addProperty("IsLock", false);
        info.addProperty("ErrorCount", passwordErrors(user));
        info.addProperty("OpenId", State.text(user, "weixinOpenId"));
        info.addProperty("MoreMsg", "");
        info.addProperty("IsGoRedPacketSquare", false);
        return Reply.ok("登录成功", info);
    }
}
