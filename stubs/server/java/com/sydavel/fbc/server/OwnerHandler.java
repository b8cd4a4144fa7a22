// Stand-in for the app's backend (which cannot be had): owner services (pre-check confirmation,
// repay cards, e-signing) in the backend replacement server.
package com.sydavel.fbc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.sydavel.fbc.server.FbcStore.db;
import static com.sydavel.fbc.server.Js.obj;
import static com.sydavel.fbc.server.Js.str;

final class OwnerHandler {
    private static final String[] CARD_KEYS = {"appCode", "customerName", "idNo", "telephone", "bankOrganCode", "bankName", "bankNo"};

    void register(FbcServer s) {
        s.route("/carOwnerServe/scanConfirmSearch", true, this::preChecks);
        s.route("/carOwnerServe/scanConfirmCommit", true, this::confirmPreCheck);
        s.route("/carOwnerServe/findPreLoanCardDetail", true, r -> preLoanCard());
        s.route("/carOwnerServe/preLoanConfirmCardCommit", true, this::confirmCard);
        s.route("/carOwnerServe/searchCarTypeToUpdateCard", true, r -> vehicleTypes());
        s.route("/carOwnerServe/findUpdateCardDetail", true, this::cardDetail);
        s.route("/carOwnerServe/updateCardSendCheckCode", true, this::sendCardCode);
        s.route("/carOwnerServe/updateCardCommit", true, this::changeCard);
        s.route("/carOwnerServe/getElecSignInfo", true, this::signInfo);
        s.route("/carOwnerServe/elecSignCommit", true, this::sign);
    }

    // ---- pre-checks ----

    private static JsonObject preCheckByAppCode(String appCode) {
        for (JsonElement e : db().arr("preChecks")) {
            if (str(e.getAsJsonObject().getAsJsonObject("applyInfo"), "appCode").equals(appCode)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean confirmed(JsonObject preCheck) {
        return db().recorded("preCheckConfirmation", str(preCheck.getAsJsonObject("applyInfo"), "appCode"));
    }

    /** With applyNo (a scanned code): that pre-check. Without: the list of pre-checks still to confirm. */
    private JsonElement preChecks(FbcServer.Req r) {
        if (r.has("applyNo")) {
            JsonObject p = db().find("preChecks", "applyNo", r.need("applyNo", "预审单号"));
            if (p == null) throw FbcServer.fail("未查询到该预审信息");
            if (confirmed(p)) throw FbcServer.fail("该预审信息已确认");
            return p.deepCopy();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : db().arr("preChecks")) if (!confirmed(e.getAsJsonObject())) list.add(e.deepCopy());
        return obj("dataList", list);
    }

    /** data is the ScanInfo JSON the app shows; the code was sent to the pre-check's telephone with use_type 2. */
    private Object confirmPreCheck(FbcServer.Req r) {
        JsonObject info;
        try {
            info = JsonParser.parseString(r.need("data", "预审信息")).getAsJsonObject().getAsJsonObject("applyInfo");
        } catch (RuntimeException e) {
            throw FbcServer.fail("预审信息格式错误");
        }
        if (info == null) throw FbcServer.fail("预审信息格式错误");
        JsonObject p = preCheckByAppCode(str(info, "appCode"));
        if (p == null) throw FbcServer.fail("未查询到该预审信息");
        if (confirmed(p)) throw FbcServer.fail("该预审信息已确认");
        JsonObject apply = p.getAsJsonObject("applyInfo");
        for (String k : new String[]{"customerName", "idNo", "telephone", "bankNo"}) {
            if (!str(apply, k).equals(str(info, k))) throw FbcServer.fail("预审信息与申请不一致，请重新扫码");
        }
        db().useCode(str(apply, "telephone"), "2", r.str("verificationCode"));
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("appCode", str(apply, "appCode"));
        entry.put("applyNo", str(p, "applyNo"));
        entry.put("customerName", str(apply, "customerName"));
        entry.put("telephone", str(apply, "telephone"));
        entry.put("mobile", r.mobile);
        db().record("preCheckConfirmation", entry);
        return FbcServer.Reply.ok("预审信息已确认");
    }

    // ---- repay cards ----

    private static JsonArray protocols(String key) {
        return db().arr(key).deepCopy();
    }

    private static JsonArray banks() {
        JsonArray out = new JsonArray();
        for (JsonElement b : db().arr("banks")) out.add(Js.pick(b.getAsJsonObject(), "bankInentiCode", "bankOrganCode", "bankName"));
        return out;
    }

    private JsonElement preLoanCard() {
        for (JsonElement e : db().arr("preLoanCards")) {
            JsonObject c = e.getAsJsonObject();
            if (db().recorded("cardConfirmation", str(c, "appCode"))) continue;
            JsonObject out = Js.pick(c, CARD_KEYS);
            out.add("bankEnum", banks());
            out.add("protocolList", protocols("cardProtocols"));
            out.add("protocolOptionalList", protocols("cardOptionalProtocols"));
            return out;
        }
        throw FbcServer.fail("暂无需要确认的还款卡");
    }

    private JsonElement vehicleTypes() {
        JsonArray list = new JsonArray();
        for (JsonElement v : db().arr("vehicles")) list.add(Js.pick(v.getAsJsonObject(), "vehicleType"));
        return obj("dataList", list);
    }

    private JsonElement cardDetail(FbcServer.Req r) {
        JsonObject v = db().find("vehicles", "vehicleType", r.need("vehicleType", "车型"));
        if (v == null) throw FbcServer.fail("未查询到该车型的还款卡");
        JsonObject out;
        synchronized (db()) {
            out = Js.pick(v, "appCode", "customerName", "vehicleType", "idNo", "bankOrganCode", "bankName", "bankNo", "telephone", "payDate");
        }
        out.add("bankEnum", banks());
        JsonArray reasons = new JsonArray();
        for (JsonElement m : db().arr("modifyReasons")) reasons.add(Js.pick(m.getAsJsonObject(), "modifyReasonCode", "modifyReasonName"));
        out.add("modifyReason", reasons);
        out.add("protocolList", protocols("cardProtocols"));
        return out;
    }

    /** The loan (a vehicle whose card may change, or a card still to confirm) with this appCode. */
    private static JsonObject loan(String appCode) {
        JsonObject v = db().find("vehicles", "appCode", appCode);
        return v != null ? v : db().find("preLoanCards", "appCode", appCode);
    }

    /** Checks holder and new card against the loan; returns the new card's telephone. */
    private static String checkCard(FbcServer.Req r, JsonObject loan) {
        if (!r.need("customerName", "借款人").equals(str(loan, "customerName"))
                || !r.need("idNo", "身份证号").equalsIgnoreCase(str(loan, "idNo"))) {
            throw FbcServer.fail("持卡人须为借款人本人");
        }
        JsonObject bank = db().find("banks", "bankOrganCode", r.need("bankOrganCode", "开户银行"));
        if (bank == null || !str(bank, "bankName").equals(r.str("bankName"))) throw FbcServer.fail("暂不支持该银行");
        if (!r.need("bankNo", "银行卡号").replace(" ", "").matches("\\d{12,19}")) throw FbcServer.fail("银行卡号格式不正确");
        return UserHandler.mobile(r, "telephone");
    }

    private Object sendCardCode(FbcServer.Req r) {
        JsonObject loan = loan(r.need("appCode", "申请单号"));
        if (loan == null) throw FbcServer.fail("申请单不存在");
        db().newCode(checkCard(r, loan), FbcStore.CARD_CODE);
        return FbcServer.Reply.ok("验证码已发送");
    }

    private Object changeCard(FbcServer.Req r) {
        JsonObject v = db().find("vehicles", "appCode", r.need("appCode", "申请单号"));
        if (v == null) throw FbcServer.fail("申请单不存在");
        String tel = checkCard(r, v);
        JsonObject reason = db().find("modifyReasons", "modifyReasonCode", r.need("modifyReasonCode", "修改理由"));
        if (reason == null) throw FbcServer.fail("修改理由无效");
        if (reason.has("needsDes") && r.str("modifyReasonDes").isEmpty()) throw FbcServer.fail("请填写修改理由说明");
        String bankNo = r.str("bankNo").replace(" ", "");
        if (bankNo.equals(str(v, "bankNo"))) throw FbcServer.fail("新还款卡不能与当前还款卡相同");
        db().useCode(tel, FbcStore.CARD_CODE, r.str("verificationCode"));
        Map<String, String> entry = new LinkedHashMap<>();
        synchronized (db()) {
            entry.put("appCode", str(v, "appCode"));
            entry.put("vehicleType", str(v, "vehicleType"));
            entry.put("oldBankNo", str(v, "bankNo"));
            v.addProperty("bankOrganCode", r.str("bankOrganCode"));
            v.addProperty("bankName", r.str("bankName"));
            v.addProperty("bankNo", bankNo);
            v.addProperty("telephone", tel);
        }
        entry.putAll(Map.of("bankOrganCode", r.str("bankOrganCode"), "bankName", r.str("bankName"), "bankNo", bankNo, "telephone", tel,
                "modifyReasonCode", str(reason, "modifyReasonCode"), "modifyReasonDes", r.str("modifyReasonDes"), "mobile", r.mobile));
        entry.put("modifyReason", r.str("modifyReason").isEmpty() ? str(reason, "modifyReasonName") : r.str("modifyReason"));
        db().record("cardChange", entry);
        return FbcServer.Reply.ok("还款卡变更申请已提交");
    }

    private Object confirmCard(FbcServer.Req r) {
        JsonObject c = db().find("preLoanCards", "appCode", r.need("appCode", "申请单号"));
        if (c == null) throw FbcServer.fail("申请单不存在");
        if (db().recorded("cardConfirmation", str(c, "appCode"))) throw FbcServer.fail("该还款卡已确认");
        String tel = checkCard(r, c);
        String wallet = r.str("isDiDiWallet");
        if (!wallet.isEmpty() && !wallet.equals("0") && !wallet.equals("1")) throw FbcServer.fail("可选协议标志无效");
        db().useCode(tel, FbcStore.CARD_CODE, r.str("verificationCode"));
        String bankNo = r.str("bankNo").replace(" ", "");
        synchronized (db()) {
            c.addProperty("bankOrganCode", r.str("bankOrganCode"));
            c.addProperty("bankName", r.str("bankName"));
            c.addProperty("bankNo", bankNo);
            c.addProperty("telephone", tel);
        }
        Map<String, String> entry = new LinkedHashMap<>(FbcStore.flat(Js.pick(c, CARD_KEYS)));
        entry.put("isDiDiWallet", wallet);
        entry.put("mobile", r.mobile);
        db().record("cardConfirmation", entry);
        return FbcServer.Reply.ok("还款卡确认成功");
    }

    // ---- e-signing ----

    private static JsonObject signRecord(FbcServer.Req r) {
        JsonObject s = db().find("elecSigns", "appCode", r.need("appCode", "申请单号"));
        if (s == null) throw FbcServer.fail("未查询到该申请的签约信息");
        if (db().recorded("signature", str(s, "appCode"))) throw FbcServer.fail("该申请已完成电子签约");
        return s;
    }

    private JsonElement signInfo(FbcServer.Req r) {
        return signRecord(r).deepCopy();
    }

    private Object sign(FbcServer.Req r) {
        JsonObject s = signRecord(r);
        String tel = UserHandler.mobile(r, "telephone");
        if (!tel.equals(str(s, "telephone"))) throw FbcServer.fail("手机号与签约信息不一致");
        db().useCode(tel, "3", r.str("verificationCode"));
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("appCode", str(s, "appCode"));
        entry.put("customerName", str(s, "customerName"));
        entry.put("telephone", tel);
        entry.put("mobile", r.mobile);
        db().record("signature", entry);
        return FbcServer.Reply.ok("电子签约成功");
    }
}
