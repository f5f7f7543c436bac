// Stand-in for the app's backend, written for this app: the work points, stores, picture upload
// and invited-friends endpoints.
package standin.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import static standin.server.Router.OPEN;
import static standin.server.Router.TOKEN;

/**
 * Points: a user's balance is the "workpoints" of the user's record, each change a record of
 * "scoreRecords"; "scoreRules" holds the yuan rate and the task rewards. Stores ("shops", the owner
 * in "_userNo", listed when approved "Y" and not locked) take points as payment: the payer's
 * points go to the owner, and the store's "shopCharges" list the payment; an owner turns points
 * into cash. Pictures sent to File/UploadImage are kept in "uploads" and served at "upload?name=".
 * Friends ("friends", the inviter in "_userNo", "_level" 1 or 2, "_status" one of
 * friend/FriendType) are listed, counted and rewarded ("_reward", "_rewardPaid").
 */
public final class PointsRoutes {

    private PointsRoutes() {
    }

    public static void register(Router router) {
        router.get("Score/PageData", TOKEN, PointsRoutes::pageData);
        router.get("Score/Records", TOKEN, call -> Reply.page(call, newestFirst(mine(call, "scoreRecords", "_userNo"), "Time")));
        router.post("Score/Expenditure", TOKEN, PointsRoutes::expenditure);
        router.get("Score/GetShopChargeRecords", TOKEN, PointsRoutes::chargeRecords);
        router.post("Score/ExchangeMoney", TOKEN, PointsRoutes::exchangeMoney);
        router.post("Shop/PageList", TOKEN, PointsRoutes::shopList);
        router.get("Shop/Detail", TOKEN, PointsRoutes::shopDetail);
        router.get("Shop/MyShopInfo", TOKEN, call -> Reply.ok(shopShown(myShop(call), null)));
        router.post("Shop/ApplyEnter", TOKEN, PointsRoutes::applyEnter);
        router.get("Shop/ShopQRCode", TOKEN, PointsRoutes::shopQrCode);
        router.post("File/UploadImage", TOKEN, PointsRoutes::uploadImage);
        router.get("/upload", OPEN, PointsRoutes::uploaded);
        router.get("User/GetFriendStatistic", TOKEN, PointsRoutes::friendStatistic);
        router.get("User/GetFriends", TOKEN, PointsRoutes::friends);
        router.get("User/GetFriend", TOKEN, PointsRoutes::friend);
        router.get("User/GetInvitationInfo", TOKEN, PointsRoutes::invitationInfo);
    }

    // ---- points

    /** GET Score/PageData: the balance, its worth in yuan, the task rewards, whether the user's store is approved. */
    private static Reply pageData(Call call) {
        JsonObject rules = call.state().object("scoreRules");
        BigDecimal score = points(call.user());
        JsonObject shop = myShop(call);
        JsonObject data = new JsonObject();
        data.addProperty("Score", score.toPlainString());
        data.addProperty("RMB", score.divide(perYuan(call), 2, RoundingMode.DOWN).toPlainString());
        data.addProperty("InviteFirendScore", State.text(rules, "inviteFriendScore"));
        data.addProperty("SubmitOpinionsScore", State.text(rules, "submitOpinionsScore"));
        data.addProperty("IsEnterShop", shop != null && State.text(shop, "Status").equals("Y"));
        return Reply.ok(data);
    }

    /**
     * POST Score/Expenditure (JSON ShopId, Money in yuan, PayPwd = md5(pay password + key)): the
     * payer's points for that money go to the store's owner; both histories and the store's charge
     * records list it.
     */
    private static Reply expenditure(Call call) {
        JsonObject user = call.user();
        BigDecimal money = amount(call.param("Money", ""));
        if (money == null || money.signum() <= 0 || money.scale() > 2) {
            return Reply.fail(Reply.BAD_ARGUMENT, "输入的消费金额有误");
        }
        JsonObject shop = call.state().find("shops", "ShopId", call.param("ShopId", ""));
        if (shop == null || !State.text(shop, "Status").equals("Y") || State.flag(shop, "IsLock")) {
            return Reply.fail(Reply.FAILURE, "该门店暂不支持工分消费");
        }
        String payPassword = State.text(user, "_payPassword");
        if (payPassword.isEmpty()) {
            return Reply.fail(Reply.FAILURE, "请先设置交易密码");
        }
        // kept as Account/ChangePayPassword stores it: md5(password + the app's key), as paying sends it
        if (!payPassword.equalsIgnoreCase(call.param("PayPwd", ""))) {
            return Reply.fail(Reply.FAILURE, "交易密码错误，请重新输入");
        }
        BigDecimal cost = money.multiply(perYuan(call)).stripTrailingZeros();
        if (cost.compareTo(points(user)) > 0) {
            return Reply.fail(Reply.FAILURE, "剩余工分不足");
        }
        String shopName = State.text(shop, "ShopName");
        addPoints(call, user, cost.negate(), "门店消费-" + shopName);
        JsonObject owner = call.state().userByNo(State.text(shop, "_userNo"));
        if (owner != null) {
            addPoints(call, owner, cost, "门店收款-" + shopName);
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("_shopId", State.text(shop, "ShopId"));
        charge.addProperty("date", State.now());
        charge.addProperty("remark", maskedName(user) + "工分付款");
        charge.addProperty("amount", money.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        call.state().array("shopCharges").add(charge);
        return Reply.ok("消费成功", true);
    }

    /** GET Score/GetShopChargeRecords: the payments to the user's approved store, newest first. */
    private static Reply chargeRecords(Call call) {
        JsonObject shop = myShop(call);
        if (shop == null || !State.text(shop, "Status").equals("Y")) {
            return Reply.fail(Reply.FAILURE, "您还没有入驻门店");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("shopCharges")) {
            if (State.text(e.getAsJsonObject(), "_shopId").equals(State.text(shop, "ShopId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return Reply.page(call, newestFirst(found, "date"));
    }

    /** POST Score/ExchangeMoney (form score): an approved store's owner turns points into cash. */
    private static Reply exchangeMoney(Call call) {
        JsonObject shop = myShop(call);
        if (shop == null || !State.text(shop, "Status").equals("Y") || State.flag(shop, "IsLock")) {
            return Reply.fail(Reply.FAILURE, "只有入驻门店才能兑换现金");
        }
        BigDecimal score = amount(call.param("score", ""));
        if (score == null || score.signum() <= 0) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的工分");
        }
        if (score.compareTo(points(call.user())) > 0) {
            return Reply.fail(Reply.FAILURE, "剩余工分不足");
        }
        addPoints(call, call.user(), score.negate(), "工分兑换现金");
        return Reply.ok("转换成功", true);
    }

    // ---- stores

    /**
     * POST Shop/PageList (form IsRecommend, Province, City, District, Longitude, Latitude, Keyword,
     * Index, Size): approved, unlocked stores; recommended ones only when asked; by place names
     * and a keyword in the name or address; nearest first with the distance when a point is sent.
     */
    private static Reply shopList(Call call) {
        boolean recommend = Boolean.parseBoolean(call.param("IsRecommend", "false"));
        String keyword = call.param("Keyword", "");
        Double longitude = number(call.param("Longitude"));
        Double latitude = number(call.param("Latitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!State.text(shop, "Status").equals("Y") || State.flag(shop, "IsLock")
                    || (recommend && !State.flag(shop, "_recommend"))
                    || !matches(shop, "ProvinceName", call.param("Province", ""))
                    || !matches(shop, "CityName", call.param("City", ""))
                    || !matches(shop, "DistrictName", call.param("District", ""))
                    || !(State.text(shop, "ShopName").contains(keyword) || State.text(shop, "Address").contains(keyword))) {
                continue;
            }
            found.add(shopShown(shop, longitude == null || latitude == null ? null : new double[]{longitude, latitude}));
        }
        if (longitude != null && latitude != null) {
            found.sort(Comparator.comparingDouble(shop -> shop.get("Distance").getAsDouble()));
        }
        return Reply.page(call, found, "Index", "Size");
    }

    /** GET Shop/Detail?shopId: a store that takes points. */
    private static Reply shopDetail(Call call) {
        JsonObject shop = call.state().find("shops", "ShopId", call.param("shopId", ""));
        if (shop == null || !State.text(shop, "Status").equals("Y")) {
            return Reply.fail(Reply.FAILURE, "门店不存在");
        }
        return Reply.ok(shopShown(shop, null));
    }

    /**
     * POST Shop/ApplyEnter (JSON as StoreInfo's fields): the user's application, new or
     * resubmitted after a rejection; it waits for review ("S").
     */
    private static Reply applyEnter(Call call) {
        JsonObject shop = myShop(call);
        if (shop != null && State.text(shop, "Status").equals("S")) {
            return Reply.fail(Reply.FAILURE, "门店入驻申请正在审核中");
        }
        if (shop != null && State.text(shop, "Status").equals("Y")) {
            return Reply.fail(Reply.FAILURE, "您已入驻门店");
        }
        String[] required = {"ShopName", "Address", "Contacts", "ContactNumber", "LogoUrl", "BusinessLicenseUrl"};
        for (String field : required) {
            if (call.param(field, "").isEmpty()) {
                return Reply.fail(Reply.BAD_ARGUMENT, "请完善门店信息");
            }
        }
        if (!call.param("ContactNumber", "").matches("^1[1-9][0-9]{9}$")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的联系电话");
        }
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("ShopId", "S" + (1001 + call.state().array("shops").size()));
            shop.addProperty("_userNo", State.text(call.user(), "UserNo"));
            shop.addProperty("_recommend", false);
            shop.addProperty("IsLock", false);
            call.state().array("shops").add(shop);
        }
        String[] fields = {"ShopName", "Address", "ProvinceName", "CityName", "DistrictName", "Contacts",
                "ContactNumber", "LogoUrl", "BusinessLicenseUrl"};
        for (String field : fields) {
            shop.addProperty(field, call.param(field, ""));
        }
        shop.addProperty("Longitude", number(call.param("Longitude")) == null ? 0 : number(call.param("Longitude")));
        shop.addProperty("Latitude", number(call.param("Latitude")) == null ? 0 : number(call.param("Latitude")));
        shop.addProperty("Status", "S");
        shop.addProperty("NoPassReason", "");
        shop.addProperty("_applyTime", State.now());
        return Reply.ok("申请已提交", true);
    }

    /** GET Shop/ShopQRCode?shopid&shopName&icon&pixelsPerModule: the PNG of the user's store's payment code. */
    private static Reply shopQrCode(Call call) throws Exception {
        JsonObject shop = myShop(call);
        if (shop == null || !State.text(shop, "ShopId").equals(call.param("shopid", "")) || !State.text(shop, "Status").equals("Y")) {
            return Reply.http(404, "门店不存在");
        }
        int module = Math.min(20, Math.max(1, call.intParam("pixelsPerModule", 5)));
        BitMatrix matrix = new QRCodeWriter().encode("meltetia://scorepay?shopId=" + State.text(shop, "ShopId"),
                BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 2));
        BufferedImage image = new BufferedImage(matrix.getWidth() * module, matrix.getHeight() * module, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x / module, y / module) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.file("image/png", png.toByteArray());
    }

    /** The user's own store (any status), or null. */
    private static JsonObject myShop(Call call) {
        return call.state().find("shops", "_userNo", State.text(call.user(), "UserNo"));
    }

    /** A store as StoreInfo reads it; from a point {longitude, latitude} also its distance. */
    private static JsonObject shopShown(JsonObject shop, double[] from) {
        if (shop == null) {
            return null;
        }
        JsonObject shown = State.shown(shop);
        if (from != null) {
            double meters = distance(from[1], from[0], shop.get("Latitude").getAsDouble(), shop.get("Longitude").getAsDouble());
            shown.addProperty("Distance", Math.round(meters));
            shown.addProperty("DistanceString", meters < 1000 ? Math.round(meters) + "m"
                    : BigDecimal.valueOf(meters / 1000).setScale(1, RoundingMode.HALF_UP) + "km");
        }
        return shown;
    }

    // ---- pictures

    /** POST File/UploadImage (multipart, part "file"): keeps the picture and answers its address. */
    private static Reply uploadImage(Call call) throws IOException {
        byte[] picture = filePart(call);
        if (picture == null || ImageIO.read(new ByteArrayInputStream(picture)) == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请上传图片");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".img";
        JsonObject upload = new JsonObject();
        upload.addProperty("Name", name);
        upload.addProperty("_userNo", State.text(call.user(), "UserNo"));
        upload.addProperty("Time", State.now());
        upload.addProperty("_data", Base64.getEncoder().encodeToString(picture));
        call.state().array("uploads").add(upload);
        return Reply.ok(call.state().baseUrl() + "upload?name=" + name);
    }

    /** GET upload?name: a picture sent to File/UploadImage. */
    private static Reply uploaded(Call call) {
        JsonObject upload = call.state().find("uploads", "Name", call.param("name", ""));
        if (upload == null) {
            return Reply.http(404, "文件不存在");
        }
        return Reply.file("application/octet-stream", Base64.getDecoder().decode(State.text(upload, "_data")));
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return null;
        }
        byte[] body = call.rawBody();
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- friends

    /** GET User/GetFriendStatistic: the user's invited friends counted by level and status. */
    private static Reply friendStatistic(Call call) {
        int[] level = new int[3];
        int[] activated = new int[3];
        String[] statuses = {"pending_activated", "pending_working", "working", "resigned"};
        String[] names = {"PendingActivated", "PendingWorking", "Working", "Resigned"};
        int[][] byStatus = new int[3][statuses.length];
        for (JsonObject friend : mine(call, "friends", "_userNo")) {
            int l = friend.get("_level").getAsInt();
            level[l]++;
            for (int s = 0; s < statuses.length; s++) {
                if (statuses[s].equals(State.text(friend, "_status"))) {
                    byStatus[l][s]++;
                }
            }
            if (!State.text(friend, "_status").equals("pending_activated")) {
                activated[l]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalFriends", level[1] + level[2]);
        data.addProperty("levelOneFriends", level[1]);
        data.addProperty("levelTwoFriends", level[2]);
        data.addProperty("levelOneActivatedFriends", activated[1]);
        data.addProperty("levelTwoActivatedFriends", activated[2]);
        for (int s = 0; s < statuses.length; s++) {
            String name = names[s];
            data.addProperty(Character.toLowerCase(name.charAt(0)) + name.substring(1), byStatus[1][s] + byStatus[2][s]);
            data.addProperty("levelOne" + name, byStatus[1][s]);
            data.addProperty("levelTwo" + name, byStatus[2][s]);
        }
        return Reply.ok(data);
    }

    /**
     * GET User/GetFriends?pageIndex&pageSize&queryType (friend/FriendType)&queryWord: the user's
     * friends of that level or status whose name or phone holds the word, newest first.
     */
    private static Reply friends(Call call) {
        String type = call.param("queryType", "all");
        String word = call.param("queryWord", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject friend : mine(call, "friends", "_userNo")) {
            boolean ofType = type.equals("all")
                    || (type.equals("level_one") && friend.get("_level").getAsInt() == 1)
                    || (type.equals("level_two") && friend.get("_level").getAsInt() == 2)
                    || type.equals(State.text(friend, "_status"));
            if (ofType && (State.text(friend, "userName").contains(word) || State.text(friend, "contactPhone").contains(word))) {
                found.add(friendShown(friend));
            }
        }
        return Reply.page(call, newestFirst(found, "createDate"));
    }

    /** GET User/GetFriend?friendId: one of the user's friends. */
    private static Reply friend(Call call) {
        for (JsonObject friend : mine(call, "friends", "_userNo")) {
            if (State.text(friend, "friendId").equals(call.param("friendId", ""))) {
                return Reply.ok(friendShown(friend));
            }
        }
        return Reply.fail(Reply.FAILURE, "好友不存在");
    }

    /** GET User/GetInvitationInfo: the rewards paid for the user's friends, and those still to come. */
    private static Reply invitationInfo(Call call) {
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal coming = BigDecimal.ZERO;
        for (JsonObject friend : mine(call, "friends", "_userNo")) {
            BigDecimal reward = new BigDecimal(State.text(friend, "_reward").isEmpty() ? "0" : State.text(friend, "_reward"));
            if (State.flag(friend, "_rewardPaid")) {
                paid = paid.add(reward);
            } else if (!State.text(friend, "_status").equals("resigned")) {
                coming = coming.add(reward);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", paid.setScale(2, RoundingMode.DOWN).toPlainString());
        data.addProperty("redictAmount", coming.setScale(2, RoundingMode.DOWN).toPlainString());
        return Reply.ok(data);
    }

    private static JsonObject friendShown(JsonObject friend) {
        JsonObject shown = State.shown(friend);
        switch (State.text(friend, "_status")) {
            case "pending_activated":
                shown.addProperty("statusDesc", "未登录");
                break;
            case "pending_working":
                shown.addProperty("statusDesc", "待上岗");
                break;
            case "working":
                shown.addProperty("statusDesc", "已上班");
                break;
            default:
                shown.addProperty("statusDesc", "已离职");
                break;
        }
        return shown;
    }

    // ---- helpers

    /** The records under key that belong to the calling user. */
    private static List<JsonObject> mine(Call call, String key, String ownerField) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array(key)) {
            if (State.text(e.getAsJsonObject(), ownerField).equals(State.text(call.user(), "UserNo"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Shown copies, the latest time ("yyyy-MM-dd HH:mm:ss" sorts as text) first. */
    private static List<JsonObject> newestFirst(List<JsonObject> records, String timeField) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject record : records) {
            sorted.add(State.shown(record));
        }
        sorted.sort(Comparator.comparing((JsonObject r) -> State.text(r, timeField)).reversed());
        return sorted;
    }

    private static BigDecimal points(JsonObject user) {
        String points = State.text(user, "workpoints");
        return points.isEmpty() ? BigDecimal.ZERO : new BigDecimal(points);
    }

    private static BigDecimal perYuan(Call call) {
        JsonElement rate = call.state().object("scoreRules").get("scorePerYuan");
        return rate == null ? BigDecimal.valueOf(100) : rate.getAsBigDecimal();
    }

    /** Changes the user's points and lists the change in the user's history. */
    private static void addPoints(Call call, JsonObject user, BigDecimal change, String name) {
        user.addProperty("workpoints", points(user).add(change).stripTrailingZeros().toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", State.text(user, "UserNo"));
        record.addProperty("Name", name);
        record.addProperty("Time", State.now());
        record.addProperty("Score", change.stripTrailingZeros().toPlainString());
        call.state().array("scoreRecords").add(record);
    }

    /** "张**": the payer as a store sees it. */
    private static String maskedName(JsonObject user) {
        String name = State.text(user, "realName");
        if (name.isEmpty()) {
            String mobile = State.text(user, "mobile");
            return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "用户";
        }
        return name.charAt(0) + "*".repeat(Math.max(1, name.length() - 1));
    }

    private static boolean matches(JsonObject shop, String field, String wanted) {
        return wanted.isEmpty() || State.text(shop, field).equals(wanted);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double number(String text) {
        try {
            return text == null || text.isBlank() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Meters between two points on the earth (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
