/*
 * Static getters and setters over one private SharedPreferences file, which is fetched through the
 * App singleton. Each pair reads and writes one key with a fixed default. Setters use apply, which
 * updates the in-memory value at once and writes to disk in the background, so a get right after a
 * set sees the new value. The level has a setter only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvotec.carbehalfservice.app.App;

/**
 * App配置缓存
 */
public class AppPrefs {
    /** 缓存Sp */
    public static SharedPreferences getPrefs() {
        // The preferences are fetched again on every call. The App instance must already exist, so
        // none of these methods can run before the application object is created.
        return App.getInstance().getSharedPreferences("car_behalf_service_sp", Context.MODE_PRIVATE);
    }

    /** 用户ID */
    public static String getUserId() {
        // Returns "-1" when no user id has been stored.
        return getPrefs().getString("user_id", "-1");
    }
    public static void setUserId(String userId) {
        getPrefs().edit().putString("user_id", userId).apply();
    }

    /** 工作状态 */
    public static boolean getWorkStatus() {
        // The work status is true until a false value is stored.
        return getPrefs().getBoolean("work_status", true);
    }
    public static void setWorkStatus(boolean workStatus) {
        getPrefs().edit().putBoolean("work_status", workStatus).apply();
    }

    /** 重新登陆状态 */
    public static boolean getReloginStatus() {
        // The re-login flag is false until it is set.
        return getPrefs().getBoolean("relogin_status", false);
    }
    public static void setReloginStatus(boolean status) {
        getPrefs().edit().putBoolean("relogin_status", status).apply();
    }

    /** 用户等级 */
    public static void setLevel(int level) {
        getPrefs().edit().putInt("level", level).apply();
    }

    /** 手机号 */
    public static String getUserPhone() {
        return getPrefs().getString("user_phone", "");
    }
    public static void setUserPhone(String userPhone) {
        getPrefs().edit().putString("user_phone", userPhone).apply();
    }

    /** 用户等级名称 */
    public static String getLevelName() {
        return getPrefs().getString("level_name", "");
    }
    public static void setLevelName(String levelName) {
        getPrefs().edit().putString("level_name", levelName).apply();
    }

    /** 用户Token */
    public static String getToken() {
        // Returns an empty string when no token has been stored.
        return getPrefs().getString("token", "");
    }
    public static void setToken(String userToken) {
        getPrefs().edit().putString("token", userToken).apply();
    }

    /** 验证码 */
    public static String getVerificationCode() {
        return getPrefs().getString("verification_code", "");
    }
    public static void setVerificationCode(String verificationCode) {
        getPrefs().edit().putString("verification_code", verificationCode).apply();
    }

}
