// The stand-in's whole in-memory state: reference data and live records, loaded from seed.json
// (system property stubserver.seed, else stubs/server/seed.json). Fields are public for tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    // reference data
    public List<City> cities = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public List<JoinRule> joinRules = new ArrayList<>();
    public List<Module> modules = new ArrayList<>();
    public List<Medal> medals = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    /** Inspection template: [{id, class_name, projectList[{column_id, column_name, childNode[{column_id, column_name, answerList[{option_id, option_name}]}]}]}]. */
    public JsonArray inspection = new JsonArray();
    // live data
    public List<User> users = new ArrayList<>();
    public List<Consumer> consumers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Flow> flows = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<MedalApp> medalApps = new ArrayList<>();
    public List<ReturnRecord> returnRecords = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<JsonObject> feedback = new ArrayList<>();
    public Map<String, CarInfo> carInfos = new HashMap<>();
    /** order_no → the saved inspection rows [{column_id, valuez, remark, list[paths]}]. */
    public Map<String, JsonArray> inspections = new HashMap<>();
    /** "type:id" (1 consumer, 2 supplier) → {latitude, longitude}. */
    public Map<String, double[]> locations = new HashMap<>();
    /** phone → last SMS code sent. */
    public Map<String, String> sms = new HashMap<>();
    /** stored path → bytes of uploaded files. */
    public Map<String, byte[]> files = new HashMap<>();
    public int nextId = 1000;

    public static class City { public int id, pid; public String name; public List<City> childNode; }
    public static class Level { public int being_level, stint, chief_level; public String being_level_name, chief_level_name; }
    public static class JoinRule { public int level_id; public double join_money, directd_extraction_ratio, indirect_extraction_ratio, platform_extraction_ratio; }
    public static class Module { public int id, default_module_id, module_type, reserve_price; public String module_name, module_icon; }
    public static class Medal { public int id; public String medal_name; public List<Integer> modules = new ArrayList<>(); }
    public static class Ad { public int ad_type_id; public String title, description, type_name, img_path, url; }
    public static class Notice { public String id, title, create_time, type_name, author, content; }

    public static class User {
        public int id, level, city_id, intro_id;
        public String moblie_no, password, pay_password, nick_name, real_name, head_img, sex, brithday, native_place;
        public String merchantid, invitation_code, token, qq_token, wechat_token, sina_token, wechat_account, alipay_account, create_time;
        /** join fee paid */
        public boolean member, is_working;
        public double balance;
        public List<Integer> medals = new ArrayList<>();
        // real-name certification
        public String cert_state = "未实名认证", cert_remarks, id_card_no, id_card_photo, driver_license_photo, driver_img, self_photo;
    }

    public static class Consumer { public int id; public String real_name, nick_name, moblie_no, head_img; }

    public static class Order {
        public String order_no, create_time, arrival_time, end_time, start_place, end_place, consumer_needs, remarks, reason;
        public int consumer_id, supplier_id, service_module_id, order_state_id, prev_state, product_quantity, is_fillout_inspect_vehicle_table;
        public double product_unit;
        public Double servicer_instead_pay;
        public JsonArray dyncInfo = new JsonArray();
    }

    /** An account movement of a supplier (income is positive). */
    public static class Flow {
        public int supplier_id, from_id, level;
        public double amount, principal_profit, rebate_base;
        public String source_name, order_no, module_name, real_name, moblie_no, create_time;
    }

    public static class Withdrawal { public int id, supplier_id, passage_id, state_id = 1; public double amount; public String state_name = "待审核", application_time, audit_time, audit_opinion; }
    public static class MedalApp { public int id, supplier_id, medal_id; public String state_name = "审核中"; }
    public static class ReturnRecord { public String order_no, remarks, return_time; }
    public static class CarInfo { public JsonObject fields = new JsonObject(); public List<String> img_list = new ArrayList<>(); }
    /** A WeChat/Alipay payment: kind join / order / instead; only a test settles it. */
    public static class Payment { public String id, kind, channel, order_no; public int user_id; public double amount; public boolean paid; }

    public static State load() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(r, State.class);
        } catch (IOException e) {
            throw new RuntimeException("cannot read seed " + path, e);
        }
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.moblie_no != null && u.moblie_no.equals(phone)) return u;
        return null;
    }

    public User userByToken(String token) {
        for (User u : users) if (token != null && token.equals(u.token)) return u;
        return null;
    }

    public Consumer consumer(int id) {
        for (Consumer c : consumers) if (c.id == id) return c;
        return null;
    }

    public Order order(String no) {
        for (Order o : orders) if (o.order_no.equals(no)) return o;
        return null;
    }

    public Module module(int id) {
        for (Module m : modules) if (m.id == id) return m;
        return null;
    }

    public Medal medal(int id) {
        for (Medal m : medals) if (m.id == id) return m;
        return null;
    }

    public JoinRule joinRule(int level) {
        for (JoinRule j : joinRules) if (j.level_id == level) return j;
        return null;
    }

    public String levelName(int level) {
        for (Level l : levels) if (l.being_level == level) return l.being_level_name;
        return "";
    }

    /** Keeps an uploaded file and gives the path the app will show it by. */
    public String store(String fileName, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String path = "upload/" + (nextId++) + (dot < 0 ? "" : fileName.substring(dot));
        files.put(path, data);
        return path;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
