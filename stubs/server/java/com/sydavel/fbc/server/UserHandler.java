// Stand-in for the app's backend (which cannot be had): SMS codes, register, log-in, user info,
// certification and feedback in the backend replacement server.
package com.sydavel.fbc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.sydavel.fbc.server.FbcStore.db;
import static com.sydavel.fbc.server.Js.obj;
import static com.sydavel.fbc.server.Js.str;

final class UserHandler {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu/MM/dd").withResolverStyle(ResolverStyle.STRICT);
    private static final String[] USER_KEYS = {"mobile", "alias", "certification_flag", "real_name", "id_no", "sex", "birthday"};

    void register(FbcServer s) {
        s.route("/appsms/sendmobilecode", false, this::sendCode);
        s.route("/userinfo/mobileregister", false, this::signUp);
        s.route("/userinfo/mobilelogin", false, this::login);
        s.route("/userinfo/mobilequitlogin", true, r -> {
            db().endSession(r.str("session_id"));
            return FbcServer.Reply.ok("已退出登录");
        });
        s.route("/mine/index", true, r -> Js.pick(db().userObj(r.mobile), USER_KEYS));
        s.route("/userinfo/modifyuserinfo", true, this::modify);
        s.route("/userinfo/certification", true, this::certify);
        s.route("/mine/suggestions", false, this::feedback);
    }

    static String mobile(FbcServer.Req r, String key) {
        String m = r.need(key, "手机号码").replace(" ", "");
        if (!m.matches("1\\d{10}")) throw FbcServer.fail("手机号码格式不正确");
        return m;
    }

    private Object sendCode(FbcServer.Req r) {
        String mobile = mobile(r, "mobile_no");
        String type = r.need("use_type", "验证码类型");
        if (!type.matches("[0-3]")) throw FbcServer.fail("验证码类型无效");
        db().newCode(mobile, type);
        return FbcServer.Reply.ok("验证码已发送");
    }

    private JsonElement signUp(FbcServer.Req r) {
        String mobile = mobile(r, "mobile_no");
        if (db().userObj(mobile) != null) throw FbcServer.fail("该手机号已注册，请直接登录");
        db().useCode(mobile, "0", r.str("check_code"));
        db().addUser(obj("mobile", mobile, "alias", "车友" + mobile.substring(7), "certification_flag", "00",
                "real_name", "", "id_no", "", "sex", "", "birthday", ""));
        return obj("session_id", db().newSession(mobile));
    }

    private JsonElement login(FbcServer.Req r) {
        String mobile = mobile(r, "mobile_no");
        if (!"1".equals(r.str("login_type"))) throw FbcServer.fail("不支持的登录方式");
        if (db().userObj(mobile) == null) throw FbcServer.fail("该手机号尚未注册，请先注册");
        db().useCode(mobile, "1", r.str("check_code"));
        return obj("session_id", db().newSession(mobile));
    }

    private Object modify(FbcServer.Req r) {
        String alias = r.need("alias", "昵称");
        if (alias.length() > 16) throw FbcServer.fail("昵称不能超过16个字");
        String sex = r.need("sex", "性别");
        if (!sex.equals("0") && !sex.equals("1")) throw FbcServer.fail("性别无效");
        String birthday = r.str("birthday");
        if (!birthday.isEmpty()) {
            try {
                LocalDate d = LocalDate.parse(birthday.replace('-', '/'), DAY);
                if (d.isAfter(LocalDate.now()) || d.getYear() < 1900) throw FbcServer.fail("生日无效");
                birthday = d.format(DAY);
            } catch (DateTimeParseException e) {
                throw FbcServer.fail("生日格式应为 yyyy/MM/dd");
            }
        }
        synchronized (db()) {
            JsonObject user = db().userObj(r.mobile);
            user.addProperty("alias", alias);
            user.addProperty("sex", sex);
            user.addProperty("birthday", birthday);
        }
        return FbcServer.Reply.ok("修改成功");
    }

    private Object certify(FbcServer.Req r) {
        String name = r.need("real_name", "姓名");
        String idNo = r.need("id_no", "身份证号").toUpperCase();
        if (name.length() < 2 || name.length() > 20) throw FbcServer.fail("姓名格式不正确");
        if (!idNo.matches("\\d{17}[\\dX]")) throw FbcServer.fail("身份证号格式不正确");
        synchronized (db()) {
            JsonObject user = db().userObj(r.mobile);
            if ("01".equals(str(user, "certification_flag"))) throw FbcServer.fail("您已完成实名认证");
            user.addProperty("real_name", name);
            user.addProperty("id_no", idNo);
            user.addProperty("certification_flag", "01");
        }
        return FbcServer.Reply.ok("实名认证成功");
    }

    private Object feedback(FbcServer.Req r) {
        String desc = r.need("suggest_desc", "反馈内容");
        if (desc.length() > 500) throw FbcServer.fail("反馈内容不能超过500字");
        String contact = r.str("contact_mobile").replace(" ", "");
        if (!contact.isEmpty() && !contact.matches("1\\d{10}")) throw FbcServer.fail("联系电话格式不正确");
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("mobile", r.mobile == null ? "" : r.mobile);
        entry.put("suggest_desc", desc);
        entry.put("contact_mobile", contact);
        db().record("feedback", entry);
        return FbcServer.Reply.ok("感谢您的反馈");
    }
}
