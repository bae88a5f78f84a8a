/*
 * Backend stand-in (stubs/server): the calls of the older version's screens - site messages, the
 * coupon wallet (list, exchange of a cash coupon for money, redeem codes) and invite records.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private WalletEndpoints() {
    }

    /** Page pageNum (from 1) of pageSize entries, or null when either is not a positive number. */
    private static <T> List<T> page(StubServer.Call call, List<T> all) {
        int size;
        int num;
        try {
            size = Integer.parseInt(call.str("pageSize"));
            num = Integer.parseInt(call.str("pageNum"));
        } catch (RuntimeException e) {
            return null;
        }
        if (size <= 0 || num <= 0) {
            return null;
        }
        return StubServer.page(all, num, size);
    }

    private static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** 0 usable, 1 used, 2 expired - as the app's Ticket.status. */
    private static int status(State.Coupon ticket) {
        if (ticket.used) {
            return 1;
        }
        return ticket.expiry < System.currentTimeMillis() ? 2 : 0;
    }

    static void register(StubServer server) {
        // The user's site messages, newest first.
        server.on("siteMessage", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            List<State.Message> mine = new ArrayList<>();
            for (State.Message m : call.state.messages) {
                if (user.phone.equals(m.phone)) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> Long.compare(b.addTime, a.addTime));
            List<State.Message> page = page(call, mine);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Message m : page) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sid", m.id);
                item.put("title", m.title);
                item.put("content", m.content);
                item.put("addTime", date(m.addTime, "yyyy-MM-dd HH:mm"));
                item.put("isRead", m.read ? 1 : 0);
                list.add(item);
            }
            return StubServer.ok("siteMessageList", list);
        });
        // ticketType "1" deduction coupons, "2" cash coupons.
        server.on("myTicket", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String type = call.str("ticketType");
            if (!"1".equals(type) && !"2".equals(type)) {
                return StubServer.answer(1, "券类型错误");
            }
            List<State.Coupon> mine = new ArrayList<>();
            for (State.Coupon t : call.state.coupons) {
                if (user.phone.equals(t.phone) && String.valueOf(t.type).equals(type)) {
                    mine.add(t);
                }
            }
            List<State.Coupon> page = page(call, mine);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Coupon t : page) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tid", t.id);
                item.put("name", t.name);
                item.put("amount", String.format("%.2f元", t.amount));
                item.put("endTime", date(t.expiry, "yyyy-MM-dd"));
                item.put("status", status(t));
                list.add(item);
            }
            return StubServer.ok("scoreList", list);
        });
        // A usable cash coupon goes into the custody account's balance.
        server.on("exchange", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Coupon ticket = null;
            for (State.Coupon t : call.state.coupons) {
                if (t.id.equals(call.str("ticketId")) && user.phone.equals(t.phone)) {
                    ticket = t;
                }
            }
            if (ticket == null) {
                return StubServer.answer(1, "券不存在");
            }
            if (ticket.type != 2) {
                return StubServer.answer(1, "该券不能兑换");
            }
            if (status(ticket) == 1) {
                return StubServer.answer(1, "该券已使用");
            }
            if (status(ticket) == 2) {
                return StubServer.answer(1, "该券已过期");
            }
            if (ticket.frozen) {
                return StubServer.answer(1, "该券尚未解锁");
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            ticket.used = true;
            user.balance = MyInvestLoanEndpoints.round2(user.balance + ticket.amount);
            call.state.fund(user, 7, 1, ticket.amount, ticket.name);
            return StubServer.ok();
        });
        // A redeem code becomes a coupon in the wallet of the first user who enters it.
        server.on("couponToMoney", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.TicketCode code = null;
            for (State.TicketCode c : call.state.ticketCodes) {
                if (c.code.equals(call.str("couponCode"))) {
                    code = c;
                }
            }
            if (code == null) {
                return StubServer.answer(1, "券码不存在");
            }
            if (code.usedBy != null) {
                return StubServer.answer(1, "券码已被兑换");
            }
            code.usedBy = user.phone;
            State.Coupon ticket = new State.Coupon();
            ticket.id = "t-" + UUID.randomUUID();
            ticket.phone = user.phone;
            ticket.type = "3".equals(code.couponType) ? 2 : 1;
            ticket.name = code.name;
            ticket.amount = code.amount;
            ticket.expiry = System.currentTimeMillis() + code.days * DAY;
            call.state.coupons.add(0, ticket);
            Map<String, Object> answer = StubServer.ok("couponType", code.couponType);
            answer.put("message", "兑换成功，已放入券包");
            return answer;
        });
        // The users the caller invited, newest first, with their masked phone and the reward.
        server.on("inviteRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            List<State.Invite> mine = new ArrayList<>();
            for (State.Invite i : call.state.invites) {
                if (user.phone.equals(i.inviter)) {
                    mine.add(i);
                }
            }
            mine.sort((a, b) -> Long.compare(b.regTime, a.regTime));
            List<State.Invite> page = page(call, mine);
            if (page == null) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Invite i : page) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("mobile", i.phone.substring(0, 3) + "****" + i.phone.substring(7));
                item.put("regTime", date(i.regTime, "yyyy-MM-dd"));
                item.put("reward", String.format("%.2f元", i.reward));
                list.add(item);
            }
            return StubServer.ok("inviteList", list);
        });
    }
}
