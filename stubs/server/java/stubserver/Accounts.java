// SMS codes, login, registration and the join fee, recruiters, cities and levels, third-party accounts.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.result;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class Accounts extends Area {
    private final Random mRandom = new Random();

    Accounts(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        on("smsSendAction.do?send", r -> {
            String phone = r.s("moblie_no");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            String code = String.valueOf(100000 + mRandom.nextInt(900000));
            s.sms.put(phone, code);
            // The code is not sent as a text message; it is only printed to the server console.
            System.out.println("[stub] SMS to " + phone + ": " + code);
            return result(true, 200, "发送成功", null);
        });
        on("supplierMemberMobi.do?doLogin", r -> {
            State.User u = s.userByPhone(r.s("moblie_no"));
            if (u == null) return m("statusCode", 201, "msg", "账号不存在");
            if (!u.password.equals(r.s("password"))) return m("statusCode", 201, "msg", "密码错误");
            return login(u);
        });
        on("supplierMemberMobi.do?doLoginByVcode", r -> {
            State.User u = s.userByPhone(r.s("moblie_no"));
            if (!code(r.s("moblie_no"), r.s("userVcode"))) return m("statusCode", 201, "msg", "验证码错误");
            return u == null ? m("statusCode", 201, "msg", "账号未注册") : login(u);
        });
        on("supplierMemberMobi.do?updatePwdByPhoneNo", r -> {
            State.User u = s.userByPhone(r.s("moblie_no"));
            if (u == null) return result(false, 201, "账号不存在", null);
            if (!code(u.moblie_no, r.s("userVcode"))) return result(false, 201, "验证码错误", null);
            u.password = r.s("password");
            return result(true, 202, "密码修改成功", null);
        });
        on("supplierMemberMobi.do?accountChange", r -> {
            State.User u = s.userByToken(r.s("token"));
            String phone = r.s("new_moblie_no");
            if (u == null) return result(false, 201, "请重新登录", null);
            if (s.userByPhone(phone) != null) return result(false, 201, "该手机号已注册", null);
            if (!code(phone, r.s("userVcode"))) return result(false, 201, "验证码错误", null);
            u.moblie_no = phone;
            return result(true, 202, "手机号修改成功", null);
        });
        on("supplierMemberMobi.do?registerSupplier", r -> {
            String phone = r.s("moblie_no");
            State.User intro = s.user(r.i("intro_id", 0));
            if (s.userByPhone(phone) != null) return fail("该手机号已注册");
            if (r.i("intro_id", 0) > 0 && (intro == null || !intro.member)) return fail("推荐人不存在");
            if (!levelAllowed(intro == null ? 2 : intro.level, r.i("level_id", 0))) return fail("会员级别不可选");
            if (!code(phone, r.s("userVcode"))) return fail("验证码错误");
            State.User u = newUser(r, intro);
            return result(true, 200, "注册成功", m("id", String.valueOf(u.id), "moblie_no", u.moblie_no, "level", u.level, "level_name", s.levelName(u.level)));
        });
        on("invitationCodeAction.do?verifySupplierInvitationCode", r -> {
            for (State.User u : s.users)
                if (u.member && u.invitation_code != null && u.invitation_code.equalsIgnoreCase(r.s("invitation_code")))
                    return result(true, 200, "", m("supplier_id", u.id, "supplier_level_id", u.level, "merchantid", u.merchantid,
                            "city_id", u.city_id, "invitation_code", u.invitation_code));
            return fail("邀请码无效");
        });
        on("invitationCodeAction.do?viewSupplierInvitationCode", r -> {
            State.User u = s.userByToken(r.token);
            return u == null ? fail("请先登录") : result(true, 200, "", u.invitation_code);
        });
        on("chinaCity.do?queryChinaCity", r -> result(true, 200, "", s.cities));
        on("supplierLevelIntroStint.do?queryListByChiefLevel", r -> {
            List<State.Level> list = new ArrayList<>();
            for (State.Level l : s.levels) if (l.chief_level == r.i("level_id", 2)) list.add(l);
            return result(!list.isEmpty(), 200, list.isEmpty() ? "无可选级别" : "", list);
        });
        on("supplierMemberJoinRules.do?queryByLevelId", r -> {
            State.User u = s.user(r.i("id", -1));
            State.JoinRule j = s.joinRule(u != null ? u.level : r.i("id", -1));
            return j == null ? fail("无入会规则") : result(true, 200, "", j);
        });
        on("sRegisterPayAction.do?sAppRegisterPayByWx", r -> joinFee(r, "wx"));
        on("sRegisterPayAction.do?sAppRegisterPayByAli", r -> joinFee(r, "ali"));
        on("supplierMemberMobi.do?checkIsJoin", r -> {
            State.User u = s.user(r.i("supplier_id", -1));
            return u != null && u.member ? result(true, 200, "入会成功", null) : fail("未入会");
        });
        on("supplierThirdLoginAction.do?threeAccountLogin", r -> {
            for (State.User u : s.users)
                for (String k : new String[]{"qq_token", "wechat_token", "sina_token"})
                    if (r.s(k) != null && !r.s(k).isEmpty() && r.s(k).equals(third(u, k))) return login(u);
            return m("statusCode", 204, "msg", "该账号未绑定");
        });
        on("supplierThirdLoginAction.do?registerByThirdAccount", r -> {
            String phone = r.s("moblie_no");
            if (!code(phone, r.s("userVcode"))) return fail("验证码错误");
            State.User u = s.userByPhone(phone);
            if (u == null) {
                if (!levelAllowed(4, r.i("level_id", 0))) return fail("会员级别不可选");
                u = newUser(r, null);
            } else if (!u.password.equals(r.s("password"))) {
                return fail("密码错误");
            }
            return bind(u, r);
        });
        on("supplierThirdLoginAction.do?queryBindAccount", r -> {
            State.User u = user(r, "id");
            return u == null ? m() : m("id", u.id, "wechat_token", u.wechat_token, "qq_token", u.qq_token, "sina_token", u.sina_token, "cousumer_member_id", 0);
        });
        on("supplierThirdLoginAction.do?bindAccount", r -> {
            State.User u = user(r, "id");
            return u == null ? fail("用户不存在") : bind(u, r);
        });
        on("supplierThirdLoginAction.do?unbindAccount", r -> {
            State.User u = user(r, "id");
            String t = String.valueOf(r.s("unbind_account_type")).toLowerCase();
            if (u == null) return fail("用户不存在");
            if (t.contains("qq") || t.equals("1")) u.qq_token = null;
            else if (t.contains("we") || t.equals("wx") || t.equals("2")) u.wechat_token = null;
            else if (t.contains("sina") || t.contains("weibo") || t.equals("3")) u.sina_token = null;
            else return fail("未知账号类型");
            return result(true, 200, "解绑成功", null);
        });
    }

    /** Marks the join fee paid: the user becomes a member and the recruiters earn their shares. */
    boolean settleJoinFee(String userId) {
        State.Payment p = settlePayment("join", userId);
        if (p == null) return false;
        State.User u = s.user(p.user_id);
        u.member = true;
        State.JoinRule j = s.joinRule(u.level);
        State.User intro = s.user(u.intro_id);
        if (j != null && intro != null) {
            credit(intro, j.join_money * j.directd_extraction_ratio, "推荐奖励", u, j.join_money, null);
            credit(s.user(intro.intro_id), j.join_money * j.indirect_extraction_ratio, "间接推荐奖励", u, j.join_money, null);
        }
        return true;
    }

    private Object joinFee(StubServer.Req r, String channel) {
        State.User u = s.user(r.i("supplier_id", -1));
        State.JoinRule j = u == null ? null : s.joinRule(u.level);
        if (u == null || j == null) return fail("用户不存在");
        if (u.member) return fail("您已入会");
        return payOrder("join", channel, u.id, null, j.join_money);
    }

    /** Login answer: 200 with a new token for members, 206 for a registered user who has not joined. */
    private Object login(State.User u) {
        if (!u.member) return m("statusCode", 206, "msg", "请先缴纳会费", "id", String.valueOf(u.id), "level", u.level, "level_name", s.levelName(u.level), "moblie_no", u.moblie_no);
        // No push reaches the device holding the old token; it is only printed, then the token is
        // replaced below.
        if (u.token != null) System.out.println("[stub] push token to carbehalfservice" + u.token + ": logged in elsewhere");
        u.token = "tk" + u.id + "-" + Long.toHexString(mRandom.nextLong());
        return m("statusCode", 200, "msg", "登录成功", "id", String.valueOf(u.id), "token", u.token, "level", u.level,
                "level_name", s.levelName(u.level), "is_working", u.is_working, "moblie_no", u.moblie_no);
    }

    private boolean levelAllowed(int chief, int level) {
        for (State.Level l : s.levels) if (l.chief_level == chief && l.being_level == level) return true;
        return false;
    }

    private State.User newUser(StubServer.Req r, State.User intro) {
        State.User u = new State.User();
        u.id = s.nextId++;
        u.moblie_no = r.s("moblie_no");
        u.password = r.s("password");
        u.nick_name = r.s("nick_name");
        u.level = r.i("level_id", 4);
        u.city_id = r.i("city_id", 0);
        u.intro_id = intro == null ? 0 : intro.id;
        u.merchantid = intro == null ? r.s("merchantid") : intro.merchantid;
        u.balance = 0;
        u.create_time = State.now();
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(chars.charAt(mRandom.nextInt(chars.length())));
        u.invitation_code = code.toString();
        s.users.add(u);
        return u;
    }

    private static String third(State.User u, String key) {
        return key.equals("qq_token") ? u.qq_token : key.equals("wechat_token") ? u.wechat_token : u.sina_token;
    }

    /** Binds the platform token the request carries, unless another user holds it. */
    private Object bind(State.User u, StubServer.Req r) {
        for (String k : new String[]{"qq_token", "wechat_token", "sina_token"}) {
            String t = r.s(k);
            if (t == null || t.isEmpty()) continue;
            for (State.User o : s.users) if (o != u && t.equals(third(o, k))) return fail("该第三方账号已绑定其他用户");
            if (k.equals("qq_token")) u.qq_token = t;
            else if (k.equals("wechat_token")) u.wechat_token = t;
            else u.sina_token = t;
            return result(true, 200, "绑定成功", null);
        }
        return fail("缺少第三方账号");
    }
}
