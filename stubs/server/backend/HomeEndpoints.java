/*
 * Backend stand-in (stubs/server): the Home and More tabs and the pages reached from them - the
 * home page, service phone, auto-login ticket, site notices, the investment-limit article, the
 * activity zone, invitations, shares and points.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class HomeEndpoints {

    /** Projects the home page recommends at most. */
    private static final int RECOMMENDED = 3;

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        server.on("homePage", call -> {
            State state = call.state;
            long now = System.currentTimeMillis();
            List<Map<String, Object>> entries = new ArrayList<>();
            for (State.HomeEntry e : state.homeEntries) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bussinessCode", e.code);
                m.put("bussinessLink", e.link);
                m.put("iconName", e.name);
                m.put("iconUrl", e.iconUrl);
                m.put("isShow", e.dot ? 1 : 0);
                entries.add(m);
            }
            // Recommended: projects still raising money (open or about to open), in the platform's order.
            List<Map<String, Object>> recommended = new ArrayList<>();
            double totalTrade = 0;
            for (State.Project p : state.projects) {
                totalTrade += p.invested;
                if (recommended.size() < RECOMMENDED && now < p.endTime && p.invested < p.amount) {
                    recommended.add(InvestEndpoints.listItem(p));
                }
            }
            // The ticker shows the newest platform notices.
            List<Map<String, Object>> headlines = new ArrayList<>();
            for (State.Notice n : notices(state, 1)) {
                if (headlines.size() == 3) {
                    break;
                }
                headlines.add(article(n));
            }
            List<Map<String, Object>> safeEntries = new ArrayList<>();
            for (State.HomeEntry e : state.safeEntries) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("iconUrl", e.iconUrl);
                m.put("configName", e.name);
                m.put("linkUrL", e.link);
                safeEntries.add(m);
            }
            return StubServer.ok("indexBanner", banners(state.banners), "floatBanner", banners(state.floatBanners),
                    "configList", entries, "recommendList", recommended, "totalTrade", totalTrade,
                    "totalInvestors", state.users.size(), "vList", safeEntries, "messageList", headlines,
                    "couponAmount", state.newUserCoupon, "newUserRate", state.newUserRate);
        });
        server.on("getServicePhone", call ->
                StubServer.ok("telePhone", call.state.servicePhone, "loginTips", call.state.loginTips,
                        "tipImg", call.state.tipImg));
        // A ticket lets a page sign the user in once; anonymous callers get none.
        server.on("getOnceTicket", call -> {
            State.User user = call.user();
            if (user == null) {
                if (call.token != null && !call.token.isEmpty()) {
                    return Sessions.refuse(call);
                }
                return StubServer.ok("onceTicket", null);
            }
            return StubServer.ok("onceTicket", UUID.randomUUID().toString().replace("-", ""));
        });
        server.on("siteNotice", call -> {
            int type = call.num("type", 0);
            if (type != 1 && type != 2) {
                return StubServer.answer(1, "公告类型错误");
            }
            int[] page = page(call);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Notice n : StubServer.page(notices(call.state, type), page[0], page[1])) {
                list.add(article(n));
            }
            return StubServer.ok("siteArticalList", list);
        });
        server.on("watchNoticeDetail", call -> {
            State.Notice notice = null;
            for (State.Notice n : call.state.notices) {
                if (n.id.equals(call.str("noticeId"))) {
                    notice = n;
                }
            }
            if (notice == null) {
                return StubServer.answer(1, "公告不存在");
            }
            return detail(notice);
        });
        server.on("watchLatestLimitArticle", call -> {
            List<State.Notice> articles = notices(call.state, 3);
            if (articles.isEmpty()) {
                return StubServer.answer(1, "暂无限额表");
            }
            return detail(articles.get(0));
        });
        // type 2 ongoing, 1 upcoming, 0 ended.
        server.on("square", call -> {
            int type = call.num("type", -1);
            if (type < 0 || type > 2) {
                return StubServer.answer(1, "活动类型错误");
            }
            int[] page = page(call);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            long now = System.currentTimeMillis();
            List<State.Activity> matching = new ArrayList<>();
            for (State.Activity a : call.state.activities) {
                int status = now < a.startTime ? 1 : now < a.endTime ? 2 : 0;
                if (status == type) {
                    matching.add(a);
                }
            }
            matching.sort(Comparator.comparingLong((State.Activity a) -> a.startTime).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Activity a : StubServer.page(matching, page[0], page[1])) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("newsAbstract", a.title);
                m.put("publishDate", a.startTime);
                m.put("resourceUrl", a.url);
                m.put("titleImage", a.image);
                m.put("topUrl", a.image);
                m.put("validDate", a.endTime);
                list.add(m);
            }
            return StubServer.ok("articleList", list);
        });
        server.on("recommendData", call -> {
            State.User user = call.user();
            if (user == null) {
                // The invite page still shows the rules to a visitor.
                Map<String, Object> answer = Sessions.refuse(call);
                answer.put("showTips", "登录后邀请好友");
                answer.put("reContent", call.state.inviteRules);
                return answer;
            }
            int count = 0;
            for (State.Invite i : call.state.invites) {
                if (i.inviter.equals(user.phone)) {
                    count++;
                }
            }
            return StubServer.ok("showTips", "已邀请" + count + "位好友", "qCodeUrl", call.state.inviteQrPrefix + user.userCode,
                    "recomendTotal", String.valueOf(count), "reContent", call.state.inviteRules);
        });
        server.on("share", call -> {
            if (call.user() == null) {
                return Sessions.refuse(call);
            }
            int type = call.num("shareType", 0);
            for (State.Share s : call.state.shares) {
                if (s.type == type) {
                    return StubServer.ok("shareTitle", s.title, "shareContent", s.content, "shareUrl", s.url,
                            "shareImgUrl", s.imgUrl, "isNeedUserCode", s.withUserCode ? 1 : 0);
                }
            }
            return StubServer.answer(1, "分享类型错误");
        });
        server.on("myScore", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int[] page = page(call);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<State.Score> mine = new ArrayList<>();
            for (State.Score s : call.state.scores) {
                if (s.phone.equals(user.phone)) {
                    mine.add(s);
                }
            }
            mine.sort(Comparator.comparingLong((State.Score s) -> s.time).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Score s : StubServer.page(mine, page[0], page[1])) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("score", String.valueOf(s.score));
                m.put("ruleName", s.rule);
                m.put("addTime", s.time);
                list.add(m);
            }
            return StubServer.ok("scoreList", list);
        });
    }

    private static List<Map<String, Object>> banners(List<State.Banner> banners) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Banner b : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("img", b.img);
            m.put("adId", b.adId);
            m.put("link", b.link);
            m.put("linkType", b.linkType);
            list.add(m);
        }
        return list;
    }

    /**
     * The QR code (PNG) of the invite link of the user with this invite code, as recommendData hands
     * out its address; null for an unknown code.
     */
    static byte[] inviteQr(State state, String userCode) throws Exception {
        for (State.User u : state.users) {
            if (u.userCode != null && u.userCode.equals(userCode)) {
                BitMatrix code = new QRCodeWriter().encode(state.shares.get(0).url + "?userCode=" + userCode, BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
                for (int x = 0; x < code.getWidth(); x++) {
                    for (int y = 0; y < code.getHeight(); y++) {
                        image.setRGB(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
        }
        return null;
    }

    /** Notices of a type, newest first. */
    private static List<State.Notice> notices(State state, int type) {
        List<State.Notice> list = new ArrayList<>();
        for (State.Notice n : state.notices) {
            if (n.type == type) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((State.Notice n) -> n.publishTime).reversed());
        return list;
    }

    private static Map<String, Object> article(State.Notice n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", n.id);
        m.put("title", n.title);
        m.put("publishTime", n.publishTime);
        return m;
    }

    private static Map<String, Object> detail(State.Notice n) {
        return StubServer.ok("title", n.title, "addTime", n.publishTime, "articleContent", n.content);
    }

    /** {pageNum, pageSize} from the request (1-based page), or null when they are not positive numbers. */
    private static int[] page(StubServer.Call call) {
        try {
            int num = call.num("pageNum", 1);
            int size = call.num("pageSize", 10);
            return num < 1 || size < 1 ? null : new int[] {num, size};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
