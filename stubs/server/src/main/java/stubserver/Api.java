// Stand-in for the courier app's backend (the real backend cannot be had here): the router, one
// handler per API code. A call is {"Head":{...,"APICode":...},"Body":{...}}; the reply is
// {"Code":"1000"|failure code,"Message":"...","Result":...} (see BaseJson in the app).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.yglibary.util.AesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.State.Order;
import stubserver.State.Rider;
import stubserver.State.Store;

/**
 * Dispatches each request by its path through the routes table to one handler, and runs every call
 * while holding the lock on the shared State object, so handlers never interleave. A call's JSON
 * is split into Head and Body, and the rider is resolved from the URL token or from
 * Head.DiliverymanID and DeviceID for any path outside OPEN. Handlers signal errors by throwing
 * Fail, and call turns that, like any other RuntimeException, into a reply with an empty Result.
 * Orders go from the team pool (10/20) to 30 through grab, then advance only one step at a time to
 * 40, 50 and 60 through updateOrderStatus. The status a rider sees is computed on each read from
 * the stored status and the health-certificate date, and sensitive fields go through AesUtil in
 * both directions.
 */
class Api {
    static final String OK = "1000", AUTH = "1001", OVERDUE = "1002", FAIL = "1003", NOT_CERTIFIED = "1008",
            REJECTED = "1009", GONE = "1010";
    static final List<String> OPEN = Arrays.asList("api/User/GetAppInfo", "api/User/Login", "api/User/SendMessage",
            "api/User/CodeRegister", "api/User/Register");
    static final Map<String, String> STATUS_TEXT = new HashMap<>();
    static final Map<String, String> ORDER_STATUS_NAME = new HashMap<>();

    static {
        String[] rider = {"1", "未认证", "2", "资料审核中", "3", "已认证", "4", "回执单已过期", "5", "认证未通过",
                "6", "健康证已过期", "7", "已认证(回执单)", "8", "健康证即将过期"};
        for (int i = 0; i < rider.length; i += 2) {
            STATUS_TEXT.put(rider[i], rider[i + 1]);
        }
        String[] order = {"10", "待抢单", "20", "待抢单", "30", "待到店", "40", "已到店", "50", "配送中", "60", "已完成",
                "70", "已取消", "80", "已拒收"};
        for (int i = 0; i < order.length; i += 2) {
            ORDER_STATUS_NAME.put(order[i], order[i + 1]);
        }
    }

    /** A failure reply, thrown from anywhere inside a handler. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its Head and Body, and the rider it belongs to (null for open calls). */
    static class Call {
        JsonObject head, body;
        Rider rider;
    }

    interface Handler {
        JsonObject handle(Call c);
    }

    final State state;
    final Map<String, Handler> routes = new HashMap<>();

    Api(State state) {
        this.state = state;
        routes.put("api/User/GetAppInfo", this::getAppInfo);
        routes.put("api/User/Login", this::login);
        routes.put("api/User/SendMessage", this::sendMessage);
        routes.put("api/User/CodeRegister", this::codeRegister);
        routes.put("api/User/Register", this::register);
        routes.put("api/User/UpdateUserInfo", this::updateUserInfo);
        routes.put("api/User/GetUserInfo", c -> ok(user(c.rider)));
        routes.put("api/User/GetNoReadMessageCount", this::unreadCount);
        routes.put("api/User/SetWorkStatus", this::setWorkStatus);
        routes.put("api/User/SetSoundStatus", this::setSoundStatus);
        routes.put("api/User/LoginOutVerify", this::logout);
        routes.put("api/User/ModifyPassword", this::modifyPassword);
        routes.put("api/User/SendVerificationCode", this::sendVerificationCode);
        routes.put("api/User/CheckResetPasswordVerificationCode", this::checkResetCode);
        routes.put("api/User/ModifyMobile", this::modifyMobile);
        routes.put("api/User/GetAuditingInfo", c -> ok(review(c.rider)));
        routes.put("api/User/SubmitAuditing", this::submitAuditing);
        routes.put("api/User/GetImgUrl", this::getImgUrl);
        routes.put("api/User/GetSysMessageList", this::messageList);
        routes.put("api/User/GetSysMessageDetail", this::messageDetail);
        routes.put("api/User/GetFeedbackTypeList", this::feedbackTypes);
        routes.put("api/User/CreateFeedbackInfo", this::createFeedback);
        routes.put("api/Order/GetOrderList", this::orderList);
        routes.put("api/Order/GetOrderCount", c -> ok(counts(c.rider)));
        routes.put("api/Order/grab", this::grab);
        routes.put("api/Order/GetOrderDetails", this::orderDetails);
        routes.put("api/Order/UpdateOrderStatus", this::updateOrderStatus);
        routes.put("api/Order/GetExceptions", this::getExceptions);
        routes.put("api/Order/SubmitExceptions", this::submitExceptions);
        routes.put("api/Order/GetDeliveredList", this::deliveredList);
        routes.put("api/Order/HistoryDeliveredOrderList", this::history);
        routes.put("api/Order/DiliverymanCoordinate", this::coordinate);
        routes.put("api/Order/ConfirmedOrder", this::confirmedOrder);
    }

    /** Runs the API call named by path (e.g. "api/User/Login") with the raw request body; token is the URL's token query or null. */
    JsonObject call(String path, String requestBody, String token) {
        synchronized (state) {
            try {
                Handler h = routes.get(path);
                if (h == null) {
                    return reply(FAIL, "未知接口: " + path, JsonNull.INSTANCE);
                }
                Call c = new Call();
                JsonElement all = requestBody == null || requestBody.trim().isEmpty()
                        ? new JsonObject() : JsonParser.parseString(requestBody);
                if (!all.isJsonObject()) {
                    throw new Fail(FAIL, "请求格式错误");
                }
                c.head = all.getAsJsonObject().has("Head") && all.getAsJsonObject().get("Head").isJsonObject()
                        ? all.getAsJsonObject().getAsJsonObject("Head") : new JsonObject();
                c.body = all.getAsJsonObject().has("Body") && all.getAsJsonObject().get("Body").isJsonObject()
                        ? all.getAsJsonObject().getAsJsonObject("Body") : new JsonObject();
                if (!OPEN.contains(path)) {
                    c.rider = authenticate(c.head, token);
                }
                return h.handle(c);
            } catch (Fail f) {
                return reply(f.code, f.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                // e.g. malformed JSON
                return reply(FAIL, "请求格式错误: " + e.getMessage(), JsonNull.INSTANCE);
            }
        }
    }

    /**
     * The rider of a call. A token from the URL that a newer login replaced gets ERROR_AUTHROITY. Otherwise the
     * rider is Head.DiliverymanID, and the session is that of the rider's latest login: a request from another
     * device than that login's (Head.DeviceID) gets ERROR_AUTHROITY too, and so does a rider without a session.
     */
    Rider authenticate(JsonObject head, String token) {
        if (token != null && state.tokens.containsKey(token)) {
            Rider r = state.riderById(state.tokens.get(token));
            if (r != null && token.equals(r.token)) {
                return r;
            }
            throw new Fail(AUTH, "您的账号已在其他设备登录，请重新登录");
        }
        Rider r = state.riderById(str(head, "DiliverymanID"));
        if (r == null || r.token == null) {
            throw new Fail(AUTH, "登录已失效，请重新登录");
        }
        if (!state.tokenDevices.get(r.token).equals(str(head, "DeviceID"))) {
            throw new Fail(AUTH, "您的账号已在其他设备登录，请重新登录");
        }
        return r;
    }

    // ---------------------------------------------------------------- user

    JsonObject getAppInfo(Call c) {
        return ok(obj("Version", state.app.Version, "DownLoadUrl", state.base + "download/" + state.app.FileName,
                "UpdateTip", state.app.UpdateTip));
    }

    JsonObject login(Call c) {
        String mobile = mobile(c.body, "Mobile");
        Rider r = state.riderByMobile(mobile);
        if (r == null) {
            throw new Fail(FAIL, "该手机号未注册，请先注册");
        }
        if ("1".equals(str(c.body, "LoginType"))) {
            if (r.PassWord.isEmpty()) {
                throw new Fail(FAIL, "您还未设置密码，请使用验证码登录");
            }
            if (!r.PassWord.equals(dec(c.body, "PassWord"))) {
                throw new Fail(FAIL, "手机号或密码错误");
            }
        } else {
            check(state.checkSms(mobile, "login", dec(c.body, "VerificationCode"), true));
        }
        r.pushToken = str(c.body, "Token");
        JsonObject user = user(r);
        user.addProperty("LoginToken", state.login(r, str(c.head, "DeviceID")));
        return ok(user, "登录成功");
    }

    JsonObject sendMessage(Call c) {
        String mobile = mobile(c.body, "Mobile");
        String type = str(c.body, "MessageType");
        boolean registered = state.riderByMobile(mobile) != null;
        if ("1".equals(type)) {
            if (registered) {
                throw new Fail(FAIL, "该手机号已注册，请直接登录");
            }
            state.sendSms(mobile, "register");
        } else if ("2".equals(type)) {
            if (!registered) {
                throw new Fail(FAIL, "该手机号未注册，请先注册");
            }
            state.sendSms(mobile, "login");
        } else {
            throw new Fail(FAIL, "短信类型错误");
        }
        return ok(new JsonObject(), "验证码已发送");
    }

    JsonObject codeRegister(Call c) {
        String code = dec(c.body, "Code").trim().toUpperCase();
        for (State.Team t : state.teams) {
            if (t.RegisterCodes.contains(code)) {
                return ok(obj("TeamCode", t.TeamCode, "TeamName", t.TeamName));
            }
        }
        throw new Fail(FAIL, "注册码无效");
    }

    JsonObject register(Call c) {
        String mobile = mobile(c.body, "Mobile");
        if (state.riderByMobile(mobile) != null) {
            throw new Fail(FAIL, "该手机号已注册，请直接登录");
        }
        State.Team team = state.team(str(c.body, "TeamCode"));
        if (team == null) {
            throw new Fail(FAIL, "团队码无效，请重新扫码");
        }
        check(state.checkSms(mobile, "register", dec(c.body, "VerificationCode"), true));
        Rider r = new Rider();
        r.DiliverymanID = String.valueOf(state.nextRiderId++);
        r.DiliverymanMobile = mobile;
        r.TeamCode = team.TeamCode;
        r.pushToken = str(c.body, "Token");
        state.riders.add(r);
        JsonObject user = user(r);
        user.addProperty("LoginToken", state.login(r, str(c.head, "DeviceID")));
        return ok(user, "注册成功");
    }

    JsonObject updateUserInfo(Call c) {
        c.rider.pushToken = str(c.body, "Token");
        return ok(new JsonObject());
    }

    JsonObject unreadCount(Call c) {
        int n = 0;
        for (State.Message m : visibleMessages(c.rider)) {
            n += m.ReadBy.contains(c.rider.DiliverymanID) ? 0 : 1;
        }
        return ok(obj("Count", String.valueOf(n)));
    }

    JsonObject setWorkStatus(Call c) {
        String status = str(c.body, "WorkStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Fail(FAIL, "工作状态错误");
        }
        if ("0".equals(status) && !canWork(status(c.rider))) {
            throw new Fail(FAIL, "您还未通过认证，暂不能上班");
        }
        c.rider.WorkStatus = status;
        return ok(new JsonObject(), "0".equals(status) ? "已上班" : "已下班");
    }

    JsonObject setSoundStatus(Call c) {
        String s = str(c.body, "SoundStatus");
        if (!"0".equals(s) && !"1".equals(s)) {
            throw new Fail(FAIL, "声音状态错误");
        }
        c.rider.IsOpenVoice = Integer.parseInt(s);
        return ok(new JsonObject());
    }

    /** Ends the session (its token then gets ERROR_AUTHROITY) and puts the rider off work. */
    JsonObject logout(Call c) {
        c.rider.token = null;
        c.rider.WorkStatus = "1";
        return ok(new JsonObject(), "已退出登录");
    }

    JsonObject modifyPassword(Call c) {
        Rider r = c.rider;
        String type = str(c.body, "Type");
        String newPassword = dec(c.body, "NewPassword");
        if (newPassword.length() < 6 || newPassword.length() > 20) {
            throw new Fail(FAIL, "密码长度应为6-20位");
        }
        if ("1".equals(type)) {
            if (!r.PassWord.isEmpty()) {
                throw new Fail(FAIL, "您已设置过密码");
            }
        } else if ("2".equals(type)) {
            if (r.PassWord.isEmpty() || !r.PassWord.equals(dec(c.body, "OldPassword"))) {
                throw new Fail(FAIL, "原密码错误");
            }
        } else if ("3".equals(type)) {
            check(state.checkSms(r.DiliverymanMobile, "reset", dec(c.body, "VerificationCode"), true));
        } else {
            throw new Fail(FAIL, "修改类型错误");
        }
        r.PassWord = newPassword;
        return ok(new JsonObject(), "密码设置成功");
    }

    JsonObject sendVerificationCode(Call c) {
        String mobile = mobile(c.body, "Mobile");
        String type = str(c.body, "MessageType");
        if ("3".equals(type)) {
            if (!mobile.equals(c.rider.DiliverymanMobile)) {
                throw new Fail(FAIL, "手机号与当前账号不符");
            }
            state.sendSms(mobile, "reset");
        } else if ("2".equals(type)) {
            if (mobile.equals(c.rider.DiliverymanMobile)) {
                throw new Fail(FAIL, "新手机号不能与原手机号相同");
            }
            if (state.riderByMobile(mobile) != null) {
                throw new Fail(FAIL, "该手机号已被其他账号使用");
            }
            state.sendSms(mobile, "mobile");
        } else {
            throw new Fail(FAIL, "短信类型错误");
        }
        return ok(new JsonObject(), "验证码已发送");
    }

    JsonObject checkResetCode(Call c) {
        check(state.checkSms(c.rider.DiliverymanMobile, "reset", dec(c.body, "VerificationCode"), false));
        return ok(new JsonObject());
    }

    JsonObject modifyMobile(Call c) {
        String mobile = mobile(c.body, "Mobile");
        if (state.riderByMobile(mobile) != null) {
            throw new Fail(FAIL, "该手机号已被其他账号使用");
        }
        check(state.checkSms(mobile, "mobile", dec(c.body, "VerificationCode"), true));
        c.rider.DiliverymanMobile = mobile;
        return ok(new JsonObject(), "手机号修改成功");
    }

    static final String[] REVIEW_KEYS = {"DiliverymanName", "IDCard", "WorkProperty", "IDCardFrontPictureUrl",
            "IDCardContraryPictureUrl", "IDCardContraryHandPictureUrl", "HealthCertificate", "HealthCertificateValidity",
            "HealthCertificateUrl", "HealthCertificateReceiptUrl"};

    /** ReviewData: the stored audit data, IDCard and HealthCertificate AES-encrypted; empty strings when none was submitted. */
    JsonObject review(Rider r) {
        JsonObject j = new JsonObject();
        for (String k : REVIEW_KEYS) {
            String v = r.Review == null || r.Review.get(k) == null ? "" : r.Review.get(k);
            j.addProperty(k, ("IDCard".equals(k) || "HealthCertificate".equals(k)) && !v.isEmpty() ? AesUtil.encrypt(v) : v);
        }
        return j;
    }

    JsonObject submitAuditing(Call c) {
        String status = status(c.rider);
        if ("2".equals(status)) {
            throw new Fail(FAIL, "资料审核中，请勿重复提交");
        }
        if ("3".equals(status)) {
            throw new Fail(FAIL, "您已通过认证，无需重复提交");
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String k : REVIEW_KEYS) {
            data.put(k, "IDCard".equals(k) || "HealthCertificate".equals(k) ? dec(c.body, k) : str(c.body, k).trim());
        }
        if (data.get("DiliverymanName").isEmpty()) {
            throw new Fail(FAIL, "请填写真实姓名");
        }
        if (!data.get("IDCard").matches("\\d{17}[\\dXx]")) {
            throw new Fail(FAIL, "身份证号格式不正确");
        }
        if (!"0".equals(data.get("WorkProperty")) && !"1".equals(data.get("WorkProperty"))) {
            throw new Fail(FAIL, "请选择工作性质");
        }
        if (data.get("IDCardFrontPictureUrl").isEmpty() || data.get("IDCardContraryPictureUrl").isEmpty()
                || data.get("IDCardContraryHandPictureUrl").isEmpty()) {
            throw new Fail(FAIL, "请上传身份证正面、反面和手持照片");
        }
        if (data.get("HealthCertificateReceiptUrl").isEmpty()) {
            if (data.get("HealthCertificate").isEmpty() || data.get("HealthCertificateUrl").isEmpty()) {
                throw new Fail(FAIL, "请上传健康证或健康证回执单");
            }
            Calendar validity = day(data.get("HealthCertificateValidity"));
            if (validity == null) {
                throw new Fail(FAIL, "请填写健康证有效期");
            }
            if (validity.before(today())) {
                throw new Fail(FAIL, "健康证已过期，请上传有效的健康证");
            }
        }
        c.rider.Review = data;
        c.rider.DiliverymanName = data.get("DiliverymanName");
        c.rider.DiliverymanStatus = "2";
        c.rider.AuditingReson = "";
        return ok(new JsonObject(), "提交成功，请等待审核");
    }

    JsonObject getImgUrl(Call c) {
        String id = UUID.randomUUID().toString().replace("-", "");
        state.uploadSlots.add(id);
        return ok(obj("URl", state.base + "upload/" + id));
    }

    List<State.Message> visibleMessages(Rider r) {
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : state.messages) {
            if (m.DiliverymanIDs.isEmpty() || m.DiliverymanIDs.contains(r.DiliverymanID)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<State.Message>() {
            @Override
            public int compare(State.Message a, State.Message b) {
                return Integer.compare(Integer.parseInt(b.SystemNotifyId), Integer.parseInt(a.SystemNotifyId));
            }
        });
        return list;
    }

    JsonObject message(State.Message m, Rider r) {
        return obj("SystemNotifyId", m.SystemNotifyId, "Title", m.Title, "CreateTime", m.CreateTime,
                "IsRead", m.ReadBy.contains(r.DiliverymanID) ? 1 : 0, "ContentType", m.ContentType, "Content", m.Content);
    }

    /**
     * Newest first, page PageNumber of a snapshot: page 1 fixes the snapshot at the newest message and returns its
     * id as LastSystemNotifyId; later pages with that id page through the messages up to it, so newer messages do
     * not shift them.
     */
    JsonObject messageList(Call c) {
        int size = Math.max(1, num(c.body, "PageSize", 15));
        int last = num(c.body, "LastSystemNotifyId", 0);
        int page = Math.max(1, num(c.body, "PageNumber", 1));
        List<State.Message> all = visibleMessages(c.rider);
        if (page == 1 || last <= 0) {
            last = all.isEmpty() ? 0 : Integer.parseInt(all.get(0).SystemNotifyId);
        }
        List<State.Message> from = new ArrayList<>();
        for (State.Message m : all) {
            if (Integer.parseInt(m.SystemNotifyId) <= last) {
                from.add(m);
            }
        }
        int start = Math.min(from.size(), (page - 1) * size);
        JsonArray list = new JsonArray();
        for (State.Message m : from.subList(start, Math.min(from.size(), start + size))) {
            list.add(message(m, c.rider));
        }
        return ok(obj("SysMessageList", list, "LastSystemNotifyId", last));
    }

    JsonObject messageDetail(Call c) {
        String id = str(c.body, "SystemNotifyId");
        for (State.Message m : visibleMessages(c.rider)) {
            if (m.SystemNotifyId.equals(id)) {
                if (!m.ReadBy.contains(c.rider.DiliverymanID)) {
                    m.ReadBy.add(c.rider.DiliverymanID);
                }
                return ok(message(m, c.rider));
            }
        }
        throw new Fail(FAIL, "消息不存在");
    }

    JsonObject feedbackTypes(Call c) {
        JsonArray list = new JsonArray();
        for (State.FeedbackType t : state.feedbackTypes) {
            list.add(obj("FeedbackTypeId", t.FeedbackTypeId, "TypeDesc", t.TypeDesc));
        }
        return ok(obj("FeedbackTypeList", list));
    }

    JsonObject createFeedback(Call c) {
        String type = str(c.body, "FeedbackTypeId");
        boolean known = false;
        for (State.FeedbackType t : state.feedbackTypes) {
            known |= t.FeedbackTypeId.equals(type);
        }
        if (!known) {
            throw new Fail(FAIL, "请选择反馈类型");
        }
        String content = str(c.body, "Content").trim();
        if (content.isEmpty() || content.length() > 500) {
            throw new Fail(FAIL, "请填写反馈内容(500字以内)");
        }
        List<String> urls = strings(c.body, "AttachmentURLList");
        if (urls.size() > 3) {
            throw new Fail(FAIL, "最多上传3张图片");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("DiliverymanID", c.rider.DiliverymanID);
        f.put("FeedbackTypeId", type);
        f.put("Content", content);
        f.put("AttachmentURLList", urls);
        f.put("CreateTime", State.format(System.currentTimeMillis()));
        state.feedbacks.add(f);
        return ok(new JsonObject(), "感谢您的反馈");
    }

    JsonObject user(Rider r) {
        State.Team t = state.team(r.TeamCode);
        String status = status(r);
        String tips = "";
        if ("8".equals(status)) {
            tips = "您的健康证将于" + r.Review.get("HealthCertificateValidity") + "到期，请及时更新";
        }
        return obj("DiliverymanID", r.DiliverymanID,
                "DiliverymanName", r.DiliverymanName.isEmpty() ? "" : AesUtil.encrypt(r.DiliverymanName),
                "DiliverymanPicture", r.DiliverymanPicture,
                "DiliverymanMobile", AesUtil.encrypt(r.DiliverymanMobile),
                "DiliverymanStatus", status, "DiliverymanText", STATUS_TEXT.get(status),
                "TeamName", t == null ? "" : t.TeamName, "TeamCode", r.TeamCode,
                "TeamPhone", t == null ? "" : t.TeamPhone, "CarrierPhone", t == null ? "" : t.CarrierPhone,
                "WorkStatus", r.WorkStatus, "WhetherHadPassword", r.PassWord.isEmpty() ? "0" : "1",
                "IsOpenVoice", r.IsOpenVoice, "AuditingReson", r.AuditingReson, "Tips", tips);
    }

    /** The rider's status, where an approved health certificate turns "3" into "8" (under 15 days left) or "6" (expired). */
    static String status(Rider r) {
        String s = r.DiliverymanStatus;
        Calendar validity = r.Review == null ? null : day(r.Review.get("HealthCertificateValidity"));
        if (validity != null && ("3".equals(s) || "6".equals(s) || "8".equals(s))) {
            Calendar soon = today();
            soon.add(Calendar.DAY_OF_MONTH, 15);
            return validity.before(today()) ? "6" : validity.before(soon) ? "8" : "3";
        }
        return s;
    }

    static boolean canWork(String status) {
        return "3".equals(status) || "7".equals(status) || "8".equals(status);
    }

    // ---------------------------------------------------------------- orders

    static boolean isPool(Order o) {
        return "10".equals(o.OrderStatus) || "20".equals(o.OrderStatus);
    }

    JsonObject counts(Rider r) {
        int pickUp = 0, delivery = 0;
        for (Order o : state.orders.values()) {
            if (r.DiliverymanID.equals(o.DiliverymanID)) {
                pickUp += "30".equals(o.OrderStatus) || "40".equals(o.OrderStatus) ? 1 : 0;
                delivery += "50".equals(o.OrderStatus) ? 1 : 0;
            }
        }
        return obj("PendingPickUpOrderCount", pickUp, "PendingDeliveryOrderCount", delivery);
    }

    /** Type 1: the team's pool (10/20) for a working, certified rider; 2: own 30/40; 3: own 50. By due time. */
    JsonObject orderList(Call c) {
        String type = str(c.body, "Type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            throw new Fail(FAIL, "订单类型错误");
        }
        double lat = dbl(c.body, "Latitude"), lng = dbl(c.body, "Longitude");
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            boolean mine = c.rider.DiliverymanID.equals(o.DiliverymanID);
            if ("1".equals(type) ? isPool(o) && o.TeamCode.equals(c.rider.TeamCode) && canWork(status(c.rider))
                    && "0".equals(c.rider.WorkStatus)
                    : "2".equals(type) ? mine && ("30".equals(o.OrderStatus) || "40".equals(o.OrderStatus))
                    : mine && "50".equals(o.OrderStatus)) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(a.deadline, b.deadline);
            }
        });
        JsonArray array = new JsonArray();
        for (Order o : list) {
            Store s = state.stores.get(o.StoreID);
            JsonObject j = obj("SerialNumber", o.SerialNumber, "OrderStatus", o.OrderStatus, "DispatchType", o.DispatchType,
                    "DistributionType", o.DistributionType, "ExpectedArriveTime", expected(o), "ChannelName", o.ChannelName,
                    "Daysn", o.Daysn, "StoreName", s.StoreName, "StoreAddress", s.StoreAddress, "StorePhone", s.StorePhone,
                    "ReceiverName", isPool(o) ? "" : o.ReceiverName, "ReceiverAddress", o.ReceiverAddress,
                    "ReceiverMobile", isPool(o) ? "" : o.ReceiverMobile,
                    "StoreLatitude", coord(s.Latitude), "StoreLongitude", coord(s.Longitude),
                    "ReceiveLatitude", coord(o.ReceiveLatitude), "ReceiveLongitude", coord(o.ReceiveLongitude),
                    "Range", String.valueOf(o.Range), "IsSubmitException", o.exceptions.isEmpty() ? "0" : "1",
                    "Remark", o.Remark);
            distances(j, o, s, lat, lng);
            array.add(j);
        }
        return ok(obj("OrderList", array));
    }

    JsonObject grab(Call c) {
        Rider r = c.rider;
        String status = status(r);
        if ("1".equals(status)) {
            throw new Fail(NOT_CERTIFIED, "您还未认证，请先完成认证");
        }
        if ("5".equals(status)) {
            throw new Fail(REJECTED, r.AuditingReson.isEmpty() ? "认证未通过，请重新认证" : r.AuditingReson);
        }
        if ("4".equals(status) || "6".equals(status)) {
            throw new Fail(OVERDUE, "4".equals(status) ? "您的回执单已过期，请重新认证" : "您的健康证已过期，请重新上传");
        }
        if ("2".equals(status)) {
            throw new Fail(FAIL, "资料审核中，审核通过后即可抢单");
        }
        if (!canWork(status)) {
            throw new Fail(FAIL, "当前账号状态不能抢单");
        }
        if (!"0".equals(r.WorkStatus)) {
            throw new Fail(FAIL, "休息中不能抢单，请先上班");
        }
        Order o = state.orders.get(str(c.body, "SerialNumber"));
        if (o == null || !o.TeamCode.equals(r.TeamCode)) {
            throw new Fail(FAIL, "订单不存在");
        }
        if (!isPool(o)) {
            throw new Fail(FAIL, r.DiliverymanID.equals(o.DiliverymanID) ? "您已抢到该订单"
                    : "70".equals(o.OrderStatus) ? "订单已取消" : "手慢了，订单已被其他骑手抢走");
        }
        o.OrderStatus = "30";
        o.DiliverymanID = r.DiliverymanID;
        o.receiveTime = State.format(System.currentTimeMillis());
        return ok(counts(r), "抢单成功");
    }

    /** An order the rider may see: the team's pool, or the rider's own; otherwise 1010. */
    Order visibleOrder(Rider r, String serial) {
        Order o = state.orders.get(serial);
        if (o == null || !o.TeamCode.equals(r.TeamCode)) {
            throw new Fail(GONE, "订单不存在");
        }
        if (!isPool(o) && !r.DiliverymanID.equals(o.DiliverymanID)) {
            throw new Fail(GONE, "70".equals(o.OrderStatus) ? "订单已取消" : "该订单已被其他骑手抢走");
        }
        return o;
    }

    /** The rider's own order, for actions on it. */
    Order ownOrder(Rider r, String serial) {
        Order o = state.orders.get(serial);
        if (o == null || !r.DiliverymanID.equals(o.DiliverymanID)) {
            throw new Fail(FAIL, "订单不存在");
        }
        return o;
    }

    JsonObject orderDetails(Call c) {
        Order o = visibleOrder(c.rider, str(c.body, "SerialNumber"));
        Store s = state.stores.get(o.StoreID);
        JsonArray commodities = new JsonArray();
        for (State.Commodity m : o.Commodities) {
            commodities.add(obj("CommodityName", m.CommodityName, "Quantity", m.Quantity, "Price", m.Price));
        }
        JsonObject j = obj("SerialNumber", o.SerialNumber, "OrderStatus", o.OrderStatus,
                "OrderStatusName", ORDER_STATUS_NAME.get(o.OrderStatus), "IsSubmitException", o.exceptions.isEmpty() ? "0" : "1",
                "DispatchType", o.DispatchType, "ExpectedArriveTime", expected(o), "ChannelName", o.ChannelName,
                "Daysn", o.Daysn, "OrderRemark", o.Remark, "PaymentPrice", o.PaymentPrice, "ReceiveTime", o.receiveTime,
                "ArriveStoreTime", o.arriveStoreTime, "LeaveStoreTime", o.leaveStoreTime, "CompleteTime", o.completeTime,
                "CancelTime", o.cancelTime, "RefuseTime", o.refuseTime, "StoreName", s.StoreName,
                "StoreAddress", s.StoreAddress, "StorePhone", s.StorePhone,
                "ReceiverName", isPool(o) ? "" : o.ReceiverName, "ReceiverAddress", o.ReceiverAddress,
                "ReceiverMobile", isPool(o) ? "" : o.ReceiverMobile,
                "Latitude", coord(s.Latitude), "Longitude", coord(s.Longitude),
                "ReceiveLatitude", coord(o.ReceiveLatitude), "ReceiveLongitude", coord(o.ReceiveLongitude),
                "Range", String.valueOf(o.Range), "Commodities", commodities);
        distances(j, o, s, dbl(c.body, "Latitude"), dbl(c.body, "Longitude"));
        return ok(j);
    }

    /** 30 -> 40 (at store) -> 50 (left store) -> 60 (delivered, with up to 5 photos); IsRang 1 inside range, 0 outside. */
    JsonObject updateOrderStatus(Call c) {
        Order o = ownOrder(c.rider, str(c.body, "SerialNumber"));
        String target = str(c.body, "OrderStatus");
        String next = "30".equals(o.OrderStatus) ? "40" : "40".equals(o.OrderStatus) ? "50"
                : "50".equals(o.OrderStatus) ? "60" : null;
        if (next == null || !next.equals(target)) {
            throw new Fail(FAIL, "订单当前状态为" + ORDER_STATUS_NAME.get(o.OrderStatus) + "，不能变更为"
                    + (ORDER_STATUS_NAME.containsKey(target) ? ORDER_STATUS_NAME.get(target) : target));
        }
        String rang = str(c.body, "IsRang");
        if (!"1".equals(rang) && !"0".equals(rang)) {
            throw new Fail(FAIL, "IsRang 只能为1或0");
        }
        List<String> pictures = strings(c.body, "GoodArrivePictureUrls");
        if ("60".equals(target)) {
            if (pictures.size() > 5) {
                throw new Fail(FAIL, "最多上传5张送达照片");
            }
            if (num(c.body, "NeedUploadPicture", pictures.isEmpty() ? 0 : 1) == 1 && pictures.isEmpty()) {
                throw new Fail(FAIL, "请上传送达照片");
            }
        }
        String now = State.format(System.currentTimeMillis());
        o.isRang.put(target, rang);
        o.OrderStatus = target;
        if ("40".equals(target)) {
            o.arriveStoreTime = now;
        } else if ("50".equals(target)) {
            o.leaveStoreTime = now;
        } else {
            o.completeTime = now;
            o.finishedAt = System.currentTimeMillis();
            o.pictures = pictures;
        }
        recordPosition(c.rider, c.body);
        return ok(new JsonObject(), "40".equals(target) ? "已到店" : "50".equals(target) ? "已取货，开始配送" : "订单已送达");
    }

    JsonObject getExceptions(Call c) {
        JsonArray list = new JsonArray();
        List<State.ExceptionType> types = state.exceptionTypes.get(str(c.body, "OrderStatus"));
        if (types != null) {
            for (State.ExceptionType t : types) {
                list.add(obj("ExceptionTypeID", t.ExceptionTypeID, "ExceptionCategory", t.ExceptionCategory));
            }
        }
        return ok(obj("Exceptions", list));
    }

    JsonObject submitExceptions(Call c) {
        Order o = ownOrder(c.rider, str(c.body, "SerialNumber"));
        if (!o.OrderStatus.equals(str(c.body, "CurrentOrderStatus"))) {
            throw new Fail(FAIL, "订单状态已变化，请刷新后重试");
        }
        if (!o.exceptions.isEmpty()) {
            throw new Fail(FAIL, "该订单已上报过异常");
        }
        String id = str(c.body, "ReportExceptionID");
        List<State.ExceptionType> types = state.exceptionTypes.get(o.OrderStatus);
        State.ExceptionType type = null;
        for (int i = 0; types != null && i < types.size(); i++) {
            type = types.get(i).ExceptionTypeID.equals(id) ? types.get(i) : type;
        }
        if (type == null) {
            throw new Fail(FAIL, "异常类型无效");
        }
        Map<String, String> e = new LinkedHashMap<>();
        e.put("ExceptionTypeID", id);
        e.put("ExceptionCategory", type.ExceptionCategory);
        e.put("OrderStatus", o.OrderStatus);
        e.put("Latitude", str(c.body, "Latitude"));
        e.put("Longitude", str(c.body, "Longitude"));
        e.put("Time", State.format(System.currentTimeMillis()));
        o.exceptions.add(e);
        return ok(new JsonObject(), "上报成功");
    }

    JsonObject deliveredList(Call c) {
        long midnight = today().getTimeInMillis();
        String team = str(c.body, "TeamCode"), status = str(c.body, "OrderStatus");
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (c.rider.DiliverymanID.equals(o.DiliverymanID) && team.equals(o.TeamCode) && status.equals(o.OrderStatus)
                    && o.finishedAt >= midnight) {
                list.add(o);
            }
        }
        sortByFinish(list, true);
        JsonArray array = new JsonArray();
        for (Order o : list) {
            Store s = state.stores.get(o.StoreID);
            array.add(obj("SerialNumber", o.SerialNumber, "StoreName", s.StoreName, "StoreAddress", s.StoreAddress,
                    "ReceiverAddress", o.ReceiverAddress, "DispatchType", o.DispatchType, "ChannelName", o.ChannelName,
                    "Daysn", o.Daysn, "OrderStatusName", ORDER_STATUS_NAME.get(o.OrderStatus)));
        }
        return ok(obj("DeliveredList", array));
    }

    /** Finished orders (60/70/80) in a finish-date range (default: the last 30 days), filtered, sorted and paged. */
    JsonObject history(Call c) {
        String beg = str(c.body, "FinishedDateTimeBeg").trim(), end = str(c.body, "FinishedDateTimeEnd").trim();
        Calendar from = beg.isEmpty() ? null : day(beg.split(" ")[0]);
        Calendar to = end.isEmpty() ? null : day(end.split(" ")[0]);
        if (from == null) {
            from = today();
            from.add(Calendar.DAY_OF_MONTH, -29);
        }
        if (to == null) {
            to = today();
        }
        if (to.before(from)) {
            throw new Fail(FAIL, "开始日期不能晚于结束日期");
        }
        long fromMs = from.getTimeInMillis(), toMs = to.getTimeInMillis() + 24 * 3600000L;
        List<String> statuses = strings(c.body, "OrderStatusList");
        boolean complained = num(c.body, "OnlyShowComplainOrder", 0) == 1;
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (c.rider.DiliverymanID.equals(o.DiliverymanID) && o.finishedAt >= fromMs && o.finishedAt < toMs
                    && Arrays.asList("60", "70", "80").contains(o.OrderStatus)
                    && (statuses.isEmpty() || statuses.contains(o.OrderStatus)) && (!complained || o.Complained)) {
                list.add(o);
            }
        }
        sortByFinish(list, num(c.body, "SortType", 0) == 0);
        int size = Math.max(1, num(c.body, "PageSize", 10));
        int page = Math.max(1, num(c.body, "PageNumber", 1));
        JsonArray array = new JsonArray();
        for (Order o : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            Store s = state.stores.get(o.StoreID);
            array.add(obj("DistributionType", o.DistributionType, "ChannelName", o.ChannelName,
                    "FinishedDateTime", State.format(o.finishedAt), "OrderID", o.OrderID, "OrderStatus", o.OrderStatus,
                    "SellerName", s.SellerName, "StoreAddress", s.StoreAddress, "StoreName", s.StoreName, "Daysn", o.Daysn,
                    "DispatchType", o.DispatchType, "OrderStatusName", ORDER_STATUS_NAME.get(o.OrderStatus),
                    "SerialNumber", o.SerialNumber));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        return ok(obj("FinishedDateTimeBeg", f.format(from.getTime()), "FinishedDateTimeEnd", f.format(to.getTime()),
                "TotalCount", list.size(), "PageSize", size, "PageNumber", page,
                "TotalPage", (list.size() + size - 1) / size, "OrderList", array));
    }

    JsonObject coordinate(Call c) {
        if (!recordPosition(c.rider, c.body)) {
            throw new Fail(FAIL, "坐标无效");
        }
        return ok(new JsonObject());
    }

    JsonObject confirmedOrder(Call c) {
        Order o = ownOrder(c.rider, str(c.body, "SerialNumber"));
        if (!"70".equals(o.OrderStatus)) {
            throw new Fail(FAIL, "订单未取消");
        }
        if (!"4".equals(str(c.body, "ConfirmedType"))) {
            throw new Fail(FAIL, "确认类型错误");
        }
        o.cancelConfirmed = true;
        return ok(new JsonObject());
    }

    boolean recordPosition(Rider r, JsonObject body) {
        double lat = dbl(body, "Latitude"), lng = dbl(body, "Longitude");
        if (!known(lat, lng)) {
            return false;
        }
        r.latitude = lat;
        r.longitude = lng;
        r.coordinateTime = State.format(System.currentTimeMillis());
        return true;
    }

    static void sortByFinish(List<Order> list, final boolean newestFirst) {
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return newestFirst ? Long.compare(b.finishedAt, a.finishedAt) : Long.compare(a.finishedAt, b.finishedAt);
            }
        });
    }

    /** Minutes until the order is due (negative = overdue) while it is open; "" once finished. */
    static String expected(Order o) {
        if (Integer.parseInt(o.OrderStatus) >= 60) {
            return "";
        }
        return String.valueOf((long) Math.floor((o.deadline - System.currentTimeMillis()) / 60000.0));
    }

    /** PickUpDistance: rider to store; DeliveryDistance: store to receiver, or rider to receiver once delivering. "-1" = unknown. */
    static void distances(JsonObject j, Order o, Store s, double lat, double lng) {
        boolean me = known(lat, lng);
        j.addProperty("PickUpDistance", me ? metres(lat, lng, s.Latitude, s.Longitude) : "-1");
        if ("50".equals(o.OrderStatus)) {
            j.addProperty("DeliveryDistance", me ? metres(lat, lng, o.ReceiveLatitude, o.ReceiveLongitude) : "-1");
        } else {
            j.addProperty("DeliveryDistance", metres(s.Latitude, s.Longitude, o.ReceiveLatitude, o.ReceiveLongitude));
        }
    }

    /** Haversine distance in whole metres. */
    static String metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)))));
    }

    /** The app sends -1/-1 without a location fix. */
    static boolean known(double lat, double lng) {
        return !Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180
                && !(lat == -1 && lng == -1) && !(lat == 0 && lng == 0);
    }

    static String coord(double v) {
        return String.format(java.util.Locale.ROOT, "%.6f", v);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject reply(String code, String message, JsonElement result) {
        JsonObject j = new JsonObject();
        j.addProperty("Code", code);
        j.addProperty("Message", message == null ? "" : message);
        j.add("Result", result);
        return j;
    }

    static JsonObject ok(JsonElement result) {
        return reply(OK, "", result);
    }

    static JsonObject ok(JsonElement result, String message) {
        return reply(OK, message, result);
    }

    static void check(String failure) {
        if (failure != null) {
            throw new Fail(FAIL, failure);
        }
    }

    /** A JSON object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return j;
    }

    /** A body value as text ("" when missing or null); numbers keep their written form. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int dflt) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(FAIL, key + " 不是数字");
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? -1 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A JSON array of values (also accepted as a string holding a JSON array), as texts. */
    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        }
        return list;
    }

    /** An AES-encrypted body value, decrypted ("" when missing). */
    static String dec(JsonObject o, String key) {
        String s = str(o, key);
        if (s.isEmpty()) {
            return "";
        }
        String plain = AesUtil.decrypt(s);
        if (plain == null) {
            throw new Fail(FAIL, key + " 解密失败");
        }
        return plain;
    }

    /** The decrypted mobile of the body, which must be 11 digits starting with 1. */
    static String mobile(JsonObject o, String key) {
        String m = dec(o, key).trim();
        if (!m.matches("1\\d{10}")) {
            throw new Fail(FAIL, "请输入正确的手机号");
        }
        return m;
    }

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** "yyyy-M-d" (zero padding optional) at midnight, or null. */
    static Calendar day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(text.trim()));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
