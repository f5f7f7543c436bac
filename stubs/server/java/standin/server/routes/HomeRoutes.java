// Stand-in for the app's backend, written for this app: the home tab's endpoints (the job list
// with its filters, the filter and area dictionaries, hot words, the company page) and, through
// MatchRoutes, the job matching ones.
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.Router.OPEN;

/**
 * Jobs ("jobs") are records as jobdetails/entity/Job and JobDetails.Detail read them, with the
 * server's own "_createDate"; a job's publisherId is the "Id" of its company ("companies", as
 * modules/company/CompanyDetails reads them). Only jobs with status "Y" are listed.
 */
public final class HomeRoutes {

    /** The value of the "不限" tag the filter pops add in front of each list. */
    private static final String UNLIMITED = "unlimited";

    private HomeRoutes() {
    }

    public static void register(Router router) {
        router.get("Job/GetJobs", OPEN, HomeRoutes::jobs);
        router.get("Data/GetJobTypes", OPEN, call -> whole(call.state().array("jobTypes")));
        router.get("Data/GetSalaryRanges", OPEN, call -> whole(call.state().array("salaryRanges")));
        router.get("Data/GetBenefits", OPEN, call -> whole(call.state().array("benefits")));
        router.get("Data/GetHotWords", OPEN, call -> whole(call.state().array("hotWords")));
        router.get("Data/GetProvinces", OPEN, call -> whole(call.state().array("provinces")));
        router.get("Data/GetCities", OPEN, call -> whole(where(call, "cities", "_provCode", call.param("provCode", ""))));
        router.get("Data/GetHotCities", OPEN, HomeRoutes::hotCities);
        router.get("Data/GetDistricts", OPEN, call -> whole(where(call, "districts", "_cityCode", call.param("cityCode", ""))));
        router.get("Enterprise/Detail", OPEN, HomeRoutes::company);
        router.get("Enterprise/Recommended", OPEN, HomeRoutes::recommendedCompanies);
        MatchRoutes.register(router);
    }

    /**
     * GET Job/GetJobs: queryType (1 recommended first), cityCode (a city or district code),
     * salaryRange, order ("createDate_desc", "salary_desc", else the default), repeated jobType and
     * benifit, keyword, publisherId; paged by pageIndex and pageSize. Each job says whether the
     * caller applied for it ("isApplied").
     */
    private static Reply jobs(Call call) {
        State state = call.state();
        String city = call.param("cityCode", "");
        String keyword = call.param("keyword", "");
        String publisher = call.param("publisherId", "");
        List<String> types = known(call.params("jobType"));
        List<String> benefits = new ArrayList<>();
        for (String value : known(call.params("benifit"))) {
            JsonObject benefit = state.find("benefits", "value", value);
            benefits.add(benefit == null ? value : State.text(benefit, "text"));
        }
        JsonObject range = state.find("salaryRanges", "value", call.param("salaryRange", ""));

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (!State.text(job, "status").equals("Y")
                    || !city.isEmpty() && !city.equals(State.text(job, "cityCode")) && !city.equals(State.text(job, "districtCode"))
                    || !publisher.isEmpty() && !publisher.equals(State.text(job, "publisherId"))
                    || !types.isEmpty() && !types.contains(State.text(job, "jobType")) && !types.contains(State.text(job, "jobTypeDesc"))
                    || !names(job, "benefits").containsAll(benefits)
                    || range != null && !inRange(job, range)
                    || !keyword.isEmpty() && !matches(job, keyword)) {
                continue;
            }
            found.add(job);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject job) -> State.text(job, "_createDate")).reversed();
        switch (call.param("order", "")) {
            case "salary_desc":
                found.sort(Comparator.comparingDouble((JsonObject job) -> monthly(job, "salaryTo")).reversed().thenComparing(newest));
                break;
            case "createDate_desc":
                found.sort(newest);
                break;
            default:
                found.sort(call.intParam("queryType", 0) == 1
                        ? Comparator.comparing((JsonObject job) -> !State.flag(job, "isRecommend")).thenComparing(newest)
                        : newest);
        }
        // the caller's applications, as Job/ApplyForJob writes them; none without a token
        Set<String> applied = new HashSet<>();
        for (JsonElement e : state.array("jobApplications")) {
            if (call.user() != null && State.text(e.getAsJsonObject(), "_userNo").equals(State.text(call.user(), "UserNo"))) {
                applied.add(State.text(e.getAsJsonObject(), "jobId"));
            }
        }
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject job : found) {
            JsonObject item = State.shown(job);
            item.addProperty("isApplied", applied.contains(State.text(job, "jobId")));
            shown.add(item);
        }
        return Reply.page(call, shown);
    }

    private static List<String> known(List<String> values) {
        List<String> known = new ArrayList<>(values);
        known.remove(UNLIMITED);
        known.remove("");
        return known;
    }

    private static List<String> names(JsonObject record, String field) {
        List<String> names = new ArrayList<>();
        if (record.has(field) && record.get(field).isJsonArray()) {
            for (JsonElement e : record.getAsJsonArray(field)) {
                names.add(e.getAsString());
            }
        }
        return names;
    }

    private static boolean matches(JsonObject job, String keyword) {
        return State.text(job, "jobTitle").contains(keyword) || State.text(job, "enterpriseName").contains(keyword)
                || State.text(job, "jobTypeDesc").contains(keyword) || names(job, "benefits").contains(keyword);
    }

    /** A salary figure as a month's pay: a day is 26 working days' share, an hour 8 of a day. */
    private static double monthly(JsonObject job, String field) {
        double value = job.has(field) ? job.get(field).getAsDouble() : 0;
        if (value == 0 && field.equals("salaryTo")) {
            value = job.has("salaryFrom") ? job.get("salaryFrom").getAsDouble() : 0;
        }
        switch (State.text(job, "salaryType")) {
            case "日薪":
                return value * 26;
            case "时薪":
                return value * 8 * 26;
            default:
                return value;
        }
    }

    /** The job's pay overlaps the range "FROM-TO", more than at an end (TO 0: no upper bound). */
    private static boolean inRange(JsonObject job, JsonObject range) {
        String[] bounds = State.text(range, "value").split("-");
        double from = Double.parseDouble(bounds[0]);
        double to = Double.parseDouble(bounds[1]);
        return monthly(job, "salaryTo") > from && (to == 0 || monthly(job, "salaryFrom") < to);
    }

    private static List<JsonElement> where(Call call, String key, String field, String value) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : call.state().array(key)) {
            if (State.text(e.getAsJsonObject(), field).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static Reply hotCities(Call call) {
        List<JsonElement> hot = new ArrayList<>();
        for (JsonElement e : call.state().array("cities")) {
            if (State.flag(e.getAsJsonObject(), "_hot")) {
                hot.add(e);
            }
        }
        return whole(hot);
    }

    /** A whole list in the shape of BaseListResponse, without the server's own fields. */
    private static Reply whole(Iterable<JsonElement> records) {
        JsonArray list = new JsonArray();
        for (JsonElement e : records) {
            list.add(State.shown(e.getAsJsonObject()));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", false);
        page.addProperty("totalSize", list.size());
        return Reply.ok(page);
    }

    /** A company as CompanyDetails reads it, with the count of its listed jobs. */
    private static JsonObject companyShown(State state, JsonObject company) {
        JsonObject shown = State.shown(company);
        int count = 0;
        for (JsonElement e : state.array("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (State.text(job, "publisherId").equals(State.text(company, "Id")) && State.text(job, "status").equals("Y")) {
                count++;
            }
        }
        shown.addProperty("JobNumber", count);
        return shown;
    }

    /** GET Enterprise/Detail?id&needEnvironmentData&needJobsData. */
    private static Reply company(Call call) {
        JsonObject company = call.state().find("companies", "Id", call.param("id", ""));
        if (company == null) {
            return Reply.fail(Reply.FAILURE, "企业不存在");
        }
        JsonObject shown = companyShown(call.state(), company);
        if (!Boolean.parseBoolean(call.param("needEnvironmentData", "false"))) {
            shown.remove("Environment");
        }
        return Reply.ok(shown);
    }

    /** GET Enterprise/Recommended?Index&Size: the companies with a recommend date, latest first. */
    private static Reply recommendedCompanies(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("companies")) {
            if (!State.text(e.getAsJsonObject(), "RecommendDate").isEmpty()) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> State.text(c, "RecommendDate")).reversed());
        int size = Math.max(1, call.intParam("Size", 10));
        int from = Math.min(found.size(), (Math.max(1, call.intParam("Index", 1)) - 1) * size);
        int to = Math.min(found.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject company : found.subList(from, to)) {
            list.add(companyShown(call.state(), company));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", to < found.size());
        page.addProperty("totalSize", found.size());
        return Reply.ok(page);
    }
}
