// Stand-in for the app's backend, written for this app: the job matching endpoints (the user's
// matches, their detail, agree, rematch, cancel, evaluate, the adviser's private number).
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.Router.TOKEN;

/**
 * A match ("jobMatches", owner "_userNo") is a record as main/home/jobMatching/JobMatchingData and
 * detail/JobMatchingDetailData read it. Its status (main/home/jobMatching/MatchingType): 0 matching,
 * 1 a service organisation ("matchServers", by serverId) serving since "_serveDate" for its
 * "_serviceDays", 2 waiting for the user to agree, 3 complete, 4 cancelled, 5 failed. The user may
 * cancel at 0 or 1, rematch at 1, agree at 2 and evaluate once at 3.
 */
final class MatchRoutes {

    private static final String[] STATUS = {"匹配中", "服务中", "待确认", "已完成", "已取消", "已失败"};
    /** The status code MiKangPresenter reads as "no number set". */
    private static final int NO_NUMBER = 5;

    private MatchRoutes() {
    }

    static void register(Router router) {
        router.get("Match/GetUserJobMatches", TOKEN, MatchRoutes::matches);
        router.get("Match/GetUserJobMatchDetail", TOKEN, call -> detail(call, call.param("id", "")));
        router.get("Match/GetUserJobMatchCurrent", TOKEN, MatchRoutes::current);
        router.post("Match/SubmitJobMatch", TOKEN, MatchRoutes::submit);
        router.post("Match/ConfirmJobMatch", TOKEN, MatchRoutes::confirm);
        router.post("Match/RematchJobMatch", TOKEN, MatchRoutes::rematch);
        router.post("Match/CancelJobMatch", TOKEN, MatchRoutes::cancel);
        router.post("Match/EvaluateJobMatch", TOKEN, MatchRoutes::evaluate);
        router.get("Match/GetUserJobMatchEvaluate", TOKEN, MatchRoutes::evaluation);
        router.get("Data/GetEvaluateTags", TOKEN, MatchRoutes::tags);
        router.get("MiKangYun/PrivateNumber", TOKEN, MatchRoutes::privateNumber);
    }

    /** The caller's match with this id, or null. */
    private static JsonObject own(Call call, String id) {
        JsonObject match = call.state().find("jobMatches", "id", id);
        return match != null && State.text(match, "_userNo").equals(State.text(call.user(), "UserNo")) ? match : null;
    }

    private static int status(JsonObject match) {
        return match.get("status").getAsInt();
    }

    private static void setStatus(JsonObject match, int status) {
        match.addProperty("status", status);
    }

    /**
     * A match as the app is sent it: the status text, the server's details, the time spent matching
     * or left of the service.
     */
    private static JsonObject shown(Call call, JsonObject match) {
        JsonObject shown = State.shown(match);
        int status = status(match);
        shown.addProperty("statusDesc", status >= 0 && status < STATUS.length ? STATUS[status] : "");
        // Before a service organisation takes the match on, its fields are sent empty.
        JsonObject server = call.state().find("matchServers", "serverId", State.text(match, "serverId"));
        for (String field : new String[]{"serverId", "serverTitle", "serverLogoUrl", "compositeScore"}) {
            shown.addProperty(field, server == null ? "" : State.text(server, field));
        }
        shown.add("serviceRegions", server == null ? new JsonArray() : server.get("serviceRegions").deepCopy());
        shown.addProperty("positionCount", server == null ? 0 : openJobsIn(call.state(), server));
        if (status == 0) {
            // Milliseconds since the match was made, as far as the app's int holds.
            long spend = System.currentTimeMillis() - time(State.text(match, "createDate"));
            shown.addProperty("spend", Math.max(0, Math.min(Integer.MAX_VALUE, spend)));
        }
        // In service: the milliseconds left of the service, never below 0; other statuses send 0.
        long left = status != 1 || server == null ? 0 : time(State.text(match, "_serveDate"))
                + server.get("_serviceDays").getAsLong() * 24 * 3600 * 1000 - System.currentTimeMillis();
        shown.addProperty("deadline", Math.max(0, left));
        return shown;
    }

    /** The listed jobs in the cities the server serves. */
    private static int openJobsIn(State state, JsonObject server) {
        List<String> cities = new ArrayList<>();
        for (JsonElement region : server.getAsJsonArray("serviceRegions")) {
            cities.add(State.text(region.getAsJsonObject(), "cityCode"));
        }
        int count = 0;
        for (JsonElement e : state.array("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (State.text(job, "status").equals("Y") && cities.contains(State.text(job, "cityCode"))) {
                count++;
            }
        }
        return count;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** GET Match/GetUserJobMatches?pageIndex&pageSize: the caller's matches, latest first. */
    private static Reply matches(Call call) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : call.state().array("jobMatches")) {
            if (own(call, State.text(e.getAsJsonObject(), "id")) != null) {
                own.add(e.getAsJsonObject());
            }
        }
        own.sort(Comparator.comparing((JsonObject m) -> State.text(m, "createDate")).reversed());
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject match : own) {
            shown.add(shown(call, match));
        }
        return Reply.page(call, shown);
    }

    private static Reply detail(Call call, String id) {
        JsonObject match = own(call, id);
        return match == null ? Reply.fail(Reply.FAILURE, "匹配记录不存在") : Reply.ok(shown(call, match));
    }

    /** GET Match/GetUserJobMatchCurrent: the caller's latest match still going on (status 0 to 2), or none. */
    private static Reply current(Call call) {
        JsonObject latest = null;
        for (JsonElement e : call.state().array("jobMatches")) {
            JsonObject match = own(call, State.text(e.getAsJsonObject(), "id"));
            if (match != null && status(match) <= 2
                    && (latest == null || State.text(match, "createDate").compareTo(State.text(latest, "createDate")) > 0)) {
                latest = match;
            }
        }
        return Reply.ok(latest == null ? null : shown(call, latest));
    }

    /**
     * POST Match/SubmitJobMatch (JSON position[], provinceCode, cityCode, districtCode, salary,
     * gender): a new match, while the caller has none going on.
     */
    private static Reply submit(Call call) {
        for (JsonElement e : call.state().array("jobMatches")) {
            JsonObject match = own(call, State.text(e.getAsJsonObject(), "id"));
            if (match != null && status(match) <= 2) {
                return Reply.fail(Reply.FAILURE, "您已有进行中的匹配，请勿重复提交");
            }
        }
        JsonElement body = call.body();
        JsonArray position = body != null && body.isJsonObject() && body.getAsJsonObject().has("position")
                ? body.getAsJsonObject().getAsJsonArray("position") : new JsonArray();
        JsonObject province = call.state().find("provinces", "provCode", call.param("provinceCode", ""));
        JsonObject city = call.state().find("cities", "cityCode", call.param("cityCode", ""));
        if (position.size() == 0 || province == null || city == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择意向职位和地区");
        }
        List<String> names = new ArrayList<>();
        for (JsonElement code : position) {
            JsonObject type = call.state().find("jobTypes", "value", code.getAsString());
            names.add(type == null ? code.getAsString() : State.text(type, "text"));
        }
        JsonObject district = call.state().find("districts", "value", call.param("districtCode", ""));
        JsonObject match = newMatch(call);
        match.addProperty("provinceName", State.text(province, "provName"));
        match.addProperty("cityName", State.text(city, "cityName"));
        match.addProperty("districtName", district == null ? "" : State.text(district, "text"));
        match.add("position", position.deepCopy());
        match.addProperty("positionDesc", String.join(",", names));
        match.addProperty("salary", call.param("salary", ""));
        match.addProperty("gender", call.param("gender", ""));
        return Reply.ok(true);
    }

    private static JsonObject newMatch(Call call) {
        JsonObject match = new JsonObject();
        match.addProperty("id", "M" + (4000 + call.state().array("jobMatches").size()));
        match.addProperty("_userNo", State.text(call.user(), "UserNo"));
        match.addProperty("status", 0);
        match.addProperty("createDate", State.now());
        match.addProperty("isEvaluated", false);
        call.state().array("jobMatches").add(match);
        return match;
    }

    /** POST Match/ConfirmJobMatch (form id): the user agrees to join the matched job. */
    private static Reply confirm(Call call) {
        JsonObject match = own(call, call.param("id", ""));
        if (match == null) {
            return Reply.fail(Reply.FAILURE, "匹配记录不存在");
        }
        if (status(match) != 2) {
            return Reply.fail(Reply.FAILURE, "当前状态不能确认入职");
        }
        setStatus(match, 3);
        return Reply.ok(true);
    }

    /**
     * POST Match/RematchJobMatch (form id): ends this service and starts a new match with the same
     * intention; the data is the new match's id.
     */
    private static Reply rematch(Call call) {
        JsonObject match = own(call, call.param("id", ""));
        if (match == null) {
            return Reply.fail(Reply.FAILURE, "匹配记录不存在");
        }
        if (status(match) != 1) {
            return Reply.fail(Reply.FAILURE, "当前状态不能重新匹配");
        }
        setStatus(match, 4);
        match.addProperty("_cancelReason", "重新匹配");
        JsonObject again = newMatch(call);
        for (String field : new String[]{"provinceName", "cityName", "districtName", "position", "positionDesc", "salary", "gender"}) {
            if (match.has(field)) {
                again.add(field, match.get(field).deepCopy());
            }
        }
        return Reply.ok(State.text(again, "id"));
    }

    /** POST Match/CancelJobMatch (form id, cancelReason, specificReason). */
    private static Reply cancel(Call call) {
        JsonObject match = own(call, call.param("id", ""));
        if (match == null) {
            return Reply.fail(Reply.FAILURE, "匹配记录不存在");
        }
        if (call.param("cancelReason", "").isEmpty() || call.param("specificReason", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请填写取消原因");
        }
        if (status(match) > 1) {
            return Reply.fail(Reply.FAILURE, "当前状态不能取消匹配");
        }
        setStatus(match, 4);
        match.addProperty("_cancelReason", call.param("cancelReason", ""));
        match.addProperty("_specificReason", call.param("specificReason", ""));
        return Reply.ok(true);
    }

    /**
     * POST Match/EvaluateJobMatch (JSON matchId, evalType 1 anonymous / 2 named, attitude, speed,
     * match 1 to 5, tags[] of tag codes, remark): once, for a complete match.
     */
    private static Reply evaluate(Call call) {
        JsonObject match = own(call, call.param("matchId", ""));
        if (match == null) {
            return Reply.fail(Reply.FAILURE, "匹配记录不存在");
        }
        if (status(match) != 3) {
            return Reply.fail(Reply.FAILURE, "服务完成后才能评价");
        }
        if (State.flag(match, "isEvaluated")) {
            return Reply.fail(Reply.FAILURE, "您已评价过");
        }
        JsonObject evaluation = new JsonObject();
        for (String score : new String[]{"attitude", "speed", "match"}) {
            double value = Double.parseDouble(call.param(score, "0"));
            if (value < 1 || value > 5) {
                return Reply.fail(Reply.BAD_ARGUMENT, "请为每一项打分");
            }
            evaluation.addProperty(score, value);
        }
        evaluation.addProperty("evalType", call.intParam("evalType", 2));
        evaluation.addProperty("remark", call.param("remark", ""));
        JsonObject body = call.body().getAsJsonObject();
        evaluation.add("tags", body.has("tags") ? body.getAsJsonArray("tags").deepCopy() : new JsonArray());
        match.add("_evaluation", evaluation);
        match.addProperty("isEvaluated", true);
        return Reply.ok(true);
    }

    /** GET Match/GetUserJobMatchEvaluate?matchId: the evaluation, its tags by name. */
    private static Reply evaluation(Call call) {
        JsonObject match = own(call, call.param("matchId", ""));
        if (match == null || !match.has("_evaluation")) {
            return Reply.fail(Reply.FAILURE, "暂无评价");
        }
        JsonObject shown = match.getAsJsonObject("_evaluation").deepCopy();
        JsonArray names = new JsonArray();
        for (JsonElement code : shown.getAsJsonArray("tags")) {
            JsonObject tag = call.state().find("evaluateTags", "text", code.getAsString());
            names.add(tag == null ? code.getAsString() : State.text(tag, "value"));
        }
        shown.add("tags", names);
        return Reply.ok(shown);
    }

    private static Reply tags(Call call) {
        JsonObject page = new JsonObject();
        page.add("list", call.state().array("evaluateTags").deepCopy());
        page.addProperty("hasNextPage", false);
        page.addProperty("totalSize", call.state().array("evaluateTags").size());
        return Reply.ok(page);
    }

    /** GET MiKangYun/PrivateNumber?serverId: the number that reaches the server's adviser. */
    private static Reply privateNumber(Call call) {
        JsonObject server = call.state().find("matchServers", "serverId", call.param("serverId", ""));
        if (server == null) {
            return Reply.fail(Reply.FAILURE, "服务机构不存在");
        }
        String number = State.text(server, "_privateNumber");
        return number.isEmpty() ? Reply.fail(NO_NUMBER, "该服务商尚未设置服务电话") : Reply.ok(number);
    }
}
