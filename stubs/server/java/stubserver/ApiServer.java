/*
 * A stand-in for the app's HTTP server, for the tests and the run only: a small in-memory service
 * that answers the app's requests in the shapes its presenters parse. It is not a rebuild of the
 * real sign-in service or of the server that commands the locks.
 *
 * Usage: ApiServer api = new ApiServer().start();   // also starts its PushServer
 *        point the app at api.url(), api.push().host(), api.push().port()
 *        (system properties aj.api.url, aj.push.host, aj.push.port); api.reset() between tests;
 *        api.stop() at the end. Run alone: java stubserver.ApiServer (prints the three settings).
 * What only an operator or a lock creates comes from stubs/server/seed.json; what the app sends is
 * kept in memory. Tables are Gson JsonArrays of rows named as in the seed; table(name) shows them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request runs on a daemon pool thread through handle, which merges the query string and a
 * JSON or form body into one object. Then, under this server's lock, it checks the JSESSIONID and
 * ahappacnt cookies and signs in, signs out or calls route. The public hooks take the same lock,
 * so hooks and route calls run one at a time. Handlers change the seed-built JsonArray rows in
 * place, and new ids count up from 10001 after reset. Lock commands pass through held, which runs
 * them at once or queues them for lockReply. A Refusal becomes its status, and any other
 * RuntimeException becomes a 500.
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private static String seedText;

    private final PushServer push = new PushServer();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;

    private JsonObject db;
    private long nextId;
    private final Map<String, String> sessions = new HashMap<>();   // JSESSIONID -> account
    private final Map<String, String> smsCodes = new HashMap<>();   // mobile|act -> code
    private final Map<String, String> lastSms = new HashMap<>();    // mobile -> last code sent
    private final Deque<Command> pending = new ArrayDeque<>();
    private boolean holdReplies;

    /** A command sent on to a lock, waiting for the lock's reply (see holdLockReplies). */
    private static class Command {
        Long channelId;
        String account, lockSn, actionType;
        Runnable onSuccess, onFailure;
    }

    /** A reply other than 200, with an ErrorVo body. */
    private static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer().start();
        System.out.println("-Daj.api.url=" + api.url() + " -Daj.push.host=" + api.push().host()
                + " -Daj.push.port=" + api.push().port());
        Thread.currentThread().join();
    }

    public ApiServer start() throws IOException {
        reset();
        push.start();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        push.stop();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public PushServer push() {
        return push;
    }

    /** Back to the seed: every table, session, SMS code and held lock command is dropped. */
    public synchronized void reset() {
        if (seedText == null) seedText = readSeed();
        db = GSON.fromJson(seedText, JsonObject.class);
        for (Map.Entry<String, JsonElement> table : db.entrySet())
            if (table.getValue().isJsonArray())
                for (JsonElement row : table.getValue().getAsJsonArray()) parseTimes(row.getAsJsonObject());
        // a lock's record is shown at its updateTime, which the lock sets to the time it logged it
        for (JsonElement e : table("logs")) {
            JsonObject log = e.getAsJsonObject();
            if (!log.has("updateTime")) log.add("updateTime", log.get("createTime"));
        }
        nextId = 10000;
        sessions.clear();
        smsCodes.clear();
        lastSms.clear();
        pending.clear();
        holdReplies = false;
    }

    // ---- hooks: what a user's phone, a lock or an operator does ----

    /** The table of that name (live), e.g. "bindings", "lockUsers", "grants", "accounts". */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The app version that /app/androidVer offers (live): an operator publishes another by changing it. */
    public synchronized JsonObject version() {
        return db.getAsJsonObject("version");
    }

    /** The last SMS code sent to this mobile, as its owner reads it, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /**
     * Someone at the door asks to have the lock opened: the request shows as the lock's reqId in
     * /lock/list of its admins and of members allowed remote opening, and is pushed to them as
     * LockRemoteOpen. /lkact/open must then send verifyCode. Returns the reqId.
     */
    public synchronized long requestRemoteOpen(String lockId, String verifyCode) {
        JsonObject lock = lock(lockId);
        long reqId = id();
        lock.addProperty("reqId", reqId);
        lock.addProperty("verifyCode", verifyCode);
        for (JsonObject b : rows("bindings", "lockId", s(lock, "lockId"))) {
            if (num(b, "isAdmin") != 1 && num(b, "remoteOpen") != 1) continue;
            JsonObject open = new JsonObject();
            open.addProperty("reqId", reqId);
            open.addProperty("lockId", s(lock, "lockId"));
            open.addProperty("lockName", num(lock, "isExperience") == 1 ? s(lock, "houseAddr") : s(b, "deviceName"));
            push.sendToAccount(s(b, "account"), "LockRemoteOpen", GSON.toJson(open));
        }
        return reqId;
    }

    /**
     * The lock reports an event (actionType 0 register, 1 open, 2 alarm, 3 remote open, 10 temporary;
     * subType as in the app's enums): it is logged, and pushed to every account bound to the lock,
     * an alarm as LockPushInfo, anything else as HomeLockPushInfo.
     */
    public synchronized void lockEvent(String lockId, int actionType, int subType, Integer lockUserId) {
        JsonObject lock = lock(lockId);
        String nickName = null;
        for (JsonObject u : rows("lockUsers", "lockId", s(lock, "lockId")))
            if (lockUserId != null && num(u, "userId") == lockUserId) nickName = s(u, "nickName");
        addLog(lock, actionType, subType, lockUserId, nickName);
        if (actionType == 2) addLockLog(lock, "4", null);
        JsonObject info = new JsonObject();
        info.addProperty("lockSn", s(lock, "lockSn"));
        info.addProperty("lockUserId", lockUserId);
        info.addProperty("subType", subType);
        info.addProperty("actionType", actionType);
        for (JsonObject b : rows("bindings", "lockId", s(lock, "lockId")))
            push.sendToAccount(s(b, "account"), actionType == 2 ? "LockPushInfo" : "HomeLockPushInfo", GSON.toJson(info));
    }

    /** An operator sends a push message: kept for /pushmsg and pushed as AppPushVo. Returns its detailId. */
    public synchronized long addPushMessage(String account, String msgInfo, String targetUrl) {
        JsonObject msg = new JsonObject();
        msg.addProperty("detailId", id());
        msg.addProperty("account", account);
        msg.addProperty("msgInfo", msgInfo);
        msg.addProperty("targetUrl", targetUrl);
        msg.addProperty("isRead", 0);
        msg.addProperty("createTime", System.currentTimeMillis());
        table("pushes").add(msg);
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"detailId", "msgInfo", "targetUrl"}) vo.add(k, msg.get(k));
        push.sendToAccount(account, "AppPushVo", GSON.toJson(vo));
        return num(msg, "detailId");
    }

    /**
     * While held, /lock/bind, /lock/grant and /lock/revoke answer "sent to the lock" (success with
     * code "wait") and change nothing until lockReply gives the lock's answer.
     */
    public synchronized void holdLockReplies(boolean hold) {
        holdReplies = hold;
    }

    /**
     * The lock answers the oldest held command: errorCode "0" carries it out, anything else drops it.
     * The answer goes as LockBackInfo to the push channel the command named (else to the caller's
     * account). Returns false when no command is waiting.
     */
    public synchronized boolean lockReply(String errorCode) {
        Command c = pending.poll();
        if (c == null) return false;
        if ("0".equals(errorCode)) c.onSuccess.run();
        else if (c.onFailure != null) c.onFailure.run();
        JsonObject back = new JsonObject();
        back.addProperty("errorCode", errorCode);
        back.addProperty("lockSn", c.lockSn);
        back.addProperty("seqId", (int) id());
        back.addProperty("actionType", c.actionType);
        if (c.channelId == null || !push.sendToChannel(c.channelId, "LockBackInfo", GSON.toJson(back)))
            push.sendToAccount(c.account, "LockBackInfo", GSON.toJson(back));
        return true;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject q = request(ex);
            String loginSession = null;
            synchronized (this) {
                String session = cookie(ex, "JSESSIONID"), me = sessions.get(session), account = cookie(ex, "ahappacnt");
                // the account cookie, where sent, names the session's account
                if (account != null && !account.equals(me)) me = null;
                if (path.startsWith("/login/")) {
                    JsonObject r = login(path.substring(7), s(q, "pwd"));
                    if (num(r, "errCode") == 0) {
                        loginSession = UUID.randomUUID().toString().replace("-", "");
                        sessions.put(loginSession, s(r, "account"));
                    }
                    reply = r;
                } else if (path.equals("/logout")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("errCode", 0);
                    r.addProperty("loginerr", sessions.remove(session) != null ? "" : "登录已失效");
                    reply = r;
                } else {
                    if (me == null && !isPublic(path)) throw new Refusal(401, "请先登录");
                    reply = route(path, q, me);
                }
            }
            if (loginSession != null) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + loginSession + "; Path=/");
        } catch (Refusal r) {
            status = r.status;
            reply = fail(String.valueOf(r.status), r.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = fail("500", String.valueOf(e));
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isPublic(String path) {
        for (String p : new String[]{"/v1/", "/app/", "/smscode", "/user/exist", "/landlord/reg/",
                "/find/pwd/", "/news/", "/resource/", "/activity/"})
            if (path.startsWith(p)) return true;
        return false;
    }

    private Object route(String path, JsonObject q, String me) {
        if (path.startsWith("/landlord/reg/")) return register(path.substring(14), q);
        if (path.startsWith("/find/pwd/")) return setPassword(path.substring(10), "findpwd", s(q, "mobile"), q);
        if (path.startsWith("/my/pwd/")) return setPassword(path.substring(8), "pwd", s(q, "mobile"), q);
        switch (path) {
            // sign-in
            case "/smscode": return smsCode(q);
            case "/user/exist":
                return row("accounts", "mobile", s(q, "mobile")) != null ? ok("该账号已存在") : fail("no-user", "该账号不存在");
            case "/v1/loadingImage": {
                JsonObject r = new JsonObject();
                r.addProperty("success", true);
                r.add("data", db.get("splash"));
                return r;
            }
            case "/app/androidVer": return db.get("version");
            // locks
            case "/lock/list": {
                JsonArray list = new JsonArray();
                for (JsonObject b : rows("bindings", "account", me)) list.add(deviceVo(b));
                return list;
            }
            case "/lock/detail": return deviceVo(found(binding(me, s(q, "lockId"))));
            case "/house/find": {
                JsonArray list = new JsonArray();
                for (JsonObject h : rows("houses", "mobile", s(q, "mobile")))
                    if (binding(me, s(h, "lockId")) == null) list.add(h);
                return list;
            }
            case "/lock/bind": return bind(me, q);
            case "/scan/device": {
                JsonObject lock = lock(s(q, "deviceId"));
                if (lock == null) return fail("no-lock", "设备不存在");
                if (binding(me, s(lock, "lockId")) != null) return fail("bound", "您已绑定该设备");
                addBinding(me, lock, s(lock, "lockModel") + " " + s(lock, "lockSn"));
                return ok("绑定成功");
            }
            case "/lock/open": {
                JsonObject lock = found(lock(s(q, "lockSn")));
                addLog(lock, 3, 1, null, nickName(me, lock));
                return ok("开锁成功");
            }
            case "/lkact/open": return remoteOpen(me, q);
            case "/user/houseLst": return list(rows("userHouses", "account", me));
            case "/lock/setAddr": return setAddress(me, q);
            case "/lock/updAddr": {
                JsonObject lock = row("locks", "addrId", s(q, "addrId"));
                if (lock == null) return fail("no-addr", "地址不存在");
                copy(q, lock, "communityName", "communityName", "realtyAdress", "houseAddr");
                return ok("修改成功");
            }
            case "/lock/updName": {
                JsonObject b = row("bindings", "houseLockId", s(q, "houseLockId"));
                if (b == null || !me.equals(s(b, "account"))) return fail("no-lock", "未找到该锁");
                b.add("deviceName", q.get("deviceName"));
                return ok("修改成功");
            }
            case "/lock/appWarn": return warn(me, q, "appWarnSet");
            case "/lock/smsWarn": return warn(me, q, "smsWarnSet");
            case "/lock/propertyWarn": return warn(me, q, "propertyWarnSet");
            case "/lock/delMe": {
                JsonObject b = myBinding(me, q);
                if (b == null) return fail("no-lock", "未找到该锁");
                remove("bindings", b);
                return ok("解绑成功");
            }
            case "/lock/delHouse": {
                JsonObject b = myBinding(me, q);
                if (b == null || num(b, "isAdmin") != 1) return fail("no-admin", "只有管理员可以删除");
                for (JsonObject o : rows("bindings", "lockId", s(b, "lockId"))) remove("bindings", o);
                return ok("删除成功");
            }
            // members
            case "/lock/users": {
                JsonObject b = row("bindings", "houseLockId", s(q, "houseLockId"));
                JsonArray list = new JsonArray();
                if (b != null && binding(me, s(b, "lockId")) != null)
                    for (JsonObject o : rows("bindings", "lockId", s(b, "lockId"))) list.add(member(o));
                return list;
            }
            case "/lock/addUser": {
                JsonObject admin = adminBinding(me, q);
                if (admin == null) return fail("no-admin", "只有管理员可以添加成员");
                if (binding(s(q, "dstMobile"), s(admin, "lockId")) != null) return fail("exists", "该成员已存在");
                addBinding(s(q, "dstMobile"), lock(s(admin, "lockId")), s(admin, "deviceName")).add("nickName", q.get("dstNickName"));
                return ok("添加成功");
            }
            case "/lock/updUser": {
                boolean done = false;
                for (JsonObject mine : rows("bindings", "account", me)) {
                    JsonObject dst = binding(s(q, "dstMobile"), s(mine, "lockId"));
                    if (dst != null) {
                        dst.add("nickName", q.get("dstNickName"));
                        done = true;
                    }
                }
                return done ? ok("修改成功") : fail("no-user", "成员不存在");
            }
            case "/lock/setAdmin":
            case "/lock/delUser":
            case "/lock/enRemoteOpen":
            case "/lock/disRemoteOpen": return memberAction(path, me, q);
            // lock users and temporary passwords
            case "/lockUser/list": return list(rows("lockUsers", "lockId", s(q, "lockId")));
            case "/lockUser/add": {
                if (lockUser(q) != null) return fail("exists", "该用户编号已存在");
                JsonObject u = q.deepCopy();
                u.addProperty("lockUserId", id());
                for (String k : new String[]{"isFinger", "isPwd", "isCard", "sosSet", "isTemporary"})
                    u.addProperty(k, num(u, k));
                u.addProperty("createTime", System.currentTimeMillis());
                u.add("updateTime", u.get("createTime"));
                table("lockUsers").add(u);
                return ok("添加成功");
            }
            case "/lockUser/upd": {
                JsonObject u = lockUser(q);
                if (u == null) return fail("no-user", "用户不存在");
                u.add("nickName", q.get("nickName"));
                return ok("修改成功");
            }
            case "/lockUser/del": {
                JsonObject u = lockUser(q);
                if (u == null) return fail("no-user", "用户不存在");
                for (String k : new String[]{"isFinger", "isPwd", "isCard"}) if (num(q, k) == 1) u.addProperty(k, 0);
                if (num(q, "isDelAll") == 1 || num(u, "isFinger") + num(u, "isPwd") + num(u, "isCard") == 0)
                    remove("lockUsers", u);
                return ok("删除成功");
            }
            case "/lockUser/sosSet": {
                JsonObject u = lockUser(q);
                if (u == null) return fail("no-user", "用户不存在");
                u.addProperty("sosSet", num(q, "sosSet"));
                return ok("设置成功");
            }
            case "/lockTemporary/list": return list(rows("temporaries", "lockId", s(q, "lockId")));
            case "/lockTemporary/add": {
                JsonObject t = q.deepCopy();
                t.addProperty("temporaryUserId", id());
                t.addProperty("temporaryPwd", digits(6));
                t.add("temporaryRest", t.get("temporaryInit"));
                t.addProperty("createTime", System.currentTimeMillis());
                table("temporaries").add(t);
                return ok("添加成功");
            }
            case "/lockTemporary/upd": {
                JsonObject t = row("temporaries", "temporaryUserId", s(q, "temporaryUserId"));
                if (t == null) return fail("no-temp", "临时密码不存在");
                t.add("nickName", q.get("nickName"));
                return ok("修改成功");
            }
            case "/lockTemporary/del": {
                JsonObject t = row("temporaries", "temporaryUserId", s(q, "temporaryUserId"));
                if (t == null) return fail("no-temp", "临时密码不存在");
                remove("temporaries", t);
                return ok("删除成功");
            }
            // grants
            case "/lock/grant": return grant(me, q);
            case "/lock/revoke": return revoke(me, q);
            case "/lkgrant/list": {
                JsonObject lock = lock(s(q, "lockSn"));
                List<JsonObject> list = lock == null ? new ArrayList<JsonObject>() : rows("grants", "lockSn", s(lock, "lockSn"));
                for (JsonObject g : list) grantState(g);
                return page(list, q);
            }
            case "/lkgrant/detail": return grantState(found(row("grants", "grantId", s(q, "grantId"))));
            // records and attendance
            case "/hmlklog/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject log : rows("logs", "lockId", s(q, "lockId")))
                    if (num(log, "createTime") >= num(q, "bindTimeVal")) list.add(log);
                return page(list, q);
            }
            case "/hmlklog/find": {
                JsonObject b = binding(me, s(q, "lockId"));
                long from = q.has("bindTimeVal") ? num(q, "bindTimeVal") : b == null ? 0 : num(b, "bindTime");
                long to = q.has("endTimeVal") ? num(q, "endTimeVal") : Long.MAX_VALUE;
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject log : rows("logs", "lockId", s(q, "lockId")))
                    if (num(log, "createTime") >= from && num(log, "createTime") <= to
                            && (!q.has("lockUserId") || s(q, "lockUserId").equals(s(log, "lockUserId")))) list.add(log);
                return page(list, q);
            }
            case "/lklog/list": {
                JsonObject lock = lock(s(q, "lockSn"));
                return page(lock == null ? new ArrayList<JsonObject>() : rows("lockLogs", "lockSn", s(lock, "lockSn")), q);
            }
            case "/lockAttend/add": {
                JsonObject b = binding(me, s(q, "lockId"));
                if (b == null || num(b, "isAdmin") != 1) return fail("no-admin", "只有管理员可以添加考勤");
                if (!q.has("beginTime") || !q.has("endTime") || num(q, "endTime") < num(q, "beginTime"))
                    return fail("bad-time", "考勤时间不正确");
                JsonObject o = q.deepCopy();
                o.addProperty("orderId", id());
                o.addProperty("createTime", System.currentTimeMillis());
                o.add("updateTime", o.get("createTime"));
                table("attends").add(o);
                return ok("添加成功");
            }
            case "/lockAttend/list": {
                long now = System.currentTimeMillis();
                String wanted = q.has("orderStatusStr") ? s(q, "orderStatusStr") : s(q, "orderStatus");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : rows("attends", "lockId", s(q, "lockId"))) {
                    // in progress until the end of its last day, complete after it
                    int status = now < num(o, "beginTime") ? 0 : now <= endOfDay(num(o, "endTime")) ? 1 : 2;
                    o.addProperty("orderStatus", status);
                    if (wanted == null || ("," + wanted + ",").contains("," + status + ",")) list.add(o);
                }
                return page(list, q);
            }
            // messages
            case "/localmsg/list": return page(rows("notices", "account", me), q);
            case "/pushmsg/list": return page(rows("pushes", "account", me), q);
            case "/localmsg/read": return readMessage("notices", me, q);
            case "/pushmsg/read": return readMessage("pushes", me, q);
            case "/localmsg/del": return deleteMessage("notices", me, q);
            case "/pushmsg/del": return deleteMessage("pushes", me, q);
            // news and activities
            case "/news/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject n : rows("news", "newsType", s(q, "newsType")))
                    if (!q.has("tagId") || String.valueOf(s(n, "tagIds")).contains("(" + s(q, "tagId") + ")")) list.add(n);
                return page(list, q);
            }
            case "/news/tags": return list(rows("tags", "newsType", s(q, "newsType")));
            case "/news/detail": return found(row("news", "newsId", s(q, "newsId")));
            case "/resource/detail": return found(row("resources", "resourceCode", s(q, "resourceCode")));
            case "/activity/list": return page(rows("activities", null, null), q);
            // orders and installation
            case "/lockTrade/list": return list(rows("skuOrders", "account", me));
            case "/lockTrade/detail": return found(row("skuOrders", "skuOrderId", s(q, "skuOrderId")));
            case "/lockWork/addNewOrder": return addWorkOrder(me, q);
            case "/lockWork/list": return list(rows("workOrders", "workmanMobile", me));
            case "/lockWork/detail": return found(row("workOrders", "workOrderId", s(q, "workOrderId")));
            case "/lockWork/setFinished": {
                JsonObject w = row("workOrders", "workOrderId", s(q, "workOrderId"));
                if (w == null) return fail("no-order", "工单不存在");
                if (s(q, "lockId") == null || s(q, "lockId").isEmpty()) return fail("no-lock", "请扫描锁的二维码");
                w.addProperty("orderStatus", 3);
                w.add("lockId", q.get("lockId"));
                return ok("安装完成");
            }
            default: throw new Refusal(404, "没有这个接口");
        }
    }

    // ---- sign-in ----

    private JsonObject login(String account, String pwd) {
        JsonObject a = row("accounts", "mobile", account);
        JsonObject r = new JsonObject();
        if (a == null || !s(a, "password").equals(pwd)) {
            r.addProperty("errCode", 1);
            r.addProperty("errMsg", "账号或密码错误");
            return r;
        }
        r.addProperty("errCode", 0);
        r.addProperty("account", account);
        String token = UUID.randomUUID().toString().replace("-", "");
        push.tokens.put(token, account);
        r.addProperty("token", token);
        r.add("showName", a.get("userName"));
        return r;
    }

    private JsonObject smsCode(JsonObject q) {
        String mobile = s(q, "mobile"), act = s(q, "act");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("bad-mobile", "手机号码格式不正确");
        boolean exists = row("accounts", "mobile", mobile) != null;
        if ("reg".equals(act) && exists) return fail("exists", "该账号已注册");
        if (!"reg".equals(act) && !exists) return fail("no-user", "该账号不存在");
        String code = digits(6);
        smsCodes.put(mobile + "|" + act, code);
        lastSms.put(mobile, code);
        return ok("验证码已发送");
    }

    private boolean takeCode(String mobile, String act, String code) {
        return code != null && code.equals(smsCodes.get(mobile + "|" + act)) && smsCodes.remove(mobile + "|" + act) != null;
    }

    private JsonObject register(String code, JsonObject q) {
        String mobile = s(q, "mobile");
        if (!takeCode(mobile, "reg", code)) return fail("bad-code", "验证码错误");
        if (row("accounts", "mobile", mobile) != null) return fail("exists", "该账号已注册");
        JsonObject a = new JsonObject();
        a.addProperty("mobile", mobile);
        a.add("password", q.get("password"));
        table("accounts").add(a);
        return ok("注册成功");
    }

    private JsonObject setPassword(String code, String act, String mobile, JsonObject q) {
        JsonObject a = row("accounts", "mobile", mobile);
        if (a == null) return fail("no-user", "该账号不存在");
        if (!takeCode(mobile, act, code)) return fail("bad-code", "验证码错误");
        a.add("password", q.get("password"));
        return ok("密码已修改");
    }

    // ---- locks ----

    private JsonObject deviceVo(JsonObject b) {
        JsonObject lock = lock(s(b, "lockId")), vo = lock.deepCopy();
        vo.remove("passwd");
        vo.remove("verifyCode");
        if (num(b, "isAdmin") != 1 && num(b, "remoteOpen") != 1) vo.remove("reqId");
        for (String k : new String[]{"houseLockId", "deviceName", "bindTime", "isAdmin", "appWarnSet", "smsWarnSet",
                "propertyWarnSet", "remoteOpen"})
            vo.add(k, b.get(k));
        return vo;
    }

    private JsonObject addBinding(String account, JsonObject lock, String deviceName) {
        JsonObject b = new JsonObject();
        b.addProperty("houseLockId", id());
        b.addProperty("account", account);
        b.add("lockId", lock.get("lockId"));
        b.addProperty("isAdmin", rows("bindings", "lockId", s(lock, "lockId")).isEmpty() ? 1 : 0);
        b.addProperty("bindTime", System.currentTimeMillis());
        b.addProperty("createTime", System.currentTimeMillis());
        b.addProperty("deviceName", deviceName);
        for (String k : new String[]{"appWarnSet", "smsWarnSet", "propertyWarnSet", "remoteOpen"}) b.addProperty(k, 0);
        table("bindings").add(b);
        return b;
    }

    private JsonObject bind(String me, JsonObject q) {
        JsonObject lock = lock(s(q, "lockSn"));
        if (lock == null) return fail("no-lock", "锁不存在");
        if (!s(lock, "passwd").equals(s(q, "passwd"))) return fail("bad-pwd", "锁密码错误");
        if (binding(me, s(lock, "lockId")) != null) return fail("bound", "您已绑定该锁");
        JsonObject house = row("houses", "lockId", s(lock, "lockId"));
        if (house != null && !s(house, "mobile").equals(s(q, "userMobile"))) return fail("bad-mobile", "手机号与房屋不符");
        return held(me, q, lock, "0", "绑定成功", () -> {
            if (house != null && !lock.has("addrId")) {
                lock.addProperty("addrId", String.valueOf(id()));
                copy(house, lock, "communityName", "communityName", "houseAddr", "houseAddr");
            }
            addBinding(me, lock, house == null ? s(lock, "lockSn") : s(house, "communityName") + s(house, "houseAddr"));
            addLockLog(lock, "0", me);
        }, null);
    }

    /** Carries out a lock command now, or holds it for lockReply while replies are held. */
    private JsonObject held(String me, JsonObject q, JsonObject lock, String actionType, String doneMsg,
                            Runnable onSuccess, Runnable onFailure) {
        if (!holdReplies) {
            onSuccess.run();
            return ok(doneMsg);
        }
        Command c = new Command();
        c.channelId = q.has("channelId") ? num(q, "channelId") : null;
        c.account = me;
        c.lockSn = s(lock, "lockSn");
        c.actionType = actionType;
        c.onSuccess = onSuccess;
        c.onFailure = onFailure;
        pending.add(c);
        JsonObject r = ok("指令已发送，请等待锁的回复");
        r.addProperty("code", "wait");
        return r;
    }

    private JsonObject remoteOpen(String me, JsonObject q) {
        JsonObject lock = row("locks", "reqId", s(q, "reqId"));
        if (lock == null) return fail("no-request", "开锁请求已失效");
        String code = s(lock, "verifyCode");
        lock.remove("reqId");
        lock.remove("verifyCode");
        if (num(q, "isAgree") != 1) return ok("已拒绝开锁");
        if (s(q, "verifyCode") == null || !s(q, "verifyCode").trim().equals(code)) return fail("bad-code", "验证码错误");
        addLog(lock, 3, 1, null, nickName(me, lock));
        addLockLog(lock, "1", me);
        return ok("开锁成功");
    }

    private JsonObject setAddress(String me, JsonObject q) {
        JsonObject lock = lock(s(q, "deviceId"));
        if (lock == null) return fail("no-lock", "锁不存在");
        JsonObject house = q.has("houseId") ? row("userHouses", "houseId", s(q, "houseId")) : null;
        if (house == null) {
            house = new JsonObject();
            house.addProperty("houseId", id());
            house.add("userHouseId", house.get("houseId"));
            house.addProperty("account", me);
            copy(q, house, "communityName", "communityName", "realtyAdress", "realtyAdress");
            house.addProperty("createTime", System.currentTimeMillis());
            table("userHouses").add(house);
        }
        lock.addProperty("addrId", String.valueOf(id()));
        copy(house, lock, "communityName", "communityName", "realtyAdress", "houseAddr");
        return ok("地址设置成功");
    }

    private JsonObject warn(String me, JsonObject q, String field) {
        JsonObject b = myBinding(me, q);
        if (b == null) return fail("no-lock", "未找到该锁");
        if (field.equals("propertyWarnSet")) {
            if (num(b, "isAdmin") != 1) return fail("no-admin", "只有管理员可以设置");
            if (!lock(s(b, "lockId")).has("addrId")) return fail("no-addr", "请先设置房屋地址");
        }
        b.addProperty(field, num(q, "isSetting"));
        return ok("设置成功");
    }

    private JsonObject member(JsonObject b) {
        JsonObject m = new JsonObject();
        m.add("userHouseLockId", b.get("houseLockId"));
        m.add("houseLockId", b.get("houseLockId"));
        m.add("mobile", b.get("account"));
        for (String k : new String[]{"nickName", "isAdmin", "remoteOpen", "appWarnSet", "smsWarnSet", "createTime"})
            m.add(k, b.get(k));
        return m;
    }

    private JsonObject memberAction(String path, String me, JsonObject q) {
        JsonObject admin = adminBinding(me, q);
        if (admin == null) return fail("no-admin", "只有管理员可以操作");
        JsonObject dst = binding(s(q, "dstMobile"), s(admin, "lockId"));
        if (dst == null || dst == admin) return fail("no-user", "成员不存在");
        switch (path) {
            case "/lock/setAdmin":
                admin.addProperty("isAdmin", 0);
                dst.addProperty("isAdmin", 1);
                return ok("转让成功");
            case "/lock/delUser":
                remove("bindings", dst);
                return ok("删除成功");
            default:
                dst.addProperty("remoteOpen", path.equals("/lock/enRemoteOpen") ? 1 : 0);
                return ok("设置成功");
        }
    }

    private JsonObject lockUser(JsonObject q) {
        for (JsonObject u : rows("lockUsers", "lockId", s(q, "lockId")))
            if (q.has("userId") ? s(q, "userId").equals(s(u, "userId")) : s(u, "lockUserId").equals(s(q, "lockUserId")))
                return u;
        return null;
    }

    // ---- grants ----

    private JsonObject grant(String me, JsonObject q) {
        JsonObject lock = lock(s(q, "lockSn"));
        if (lock == null) return fail("no-lock", "锁不存在");
        if (!s(row("accounts", "mobile", me), "password").equals(s(q, "passwd"))) return fail("bad-pwd", "密码错误");
        JsonObject g = new JsonObject();
        g.addProperty("grantId", id());
        g.add("lockSn", lock.get("lockSn"));
        g.addProperty("userMobile", me);
        copy(q, g, "visitorMobile", "visitorMobile", "beginTime", "beginTime", "endTime", "endTime");
        g.addProperty("grantPasswd", digits(6));
        g.addProperty("isGrant", holdReplies ? 0 : 1);
        g.addProperty("closeType", 0);
        g.addProperty("createTime", System.currentTimeMillis());
        g.add("updateTime", g.get("createTime"));
        table("grants").add(g);
        return held(me, q, lock, "2", "授权成功", () -> {
            g.addProperty("isGrant", 1);
            addLockLog(lock, "2", me);
        }, () -> g.addProperty("closeType", 4));
    }

    private JsonObject revoke(String me, JsonObject q) {
        JsonObject g = row("grants", "grantId", s(q, "grantId"));
        if (g == null) return fail("no-grant", "授权不存在");
        if (!s(row("accounts", "mobile", me), "password").equals(s(q, "passwd"))) return fail("bad-pwd", "密码错误");
        if (num(grantState(g), "closeType") != 0) return fail("closed", "授权已失效");
        JsonObject lock = lock(s(g, "lockSn"));
        return held(me, q, lock, "3", "已取消授权", () -> {
            g.addProperty("closeType", 2);
            g.addProperty("updateTime", System.currentTimeMillis());
            addLockLog(lock, "3", me);
        }, null);
    }

    /** An open grant whose end time has passed is ended (closeType 1). */
    private JsonObject grantState(JsonObject g) {
        if (num(g, "closeType") == 0 && num(g, "endTime") < System.currentTimeMillis()) g.addProperty("closeType", 1);
        return g;
    }

    // ---- messages and orders ----

    private JsonObject readMessage(String table, String me, JsonObject q) {
        JsonObject m = row(table, "detailId", s(q, "detailId"));
        if (m == null || !me.equals(s(m, "account"))) return fail("no-msg", "消息不存在");
        m.addProperty("isRead", 1);
        return ok("已读");
    }

    private JsonObject deleteMessage(String table, String me, JsonObject q) {
        JsonObject m = row(table, "detailId", s(q, "detailId"));
        if (m == null || !me.equals(s(m, "account"))) return fail("no-msg", "消息不存在");
        remove(table, m);
        return ok("删除成功");
    }

    private JsonObject addWorkOrder(String me, JsonObject q) {
        for (String k : new String[]{"skuOrderId", "communityName", "realtyAdress", "adminMobile"})
            if (s(q, k) == null || s(q, k).isEmpty()) return fail("missing", "请填写完整的安装信息");
        JsonObject sku = row("skuOrders", "skuOrderId", s(q, "skuOrderId"));
        if (sku == null || !me.equals(s(sku, "account"))) return fail("no-order", "订单不存在");
        if (num(sku, "hasWorkOrder") == 1) return fail("exists", "该订单已申请安装");
        JsonObject w = q.deepCopy();
        copy(sku, w, "lockModel", "lockModel", "color", "color", "catImg", "catImg", "catId", "catId",
                "companyName", "companyName", "dealerMobiles", "dealerMobiles");
        w.addProperty("workOrderId", id());
        w.addProperty("mobile", me);
        w.addProperty("orderStatus", 0);
        w.addProperty("createTime", System.currentTimeMillis());
        table("workOrders").add(w);
        sku.addProperty("hasWorkOrder", 1);
        return ok("申请成功");
    }

    // ---- logs ----

    private void addLog(JsonObject lock, int actionType, int subType, Integer lockUserId, String nickName) {
        JsonObject log = new JsonObject();
        log.addProperty("logId", id());
        log.add("lockId", lock.get("lockId"));
        log.add("lockSn", lock.get("lockSn"));
        log.addProperty("lockUserId", lockUserId);
        log.addProperty("nickName", nickName);
        log.addProperty("actionType", actionType);
        log.addProperty("subType", subType);
        log.addProperty("createTime", System.currentTimeMillis());
        log.add("updateTime", log.get("createTime"));
        table("logs").add(log);
    }

    /** The per-lock command log of /lklog/list: 0 bind, 1 open, 2 grant, 3 revoke, 4 alarm. */
    private void addLockLog(JsonObject lock, String actionType, String account) {
        JsonObject log = new JsonObject();
        log.addProperty("logId", id());
        log.add("lockSn", lock.get("lockSn"));
        log.addProperty("actionType", Integer.parseInt(actionType));
        log.addProperty("userMobile", account);
        log.addProperty("createTime", System.currentTimeMillis());
        table("lockLogs").add(log);
    }

    private String nickName(String me, JsonObject lock) {
        JsonObject b = binding(me, s(lock, "lockId"));
        return b != null && s(b, "nickName") != null ? s(b, "nickName") : me;
    }

    // ---- lookups ----

    /** A lock by its lockId or lockSn (the app sends either where it names a lockSn). */
    private JsonObject lock(String idOrSn) {
        JsonObject lock = row("locks", "lockId", idOrSn);
        return lock != null ? lock : row("locks", "lockSn", idOrSn);
    }

    private JsonObject binding(String account, String lockIdOrSn) {
        JsonObject lock = lock(lockIdOrSn);
        if (lock == null || account == null) return null;
        for (JsonObject b : rows("bindings", "lockId", s(lock, "lockId"))) if (account.equals(s(b, "account"))) return b;
        return null;
    }

    /** The caller's binding named by houseLockId, else by lockId. */
    private JsonObject myBinding(String me, JsonObject q) {
        JsonObject b = row("bindings", "houseLockId", s(q, "houseLockId"));
        return b != null && me.equals(s(b, "account")) ? b : binding(me, s(q, "lockId"));
    }

    private JsonObject adminBinding(String me, JsonObject q) {
        JsonObject b = myBinding(me, q);
        return b != null && num(b, "isAdmin") == 1 ? b : null;
    }

    private static JsonObject found(JsonObject o) {
        if (o == null) throw new Refusal(404, "未找到");
        return o;
    }

    private JsonObject row(String table, String key, String value) {
        List<JsonObject> list = rows(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The rows of a table whose key has this value (all rows when key is null), newest first. */
    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (key == null || (value != null && value.equals(s(o, key)))) list.add(o);
        }
        list.sort((a, b) -> Long.compare(num(b, "createTime"), num(a, "createTime")));
        return list;
    }

    private void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject q) {
        int no = (int) Math.max(1, num(q, "navPageNo")), size = (int) (num(q, "navPageSize") > 0 ? num(q, "navPageSize") : 10);
        JsonObject info = new JsonObject();
        info.addProperty("pageNum", (rows.size() + size - 1) / size);
        info.addProperty("curPage", no);
        info.addProperty("pageSize", size);
        info.addProperty("recordCount", rows.size());
        JsonObject page = new JsonObject();
        page.add("data", list(rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size))));
        page.add("pageInfo", info);
        return page;
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        r.addProperty("code", code);
        return r;
    }

    /** Copies fields from one row to another, given as (from, to) name pairs. */
    private static void copy(JsonObject from, JsonObject to, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) if (from.has(pairs[i])) to.add(pairs[i + 1], from.get(pairs[i]));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number field, 0 when absent or empty. */
    private static long num(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(v.trim());
        }
    }

    /** The last millisecond of the day the time falls on. */
    private static long endOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    private long id() {
        return ++nextId;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- request and seed parsing ----

    /** Query parameters and the body (JSON, or a form) as one object of fields. */
    private static JsonObject request(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonObject q = body.startsWith("{") ? GSON.fromJson(body, JsonObject.class) : new JsonObject();
        if (!body.startsWith("{")) addPairs(q, body);
        addPairs(q, ex.getRequestURI().getRawQuery());
        return q;
    }

    private static void addPairs(JsonObject q, String pairs) throws IOException {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header != null)
            for (String c : header.split(";")) if (c.trim().startsWith(name + "=")) return c.trim().substring(name.length() + 1);
        return null;
    }

    /** stubs/server/seed.json from the working directory (the project root), else from the class path. */
    private static String readSeed() {
        try {
            Path p = Paths.get("stubs/server/seed.json");
            if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The seed writes times as "yyyy-MM-dd HH:mm"; the app reads milliseconds. */
    private static void parseTimes(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(row.entrySet())) {
            if (!e.getKey().endsWith("Time") || !e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString())
                continue;
            try {
                row.addProperty(e.getKey(), new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(e.getValue().getAsString()).getTime());
            } catch (java.text.ParseException ex) {
                throw new IllegalStateException("seed time " + e.getValue(), ex);
            }
        }
    }
}
