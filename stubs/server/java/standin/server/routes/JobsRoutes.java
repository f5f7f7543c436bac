// Stand-in for the app's backend, written for this app: the endpoints of a job's details (applying,
// saving, questions and answers, the call, the share images), of the user's own jobs (applications,
// interviews, saved jobs) and of the message tab (news, enterprise notices, the customer-service tips).
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import static standin.server.Router.TOKEN;

/**
 * Jobs are read by id from "jobs" (records with the fields of jobdetails/entity/Job and
 * JobDetails.Detail). What a user does is kept under "_userNo": "jobApplications" (with "_status":
 * pending_notice, pending_interview, pass or reject), "jobFavorites", "jobCallUps", the questions,
 * answers and comments ("jobQuestions", "jobAnswers", "jobComments"), "customerQuestions". An
 * interview ("jobInterviews") is arranged by the employer. News ("sysNews", "_type" 1 headline, 2
 * system notice), enterprise notices ("enterpriseNotices", for the staff of the publisher) and the
 * tips ("tips", with "_keywords" that the reply to a question is matched on) are the platform's.
 */
public final class JobsRoutes {

    private static final String[][] APPLY_STATUS = {
            {"pending_notice", "待通知"}, {"pending_interview", "待面试"}, {"pass", "已通过"}, {"reject", "不合适"}};
    /** The most-answered questions shown on a job's details. */
    private static final int TOP_QUESTIONS = 3;

    private JobsRoutes() {
    }

    public static void register(Router router) {
        router.get("Job/GetJob", TOKEN, JobsRoutes::job);
        router.post("Job/ApplyForJob", TOKEN, JobsRoutes::apply);
        router.post("Job/AddOrCancelJobFavorite", TOKEN, JobsRoutes::favorite);
        router.post("Log/SaveCallUp", TOKEN, JobsRoutes::callUp);
        router.get("Sys/GetJobTel", TOKEN, call -> Reply.ok(call.state().object("jobService")));
        router.get("Sys/JobShareImg", TOKEN, JobsRoutes::jobShareImage);
        router.get("WeiXin/InviteFriendsWxQRCode2", TOKEN, JobsRoutes::inviteQrCode);
        router.get("Job/GetJobQuestionStatistics", TOKEN, JobsRoutes::topQuestions);
        router.get("Job/GetJobQuestions", TOKEN, call -> Reply.page(call, questions(call)));
        router.get("Job/GetJobQuestion", TOKEN, JobsRoutes::question);
        router.get("Job/GetJobComments", TOKEN, JobsRoutes::comments);
        router.post("Job/PostJobQuestion", TOKEN, JobsRoutes::postQuestion);
        router.post("Job/PostJobAnswer", TOKEN, JobsRoutes::postAnswer);
        router.post("Job/PostJobComment", TOKEN, JobsRoutes::postComment);
        router.get("User/GetJobApplications", TOKEN, JobsRoutes::applications);
        router.get("User/GetJobInterviews", TOKEN, call -> all(interviews(call, null)));
        router.get("User/GetJobInterview", TOKEN, JobsRoutes::interview);
        router.get("User/GetJobFavorites", TOKEN, JobsRoutes::favorites);
        router.post("User/DeleteJobFavorite", TOKEN, JobsRoutes::deleteFavorite);
        router.post("User/ClearJobFavorites", TOKEN, JobsRoutes::clearFavorites);
        router.get("Account/PositionInfo", TOKEN, JobsRoutes::positionInfo);
        router.get("Message/GetSysNews", TOKEN, JobsRoutes::news);
        router.get("Message/GetEnterpriseNotices", TOKEN, JobsRoutes::enterpriseNotices);
        router.get("Message/GetTips", TOKEN, JobsRoutes::tips);
        router.get("Message/GetTipsDetail", TOKEN, JobsRoutes::tip);
        router.post("Message/PostQuestion", TOKEN, JobsRoutes::customerQuestion);
    }

    // ---- a job's details

    /** GET Job/GetJob?jobId&publisherId: the job as JobDetails reads it, with what this user did. */
    private static Reply job(Call call) {
        JsonObject job = job(call.state(), call.param("jobId", ""));
        if (job == null) {
            return Reply.fail(Reply.FAILURE, "该职位不存在或已删除");
        }
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.add("detail", State.shown(job));
        answer.addProperty("isFavorite", ofJob(call, "jobFavorites", State.text(job, "jobId")) != null);
        answer.addProperty("isApplied", ofJob(call, "jobApplications", State.text(job, "jobId")) != null);
        // Working here: the user is employed by the job's publisher.
        String employer = employer(user);
        answer.addProperty("isWorking", !employer.isEmpty() && employer.equals(State.text(job, "publisherId")));
        answer.addProperty("isRecommend", State.flag(job, "isRecommend"));
        return Reply.ok(answer);
    }

    /** POST Job/ApplyForJob (JSON jobId, publisherId): records an application waiting for notice. */
    private static Reply apply(Call call) {
        JsonObject job = job(call.state(), call.param("jobId", ""));
        if (job == null) {
            return Reply.fail(Reply.FAILURE, "该职位不存在或已删除");
        }
        if (State.text(job, "status").equals("S")) {
            return Reply.fail(Reply.FAILURE, "该职位已下架，无法申请");
        }
        if (ofJob(call, "jobApplications", State.text(job, "jobId")) != null) {
            return Reply.fail(Reply.FAILURE, "您已申请过该职位");
        }
        JsonObject application = new JsonObject();
        application.addProperty("_userNo", userNo(call));
        application.addProperty("jobId", State.text(job, "jobId"));
        application.addProperty("publisherId", State.text(job, "publisherId"));
        application.addProperty("applyDate", State.now());
        application.addProperty("_status", "pending_notice");
        call.state().array("jobApplications").add(application);
        return Reply.ok("申请成功", true);
    }

    /** POST Job/AddOrCancelJobFavorite (JSON jobId, publisherId, action add or cancel). */
    private static Reply favorite(Call call) {
        String action = call.param("action", "");
        JsonObject job = job(call.state(), call.param("jobId", ""));
        if (job == null) {
            return Reply.fail(Reply.FAILURE, "该职位不存在或已删除");
        }
        JsonObject saved = ofJob(call, "jobFavorites", State.text(job, "jobId"));
        if (action.equals("add")) {
            if (saved == null) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("id", "F" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
                favorite.addProperty("_userNo", userNo(call));
                favorite.addProperty("jobId", State.text(job, "jobId"));
                favorite.addProperty("publisherId", State.text(job, "publisherId"));
                favorite.addProperty("create_date", State.now());
                call.state().array("jobFavorites").add(favorite);
            }
            return Reply.ok("收藏成功", true);
        }
        if (action.equals("cancel")) {
            if (saved != null) {
                call.state().array("jobFavorites").remove(saved);
            }
            return Reply.ok("已取消收藏", true);
        }
        return Reply.fail(Reply.BAD_ARGUMENT, "参数错误");
    }

    /**
     * POST Log/SaveCallUp (form jobId, publisherId): records that the user called about the job and
     * answers the number to call: the job's own contact, else the platform's service line.
     */
    private static Reply callUp(Call call) {
        JsonObject job = job(call.state(), call.param("jobId", ""));
        if (job == null) {
            return Reply.fail(Reply.FAILURE, "该职位不存在或已删除");
        }
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", userNo(call));
        record.addProperty("jobId", State.text(job, "jobId"));
        record.addProperty("publisherId", State.text(job, "publisherId"));
        record.addProperty("time", State.now());
        call.state().array("jobCallUps").add(record);
        String tel = State.flag(job, "isReptile") ? "" : State.text(job, "_contactTel");
        return Reply.ok(tel.isEmpty() ? State.text(call.state().object("jobService"), "TEL") : tel);
    }

    /** GET Sys/JobShareImg?name&city&pay&welfare&imgUrl&company: the job's share card, a PNG. */
    private static Reply jobShareImage(Call call) throws IOException {
        if (call.param("name", "").isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "缺少职位名称");
        }
        BufferedImage card = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 500, 400);
        g.setColor(new Color(0xFF730F));
        g.fillRect(0, 0, 500, 120);
        g.setColor(Color.DARK_GRAY);
        String[] lines = {call.param("name", ""), call.param("pay", ""), call.param("city", ""),
                call.param("welfare", ""), call.param("company", "")};
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 24, 150 + i * 40);
        }
        g.dispose();
        return Reply.file("image/png", png(card));
    }

    /** GET WeiXin/InviteFriendsWxQRCode2?userId&userImgUrl: a QR code of the user's invite link, a PNG. */
    private static Reply inviteQrCode(Call call) throws IOException, WriterException {
        String userId = call.param("userId", "");
        if (call.state().userByNo(userId) == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "用户不存在");
        }
        String link = call.state().baseUrl() + "invite?userid=" + URLEncoder.encode(userId, StandardCharsets.UTF_8);
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return Reply.file("image/png", png(image));
    }

    // ---- questions, answers and comments of a job

    /** GET Job/GetJobQuestionStatistics?publisherId&jobId: the most-answered questions; totalSize counts all. */
    private static Reply topQuestions(Call call) {
        List<JsonObject> all = questions(call);
        List<JsonObject> top = new ArrayList<>(all);
        top.sort(Comparator.comparingInt((JsonObject q) -> q.get("answerCount").getAsInt()).reversed());
        JsonObject page = list(top.subList(0, Math.min(TOP_QUESTIONS, top.size())));
        page.addProperty("totalSize", all.size());
        return Reply.ok(page);
    }

    /** The questions of the call's job, newest first, as JobQuestionInfo reads them (with the latest answer). */
    private static List<JsonObject> questions(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : records(call.state(), "jobQuestions", "jobId", call.param("jobId", ""))) {
            List<JsonObject> answers = records(call.state(), "jobAnswers", "questionId", State.text(question, "questionId"));
            JsonObject item = new JsonObject();
            item.addProperty("questionId", State.text(question, "questionId"));
            item.addProperty("question", State.text(question, "question"));
            item.addProperty("answer", answers.isEmpty() ? "" : State.text(answers.get(answers.size() - 1), "answer"));
            item.addProperty("answerCount", answers.size());
            item.addProperty("updateDate", State.text(question, "updateDate"));
            found.add(0, item);
        }
        return found;
    }

    /** GET Job/GetJobQuestion?publisherId&jobId&questionId: the question and its answers, as QuestionDetails reads them. */
    private static Reply question(Call call) {
        JsonObject question = questionOf(call);
        if (question == null) {
            return Reply.fail(Reply.FAILURE, "该问题不存在");
        }
        JsonArray answers = new JsonArray();
        for (JsonObject answer : records(call.state(), "jobAnswers", "questionId", State.text(question, "questionId"))) {
            JsonObject item = byUser(call.state(), answer);
            item.addProperty("answerId", State.text(answer, "answerId"));
            item.addProperty("date", State.text(answer, "date"));
            item.addProperty("answer", State.text(answer, "answer"));
            item.addProperty("commentCount", records(call.state(), "jobComments", "answerId", State.text(answer, "answerId")).size());
            answers.add(item);
        }
        JsonObject details = new JsonObject();
        details.addProperty("question", State.text(question, "question"));
        details.addProperty("updateDate", State.text(question, "updateDate"));
        details.addProperty("total", answers.size());
        details.add("list", answers);
        return Reply.ok(details);
    }

    /** GET Job/GetJobComments?publisherId&jobId&questionId&answerId: the answer's comments, oldest first. */
    private static Reply comments(Call call) {
        JsonObject answer = answerOf(call);
        if (answer == null) {
            return Reply.fail(Reply.FAILURE, "该回答不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : records(call.state(), "jobComments", "answerId", State.text(answer, "answerId"))) {
            JsonObject item = byUser(call.state(), comment);
            item.addProperty("date", State.text(comment, "date"));
            item.addProperty("comment", State.text(comment, "comment"));
            found.add(item);
        }
        return all(found);
    }

    /** POST Job/PostJobQuestion (JSON publisherId, jobId, content). */
    private static Reply postQuestion(Call call) {
        JsonObject job = job(call.state(), call.param("jobId", ""));
        if (job == null) {
            return Reply.fail(Reply.FAILURE, "该职位不存在或已删除");
        }
        String content = call.param("content", "");
        if (content.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入问题");
        }
        JsonObject question = new JsonObject();
        question.addProperty("questionId", "Q" + (call.state().array("jobQuestions").size() + 1));
        question.addProperty("jobId", State.text(job, "jobId"));
        question.addProperty("publisherId", State.text(job, "publisherId"));
        question.addProperty("_userNo", userNo(call));
        question.addProperty("question", content);
        question.addProperty("updateDate", State.now());
        call.state().array("jobQuestions").add(question);
        return Reply.ok("提问成功", true);
    }

    /** POST Job/PostJobAnswer (JSON publisherId, jobId, questionId, content): the question is updated too. */
    private static Reply postAnswer(Call call) {
        JsonObject question = questionOf(call);
        if (question == null) {
            return Reply.fail(Reply.FAILURE, "该问题不存在");
        }
        String content = call.param("content", "");
        if (content.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入回答");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("answerId", "A" + (call.state().array("jobAnswers").size() + 1));
        answer.addProperty("questionId", State.text(question, "questionId"));
        answer.addProperty("_userNo", userNo(call));
        answer.addProperty("answer", content);
        answer.addProperty("date", State.now());
        call.state().array("jobAnswers").add(answer);
        question.addProperty("updateDate", State.now());
        return Reply.ok("回答成功", true);
    }

    /** POST Job/PostJobComment (JSON publisherId, jobId, questionId, answerId, content). */
    private static Reply postComment(Call call) {
        JsonObject answer = answerOf(call);
        if (answer == null) {
            return Reply.fail(Reply.FAILURE, "该回答不存在");
        }
        String content = call.param("content", "");
        if (content.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("answerId", State.text(answer, "answerId"));
        comment.addProperty("_userNo", userNo(call));
        comment.addProperty("comment", content);
        comment.addProperty("date", State.now());
        call.state().array("jobComments").add(comment);
        return Reply.ok("评论成功", true);
    }

    /** The question of the call's questionId, if it belongs to the call's job. */
    private static JsonObject questionOf(Call call) {
        JsonObject question = call.state().find("jobQuestions", "questionId", call.param("questionId", ""));
        return question != null && State.text(question, "jobId").equals(call.param("jobId", "")) ? question : null;
    }

    /** The answer of the call's answerId, if it answers the call's question. */
    private static JsonObject answerOf(Call call) {
        JsonObject answer = call.state().find("jobAnswers", "answerId", call.param("answerId", ""));
        return answer != null && questionOf(call) != null
                && State.text(answer, "questionId").equals(call.param("questionId", "")) ? answer : null;
    }

    /** The writer's name and avatar, as the answer and comment rows show them. */
    private static JsonObject byUser(State state, JsonObject record) {
        JsonObject user = state.userByNo(State.text(record, "_userNo"));
        JsonObject item = new JsonObject();
        item.addProperty("userName", user == null ? "匿名用户" : displayName(user));
        item.addProperty("logoUrl", user == null ? "" : State.text(user, "headImg"));
        return item;
    }

    /** The real name, else the mobile with its middle four digits hidden. */
    private static String displayName(JsonObject user) {
        String name = State.text(user, "realName");
        String mobile = State.text(user, "mobile");
        if (!name.isEmpty()) {
            return name;
        }
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    // ---- the user's own jobs

    /** GET User/GetJobApplications?queryStatus: the user's applications of that status ("all": every one), newest first. */
    private static Reply applications(Call call) {
        String status = call.param("queryStatus", "all");
        if (!status.equals("all") && statusDesc(status) == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "状态参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject application : records(call.state(), "jobApplications", "_userNo", userNo(call))) {
            JsonObject item = withJob(call.state(), application);
            if (item == null || !(status.equals("all") || State.text(application, "_status").equals(status))) {
                continue;
            }
            item.addProperty("applyDate", State.text(application, "applyDate"));
            // The app shows a rejection in red, every other status in blue.
            item.addProperty("status", !State.text(application, "_status").equals("reject"));
            item.addProperty("statusDesc", statusDesc(State.text(application, "_status")));
            found.add(0, item);
        }
        return all(found);
    }

    /** GET User/GetJobInterview?jobId&publisherId: the user's interview for that job. */
    private static Reply interview(Call call) {
        List<JsonObject> found = interviews(call, call.param("jobId", ""));
        if (found.isEmpty()) {
            return Reply.fail(Reply.FAILURE, "未找到该职位的面试信息");
        }
        return Reply.ok(found.get(0));
    }

    /** The user's interviews (of one job, when jobId is given), newest first, as JobInterview reads them. */
    private static List<JsonObject> interviews(Call call, String jobId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject interview : records(call.state(), "jobInterviews", "_userNo", userNo(call))) {
            JsonObject item = withJob(call.state(), interview);
            if (item == null || (jobId != null && !State.text(interview, "jobId").equals(jobId))) {
                continue;
            }
            for (String field : new String[]{"interviewDate", "labourName", "contactPhone", "interviewAddress"}) {
                item.addProperty(field, State.text(interview, field));
            }
            found.add(0, item);
        }
        return found;
    }

    /** GET User/GetJobFavorites: the user's saved jobs, newest first, as JobCollection reads them. */
    private static Reply favorites(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject favorite : records(call.state(), "jobFavorites", "_userNo", userNo(call))) {
            JsonObject item = withJob(call.state(), favorite);
            if (item != null) {
                item.addProperty("id", State.text(favorite, "id"));
                item.addProperty("create_date", State.text(favorite, "create_date"));
                found.add(0, item);
            }
        }
        return all(found);
    }

    /** POST User/DeleteJobFavorite (JSON id): removes one of the user's saved jobs. */
    private static Reply deleteFavorite(Call call) {
        JsonObject favorite = call.state().find("jobFavorites", "id", call.param("id", ""));
        if (favorite == null || !State.text(favorite, "_userNo").equals(userNo(call))) {
            return Reply.fail(Reply.FAILURE, "该收藏不存在");
        }
        call.state().array("jobFavorites").remove(favorite);
        return Reply.ok("删除成功", true);
    }

    /** POST User/ClearJobFavorites: removes all of the user's saved jobs. */
    private static Reply clearFavorites(Call call) {
        for (JsonObject favorite : records(call.state(), "jobFavorites", "_userNo", userNo(call))) {
            call.state().array("jobFavorites").remove(favorite);
        }
        return Reply.ok("已清空", true);
    }

    /** GET Account/PositionInfo: where the user works (commonlibrary/entity/JobInfo); statusCode 5 when not employed. */
    private static Reply positionInfo(Call call) {
        if (employer(call.user()).isEmpty()) {
            return Reply.fail(5, "您当前没有在职信息");
        }
        return Reply.ok(call.user().get("jobInfo"));
    }

    /** The id fields of a record with the listed fields of its job (title, salary, enterprise); null when the job is gone. */
    private static JsonObject withJob(State state, JsonObject record) {
        JsonObject job = job(state, State.text(record, "jobId"));
        if (job == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("jobId", State.text(job, "jobId"));
        item.addProperty("publisherId", State.text(job, "publisherId"));
        for (String field : new String[]{"jobTitle", "salaryFrom", "salaryTo", "salaryType", "enterpriseName"}) {
            if (job.has(field)) {
                item.add(field, job.get(field).deepCopy());
            }
        }
        return item;
    }

    private static String statusDesc(String status) {
        for (String[] known : APPLY_STATUS) {
            if (known[0].equals(status)) {
                return known[1];
            }
        }
        return null;
    }

    // ---- the message tab

    /** GET Message/GetSysNews?type&pageIndex&pageSize: headlines (1), system notices (2) or both (0), newest first. */
    private static Reply news(Call call) {
        int type = call.intParam("type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("sysNews")) {
            JsonObject news = e.getAsJsonObject();
            if (type == 0 || news.get("_type").getAsInt() == type) {
                found.add(State.shown(news));
            }
        }
        return Reply.page(call, newestFirst(found));
    }

    /** GET Message/GetEnterpriseNotices?pageIndex&pageSize: the notices of the enterprise the user works for, newest first. */
    private static Reply enterpriseNotices(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : records(call.state(), "enterpriseNotices", "publisherId", employer(call.user()))) {
            found.add(State.shown(notice));
        }
        return Reply.page(call, newestFirst(found));
    }

    /** GET Message/GetTips: the questions customer service offers first (their ids and titles). */
    private static Reply tips(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("tips")) {
            JsonObject tip = new JsonObject();
            tip.addProperty("id", State.text(e.getAsJsonObject(), "id"));
            tip.addProperty("title", State.text(e.getAsJsonObject(), "title"));
            found.add(tip);
        }
        return all(found);
    }

    /** GET Message/GetTipsDetail?id: one tip with its HTML content. */
    private static Reply tip(Call call) {
        JsonObject tip = call.state().find("tips", "id", call.param("id", ""));
        return tip == null ? Reply.fail(Reply.FAILURE, "该问题不存在") : Reply.ok(State.shown(tip));
    }

    /**
     * POST Message/PostQuestion (form content): the reply is the text of the tip whose keywords the
     * question names most often; with none, the service line to call. The question is recorded.
     */
    private static Reply customerQuestion(Call call) {
        String content = call.param("content", "");
        if (content.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "发送的内容不能为空");
        }
        JsonObject best = null;
        int bestHits = 0;
        for (JsonElement e : call.state().array("tips")) {
            JsonObject tip = e.getAsJsonObject();
            int hits = 0;
            for (JsonElement keyword : tip.getAsJsonArray("_keywords")) {
                hits += content.contains(keyword.getAsString()) ? 1 : 0;
            }
            if (hits > bestHits) {
                best = tip;
                bestHits = hits;
            }
        }
        String reply = best == null
                ? "抱歉，暂时没有找到相关答案，您可以拨打客服热线" + State.text(call.state().object("jobService"), "TEL") + "咨询。"
                : State.text(best, "content").replaceAll("<[^>]*>", "").trim();
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", userNo(call));
        record.addProperty("content", content);
        record.addProperty("reply", reply);
        record.addProperty("date", State.now());
        call.state().array("customerQuestions").add(record);
        JsonObject answer = new JsonObject();
        answer.addProperty("content", reply);
        return Reply.ok(answer);
    }

    // ---- shared

    private static JsonObject job(State state, String jobId) {
        return state.find("jobs", "jobId", jobId);
    }

    /** The enterprise the user works for (the user's "jobInfo"), or "" when not employed. */
    private static String employer(JsonObject user) {
        JsonElement position = user.get("jobInfo");
        return State.flag(user, "isWork") && position != null && position.isJsonObject()
                ? State.text(position.getAsJsonObject(), "JOB_SHOPID") : "";
    }

    private static String userNo(Call call) {
        return State.text(call.user(), "UserNo");
    }

    /** The user's record about that job under key ("jobApplications", "jobFavorites"), or null. */
    private static JsonObject ofJob(Call call, String key, String jobId) {
        for (JsonObject record : records(call.state(), key, "_userNo", userNo(call))) {
            if (State.text(record, "jobId").equals(jobId)) {
                return record;
            }
        }
        return null;
    }

    /** The records under key whose field equals value, in stored order. */
    private static List<JsonObject> records(State state, String key, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array(key)) {
            if (State.text(e.getAsJsonObject(), field).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> State.text(o, "date")).reversed());
        return list;
    }

    /** A whole list in one page, for the lists the app asks for without paging. */
    private static Reply all(List<JsonObject> items) {
        return Reply.ok(list(items));
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", false);
        page.addProperty("totalSize", items.size());
        return page;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
