// Wallet, account flows, withdrawal accounts and withdrawals, pay password, recruits and their rebates.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Wallet extends Area {
    Wallet(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        String pc = "supplierPersonalCenter.do?";
        on(pc + "myWallet", r -> {
            State.User u = user(r, "id");
            if (u == null) return m("balance", "0", "rental", "0");
            double income = 0;
            for (State.Flow f : s.flows) if (f.supplier_id == u.id && f.amount > 0) income += f.amount;
            return m("balance", String.valueOf(u.balance), "rental", String.valueOf(Math.round(income * 100) / 100.0));
        });
        on(pc + "theRemainingPlaces", r -> {
            State.User u = user(r, "id");
            List<Object> list = new ArrayList<>();
            for (int level : new int[]{3, 4}) {
                int quantity = -1;
                if (u != null) for (State.Level l : s.levels)
                    if (l.chief_level == u.level && l.being_level == level) {
                        quantity = l.stint;
                        for (State.User x : s.users) if (x.intro_id == u.id && x.level == level && x.member) quantity--;
                    }
                list.add(m("supplier_level_id", level, "level_name", s.levelName(level), "quantity", quantity, "city_id", u == null ? 0 : u.city_id));
            }
            return list;
        });
        on(pc + "querySupplierMemberAccount", r -> {
            State.User u = user(r, "id");
            String from = r.s("beginDate"), to = r.s("endDate");
            List<Object> rows = new ArrayList<>();
            if (u != null) for (State.Flow f : s.flows) {
                String day = f.create_time.substring(0, 10);
                if (f.supplier_id != u.id || from != null && !from.isEmpty() && day.compareTo(from) < 0 || to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
                rows.add(m("source_name", f.source_name, "amount", f.amount, "create_time", f.create_time, "real_name", f.real_name, "order_no", f.order_no,
                        "moblie_no", f.moblie_no, "module_name", f.module_name, "principal_profit", f.principal_profit, "rebate_base", f.rebate_base,
                        "level", f.level, "level_name", s.levelName(f.level)));
            }
            rows.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("create_time")).compareTo(String.valueOf(((Map<?, ?>) a).get("create_time"))));
            return result(true, 200, "", page(rows, r.i("start", 0), r.i("limit", 0)));
        });
        on(pc + "selectThreeAccount", r -> {
            State.User u = user(r, "id");
            boolean none = u == null || empty(u.wechat_account) && empty(u.alipay_account);
            return none ? m("statusCode", 204, "msg", "请先添加提现账号")
                    : m("statusCode", 200, "msg", "", "wechat_account", u.wechat_account == null ? "" : u.wechat_account, "alipay_account", u.alipay_account == null ? "" : u.alipay_account);
        });
        on(pc + "addThreeAccount", r -> {
            State.User u = user(r, "id");
            if (u == null) return fail("用户不存在");
            if (empty(r.s("wechat_account")) && empty(r.s("alipay_account"))) return fail("请填写提现账号");
            if (!empty(r.s("wechat_account"))) u.wechat_account = r.s("wechat_account");
            if (!empty(r.s("alipay_account"))) u.alipay_account = r.s("alipay_account");
            return ok("添加成功");
        });
        on(pc + "applyForMoney", r -> {
            State.User u = s.user(r.i("id", r.i("supplier_id", -1)));
            double amount = r.d("amount", 0);
            int passage = r.i("passage_id", 0);
            if (u == null) return fail("用户不存在");
            if (u.pay_password == null) return fail("请先设置支付密码");
            if (!u.pay_password.equals(r.s("pay_password"))) return fail("支付密码错误");
            if (amount <= 0 || amount > u.balance) return fail("余额不足");
            if (empty(passage == 1 ? u.wechat_account : passage == 2 ? u.alipay_account : null)) return fail("请先添加提现账号");
            State.Withdrawal w = new State.Withdrawal();
            w.id = s.nextId++;
            w.supplier_id = u.id;
            w.amount = amount;
            w.passage_id = passage;
            w.application_time = State.now();
            s.withdrawals.add(w);
            u.balance = Math.round((u.balance - amount) * 100) / 100.0;
            return ok("提现申请已提交");
        });
        on(pc + "checkTheApplicationRecord", r -> {
            State.User u = user(r, "id");
            List<Object> rows = new ArrayList<>();
            for (State.Withdrawal w : s.withdrawals)
                if (u != null && w.supplier_id == u.id) rows.add(0, m("amount", w.amount, "application_time", w.application_time, "audit_time", w.audit_time,
                        "audit_opinion", w.audit_opinion, "state_name", w.state_name, "state_id", w.state_id));
            return result(true, 200, "", page(rows, r.i("start", 0), r.i("limit", 0)));
        });
        on(pc + "setPayPassword", r -> {
            State.User u = user(r, "id");
            if (u == null) return fail("用户不存在");
            if (u.pay_password != null) return fail("已设置过支付密码");
            if (empty(r.s("pay_password"))) return fail("请输入支付密码");
            u.pay_password = r.s("pay_password");
            return ok("success");
        });
        on(pc + "updatePayPassword", r -> {
            State.User u = user(r, "id");
            if (u == null || u.pay_password == null || !u.pay_password.equals(r.s("pay_password"))) return fail("原支付密码错误");
            if (empty(r.s("new_pay_password"))) return fail("请输入新支付密码");
            u.pay_password = r.s("new_pay_password");
            return ok("修改密码成功");
        });
        on(pc + "forgetPayPassword", r -> {
            State.User u = user(r, "id");
            if (u == null || !u.moblie_no.equals(r.s("moblie_no"))) return result(false, 201, "手机号与账号不符", null);
            if (empty(r.s("new_pay_password"))) return result(false, 201, "请输入新支付密码", null);
            if (!code(u.moblie_no, r.s("userVcode"))) return result(false, 201, "验证码错误", null);
            u.pay_password = r.s("new_pay_password");
            return result(true, 200, "支付密码已重置", null);
        });
        on(pc + "myCircleOfFriends", r -> friends(r, false));
        on(pc + "myFriendsOfFriends", r -> friends(r, true));
        on(pc + "serviceFriends", r -> {
            State.User u = user(r, "id");
            List<Object> rows = new ArrayList<>();
            double self = 0, back = 0, total = 0;
            if (u != null) for (State.Flow f : s.flows) {
                if (f.supplier_id != u.id || !"服务返利".equals(f.source_name)) continue;
                State.Order o = s.order(f.order_no);
                State.Consumer c = o == null ? null : s.consumer(o.consumer_id);
                self += f.rebate_base;
                back += f.amount;
                total += f.rebate_base;
                rows.add(0, m("customer_name", c == null ? "" : c.real_name, "module_name", f.module_name, "service_name", f.real_name,
                        "product_unit", o == null ? 0 : o.product_unit, "product_quantity", o == null ? 0 : o.product_quantity,
                        "service_total_price", f.rebate_base, "self_money", f.rebate_base, "rebate_base", f.rebate_base, "return_money", f.amount));
            }
            return m("service_count", rows.size(), "self_money_sum", self, "return_money_sum", Math.round(back * 100) / 100.0, "service_sum", total,
                    "serviceFriends", page(rows, r.i("start", 0), r.i("limit", 0)));
        });
    }

    /** My recruits (or, second, their recruits), each with what I earned from them. */
    private Object friends(StubServer.Req r, boolean second) {
        State.User u = user(r, "id");
        List<Object> rows = new ArrayList<>();
        double sum = 0;
        if (u != null) for (State.User x : s.users) {
            State.User intro = s.user(x.intro_id);
            if (second ? intro == null || intro.intro_id != u.id : x.intro_id != u.id) continue;
            double reward = 0;
            for (State.Flow f : s.flows) if (f.supplier_id == u.id && f.from_id == x.id) reward += f.amount;
            reward = Math.round(reward * 100) / 100.0;
            sum += reward;
            State.JoinRule j = s.joinRule(x.level);
            rows.add(m("real_name", x.real_name != null ? x.real_name : x.nick_name, "nick_name", x.nick_name, "moblie_no", x.moblie_no,
                    "level_name", s.levelName(x.level), "join_money", j == null ? 0 : (int) j.join_money, "rewards_money", String.valueOf(reward),
                    "recommend", intro == null ? "" : intro.real_name));
        }
        return m("count", rows.size(), "sum", String.valueOf(Math.round(sum * 100) / 100.0), "myFriendsList", page(rows, r.i("start", 0), r.i("limit", 0)));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
