// Stand-in for the app's backend, written for this app: the Mine tab's endpoints (page data,
// avatar, settings, pay password, real name, feedback), the resume, clock-in and resignation.
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.server.Router.OPEN;
import static standin.server.Router.SIGNED;
import static standin.server.Router.TOKEN;

/**
 * The user's own records carry "_userNo". The resume's basics (name, sex, birthday, avatar,
 * address) live in the user's record, where Resume/GetIsNeedWriteResume reads them; the rest of
 * the resume is in "resumes" (highest education), "resumeIntentions", "resumeEducations" and
 * "resumeWorks". Dates sent in the app's several forms ("2020-06-01 00:00:00", "2020年06月01日",
 * "2020年06月") are kept as "yyyy-MM-dd HH:mm:ss".
 */
public final class MineRoutes {

    /** The code type of Sms/SendCode for the pay password (commonUI/commonpresenter/sms/SmsType). */
    private static final String PAY_PASSWORD_CODE = "5";
    /** The code type BindMobileActivity sends for the new mobile. */
    private static final String BIND_MOBILE_CODE = "17";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] DATE_FORMS = {FULL, "yyyy-MM-dd", "yyyy年MM月dd日", "yyyy年MM月", "yyyy.MM", "yyyy-MM"};

    private MineRoutes() {
    }

    public static void register(Router router) {
        router.get("User/PageData", TOKEN, MineRoutes::pageData);
        router.post("Resume/Update", TOKEN, MineRoutes::updateAvatar);
        router.post("Account/LoginOut", TOKEN, MineRoutes::logout);
        router.post("Account/Cancellation", TOKEN, MineRoutes::cancel);
        router.post("Sys/About", OPEN, call -> Reply.ok(call.state().object("aboutUs")));
        router.get("Sms/ValidCode", TOKEN | SIGNED, MineRoutes::validCode);
        router.post("Account/ChangePayPassword", TOKEN | SIGNED, MineRoutes::changePayPassword);
        router.post("Account/AuthenticateRealName", TOKEN, MineRoutes::authenticate);
        router.post("Account/BindMobile", TOKEN | SIGNED, MineRoutes::bindMobile);
        router.post("Score/SubmitOpinions", TOKEN, MineRoutes::opinion);

        router.get("Resume/All", TOKEN, MineRoutes::resumeAll);
        router.get("Resume/GetBaseResume", TOKEN, MineRoutes::baseResume);
        router.post("Resume/BaseEdit", TOKEN, MineRoutes::baseEdit);
        router.post("Resume/Edit", TOKEN, MineRoutes::edit);
        router.post("ResumeIntention/Add", TOKEN, call -> saveIntention(call, false));
        router.post("ResumeIntention/Update", TOKEN, call -> saveIntention(call, true));
        router.post("ResumeEducation/Add", TOKEN, call -> saveEducation(call, false));
        router.post("ResumeEducation/Update", TOKEN, call -> saveEducation(call, true));
        router.post("ResumeWork/Add", TOKEN, call -> saveWork(call, false));
        router.post("ResumeWork/Update", TOKEN, call -> saveWork(call, true));
        router.get("ResumeWork/Remove", TOKEN, MineRoutes::removeWork);

        router.get("Attendance/Records", TOKEN, MineRoutes::attendanceRecords);
        router.post("Attendance/ClockIn", TOKEN, MineRoutes::clockIn);
        router.get("Job/CheckLeaveApply", TOKEN, call -> Reply.ok(leaveStatus(call)));
        router.post("Job/SubmitLeaveApplyApp", TOKEN, MineRoutes::submitLeave);
        router.get("Job/GetLeaveApplies", TOKEN, MineRoutes::leaveApplies);
        router.get("Job/GetLeaveApplyDetail", TOKEN, MineRoutes::leaveDetail);
        router.post("Job/CancelLeaveApply", TOKEN, MineRoutes::cancelLeave);
        router.get("Privilege/GetExchangeRecordByWhere", TOKEN, MineRoutes::privileges);
    }

    // ---- the Mine tab and the account

    /** GET User/PageData: the card of the Mine tab, as commonUI/userinfo/MinePageData reads it. */
    private static Reply pageData(Call call) {
        JsonObject user = call.user();
        boolean working = State.flag(user, "isWork");
        JsonObject job = user.has("jobInfo") && user.get("jobInfo").isJsonObject() ? user.getAsJsonObject("jobInfo") : new JsonObject();
        JsonObject data = new JsonObject();
        // the available balance of the user's bonus wallet (WalletRoutes' "bonusWallets"), which the card's wallet entry opens
        List<JsonObject> wallet = mine(call, "bonusWallets");
        data.addProperty("TotalAmount", wallet.isEmpty() ? "0" : State.text(wallet.get(0), "aviMoney"));
        data.addProperty("WorkPoints", State.text(user, "workpoints").isEmpty() ? "0" : State.text(user, "workpoints"));
        data.addProperty("HeadPortrait", State.text(user, "headImg"));
        data.addProperty("UserName", State.text(user, "realName").isEmpty() ? State.text(user, "mobile") : State.text(user, "realName"));
        data.addProperty("JobState", working ? "在职 | " + State.text(job, "shopName") : "求职中");
        data.addProperty("Workif", working);
        data.addProperty("Workdate", State.text(user, "workDate"));
        data.addProperty("Leavedate", State.text(user, "leaveWorkDate"));
        data.addProperty("ApplyCount", mine(call, "jobApplications").size());
        data.addProperty("InterviewCount", mine(call, "jobInterviews").size());
        data.addProperty("CollectCount", mine(call, "jobFavorites").size());
        return Reply.ok(data);
    }

    /** POST Resume/Update?HeadPortrait: the avatar, an address File/UploadImage answered. */
    private static Reply updateAvatar(Call call) {
        String url = call.param("HeadPortrait", "");
        if (url.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择头像");
        }
        call.user().addProperty("headImg", url);
        return Reply.ok("头像已更新", true);
    }

    /** POST Account/LoginOut: the token of the call is no longer valid. */
    private static Reply logout(Call call) {
        call.state().object("tokens").remove(token(call));
        return Reply.ok("已退出登录", true);
    }

    /** POST Account/Cancellation: the account and all its tokens go; the mobile may register anew. */
    private static Reply cancel(Call call) {
        String userNo = State.text(call.user(), "UserNo");
        JsonObject tokens = call.state().object("tokens");
        for (String token : new ArrayList<>(tokens.keySet())) {
            if (State.text(tokens, token).equals(userNo)) {
                tokens.remove(token);
            }
        }
        call.state().array("users").remove(call.user());
        return Reply.ok("账户已注销", true);
    }

    /** GET Sms/ValidCode?mobile&vCode&codeType: the last code sent to the user's own mobile; it stays valid for the next step. */
    private static Reply validCode(Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.equals(State.text(call.user(), "mobile"))) {
            return Reply.fail(Reply.FAILURE, "请使用当前登录账号的手机号");
        }
        String code = call.param("vCode", "");
        if (code.isEmpty() || !code.equals(call.state().lastSmsCode(mobile))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        return Reply.ok("验证成功", true);
    }

    /**
     * POST Account/ChangePayPassword (JSON Mobile, VCode, PayPassword "random#md5(password +
     * key)#millis"): the pay password, kept as the md5 the app sends, after a type 5 code.
     */
    private static Reply changePayPassword(Call call) {
        String mobile = call.param("Mobile", "");
        String[] parts = call.param("PayPassword", "").split("#");
        if (!mobile.equals(State.text(call.user(), "mobile"))) {
            return Reply.fail(Reply.FAILURE, "请使用当前登录账号的手机号");
        }
        if (parts.length != 3 || !parts[1].matches("[0-9a-fA-F]{32}")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "交易密码格式错误");
        }
        if (!call.state().takeSmsCode(mobile, PAY_PASSWORD_CODE, call.param("VCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        call.user().addProperty("_payPassword", parts[1].toLowerCase());
        return Reply.ok("交易密码设置成功", true);
    }

    /** POST Account/AuthenticateRealName (form realName, identityCard): once per account and per ID card. */
    private static Reply authenticate(Call call) {
        String name = call.param("realName", "");
        String idCard = call.param("identityCard", "").toUpperCase();
        JsonObject user = call.user();
        if (!State.text(user, "idcard").isEmpty()) {
            return Reply.fail(Reply.FAILURE, "您已完成实名认证");
        }
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的真实姓名");
        }
        if (!validIdCard(idCard)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "身份证号码有误，请核对后重新输入");
        }
        for (JsonElement e : call.state().array("users")) {
            if (State.text(e.getAsJsonObject(), "idcard").equalsIgnoreCase(idCard)) {
                return Reply.fail(Reply.FAILURE, "该身份证已被其他账号认证");
            }
        }
        user.addProperty("realName", name);
        user.addProperty("idcard", idCard);
        user.addProperty("isAttestation", true);
        return Reply.ok("实名认证成功", true);
    }

    /** 18 characters with the check character of GB 11643 and a real birth date. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]") || parse(id.substring(6, 14), "yyyyMMdd") == null) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** POST Account/BindMobile (form Mobile, VerifyCode): a mobile no other account has, after a type 17 code. */
    private static Reply bindMobile(Call call) {
        String mobile = call.param("Mobile", "");
        JsonObject owner = call.state().userByMobile(mobile);
        if (owner != null && owner != call.user()) {
            return Reply.fail(Reply.FAILURE, "该手机号已绑定其他账号");
        }
        if (!call.state().takeSmsCode(mobile, BIND_MOBILE_CODE, call.param("VerifyCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        call.user().addProperty("mobile", mobile);
        return Reply.ok("绑定成功", true);
    }

    /** POST Score/SubmitOpinions (form Content): recorded in "opinions". */
    private static Reply opinion(Call call) {
        String content = call.param("Content", "");
        if (content.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入反馈内容");
        }
        if (content.length() > 200) {
            return Reply.fail(Reply.BAD_ARGUMENT, "反馈内容不能超过200字");
        }
        JsonObject opinion = new JsonObject();
        opinion.addProperty("_userNo", State.text(call.user(), "UserNo"));
        opinion.addProperty("Content", content);
        opinion.addProperty("Time", State.now());
        call.state().array("opinions").add(opinion);
        return Reply.ok("提交成功", true);
    }

    // ---- the resume

    /** GET Resume/All?userId: as main/mine/resume/entity/ResumeDateBean reads it. */
    private static Reply resumeAll(Call call) {
        JsonObject user = resumeOwner(call);
        if (user == null) {
            return Reply.fail(Reply.FAILURE, "用户不存在");
        }
        String userNo = State.text(user, "UserNo");
        JsonObject base = new JsonObject();
        base.addProperty("UserName", State.text(user, "realName"));
        base.addProperty("HeadPortrait", State.text(user, "headImg"));
        base.addProperty("Sex", State.text(user, "sex"));
        base.addProperty("Birthday", format(State.text(user, "birthday"), "yyyy年MM月"));
        base.addProperty("Age", age(State.text(user, "birthday")));
        base.addProperty("Mobile", State.text(user, "mobile"));
        for (String[] field : new String[][]{{"ProvinceCode", "provinceCode"}, {"ProvinceName", "provinceName"},
                {"CityCode", "cityCode"}, {"CityName", "cityName"}, {"AreasCode", "areaCode"}, {"AreasName", "areaName"},
                {"Address", "address"}}) {
            base.addProperty(field[0], State.text(user, field[1]));
        }
        base.addProperty("HighestEducation", State.text(resume(call.state(), userNo), "HighestEducation"));
        base.addProperty("IsWork", State.flag(user, "isWork"));
        JsonObject intention = call.state().find("resumeIntentions", "_userNo", userNo);
        JsonObject all = new JsonObject();
        all.add("UserBaseInfo", base);
        all.add("Intention", intention == null ? JsonNull.INSTANCE : State.shown(intention));
        all.add("Educations", shownList(owned(call.state(), "resumeEducations", userNo)));
        all.add("Works", shownList(owned(call.state(), "resumeWorks", userNo)));
        return Reply.ok(all);
    }

    /** GET Resume/GetBaseResume?userId: the basics with the intention, as createresume/BaseResumeInfo reads them. */
    private static Reply baseResume(Call call) {
        JsonObject user = resumeOwner(call);
        if (user == null) {
            return Reply.fail(Reply.FAILURE, "用户不存在");
        }
        String userNo = State.text(user, "UserNo");
        JsonObject intention = call.state().find("resumeIntentions", "_userNo", userNo);
        intention = intention == null ? new JsonObject() : intention;
        JsonObject info = new JsonObject();
        info.addProperty("UserId", userNo);
        info.addProperty("UserName", State.text(user, "realName"));
        info.addProperty("HeadPortrait", State.text(user, "headImg"));
        info.addProperty("Sex", State.text(user, "sex"));
        info.addProperty("Birthday", format(State.text(user, "birthday"), "yyyy年MM月"));
        info.addProperty("BirthdayDateTime", format(State.text(user, "birthday"), FULL));
        info.addProperty("Age", age(State.text(user, "birthday")));
        info.addProperty("Mobile", State.text(user, "mobile"));
        info.addProperty("HighestEducation", State.text(resume(call.state(), userNo), "HighestEducation"));
        info.addProperty("City", State.text(intention, "City"));
        info.addProperty("CityId", State.text(intention, "CityId"));
        info.addProperty("Pay", State.text(intention, "Pay"));
        info.addProperty("Post", State.text(intention, "Post"));
        return Reply.ok(info);
    }

    /**
     * POST Resume/BaseEdit (form HeadPortrait, UserName, Sex, Birthday, HighestEducation, City,
     * Pay, Post): the basics go to the user's record, the intention is added or replaced when a
     * position is given.
     */
    private static Reply baseEdit(Call call) {
        String name = call.param("UserName", "");
        String sex = call.param("Sex", "");
        Date birthday = parseAny(call.param("Birthday", ""));
        if (name.isEmpty() || sex.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请填写姓名和性别");
        }
        if (birthday == null || birthday.after(new Date())) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择正确的出生年月");
        }
        JsonObject user = call.user();
        user.addProperty("realName", name);
        user.addProperty("sex", sex);
        user.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday));
        if (!call.param("HeadPortrait", "").isEmpty()) {
            user.addProperty("headImg", call.param("HeadPortrait", ""));
        }
        if (!call.param("HighestEducation", "").isEmpty()) {
            resume(call.state(), State.text(user, "UserNo")).addProperty("HighestEducation", call.param("HighestEducation", ""));
        }
        if (!call.param("Post", "").isEmpty()) {
            JsonObject intention = call.state().find("resumeIntentions", "_userNo", State.text(user, "UserNo"));
            writeIntention(call, intention == null ? newRecord(call, "resumeIntentions") : intention);
        }
        return Reply.ok("简历保存成功", true);
    }

    /** POST Resume/Edit (JSON HeadPortrait, Sex, Birthday, ProvinceName, CityName, Address, and UserName, HighestEducation when sent). */
    private static Reply edit(Call call) {
        JsonObject user = call.user();
        String birthdayText = call.param("Birthday", "");
        Date birthday = parseAny(birthdayText);
        if (!birthdayText.isEmpty() && (birthday == null || birthday.after(new Date()))) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择正确的出生年月");
        }
        if (birthday != null) {
            user.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday));
        }
        for (String[] field : new String[][]{{"HeadPortrait", "headImg"}, {"Sex", "sex"}, {"ProvinceName", "provinceName"},
                {"CityName", "cityName"}, {"Address", "address"}, {"UserName", "realName"}}) {
            if (call.param(field[0]) != null) {
                user.addProperty(field[1], call.param(field[0]).trim());
            }
        }
        if (call.param("HighestEducation") != null) {
            resume(call.state(), State.text(user, "UserNo")).addProperty("HighestEducation", call.param("HighestEducation").trim());
        }
        // The codes follow the names chosen, where the lookup lists know them.
        JsonObject province = call.state().find("provinces", "provName", State.text(user, "provinceName"));
        JsonObject city = call.state().find("cities", "cityName", State.text(user, "cityName"));
        if (province != null) {
            user.addProperty("provinceCode", State.text(province, "provCode"));
        }
        if (city != null) {
            user.addProperty("cityCode", State.text(city, "cityCode"));
        }
        return Reply.ok("保存成功", true);
    }

    /** POST ResumeIntention/Add (City, Pay, Post) answers the intention; Update (id, City, Pay, Post) the user's own by id. */
    private static Reply saveIntention(Call call, boolean update) {
        if (call.param("City", "").isEmpty() || call.param("Pay", "").isEmpty() || call.param("Post", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请完善求职意向");
        }
        String userNo = State.text(call.user(), "UserNo");
        JsonObject intention = call.state().find("resumeIntentions", "_userNo", userNo);
        if (update && (intention == null || !State.text(intention, "Id").equals(call.param("id", "")))) {
            return Reply.fail(Reply.FAILURE, "求职意向不存在");
        }
        if (intention == null) {
            intention = newRecord(call, "resumeIntentions");
        }
        writeIntention(call, intention);
        return Reply.ok(update ? true : State.shown(intention));
    }

    private static void writeIntention(Call call, JsonObject intention) {
        String cities = call.param("City", "");
        List<String> codes = new ArrayList<>();
        for (String name : cities.split("、")) {
            JsonObject city = call.state().find("cities", "cityName", name.trim());
            if (city != null) {
                codes.add(State.text(city, "cityCode"));
            }
        }
        intention.addProperty("City", cities);
        intention.addProperty("CityId", String.join(",", codes));
        intention.addProperty("Pay", call.param("Pay", ""));
        intention.addProperty("Post", call.param("Post", ""));
        intention.addProperty("ChangeDate", State.now());
    }

    /** POST ResumeEducation/Add (School, GraduateDate, Specialty) or Update (Id and the same). */
    private static Reply saveEducation(Call call, boolean update) {
        Date graduated = parseAny(call.param("GraduateDate", ""));
        if (call.param("School", "").isEmpty() || call.param("Specialty", "").isEmpty() || graduated == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请完善教育经历");
        }
        JsonObject education = update ? ownedById(call, "resumeEducations", call.param("Id", "")) : newRecord(call, "resumeEducations");
        if (education == null) {
            return Reply.fail(Reply.FAILURE, "教育经历不存在");
        }
        education.addProperty("School", call.param("School", ""));
        education.addProperty("GraduateDate", new SimpleDateFormat(FULL).format(graduated));
        education.addProperty("Specialty", call.param("Specialty", ""));
        education.addProperty("ChangeDate", State.now());
        return Reply.ok(true);
    }

    /** POST ResumeWork/Add (Enterprise, StartDate, EndDate, Post, Content) or Update (Id and the same): answers the entry. */
    private static Reply saveWork(Call call, boolean update) {
        Date start = parseAny(call.param("StartDate", ""));
        Date end = parseAny(call.param("EndDate", ""));
        if (call.param("Enterprise", "").isEmpty() || call.param("Post", "").isEmpty() || start == null || end == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "工作经历未填写完整");
        }
        if (end.before(start)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "结束时间不得早于开始时间");
        }
        JsonObject work = update ? ownedById(call, "resumeWorks", call.param("Id", "")) : newRecord(call, "resumeWorks");
        if (work == null) {
            return Reply.fail(Reply.FAILURE, "工作经历不存在");
        }
        work.addProperty("Enterprise", call.param("Enterprise", ""));
        work.addProperty("StartDate", new SimpleDateFormat(FULL).format(start));
        work.addProperty("EndDate", new SimpleDateFormat(FULL).format(end));
        work.addProperty("Post", call.param("Post", ""));
        work.addProperty("Content", call.param("Content", ""));
        work.addProperty("ChangeDate", State.now());
        return Reply.ok(State.shown(work));
    }

    /** GET ResumeWork/Remove?id: one of the user's own entries. */
    private static Reply removeWork(Call call) {
        JsonObject work = ownedById(call, "resumeWorks", call.param("id", ""));
        if (work == null) {
            return Reply.fail(Reply.FAILURE, "工作经历不存在");
        }
        call.state().array("resumeWorks").remove(work);
        return Reply.ok("删除成功", true);
    }

    /** The user whose resume is asked for: "userId" (a UserNo) when sent, else the caller. */
    private static JsonObject resumeOwner(Call call) {
        String userNo = call.param("userId", "");
        return userNo.isEmpty() ? call.user() : call.state().userByNo(userNo);
    }

    /** The user's record in "resumes" (made when missing). */
    private static JsonObject resume(State state, String userNo) {
        JsonObject resume = state.find("resumes", "_userNo", userNo);
        if (resume == null) {
            resume = new JsonObject();
            resume.addProperty("_userNo", userNo);
            state.array("resumes").add(resume);
        }
        return resume;
    }

    // ---- clock-in

    /**
     * GET Attendance/Records?year&month&pageIndex&pageSize: the user's clock-ins of that month,
     * newest first, as main/mine/attendance/AttendanceData reads them (Date is the day, "07").
     */
    private static Reply attendanceRecords(Call call) {
        String month = String.format("%04d-%02d", call.intParam("year", 0), call.intParam("month", 0));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : mine(call, "attendanceRecords")) {
            if (State.text(record, "DateTime").startsWith(month)) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> State.text(r, "DateTime")).reversed());
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject record : found) {
            JsonObject row = State.shown(record);
            String at = State.text(record, "DateTime");
            row.addProperty("Date", at.substring(8, 10));
            row.addProperty("Time", at.substring(11, 16));
            shown.add(row);
        }
        return Reply.page(call, shown);
    }

    /** POST Attendance/ClockIn (form EnterpriseId, Longitude, Latitude, Address, UserId): an employed user at a located place. */
    private static Reply clockIn(Call call) {
        JsonObject user = call.user();
        if (!State.flag(user, "isWork")) {
            return Reply.fail(Reply.FAILURE, "您当前未入职，无法打卡");
        }
        double longitude;
        double latitude;
        try {
            longitude = Double.parseDouble(call.param("Longitude", "0"));
            latitude = Double.parseDouble(call.param("Latitude", "0"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.BAD_ARGUMENT, "定位信息有误");
        }
        if (call.param("Address", "").isEmpty() || (longitude == 0 && latitude == 0)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "未获取到定位，请开启定位后重试");
        }
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", State.text(user, "UserNo"));
        record.addProperty("_enterpriseId", call.param("EnterpriseId", State.text(jobInfo(user), "JOB_SHOPID")));
        record.addProperty("_longitude", longitude);
        record.addProperty("_latitude", latitude);
        record.addProperty("DateTime", State.now());
        record.addProperty("Location", call.param("Address", ""));
        call.state().array("attendanceRecords").add(record);
        return Reply.ok("打卡成功", true);
    }

    // ---- resignation: applications with status 0 pending, 1 agreed, 2 refused, 3 withdrawn (leave/ui/LeaveStatus)

    /** As leave/entity/CheckLeaveBean reads it: a new application needs an employed user with none pending or agreed. */
    private static JsonObject leaveStatus(Call call) {
        boolean pending = false;
        boolean agreed = false;
        List<JsonObject> applies = mine(call, "leaveApplies");
        for (JsonObject apply : applies) {
            int status = apply.get("status").getAsInt();
            pending |= status == 0;
            agreed |= status == 1;
        }
        JsonObject check = new JsonObject();
        check.addProperty("existsLeaveApply", !applies.isEmpty());
        check.addProperty("existsPending", pending);
        check.addProperty("existsAgree", agreed);
        check.addProperty("canSubmitLeaveApply", State.flag(call.user(), "isWork") && !pending && !agreed);
        check.addProperty("existsPendingMessage", pending ? "您有离职申请正在审核中，请耐心等待"
                : agreed ? "您的离职申请已同意，无需重复提交" : State.flag(call.user(), "isWork") ? "" : "您当前未入职，无需申请离职");
        return check;
    }

    /** POST Job/SubmitLeaveApplyApp (JSON ShopId, LeaveDate, LeaveReason, Department, Position, PrivilegeId, PrivilegeDesc). */
    private static Reply submitLeave(Call call) {
        JsonObject status = leaveStatus(call);
        if (!status.get("canSubmitLeaveApply").getAsBoolean()) {
            return Reply.fail(Reply.FAILURE, State.text(status, "existsPendingMessage"));
        }
        Date leaveDate = parse(call.param("LeaveDate", ""), "yyyy-MM-dd");
        if (leaveDate == null || call.param("LeaveReason", "").isEmpty() || call.param("Department", "").isEmpty()
                || call.param("Position", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请完善离职信息");
        }
        if (leaveDate.before(today())) {
            return Reply.fail(Reply.BAD_ARGUMENT, "离职时间不能早于今天");
        }
        String privilegeId = call.param("PrivilegeId", "");
        JsonObject privilege = privilegeId.isEmpty() ? null : call.state().find("privileges", "Id", privilegeId);
        if (!privilegeId.isEmpty() && (privilege == null || !mine(call, "privileges").contains(privilege) || State.flag(privilege, "_used"))) {
            return Reply.fail(Reply.FAILURE, "该特权不可用");
        }
        JsonObject user = call.user();
        JsonObject apply = newRecord(call, "leaveApplies");
        apply.addProperty("id", State.text(apply, "Id"));
        apply.remove("Id");
        apply.addProperty("status", 0);
        apply.addProperty("statusDesc", "待审核");
        apply.addProperty("userName", State.text(user, "realName"));
        apply.addProperty("department", call.param("Department", ""));
        apply.addProperty("jobclerk", call.param("Position", ""));
        apply.addProperty("createDate", State.now());
        apply.addProperty("leaveDate", call.param("LeaveDate", ""));
        apply.addProperty("leaveReason", call.param("LeaveReason", ""));
        apply.addProperty("privilegeDesc", privilege == null ? "" : State.text(privilege, "PrivilegeText"));
        apply.addProperty("_shopId", State.text(jobInfo(user), "JOB_SHOPID"));
        if (privilege != null) {
            privilege.addProperty("_used", true);
        }
        return Reply.ok("提交成功", true);
    }

    /** GET Job/GetLeaveApplies?pageIndex&pageSize: newest first, as leave/entity/LeaveOfficeBean reads them. */
    private static Reply leaveApplies(Call call) {
        List<JsonObject> applies = mine(call, "leaveApplies");
        applies.sort(Comparator.comparing((JsonObject a) -> State.text(a, "createDate")).reversed());
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject apply : applies) {
            shown.add(State.shown(apply));
        }
        return Reply.page(call, shown);
    }

    /** GET Job/GetLeaveApplyDetail?applyId: one of the user's applications (leave/entity/DepartureDetailsBean). */
    private static Reply leaveDetail(Call call) {
        JsonObject apply = myLeave(call, call.param("applyId", ""));
        return apply == null ? Reply.fail(Reply.FAILURE, "离职申请不存在") : Reply.ok(State.shown(apply));
    }

    /** POST Job/CancelLeaveApply (form id): only a pending application; a privilege it used is free again. */
    private static Reply cancelLeave(Call call) {
        JsonObject apply = myLeave(call, call.param("id", ""));
        if (apply == null) {
            return Reply.fail(Reply.FAILURE, "离职申请不存在");
        }
        if (apply.get("status").getAsInt() != 0) {
            return Reply.fail(Reply.FAILURE, "只能撤销审核中的离职申请");
        }
        apply.addProperty("status", 3);
        apply.addProperty("statusDesc", "已撤销");
        for (JsonObject privilege : mine(call, "privileges")) {
            if (!State.text(apply, "privilegeDesc").isEmpty() && State.text(privilege, "PrivilegeText").equals(State.text(apply, "privilegeDesc"))) {
                privilege.addProperty("_used", false);
            }
        }
        return Reply.ok("撤销成功", true);
    }

    private static JsonObject myLeave(Call call, String id) {
        for (JsonObject apply : mine(call, "leaveApplies")) {
            if (State.text(apply, "id").equals(id)) {
                return apply;
            }
        }
        return null;
    }

    /**
     * GET Privilege/GetExchangeRecordByWhere?typeId&isUsed&index&size: the user's privileges
     * (ui/applyLeave/Privilege), filtered by type and use when asked, the page "index" (from 1)
     * of "size" (default 10).
     */
    private static Reply privileges(Call call) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject privilege : mine(call, "privileges")) {
            if ((call.param("typeId") == null || State.text(privilege, "_typeId").equals(call.param("typeId")))
                    && (call.param("isUsed") == null || State.flag(privilege, "_used") == Boolean.parseBoolean(call.param("isUsed")))) {
                found.add(State.shown(privilege));
            }
        }
        return Reply.page(call, found, "index", "size");
    }

    // ---- helpers

    /** The records under key that belong to the caller. */
    private static List<JsonObject> mine(Call call, String key) {
        return owned(call.state(), key, State.text(call.user(), "UserNo"));
    }

    private static List<JsonObject> owned(State state, String key, String userNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array(key)) {
            if (State.text(e.getAsJsonObject(), "_userNo").equals(userNo)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject ownedById(Call call, String key, String id) {
        for (JsonObject record : mine(call, key)) {
            if (State.text(record, "Id").equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** A new record of the caller under key, with the next number as "Id". */
    private static JsonObject newRecord(Call call, String key) {
        int next = 1;
        for (JsonElement e : call.state().array(key)) {
            JsonObject record = e.getAsJsonObject();
            String id = State.text(record, record.has("Id") ? "Id" : "id");
            next = Math.max(next, id.matches("\\d+") ? Integer.parseInt(id) + 1 : next);
        }
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", State.text(call.user(), "UserNo"));
        record.addProperty("Id", next);
        record.addProperty("UserId", State.text(call.user(), "UserNo"));
        record.addProperty("State", 1);
        call.state().array(key).add(record);
        return record;
    }

    private static JsonArray shownList(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            list.add(State.shown(record));
        }
        return list;
    }

    private static JsonObject jobInfo(JsonObject user) {
        return user.has("jobInfo") && user.get("jobInfo").isJsonObject() ? user.getAsJsonObject("jobInfo") : new JsonObject();
    }

    private static String token(Call call) {
        String authorization = call.header("Authorization");
        return authorization == null ? "" : authorization.replaceFirst("^Bearer ", "").trim();
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat form = new SimpleDateFormat(pattern);
        form.setLenient(false);
        try {
            return text.isEmpty() ? null : form.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date in any of the app's forms, or null. */
    private static Date parseAny(String text) {
        for (String pattern : DATE_FORMS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static String format(String text, String pattern) {
        Date date = parseAny(text);
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    private static int age(String birthday) {
        Date date = parseAny(birthday);
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    private static Date today() {
        return parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "yyyy-MM-dd");
    }
}
