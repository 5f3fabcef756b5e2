// Medals and the modules they grant, medal applications, rankings.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Medals extends Area {
    Medals(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        String pc = "supplierPersonalCenter.do?";
        on(pc + "checkOutMyMedal", r -> {
            List<Object> list = myMedals(r);
            return result(true, 200, list.isEmpty() ? "您还没有勋章" : "", list);
        });
        on(pc + "queryMyAllAuth", r -> {
            State.User u = user(r, "id");
            List<Object> list = new ArrayList<>();
            if (u != null) for (int id : authModules(u)) {
                State.Module mod = s.module(id);
                if (mod != null) list.add(m("id", mod.id, "module_name", mod.module_name, "module_type", mod.module_type, "default_module_id", mod.default_module_id));
            }
            return result(true, 200, "", list);
        });
        on("medalAction.do?selectAllMedal", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Medal md : s.medals) list.add(m("id", md.id, "medal_name", md.medal_name));
            return list;
        });
        on("medalAction.do?selectModuleByMedalAll", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Medal md : s.medals) {
                List<Object> mods = new ArrayList<>();
                for (int id : md.modules) if (s.module(id) != null) mods.add(m("module_id", id, "module_name", s.module(id).module_name));
                list.add(m("medal_id", md.id, "medal_name", md.medal_name, "moduleInfo", mods));
            }
            return list;
        });
        on(pc + "applyForMedal", r -> {
            State.User u = user(r, "id");
            int medal = r.i("supplier_medal_id", -1);
            if (u == null || s.medal(medal) == null) return result(false, 201, "勋章不存在", null);
            if (u.medals.contains(medal)) return result(false, 201, "您已拥有该勋章", null);
            for (State.MedalApp a : s.medalApps)
                if (a.supplier_id == u.id && a.medal_id == medal && "审核中".equals(a.state_name)) return result(false, 201, "已提交申请，请等待审核", null);
            State.MedalApp a = new State.MedalApp();
            a.id = s.nextId++;
            a.supplier_id = u.id;
            a.medal_id = medal;
            s.medalApps.add(a);
            return result(true, 200, "申请已提交", null);
        });
        // rankings: by member recruits, and by the amount of completed orders
        on(pc + "recommendRankingList", r -> ranking(r, true));
        on(pc + "serviceRankingList", r -> ranking(r, false));
    }

    private List<Object> myMedals(StubServer.Req r) {
        State.User u = user(r, "id");
        List<Object> list = new ArrayList<>();
        if (u != null) for (int id : u.medals) {
            State.Medal md = s.medal(id);
            StringBuilder names = new StringBuilder();
            for (int mod : md.modules) if (s.module(mod) != null) names.append(names.length() == 0 ? "" : ",").append(s.module(mod).module_name);
            list.add(m("id", md.id, "medal_name", md.medal_name, "module_name", names.toString()));
        }
        return list;
    }

    private List<Object> ranking(StubServer.Req r, boolean recruits) {
        Map<Integer, Double> score = new HashMap<>();
        for (State.User u : s.users) if (u.member) score.put(u.id, 0.0);
        if (recruits) {
            for (State.User u : s.users) if (u.member && score.containsKey(u.intro_id)) score.merge(u.intro_id, 1.0, Double::sum);
        } else {
            for (State.Order o : s.orders) if (o.order_state_id == 5 && score.containsKey(o.supplier_id)) score.merge(o.supplier_id, o.product_unit * o.product_quantity, Double::sum);
        }
        List<Integer> ids = new ArrayList<>(score.keySet());
        ids.sort((a, b) -> score.get(b).compareTo(score.get(a)) != 0 ? score.get(b).compareTo(score.get(a)) : a - b);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            State.User u = s.user(ids.get(i));
            list.add(recruits ? m("id", u.id, "rownum", i + 1, "total", score.get(u.id).intValue(), "nick_name", u.nick_name, "real_name", u.real_name,
                    "head_img", u.head_img, "moblie_no", u.moblie_no, "level_name", s.levelName(u.level))
                    : m("id", u.id, "top", i + 1, "count", score.get(u.id), "nick_name", u.nick_name, "real_name", u.real_name, "head_img", u.head_img));
        }
        return page(list, r.i("start", 0), r.i("limit", 0));
    }
}
