// Stand-in for the app's backend, written for this app: the endpoints of the main shell's jobs
// (the training catalogue, the Duiba links, the chat profile of the logged-in user, the upgrade
// package).
package standin.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.server.Router.OPEN;
import static standin.server.Router.TOKEN;

public final class StartRoutes {

    private StartRoutes() {
    }

    public static void register(Router router) {
        router.get("Train/GetTrainProjectList", OPEN, StartRoutes::trainProjects);
        router.get("DuiBa/NotLoginUrlByType", OPEN, StartRoutes::duibaUrl);
        router.get("Account/PortraitSet", TOKEN, StartRoutes::portraitSet);
        router.get("/files/*", OPEN, StartRoutes::versionPackage);
    }

    /**
     * GET Train/GetTrainProjectList?queryType&pageIndex&pageSize: the published projects
     * ("trainProjects", Status 1) of the category ("_queryType"; "all" for every one), by Sort.
     */
    private static Reply trainProjects(Call call) {
        String type = call.param("queryType", "");
        if (type.isEmpty()) {
            return Reply.fail(Reply.BAD_ARGUMENT, "缺少培训类别");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("trainProjects")) {
            JsonObject project = e.getAsJsonObject();
            if (project.get("Status").getAsInt() == 1
                    && (type.equals("all") || State.text(project, "_queryType").equals(type))) {
                found.add(project);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.get("Sort").getAsInt()));
        List<JsonElement> shown = new ArrayList<>();
        for (JsonObject project : found) {
            shown.add(State.shown(project));
        }
        return Reply.page(call, shown);
    }

    /**
     * GET DuiBa/NotLoginUrlByType?dbredirectType: the link into the points mall's page of that
     * type ("duibaPages"), for the logged-in user or, without a token, for a visitor.
     */
    private static Reply duibaUrl(Call call) {
        JsonObject page = call.state().find("duibaPages", "Type", call.param("dbredirectType", ""));
        if (page == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "不支持的兑吧页面类型");
        }
        String uid = call.user() == null ? "not_login" : State.text(call.user(), "UserNo");
        String url = call.state().baseUrl() + "h5/duiba/" + State.text(page, "Path")
                + "?uid=" + URLEncoder.encode(uid, StandardCharsets.UTF_8)
                + "&dbredirect=" + State.text(page, "Type");
        return Reply.ok(url);
    }

    /**
     * GET Account/PortraitSet?userNo: sets the chat profile (nick, face) of the logged-in user from
     * the user's record, kept under "imProfiles", and answers it.
     */
    private static Reply portraitSet(Call call) {
        JsonObject user = call.user();
        String userNo = State.text(user, "UserNo");
        if (!call.param("userNo", userNo).equals(userNo)) {
            return Reply.fail(Reply.FAILURE, "只能设置当前登录账号的头像");
        }
        String nick = State.text(user, "realName");
        JsonObject profile = new JsonObject();
        profile.addProperty("userNo", userNo);
        profile.addProperty("nickName", nick.isEmpty() ? State.text(user, "mobile") : nick);
        profile.addProperty("faceUrl", State.text(user, "headImg"));
        call.state().object("imProfiles").add(userNo, profile);
        return Reply.ok(profile);
    }

    /**
     * GET files/NAME: the package of the published version ("versions") whose DownUrl this is: an
     * archive that names the version in its version.txt.
     */
    private static Reply versionPackage(Call call) throws IOException {
        JsonObject version = call.state().find("versions", "DownUrl", call.state().baseUrl() + call.path());
        if (version == null) {
            return Reply.http(404, "文件不存在");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("Version=" + State.text(version, "Version") + "\nVersionCode=" + State.text(version, "VersionCode") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return Reply.file("application/vnd.android.package-archive", bytes.toByteArray());
    }
}
