// One group of endpoints: registers its routes and reads the State.
package stubserver;

import static stubserver.StubServer.m;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

abstract class Area {
    final StubServer srv;
    final State s;

    Area(StubServer srv) {
        this.srv = srv;
        this.s = srv.state();
    }

    abstract void routes();

    void on(String key, Function<StubServer.Req, Object> f) {
        srv.routes.put(key, f);
    }

    /** The user the request names under key, else the caller of the token header. */
    State.User user(StubServer.Req r, String key) {
        State.User u = s.user(r.i(key, -1));
        return u != null ? u : s.userByToken(r.token);
    }

    /** True when code is the last one sent to phone; a code is used once. */
    boolean code(String phone, String code) {
        if (phone == null || code == null || !code.equals(s.sms.get(phone))) return false;
        s.sms.remove(phone);
        return true;
    }

    /** Ids of the modules the user's medals grant. */
    Set<Integer> authModules(State.User u) {
        Set<Integer> ids = new TreeSet<>();
        for (int medal : u.medals) if (s.medal(medal) != null) ids.addAll(s.medal(medal).modules);
        return ids;
    }

    /** Adds income (or, negative, a charge) to a supplier's balance and account flows. */
    void credit(State.User to, double amount, String source, State.User from, double base, State.Order o) {
        if (to == null || amount == 0) return;
        State.Flow f = new State.Flow();
        f.supplier_id = to.id;
        f.amount = Math.round(amount * 100) / 100.0;
        f.source_name = source;
        f.rebate_base = base;
        f.create_time = State.now();
        if (from != null) {
            f.from_id = from.id;
            f.level = from.level;
            f.real_name = from.real_name != null ? from.real_name : from.nick_name;
            f.moblie_no = from.moblie_no;
        }
        if (o != null) {
            f.order_no = o.order_no;
            State.Module mod = s.module(o.service_module_id);
            f.module_name = mod == null ? "" : mod.module_name;
            State.Consumer c = s.consumer(o.consumer_id);
            if (from == to) {
                f.principal_profit = f.amount;
                f.real_name = c == null ? null : c.real_name;
                f.moblie_no = c == null ? null : c.moblie_no;
            }
        }
        s.flows.add(f);
        to.balance = Math.round((to.balance + f.amount) * 100) / 100.0;
    }

    /** A WeChat (wx) or Alipay (ali) pay order kept unpaid: only a test's settle call pays it. */
    Object payOrder(String kind, String channel, int userId, String orderNo, double amount) {
        State.Payment p = new State.Payment();
        p.id = "PAY" + (s.nextId++);
        p.kind = kind;
        p.channel = channel;
        p.user_id = userId;
        p.order_no = orderNo;
        p.amount = amount;
        s.payments.add(p);
        long ts = System.currentTimeMillis() / 1000;
        // These parameters carry no real signature, and the prepay id is not one issued by WeChat,
        // so the WeChat and Alipay SDKs cannot complete a real payment with them.
        Object data = "ali".equals(channel)
                ? m("result", "app_id=stub&biz_content={\"out_trade_no\":\"" + p.id + "\",\"total_amount\":\"" + amount + "\"}&sign=unsigned")
                : m("appid", "wxstub", "partnerid", "stub", "prepayid", p.id, "package", "Sign=WXPay", "packageX", "Sign=WXPay",
                "noncestr", p.id, "timestamp", String.valueOf(ts), "sign", "unsigned");
        return StubServer.result(true, 200, "", data);
    }

    /** Marks the newest unpaid payment of this kind for the key (user id or order no) paid; null if none. */
    State.Payment settlePayment(String kind, String key) {
        for (int i = s.payments.size() - 1; i >= 0; i--) {
            State.Payment p = s.payments.get(i);
            if (!p.paid && p.kind.equals(kind) && (key.equals(p.order_no) || key.equals(String.valueOf(p.user_id)))) {
                p.paid = true;
                return p;
            }
        }
        return null;
    }
}
