// Orders and their state machine: 1 pool, 6 assigned, 2 in service, 7 quoted (awaiting payment),
// 8 hung up, 9 payable, 5 paid/done, 4 cancelled. Also payments, car info, inspection, follow-up
// visits, a supplier's own booking and the order statistics.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Orders extends Area {
    static final String[] STATE_NAMES = {"", "需求提交", "服务中", "已确认", "已取消", "已完成", "已推送", "待支付", "已挂起", "待支付"};

    Orders(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        String ob = "orderBusiness.do?";
        on(ob + "queryOrderInfo", r -> {
            State.User u = user(r, "supplier_id");
            List<Object> rows = new ArrayList<>();
            if (u != null) for (State.Order o : newestFirst()) {
                boolean mine = o.supplier_id == u.id || o.order_state_id == 1 && o.supplier_id == 0 && authModules(u).contains(o.service_module_id);
                if (mine && (r.s("order_state_id") == null || r.i("order_state_id", 0) == o.order_state_id)
                        && (r.s("service_module_id") == null || r.i("service_module_id", 0) == o.service_module_id)) rows.add(info(o));
            }
            return m("totalCount", rows.size(), "orderInfo", StubServer.page(rows, r.i("start", 0), r.i("limit", 0)));
        });
        on(ob + "queryOrderOnFirstState", r -> {
            State.User u = user(r, "supplier_id");
            List<Object> rows = new ArrayList<>();
            if (u != null) for (State.Order o : newestFirst())
                if (o.order_state_id == 1 && o.supplier_id == 0 && authModules(u).contains(o.service_module_id)
                        || o.order_state_id == 6 && o.supplier_id == u.id) rows.add(info(o));
            return m("totalCount", rows.size(), "orderInfo", StubServer.page(rows, r.i("start", 0), r.i("limit", 0)));
        });
        on(ob + "queryOrderDetails", r -> {
            State.Order o = s.order(r.s("order_no"));
            if (o == null) return m();
            Map<String, Object> basic = info(o);
            State.Module mod = s.module(o.service_module_id);
            basic.put("reserve_price", mod == null ? 0 : mod.reserve_price);
            basic.put("servicer_instead_pay", o.servicer_instead_pay);
            State.Consumer c = s.consumer(o.consumer_id);
            State.User sup = s.user(o.supplier_id);
            return m("basicInfo", basic, "dyncInfo", o.dyncInfo,
                    "consumerInfo", c == null ? m() : m("id", c.id, "real_name", c.real_name, "nick_name", c.nick_name, "moblie_no", c.moblie_no, "head_img", c.head_img),
                    "supplierInfo", sup == null ? null : m("id", sup.id, "real_name", sup.real_name, "nick_name", sup.nick_name, "moblie_no", sup.moblie_no, "head_img", sup.head_img));
        });
        on(ob + "acceptOrder", r -> {
            State.Order o = s.order(r.s("order_no"));
            State.User u = user(r, "supplier_id");
            if (o == null || u == null) return fail("订单不存在");
            boolean free = o.order_state_id == 1 && o.supplier_id == 0 && authModules(u).contains(o.service_module_id);
            if (!free && !((o.order_state_id == 1 || o.order_state_id == 6) && o.supplier_id == u.id)) return fail("订单已被接走");
            o.supplier_id = u.id;
            o.order_state_id = 2;
            return ok("接单成功");
        });
        on(ob + "goStartPlace", r -> move(r, "出发成功", new int[]{2}, o -> {
            o.start_place = r.s("start_place");
            o.arrival_time = r.s("arrival_time") != null ? r.s("arrival_time") : State.now();
            return null;
        }));
        on(ob + "goEndPlace", r -> move(r, "已到达", new int[]{2}, o -> {
            if (o.start_place == null || o.start_place.isEmpty()) return "请先出发";
            o.end_place = r.s("end_place");
            return null;
        }));
        on(ob + "orderStateUpSupplierCancel", r -> move(r, "订单已取消", new int[]{2, 6, 7}, o -> {
            String why = r.s("remarks") != null ? r.s("remarks") : r.s("remark");
            if (why != null && !why.isEmpty()) o.remarks = why;
            o.order_state_id = 4;
            return null;
        }));
        on(ob + "orderStateUpSupplierHang", r -> move(r, "订单已挂起", new int[]{2, 7}, o -> {
            o.prev_state = o.order_state_id;
            o.reason = r.s("remark");
            o.order_state_id = 8;
            return null;
        }));
        on(ob + "orderStateReSupplierHang", r -> move(r, "订单已恢复", new int[]{8}, o -> {
            o.order_state_id = o.prev_state == 0 ? 2 : o.prev_state;
            return null;
        }));
        on(ob + "orderCreate", r -> {
            JsonObject b = r.p.has("basicInfo") && r.p.get("basicInfo").isJsonObject() ? r.p.getAsJsonObject("basicInfo") : new JsonObject();
            StubServer.Req in = new StubServer.Req();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) in.p.add(e.getKey(), e.getValue());
            in.p.addProperty("supplier_id", r.s("supplier_id"));
            in.token = r.token;
            return move(in, "订单创建成功", new int[]{2, 6}, o -> {
                if (o.end_place == null || o.end_place.isEmpty()) return "请先到达服务地点";
                if (in.i("product_quantity", 0) <= 0 || in.d("product_unit", -1) < 0) return "请填写数量和价格";
                o.consumer_needs = in.s("consumer_needs");
                o.remarks = in.s("remarks");
                o.product_quantity = in.i("product_quantity", 0);
                o.product_unit = in.d("product_unit", 0);
                String dync = r.s("dyncInfo");
                o.dyncInfo = dync == null || dync.isEmpty() ? new JsonArray() : JsonParser.parseString(dync).getAsJsonArray();
                o.order_state_id = 7;
                return null;
            });
        });
        on(ob + "serviceOrder", r -> {
            State.User u = user(r, "supplier_id");
            State.Module mod = s.module(r.i("service_module_id", -1));
            String phone = r.s("moblie_no");
            if (u == null || mod == null) return fail("服务不存在");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("请填写正确的手机号");
            State.Consumer c = null;
            for (State.Consumer x : s.consumers) if (phone.equals(x.moblie_no)) c = x;
            if (c == null) {
                c = new State.Consumer();
                c.id = s.nextId++;
                c.moblie_no = phone;
                s.consumers.add(c);
            }
            if (r.s("real_name") != null) c.real_name = r.s("real_name");
            State.Order o = new State.Order();
            o.order_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%08d", s.nextId++);
            o.consumer_id = c.id;
            o.supplier_id = u.id;
            o.service_module_id = mod.id;
            o.order_state_id = 2;
            o.product_quantity = 1;
            o.create_time = State.now();
            s.orders.add(o);
            return result(true, 200, "下单成功", o.order_no);
        });
        // payments
        String pay = "orderPayAction.do?";
        on(pay + "orderPayByBalance", r -> {
            State.Order o = s.order(r.s("order_no"));
            if (o == null || o.order_state_id != 7 && o.order_state_id != 9) return fail("订单当前不可支付");
            State.User u = s.user(o.supplier_id);
            double total = o.product_unit * o.product_quantity;
            if (u.pay_password == null) return fail("请先设置支付密码");
            if (!u.pay_password.equals(r.s("pay_password"))) return fail("支付密码错误");
            if (u.balance < total) return fail("余额不足");
            credit(u, -total, "余额支付", u, total, o);
            complete(o);
            return ok("支付成功");
        });
        on(pay + "cAppOrderPayByWx", r -> orderPay(r, "order", "wx"));
        on(pay + "cAppOrderPayByAli", r -> orderPay(r, "order", "ali"));
        on(pay + "appOrderInsteadOfPayByWx", r -> orderPay(r, "instead", "wx"));
        on(pay + "appOrderInsteadOfPayByAli", r -> orderPay(r, "instead", "ali"));
        // follow-up visits
        on("orderReturnRecord.do?insertRecordByOrderNo", r -> {
            State.Order o = s.order(r.s("order_no"));
            if (o == null || r.s("remarks") == null || r.s("remarks").isEmpty()) return fail("请填写回访内容");
            State.ReturnRecord rec = new State.ReturnRecord();
            rec.order_no = o.order_no;
            rec.remarks = r.s("remarks");
            rec.return_time = r.s("return_time") != null ? r.s("return_time") : State.now();
            s.returnRecords.add(rec);
            return ok("添加成功");
        });
        on("orderReturnRecord.do?selectRecordByOrderNo", r -> {
            List<Object> list = new ArrayList<>();
            for (State.ReturnRecord rec : s.returnRecords)
                if (rec.order_no.equals(r.s("order_no"))) list.add(m("order_no", rec.order_no, "remarks", rec.remarks, "return_time", time(rec.return_time)));
            return list;
        });
        // car info
        on("entryCarInfo.do?enrtyCarInfo", r -> {
            State.Order o = s.order(r.s("order_no"));
            if (o == null || o.order_state_id != 2 && o.order_state_id != 6) return result(false, 500, "订单当前不可录入车辆信息", null);
            if (s.carInfos.containsKey(o.order_no)) return result(false, 201, "车辆信息已录入", null);
            if (r.s("brand") == null) return result(false, 500, "请填写品牌", null);
            State.CarInfo car = new State.CarInfo();
            for (Map.Entry<String, JsonElement> e : r.p.entrySet())
                if (!e.getKey().equals("reqCode") && !e.getKey().equals("order_no")) car.fields.add(e.getKey(), e.getValue());
            for (String[] f : r.files) car.img_list.add(f[1]);
            s.carInfos.put(o.order_no, car);
            return result(true, 200, "录入成功", null);
        });
        on("entryCarInfo.do?queryCarInfoByOrderNo", r -> {
            State.CarInfo car = s.carInfos.get(r.s("order_no"));
            if (car == null) return m("statusCode", 201, "msg", "暂无车辆信息");
            JsonObject out = car.fields.deepCopy();
            out.addProperty("statusCode", 200);
            JsonArray imgs = new JsonArray();
            for (String p : car.img_list) {
                JsonObject i = new JsonObject();
                i.addProperty("img_path", p);
                imgs.add(i);
            }
            out.add("img_list", imgs);
            return out;
        });
        // vehicle inspection
        String vc = "vehicleCheck.do?";
        on(vc + "vehicleInspectionProject", r -> inspection(r.s("checkClass"), null));
        on(vc + "selectVehicleInspectionInfo", r -> inspection(r.s("checkClass"), s.inspections.get(r.s("order_no"))));
        on(vc + "saveVehicleInspectionInfo", r -> {
            if (r.arr == null || r.arr.size() == 0) return fail("请填写检查项目");
            State.Order o = s.order(r.arr.get(0).getAsJsonObject().get("order_no").getAsString());
            if (o == null || o.order_state_id != 2) return fail("订单当前不可验车");
            JsonArray saved = s.inspections.computeIfAbsent(o.order_no, k -> new JsonArray());
            for (JsonElement e : r.arr) {
                JsonObject row = e.getAsJsonObject();
                for (int i = saved.size() - 1; i >= 0; i--)
                    if (saved.get(i).getAsJsonObject().get("column_id").equals(row.get("column_id"))) saved.remove(i);
                saved.add(row);
            }
            o.is_fillout_inspect_vehicle_table = 1;
            return ok("保存成功");
        });
        // statistics of my orders in a year (default: this year)
        on(ob + "supplierOrdersGroupMonth", r -> {
            int year = r.i("years", Integer.parseInt(State.now().substring(0, 4)));
            int[] all = new int[12], done = new int[12];
            for (State.Order o : myOrders(r, year)) {
                int month = Integer.parseInt(o.create_time.substring(5, 7)) - 1;
                all[month]++;
                if (o.order_state_id == 5) done[month]++;
            }
            return m("all", months(year, all), "complete", months(year, done));
        });
        on(ob + "supplierOrdersGroupModule", r -> {
            List<State.Order> mine = myOrders(r, r.i("years", Integer.parseInt(State.now().substring(0, 4))));
            Map<Integer, Integer> count = new LinkedHashMap<>();
            for (State.Order o : mine) count.merge(o.service_module_id, 1, Integer::sum);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : count.entrySet()) {
                State.Module mod = s.module(e.getKey());
                list.add(m("service_module_id", e.getKey(), "service_module_name", mod.module_name, "default_module_id", mod.default_module_id,
                        "sum", e.getValue(), "proportion", e.getValue() / (double) mine.size()));
            }
            return list;
        });
    }

    interface Change {
        /** Applies the change; returns an error message instead when the order cannot take it. */
        String apply(State.Order o);
    }

    /** A state move by the order's supplier (supplier_id or the token's caller), from one of the given states. */
    private Object move(StubServer.Req r, String okMsg, int[] from, Change change) {
        State.Order o = s.order(r.s("order_no"));
        State.User u = user(r, "supplier_id");
        if (o == null) return fail("订单不存在");
        if (u == null || o.supplier_id != u.id) return fail("不是您的订单");
        if (Arrays.stream(from).noneMatch(st -> st == o.order_state_id)) return fail("订单当前状态为" + STATE_NAMES[o.order_state_id] + "，不能操作");
        String err = change.apply(o);
        return err == null ? ok(okMsg) : fail(err);
    }

    private Object orderPay(StubServer.Req r, String kind, String channel) {
        State.Order o = s.order(r.s("order_no"));
        if (o == null || o.order_state_id != 7 && o.order_state_id != 9) return fail("订单当前不可支付");
        double amount = kind.equals("order") ? o.product_unit * o.product_quantity : r.d("amount", 0);
        return payOrder(kind, channel, o.supplier_id, o.order_no, amount);
    }

    /** Settles the order's pending WeChat/Alipay payment (kind order or instead): the order is done. */
    boolean settle(String kind, String orderNo) {
        State.Payment p = settlePayment(kind, orderNo);
        if (p == null) return false;
        State.Order o = s.order(orderNo);
        if (kind.equals("instead")) o.servicer_instead_pay = p.amount;
        complete(o);
        return true;
    }

    /** Paid: state 5, the supplier earns the total, its recruiters their rebates. */
    private void complete(State.Order o) {
        o.order_state_id = 5;
        o.end_time = State.now();
        double total = o.product_unit * o.product_quantity;
        State.User sup = s.user(o.supplier_id);
        State.JoinRule j = s.joinRule(sup.level);
        credit(sup, total, "服务收入", sup, total, o);
        State.User intro = s.user(sup.intro_id);
        if (intro != null && j != null) {
            credit(intro, total * j.directd_extraction_ratio, "服务返利", sup, total, o);
            credit(s.user(intro.intro_id), total * j.indirect_extraction_ratio, "服务返利", sup, total, o);
        }
    }

    private List<State.Order> newestFirst() {
        List<State.Order> list = new ArrayList<>(s.orders);
        list.sort((a, b) -> b.create_time.compareTo(a.create_time));
        return list;
    }

    private List<State.Order> myOrders(StubServer.Req r, int year) {
        State.User u = user(r, "supplier_id");
        List<State.Order> list = new ArrayList<>();
        if (u != null) for (State.Order o : s.orders) if (o.supplier_id == u.id && o.create_time.startsWith(year + "-")) list.add(o);
        return list;
    }

    private static List<Object> months(int year, int[] sums) {
        List<Object> info = new ArrayList<>();
        for (int i = 0; i < 12; i++) info.add(m("months", i + 1, "sum", sums[i]));
        List<Object> one = new ArrayList<>();
        one.add(m("years", year, "sumInfo", info));
        return one;
    }

    /** One row of an order list (OrderBean.OrderInfoBean). */
    Map<String, Object> info(State.Order o) {
        State.Module mod = s.module(o.service_module_id);
        State.Consumer c = s.consumer(o.consumer_id);
        State.User sup = s.user(o.supplier_id);
        return m("order_no", o.order_no, "order_state_id", o.order_state_id, "state_name", STATE_NAMES[o.order_state_id],
                "service_module_id", o.service_module_id, "default_module_id", mod == null ? 0 : mod.default_module_id,
                "module_name", mod == null ? "" : mod.module_name, "type_name", mod == null ? "" : mod.module_name,
                "consumer_id", o.consumer_id, "consumer_name", c == null ? "" : c.real_name != null ? c.real_name : c.nick_name,
                "consumer_moblie_no", c == null ? "" : c.moblie_no, "consumer_needs", o.consumer_needs, "remarks", o.remarks,
                "supplier_id", o.supplier_id, "supplier_name", sup == null ? null : sup.real_name, "supplier_moblie_no", sup == null ? null : sup.moblie_no,
                "create_time", time(o.create_time), "arrival_time", time(o.arrival_time), "end_time", time(o.end_time),
                "start_place", o.start_place, "end_place", o.end_place, "product_unit", o.product_unit, "product_quantity", o.product_quantity,
                "is_fillout_inspect_vehicle_table", o.is_fillout_inspect_vehicle_table);
    }

    /** A date string as the app's TimeBean {time: epoch ms}; null stays null. */
    static Object time(String date) {
        if (date == null || date.isEmpty()) return null;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return m("time", new SimpleDateFormat(f).parse(date).getTime());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return m("time", System.currentTimeMillis());
    }

    /** The inspection template of the classes named in checkClass, with the saved answers of an order marked. */
    private JsonArray inspection(String checkClass, JsonArray saved) {
        Set<String> wanted = new java.util.HashSet<>(Arrays.asList(String.valueOf(checkClass).split(",")));
        JsonArray out = new JsonArray();
        for (JsonElement c : s.inspection) {
            if (!wanted.contains(c.getAsJsonObject().get("id").getAsString())) continue;
            JsonObject cls = c.getAsJsonObject().deepCopy();
            for (JsonElement p : cls.getAsJsonArray("projectList")) {
                JsonObject project = p.getAsJsonObject();
                project.add("answerList", new JsonArray());
                project.add("imgList", new JsonArray());
                for (JsonElement ch : project.getAsJsonArray("childNode")) {
                    JsonObject child = ch.getAsJsonObject();
                    JsonObject answer = null;
                    if (saved != null) for (JsonElement a : saved)
                        if (a.getAsJsonObject().get("column_id").getAsInt() == child.get("column_id").getAsInt()) answer = a.getAsJsonObject();
                    for (JsonElement opt : child.getAsJsonArray("answerList")) {
                        boolean chosen = answer != null && answer.has("valuez") && answer.get("valuez").getAsInt() == opt.getAsJsonObject().get("option_id").getAsInt();
                        opt.getAsJsonObject().addProperty("state", chosen ? 1 : 0);
                    }
                    JsonArray imgs = new JsonArray();
                    if (answer != null && answer.has("list") && answer.get("list").isJsonArray()) for (JsonElement path : answer.getAsJsonArray("list")) {
                        JsonObject img = new JsonObject();
                        img.add("checkcar_value_id", child.get("column_id"));
                        img.add("img_path", path);
                        imgs.add(img);
                    }
                    child.add("imgList", imgs);
                    child.add("childNode", new JsonArray());
                    if (answer != null) {
                        child.add("valuez", answer.get("valuez"));
                        child.add("remark", answer.get("remark"));
                    }
                }
            }
            out.add(cls);
        }
        return out;
    }
}
