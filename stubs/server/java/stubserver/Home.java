// Ads, images and files, the module catalogue, locations, working state.
package stubserver;

import static stubserver.StubServer.m;
import static stubserver.StubServer.result;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class Home extends Area {
    Home(StubServer srv) {
        super(srv);
    }

    @Override
    void routes() {
        // ads: ad_type_id 3 = welcome/splash; without a type, the home carousel (every other type)
        on("advertisement.do?queryAdvertisementInfo", r -> {
            int type = r.i("ad_type_id", -1);
            List<State.Ad> list = new ArrayList<>();
            for (State.Ad a : s.ads) if (type < 0 ? a.ad_type_id != 3 : a.ad_type_id == type) list.add(a);
            return m("totalCount", list.size(), "advertisementInfo", list);
        });
        on("viewImgAction.do?viewImg", r -> file(r.s("path")));
        on("downloadFileAction.do", r -> file(r.s("path")));
        on("fileUpLoad.do?fileUpLoad", r -> r.files.isEmpty() ? result(false, 500, "", new ArrayList<>())
                : result(true, 200, r.files.get(0)[1], new ArrayList<>()));
        on("memberServiceModuleAction.do?selectAllModule", r -> result(true, 200, "", s.modules));
        on("realTimeLocation.do?upload", r -> {
            s.locations.put(r.i("type", 2) + ":" + r.i("id", -1), new double[]{r.d("latitude", 0), r.d("longitude", 0)});
            return StubServer.ok("上传成功");
        });
        on("realTimeLocation.do?downloadSingleDetail", r -> {
            Object[] who = who(r);
            double[] at = s.locations.get(r.i("type", 1) + ":" + r.i("id", -1));
            return at == null ? result(false, 500, "暂无对方位置", null)
                    : result(true, 200, "", m("id", r.i("id", -1), "real_name", who[0], "moblie_no", who[1], "type", r.i("type", 1), "latitude", at[0], "longitude", at[1]));
        });
        on("supplierMemberMobi.do?upWorkingState", r -> {
            State.User u = user(r, "id");
            if (u == null) return StubServer.fail("用户不存在");
            String w = r.s("is_working");
            u.is_working = "1".equals(w) || "true".equals(w);
            return StubServer.ok(u.is_working ? "开始接单" : "停止接单");
        });
    }

    /** {real_name, moblie_no} of the consumer (type 1) or supplier (type 2) named by id. */
    private Object[] who(StubServer.Req r) {
        if (r.i("type", 1) == 2) {
            State.User u = s.user(r.i("id", -1));
            return u == null ? new Object[2] : new Object[]{u.real_name, u.moblie_no};
        }
        State.Consumer c = s.consumer(r.i("id", -1));
        return c == null ? new Object[2] : new Object[]{c.real_name, c.moblie_no};
    }

    /** The stored bytes of an uploaded file, else a small one-colour PNG for the path. */
    private byte[] file(String path) {
        byte[] data = path == null ? null : s.files.get(path);
        if (data != null) return data;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((String.valueOf(path).hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
