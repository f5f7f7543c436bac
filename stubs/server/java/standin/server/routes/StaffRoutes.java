// Stand-in for the app's backend, written for this app: the staff-service endpoints (salary slips
// and their companies, utility-fee and attendance statements, the sheets a worker confirms, legal
// aid, the salary card, the salary advance).
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.server.Router.TOKEN;

/**
 * Records of a user carry "_userNo". Kinds: "wageServers" (the companies that pay a user),
 * "wageOrders" (salary slips, "_serverUserId"), "wageStatements" (utility-fee "_type" 1 and
 * attendance "_type" 2 statements), "excelModels" (the monthly sheets a worker confirms, model 02
 * attendance, 03 utility fee), "legalAids", "wageBanks" (banks by card prefix "_prefix"),
 * "wageBankCards", "advanceOrgs" (by the orgId of the user's jobInfo JOB_SHOPID, with the users who
 * asked it to open advances in "_applicants"), "advanceUsers" (a user's advance status and
 * balances) and "loans" (advance applications).
 */
public final class StaffRoutes {

    /** The status of GET User/GetExcelModelItem when there is no sheet: the app shows its empty view. */
    private static final int NO_SHEET = 25;
    private static final String DAY = "yyyy-MM-dd";

    private StaffRoutes() {
    }

    public static void register(Router router) {
        router.get("User/GetWageServers", TOKEN, StaffRoutes::wageServers);
        router.get("User/GetWageOrders", TOKEN, StaffRoutes::wageOrders);
        router.get("User/GetWageOrderDetail", TOKEN, StaffRoutes::wageOrderDetail);
        router.get("User/GetWageOrders_SD_KQ", TOKEN, StaffRoutes::statements);
        router.get("User/GetWageOrderDetail_SD_KQ", TOKEN, StaffRoutes::statementDetail);
        router.get("User/GetExcelModelItem", TOKEN, StaffRoutes::excelModel);
        router.post("User/ConfirmExcelModel", TOKEN, StaffRoutes::confirmExcelModel);
        router.get("User/GetLegalAids", TOKEN, StaffRoutes::legalAids);
        router.get("User/GetLegalAid", TOKEN, StaffRoutes::legalAid);
        router.post("User/ApplyLegalAid", TOKEN, StaffRoutes::applyLegalAid);
        router.get("Bank/BindInfo", TOKEN, call -> Reply.ok(shownOrNull(one(call, "wageBankCards"))));
        router.post("Bank/BindWageBank", TOKEN, StaffRoutes::bindWageBank);
        router.post("Bank/Unbind", TOKEN, StaffRoutes::unbindWageBank);
        router.get("Loan/Home", TOKEN, StaffRoutes::advanceHome);
        router.get("Loan/LoanList", TOKEN, StaffRoutes::loans);
        router.get("Loan/LoanDetail", TOKEN, StaffRoutes::loan);
        router.post("Loan/ApplyLoan", TOKEN, StaffRoutes::applyLoan);
        router.post("Loan/ApplyOrgOpenLoan", TOKEN, StaffRoutes::applyOrgOpenLoan);
    }

    // ---- salary slips

    /** GET User/GetWageServers?pageIndex&pageSize: the user's companies, the one paid last first; wageDate is its last slip's month. */
    private static Reply wageServers(Call call) {
        List<JsonObject> servers = new ArrayList<>();
        for (JsonObject server : mine(call, "wageServers")) {
            JsonObject shown = State.shown(server);
            shown.addProperty("wageDate", lastMonth(call, State.text(server, "serverUserId")));
            servers.add(shown);
        }
        servers.sort(Comparator.comparing((JsonObject s) -> State.text(s, "wageDate")).reversed());
        return Reply.page(call, servers);
    }

    /**
     * GET User/GetWageOrders?serverUserId&year&pageIndex&pageSize: the slips of one company in the
     * year, newest first, with the company (the one paid last when none is asked for) and the
     * year's total.
     */
    private static Reply wageOrders(Call call) {
        String serverId = call.param("serverUserId", "");
        JsonObject server = null;
        if (serverId.isEmpty()) {
            String last = "";
            for (JsonObject s : mine(call, "wageServers")) {
                String month = lastMonth(call, State.text(s, "serverUserId"));
                if (server == null || month.compareTo(last) > 0) {
                    server = s;
                    last = month;
                }
            }
        } else {
            server = mine(call, "wageServers", "serverUserId", serverId);
            if (server == null) {
                return Reply.fail(Reply.FAILURE, "未找到该发薪公司");
            }
        }
        String year = call.param("year", "");
        List<JsonObject> slips = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        if (server != null) {
            for (JsonObject slip : slipsOf(call, State.text(server, "serverUserId"))) {
                if (State.text(slip, "month").startsWith(year + "-")) {
                    slips.add(slip);
                    total = total.add(new BigDecimal(State.text(slip, "amount")));
                }
            }
        }
        slips.sort(Comparator.comparing((JsonObject s) -> State.text(s, "month") + State.text(s, "addDate")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject slip : slips) {
            rows.add(pick(slip, "orderId", "month", "amount", "typeId", "typeDesc", "addDate"));
        }
        JsonObject page = page(call, rows);
        page.addProperty("serverUserId", server == null ? "" : State.text(server, "serverUserId"));
        page.addProperty("serverUserName", server == null ? "" : State.text(server, "serverUserName"));
        page.addProperty("totalAmount", total.setScale(2).toPlainString());
        return Reply.ok(page);
    }

    /** GET User/GetWageOrderDetail?orderId: one slip of the user, with its company and the user's name and ID card. */
    private static Reply wageOrderDetail(Call call) {
        JsonObject slip = mine(call, "wageOrders", "orderId", call.param("orderId", ""));
        if (slip == null) {
            return Reply.fail(Reply.FAILURE, "工资单不存在");
        }
        JsonObject server = mine(call, "wageServers", "serverUserId", State.text(slip, "_serverUserId"));
        JsonObject detail = withUser(call, State.shown(slip));
        detail.addProperty("serverUserNameName", server == null ? "" : State.text(server, "serverUserName"));
        return Reply.ok(detail);
    }

    private static List<JsonObject> slipsOf(Call call, String serverId) {
        List<JsonObject> slips = new ArrayList<>();
        for (JsonObject slip : mine(call, "wageOrders")) {
            if (State.text(slip, "_serverUserId").equals(serverId)) {
                slips.add(slip);
            }
        }
        return slips;
    }

    private static String lastMonth(Call call, String serverId) {
        String last = "";
        for (JsonObject slip : slipsOf(call, serverId)) {
            last = State.text(slip, "month").compareTo(last) > 0 ? State.text(slip, "month") : last;
        }
        return last;
    }

    // ---- utility-fee and attendance statements

    /** GET User/GetWageOrders_SD_KQ?year&type&pageIndex&pageSize: type 1 utility fees, 2 attendance; newest first. */
    private static Reply statements(Call call) {
        String type = call.param("type", "");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "查询类型错误");
        }
        String year = call.param("year", "") + "-";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject statement : mine(call, "wageStatements")) {
            if (State.text(statement, "_type").equals(type) && State.text(statement, "month").startsWith(year)) {
                rows.add(pick(statement, "orderId", "month", "addDate"));
            }
        }
        rows.sort(Comparator.comparing((JsonObject s) -> State.text(s, "month") + State.text(s, "addDate")).reversed());
        return Reply.page(call, rows);
    }

    /** GET User/GetWageOrderDetail_SD_KQ?orderId: one statement of the user, with the user's name and ID card. */
    private static Reply statementDetail(Call call) {
        JsonObject statement = mine(call, "wageStatements", "orderId", call.param("orderId", ""));
        if (statement == null) {
            return Reply.fail(Reply.FAILURE, "记录不存在");
        }
        JsonObject detail = withUser(call, State.shown(statement));
        detail.addProperty("typeId", Integer.parseInt(State.text(statement, "_type")));
        return Reply.ok(detail);
    }

    // ---- the sheets a worker confirms

    /** GET User/GetExcelModelItem?model&month: the sheet of that model for the month, or the latest one when no month is given. */
    private static Reply excelModel(Call call) {
        JsonObject sheet = sheet(call);
        return sheet == null ? Reply.fail(NO_SHEET, "暂无数据") : Reply.ok(State.shown(sheet));
    }

    /** POST User/ConfirmExcelModel (JSON model, month): the worker confirms the sheet; it then reads back confirmed. */
    private static Reply confirmExcelModel(Call call) {
        if (call.param("month", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择月份");
        }
        JsonObject sheet = sheet(call);
        if (sheet == null) {
            return Reply.fail(Reply.FAILURE, "该月暂无数据");
        }
        if (State.flag(sheet, "isConfirmed")) {
            return Reply.fail(Reply.FAILURE, "该月已确认，无需重复确认");
        }
        sheet.addProperty("isConfirmed", true);
        sheet.addProperty("_confirmTime", State.now());
        return Reply.ok("确认成功", true);
    }

    private static JsonObject sheet(Call call) {
        String model = call.param("model", "");
        String month = call.param("month", "");
        JsonObject found = null;
        for (JsonObject sheet : mine(call, "excelModels")) {
            if (!State.text(sheet, "model").equals(model)) {
                continue;
            }
            String its = State.text(sheet, "month");
            if (month.isEmpty() ? found == null || its.compareTo(State.text(found, "month")) > 0 : its.equals(month)) {
                found = sheet;
            }
        }
        return found;
    }

    // ---- legal aid

    /** GET User/GetLegalAids?pageIndex&pageSize: the user's applications, newest first. */
    private static Reply legalAids(Call call) {
        List<JsonObject> aids = new ArrayList<>();
        for (JsonObject aid : newestFirst(mine(call, "legalAids"), "date")) {
            aids.add(State.shown(aid));
        }
        return Reply.page(call, aids);
    }

    /** GET User/GetLegalAid?id: one application of the user. */
    private static Reply legalAid(Call call) {
        JsonObject aid = mine(call, "legalAids", "id", call.param("id", ""));
        return aid == null ? Reply.fail(Reply.FAILURE, "申请记录不存在") : Reply.ok(State.shown(aid));
    }

    /** POST User/ApplyLegalAid (JSON title, reason of at most 200 characters): a new application, 申请中. */
    private static Reply applyLegalAid(Call call) {
        String title = call.param("title", "");
        String reason = call.param("reason", "");
        if (title.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择申请项目");
        }
        if (reason.isEmpty() || reason.length() > 200) {
            return Reply.fail(Reply.BAD_ARGUMENT, reason.isEmpty() ? "请输入申请原因" : "申请原因不能超过200字");
        }
        JsonObject aid = new JsonObject();
        aid.addProperty("_userNo", userNo(call));
        aid.addProperty("id", "LA" + (1001 + call.state().array("legalAids").size()));
        aid.addProperty("title", title);
        aid.addProperty("reason", reason);
        aid.addProperty("status", "申请中");
        aid.addProperty("date", State.now());
        aid.addProperty("result", "");
        call.state().array("legalAids").add(aid);
        return Reply.ok("提交成功", true);
    }

    // ---- the salary card

    /** POST Bank/BindWageBank (form TrueName, IdCard, BankCardNumber): the user's own name and ID card, a card of a known bank. */
    private static Reply bindWageBank(Call call) {
        JsonObject user = call.user();
        String number = call.param("BankCardNumber", "").replace(" ", "");
        if (!call.param("TrueName", "").equals(State.text(user, "realName"))
                || !call.param("IdCard", "").equalsIgnoreCase(State.text(user, "idcard"))) {
            return Reply.fail(Reply.BAD_ARGUMENT, "姓名或身份证号与实名信息不一致");
        }
        if (!number.matches("\\d{16,19}")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "储蓄卡号格式错误");
        }
        if (one(call, "wageBankCards") != null) {
            return Reply.fail(Reply.FAILURE, "已绑定工资卡，请先解绑");
        }
        JsonObject bank = null;
        for (JsonElement e : call.state().array("wageBanks")) {
            if (number.startsWith(State.text(e.getAsJsonObject(), "_prefix"))) {
                bank = e.getAsJsonObject();
            }
        }
        if (bank == null) {
            return Reply.fail(Reply.FAILURE, "暂不支持该银行的储蓄卡");
        }
        JsonObject card = State.shown(bank);
        card.addProperty("_userNo", userNo(call));
        card.addProperty("BankUserName", State.text(user, "realName"));
        card.addProperty("BankMobile", State.text(user, "mobile"));
        card.addProperty("BankCardNumber", number);
        call.state().array("wageBankCards").add(card);
        return Reply.ok("绑定成功", State.shown(card));
    }

    /** POST Bank/Unbind (form Mobile, VerifyCode): with the code of type 8 sent to the user's own mobile. */
    private static Reply unbindWageBank(Call call) {
        JsonObject card = one(call, "wageBankCards");
        String mobile = call.param("Mobile", "");
        if (!mobile.equals(State.text(call.user(), "mobile"))) {
            return Reply.fail(Reply.BAD_ARGUMENT, "手机号与账号不一致");
        }
        if (card == null) {
            return Reply.fail(Reply.FAILURE, "尚未绑定工资卡");
        }
        if (!call.state().takeSmsCode(mobile, "8", call.param("VerifyCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        call.state().array("wageBankCards").remove(card);
        return Reply.ok("解绑成功", true);
    }

    // ---- the salary advance

    /**
     * GET Loan/Home?dateTime: the user's company (jobInfo JOB_SHOPID in "advanceOrgs") and its
     * advance terms, the user's status and balances ("advanceUsers"), sums of the user's
     * applications this and last month, the chances left this week, the applications handled
     * since dateTime, and the platform's totals.
     */
    private static Reply advanceHome(Call call) {
        JsonObject org = org(call);
        JsonObject account = one(call, "advanceUsers");
        JsonObject home = new JsonObject();
        home.addProperty("orgId", org == null ? "" : State.text(org, "orgId"));
        home.addProperty("orgName", org == null ? "" : State.text(org, "orgName"));
        home.addProperty("orgLoanStaus", org == null ? 0 : org.get("orgLoanStaus").getAsInt());
        for (String field : new String[]{"loanLowAmount", "loanHigeAmount", "weekCount"}) {
            home.add(field, org == null ? new JsonPrimitive(0) : org.get(field));
        }
        JsonArray applicants = org == null ? new JsonArray() : org.getAsJsonArray("_applicants");
        home.addProperty("appLoanCount", applicants.size());
        home.addProperty("userAppLoanStaus", applicants.contains(new JsonPrimitive(userNo(call))));
        home.addProperty("userStaus", account == null ? 0 : account.get("userStaus").getAsInt());
        home.addProperty("aviAmount", account == null ? 0 : account.get("aviAmount").getAsDouble());
        home.addProperty("orgAviAmount", account == null ? 0 : account.get("orgAviAmount").getAsDouble());
        Calendar month = Calendar.getInstance();
        home.addProperty("thisMonthAmount", advanced(mine(call, "loans"), new SimpleDateFormat("yyyy-MM").format(month.getTime())));
        month.add(Calendar.MONTH, -1);
        home.addProperty("lastMonthAmount", advanced(mine(call, "loans"), new SimpleDateFormat("yyyy-MM").format(month.getTime())));
        home.addProperty("useSurplusCount", Math.max(0, home.get("weekCount").getAsInt() - appliedThisWeek(call)));
        String since = call.param("dateTime", new SimpleDateFormat(DAY).format(new Date()));
        int handled = 0;
        for (JsonObject loan : mine(call, "loans")) {
            handled += !State.text(loan, "auditDate").isEmpty() && State.text(loan, "auditDate").compareTo(since) >= 0 ? 1 : 0;
        }
        home.addProperty("newLoanCount", handled);
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : call.state().array("loans")) {
            int status = e.getAsJsonObject().get("status").getAsInt();
            paid = status == 2 || status == 3 ? paid.add(e.getAsJsonObject().get("amount").getAsBigDecimal()) : paid;
        }
        home.addProperty("totalCount", call.state().array("loans").size());
        home.addProperty("totalAmount", paid);
        return Reply.ok(home);
    }

    /** GET Loan/LoanList?dateTime (yyyy-MM): the user's applications of that month, newest first, and the sum advanced. */
    private static Reply loans(Call call) {
        String month = call.param("dateTime", "");
        if (!month.matches("\\d{4}-\\d{2}")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择月份");
        }
        JsonArray list = new JsonArray();
        for (JsonObject loan : newestFirst(mine(call, "loans"), "appDateTime")) {
            if (State.text(loan, "appDateTime").startsWith(month)) {
                JsonObject row = State.shown(loan);
                row.remove("auditDesc");
                list.add(row);
            }
        }
        JsonObject record = new JsonObject();
        record.add("list", list);
        record.addProperty("totalAmount", advanced(mine(call, "loans"), month));
        return Reply.ok(record);
    }

    /** GET Loan/LoanDetail?orderId: one application of the user. */
    private static Reply loan(Call call) {
        JsonObject loan = mine(call, "loans", "orderId", call.param("orderId", ""));
        return loan == null ? Reply.fail(Reply.FAILURE, "预支记录不存在") : Reply.ok(State.shown(loan));
    }

    /**
     * POST Loan/ApplyLoan (form amount, reason): open to an employed user whose company has opened
     * advances, whose own advance is open, with a chance left this week and an amount within the
     * company's range; recorded as 待审核.
     */
    private static Reply applyLoan(Call call) {
        JsonObject org = org(call);
        JsonObject account = one(call, "advanceUsers");
        if (!State.flag(call.user(), "isWork") || org == null) {
            return Reply.fail(Reply.FAILURE, "您尚未入职，暂不能申请预支");
        }
        if (org.get("orgLoanStaus").getAsInt() != 1) {
            return Reply.fail(Reply.FAILURE, "您的企业未开通预支工资功能");
        }
        if (account == null || account.get("userStaus").getAsInt() != 1) {
            return Reply.fail(Reply.FAILURE, "您暂无预支权限，请联系企业开通");
        }
        if (appliedThisWeek(call) >= org.get("weekCount").getAsInt()) {
            return Reply.fail(Reply.FAILURE, "本周申请机会已用完");
        }
        int amount = call.intParam("amount", 0);
        if (amount < org.get("loanLowAmount").getAsDouble() || amount > org.get("loanHigeAmount").getAsDouble()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "预支金额超出可申请范围");
        }
        if (call.param("reason", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择预支用途");
        }
        JsonObject loan = new JsonObject();
        loan.addProperty("_userNo", userNo(call));
        loan.addProperty("orderId", "L" + (20001 + call.state().array("loans").size()));
        loan.addProperty("amount", amount);
        loan.addProperty("reason", call.param("reason", ""));
        loan.addProperty("appDateTime", State.now());
        for (String field : new String[]{"auditDate", "completeDate", "auditDesc", "Remak"}) {
            loan.addProperty(field, "");
        }
        loan.addProperty("status", 0);
        loan.addProperty("strStatus", "待审核");
        call.state().array("loans").add(loan);
        return Reply.ok("申请已提交", State.text(loan, "orderId"));
    }

    /** POST Loan/ApplyOrgOpenLoan: the user asks the company to open advances, once. */
    private static Reply applyOrgOpenLoan(Call call) {
        JsonObject org = org(call);
        if (org == null) {
            return Reply.fail(Reply.FAILURE, "您尚未入职，暂不能申请");
        }
        if (org.get("orgLoanStaus").getAsInt() == 1) {
            return Reply.fail(Reply.FAILURE, "企业已开通预支工资功能");
        }
        JsonArray applicants = org.getAsJsonArray("_applicants");
        if (applicants.contains(new JsonPrimitive(userNo(call)))) {
            return Reply.fail(Reply.FAILURE, "您已申请企业开通，请耐心等待");
        }
        applicants.add(userNo(call));
        return Reply.ok("申请成功", true);
    }

    private static JsonObject org(Call call) {
        JsonElement jobInfo = call.user().get("jobInfo");
        if (!State.flag(call.user(), "isWork") || jobInfo == null || !jobInfo.isJsonObject()) {
            return null;
        }
        return call.state().find("advanceOrgs", "orgId", State.text(jobInfo.getAsJsonObject(), "JOB_SHOPID"));
    }

    /** The sum of the applications of the month that were not refused, failed or expired. */
    private static double advanced(List<JsonObject> loans, String month) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject loan : loans) {
            if (State.text(loan, "appDateTime").startsWith(month) && loan.get("status").getAsInt() <= 3) {
                sum = sum.add(loan.get("amount").getAsBigDecimal());
            }
        }
        return sum.doubleValue();
    }

    /** The user's applications since this Monday. */
    private static int appliedThisWeek(Call call) {
        Calendar monday = Calendar.getInstance(Locale.CHINA);
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String since = new SimpleDateFormat(DAY).format(monday.getTime());
        int count = 0;
        for (JsonObject loan : mine(call, "loans")) {
            count += State.text(loan, "appDateTime").compareTo(since) >= 0 ? 1 : 0;
        }
        return count;
    }

    // ---- helpers

    private static String userNo(Call call) {
        return State.text(call.user(), "UserNo");
    }

    /** The records of the list under key that belong to the caller. */
    private static List<JsonObject> mine(Call call, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array(key)) {
            if (State.text(e.getAsJsonObject(), "_userNo").equals(userNo(call))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The caller's record of the list under key whose field equals value, or null. */
    private static JsonObject mine(Call call, String key, String field, String value) {
        for (JsonObject record : mine(call, key)) {
            if (State.text(record, field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The caller's one record of the list under key, or null. */
    private static JsonObject one(Call call, String key) {
        List<JsonObject> records = mine(call, key);
        return records.isEmpty() ? null : records.get(0);
    }

    private static JsonObject shownOrNull(JsonObject record) {
        return record == null ? null : State.shown(record);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String dateField) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject r) -> State.text(r, dateField)).reversed());
        return sorted;
    }

    /** A copy of the named fields of a record. */
    private static JsonObject pick(JsonObject record, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (record.has(field)) {
                copy.add(field, record.get(field).deepCopy());
            }
        }
        return copy;
    }

    /** A statement or slip with the user's own name, mobile and ID card. */
    private static JsonObject withUser(Call call, JsonObject detail) {
        detail.addProperty("userName", State.text(call.user(), "realName"));
        detail.addProperty("mobile", State.text(call.user(), "mobile"));
        detail.addProperty("idCard", State.text(call.user(), "idcard"));
        return detail;
    }

    /** The page that "pageIndex" and "pageSize" ask for, as BaseListResponse reads it. */
    private static JsonObject page(Call call, List<JsonObject> all) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int index = Math.max(1, call.intParam("pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", to < all.size());
        page.addProperty("totalSize", all.size());
        return page;
    }
}
