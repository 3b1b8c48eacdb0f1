// Stand-in for the courier app's backend (the real backend cannot be had here): the server's data,
// held in memory and seeded from stubserver/seed.json. Api changes it under this object's lock.
package stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class State {
    static final long SMS_VALID_MS = 5 * 60 * 1000L;
    static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static class Team {
        String TeamCode, TeamName, TeamPhone, CarrierPhone;
        List<String> RegisterCodes = new ArrayList<>();
    }

    static class Rider {
        String DiliverymanID, DiliverymanName = "", DiliverymanMobile, PassWord = "", DiliverymanStatus = "1";
        String AuditingReson = "", TeamCode, WorkStatus = "1", DiliverymanPicture = "";
        int IsOpenVoice;
        Map<String, String> Review;
        transient String token;
        transient String pushToken = "";
        transient double latitude = -1, longitude = -1;
        transient String coordinateTime = "";
    }

    static class Store {
        String StoreID, StoreName, StoreAddress, StorePhone, SellerName;
        double Latitude, Longitude;
    }

    static class Commodity {
        String CommodityName, Quantity, Price;
    }

    static class Order {
        String SerialNumber, OrderID, TeamCode, StoreID, OrderStatus, DiliverymanID = "";
        String DispatchType = "1", ChannelName = "", Daysn = "", Remark = "", PaymentPrice = "0.00";
        String ReceiverName, ReceiverAddress, ReceiverMobile;
        double ReceiveLatitude, ReceiveLongitude;
        int DistributionType, Range = 500, DeadlineMinutes = 60, FinishedDaysAgo;
        boolean Complained;
        List<Commodity> Commodities = new ArrayList<>();
        transient long deadline, finishedAt;
        transient String receiveTime = "", arriveStoreTime = "", leaveStoreTime = "", completeTime = "";
        transient String cancelTime = "", refuseTime = "";
        transient boolean cancelConfirmed;
        transient Map<String, String> isRang = new LinkedHashMap<>();
        transient List<String> pictures = new ArrayList<>();
        transient List<Map<String, String>> exceptions = new ArrayList<>();
    }

    static class Message {
        String SystemNotifyId, Title, CreateTime, Content;
        int ContentType = 1;
        List<String> DiliverymanIDs = new ArrayList<>();
        List<String> ReadBy = new ArrayList<>();
    }

    static class ExceptionType {
        String ExceptionTypeID, ExceptionCategory;
    }

    static class FeedbackType {
        String FeedbackTypeId, TypeDesc;
    }

    static class App {
        String Version, UpdateTip, FileName;
    }

    static class Seed {
        App App;
        List<Team> Teams;
        List<Rider> Riders;
        List<Store> Stores;
        List<Order> Orders;
        List<Message> Messages;
        Map<String, List<ExceptionType>> ExceptionTypes;
        List<FeedbackType> FeedbackTypes;
    }

    static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    final String base;
    final App app;
    final List<Team> teams;
    final List<Rider> riders;
    final Map<String, Store> stores = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Message> messages;
    final Map<String, List<ExceptionType>> exceptionTypes;
    final List<FeedbackType> feedbackTypes;
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** token -> rider id; a token stays here after a newer login replaced it, so it can be told apart. */
    final Map<String, String> tokens = new HashMap<>();
    /** token -> Head.DeviceID of the login that got it. */
    final Map<String, String> tokenDevices = new HashMap<>();
    /** "mobile|purpose" -> code; purposes: login, register, mobile, reset. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** upload ids handed out by GetImgUrl and not yet used. */
    final List<String> uploadSlots = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextRiderId;
    byte[] apk;

    State(String base) {
        this.base = base;
        String text = read("/stubserver/seed.json").replace("{server}", base);
        Seed seed = new Gson().fromJson(text, Seed.class);
        app = seed.App;
        teams = seed.Teams;
        riders = seed.Riders;
        messages = seed.Messages;
        exceptionTypes = seed.ExceptionTypes;
        feedbackTypes = seed.FeedbackTypes;
        nextRiderId = 1001;
        for (Rider r : riders) {
            nextRiderId = Math.max(nextRiderId, Integer.parseInt(r.DiliverymanID) + 1);
        }
        for (Store s : seed.Stores) {
            stores.put(s.StoreID, s);
        }
        long now = System.currentTimeMillis();
        for (Order o : seed.Orders) {
            o.deadline = now + o.DeadlineMinutes * 60000L;
            int status = Integer.parseInt(o.OrderStatus);
            if (status >= 60) {
                o.finishedAt = finishTime(o.FinishedDaysAgo, now);
                o.deadline = o.finishedAt + 10 * 60000L;
            }
            long end = status >= 60 ? o.finishedAt : now;
            if (status >= 30 && status != 70) {
                o.receiveTime = format(end - 40 * 60000L);
            }
            if (status >= 40 && status != 70) {
                o.arriveStoreTime = format(end - 30 * 60000L);
            }
            if (status >= 50 && status != 70) {
                o.leaveStoreTime = format(end - 20 * 60000L);
            }
            if (status == 60) {
                o.completeTime = format(o.finishedAt);
            } else if (status == 70) {
                o.cancelTime = format(o.finishedAt);
            } else if (status == 80) {
                o.refuseTime = format(o.finishedAt);
            }
            orders.put(o.SerialNumber, o);
        }
        Matcher m = Pattern.compile(Pattern.quote(base) + "files/(seed-[\\w.-]+)").matcher(text);
        while (m.find()) {
            String name = m.group(1);
            files.put(name, name.endsWith(".html")
                    ? new StoredFile(("<html><body><h3>" + name + "</h3><p>Stand-in page served by the stub server.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8")
                    : new StoredFile(PIXEL_PNG, "image/png"));
        }
        setApp(app.Version, app.UpdateTip);
    }

    /** A day FinishedDaysAgo days back: today a few minutes ago (not before midnight), earlier days at noon. */
    static long finishTime(int daysAgo, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (daysAgo <= 0) {
            return Math.max(c.getTimeInMillis(), now - 10 * 60000L);
        }
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis() + 12 * 3600000L;
    }

    /** The version on offer and its download: a small zip served as the "apk". */
    void setApp(String version, String tip) {
        app.Version = version;
        app.UpdateTip = tip;
        app.FileName = "orderscramble-" + version + ".apk";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("stub-update.txt"));
            zip.write(("Stand-in update package " + version + " from the stub server.\n" + tip + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            apk = bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String read(String resource) {
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + resource);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Rider riderById(String id) {
        for (Rider r : riders) {
            if (r.DiliverymanID.equals(id)) {
                return r;
            }
        }
        return null;
    }

    Rider riderByMobile(String mobile) {
        for (Rider r : riders) {
            if (r.DiliverymanMobile.equals(mobile)) {
                return r;
            }
        }
        return null;
    }

    Team team(String code) {
        for (Team t : teams) {
            if (t.TeamCode.equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** A new session for the rider; the rider's earlier token, if any, is replaced. */
    String login(Rider r, String deviceId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, r.DiliverymanID);
        tokenDevices.put(token, deviceId == null ? "" : deviceId);
        r.token = token;
        return token;
    }

    /** Sends (logs) a fresh 6-digit code for the mobile and purpose, valid for 5 minutes. */
    String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + purpose, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        lastSms.put(mobile, code);
        System.out.println("[stubserver] SMS gateway: to " + mobile + " (" + purpose + "): verification code "
                + code + ", valid for 5 minutes");
        return code;
    }

    /** null when the code is right; otherwise the reason. A right code is used up when consume is set. */
    String checkSms(String mobile, String purpose, String code, boolean consume) {
        String key = mobile + "|" + purpose;
        SmsCode sms = smsCodes.get(key);
        if (sms == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() > sms.expires) {
            smsCodes.remove(key);
            return "验证码已过期，请重新获取";
        }
        if (!sms.code.equals(code)) {
            return "验证码错误";
        }
        if (consume) {
            smsCodes.remove(key);
        }
        return null;
    }
}
