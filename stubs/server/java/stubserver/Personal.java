// Profile, avatar, real-name certification, bulletins and feedback.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Personal extends Area {
    Personal(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        String pc = "supplierPersonalCenter.do?";
        on(pc + "personalCenter", r -> {
            State.User u = user(r, "id");
            return u == null ? m() : m("id", String.valueOf(u.id), "nick_name", u.nick_name, "real_name", u.real_name, "brithday", u.brithday,
                    "native_place", u.native_place, "moblie_no", u.moblie_no, "head_img", u.head_img, "level", String.valueOf(u.level),
                    "level_name", s.levelName(u.level), "sex", u.sex, "balance", String.valueOf(u.balance), "id_card_no", u.id_card_no,
                    "real_name_state", u.cert_state, "create_time", u.create_time);
        });
        on(pc + "editPersonalInformation", r -> {
            State.User u = user(r, "id");
            if (u == null) return fail("用户不存在");
            if (r.s("nick_name") != null) u.nick_name = r.s("nick_name");
            if (r.s("sex") != null) u.sex = r.s("sex");
            if (r.s("brithday") != null) u.brithday = r.s("brithday");
            if (r.s("native_place") != null) u.native_place = r.s("native_place");
            return ok("修改成功");
        });
        on(pc + "uploadPhotoAsAvatar", r -> {
            State.User u = user(r, "id");
            if (u == null || r.files.isEmpty()) return fail("上传失败");
            u.head_img = r.files.get(0)[1];
            return ok("上传成功");
        });
        on(pc + "identityVerification", r -> {
            State.User u = user(r, "id");
            if (u == null) return result(false, 201, "用户不存在", null);
            String idCard = null;
            for (String[] f : r.files) if ("id_card_photo".equals(f[0])) idCard = f[1];
            if (idCard == null || r.s("real_name") == null || r.s("id_card_no") == null) return result(false, 201, "请填写姓名、身份证号并上传身份证照片", null);
            u.real_name = r.s("real_name");
            u.id_card_no = r.s("id_card_no");
            u.id_card_photo = idCard;
            for (String[] f : r.files) {
                if ("driver_license_photo".equals(f[0])) u.driver_license_photo = f[1];
                if ("driver_img".equals(f[0])) u.driver_img = f[1];
                if ("self_photo".equals(f[0])) u.self_photo = f[1];
            }
            u.cert_state = "等待审核";
            u.cert_remarks = null;
            return result(true, 200, "提交成功，等待审核", null);
        });
        on(pc + "viewAuditInfo", r -> {
            State.User u = user(r, "id");
            return u == null ? m("state_name", "未实名认证") : m("state_name", u.cert_state, "remarks", u.cert_remarks, "real_name", u.real_name,
                    "id_card_no", u.id_card_no, "id_card_photo", u.id_card_photo, "driver_license_photo", u.driver_license_photo,
                    "driver_img", u.driver_img, "self_photo", u.self_photo);
        });
        on(pc + "selectBulletinList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Notice n : s.notices) list.add(0, m("id", n.id, "title", n.title, "create_time", n.create_time));
            return StubServer.page(list, r.i("start", 0), r.i("limit", 10));
        });
        on(pc + "selectOneBulletinDetails", r -> {
            for (State.Notice n : s.notices) if (n.id.equals(r.s("id"))) return n;
            return m();
        });
        on("feedback.do?addFeedback", r -> {
            State.User u = user(r, "id");
            String text = r.s("content");
            if (u == null || text == null || text.trim().isEmpty()) return fail("请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", u.id);
            f.addProperty("content", text);
            f.addProperty("create_time", State.now());
            s.feedback.add(f);
            return ok("提交成功");
        });
    }
}
