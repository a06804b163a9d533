package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * The wallet paths of the API server stand-in (see StubServer). No payment is made or taken:
 * every balance is 0.00 (unpaid) unless a test sets one in {@link WalletStore#balanceFen}; the
 * server keeps what the calls send: the cardholder name a user verified (the ID number is only
 * checked, not kept), the bank cards bound (number masked; the card's date and security code are
 * not kept), and the pay password (kept only as a salted hash).
 */
public final class WalletEndpoints {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern CARD_NO = Pattern.compile("\\d{16,19}");
    private static final Pattern PAY_PASSWORD = Pattern.compile("\\d{6}");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /** The wallet part's state. */
    public static class WalletStore {
        /** The verified cardholder name of each user (AddBankAccount). */
        final Map<String, String> realNames = new ConcurrentHashMap<>();
        /** Bound cards of each user, in the shape of MyBankCardListEntity.RowsBean plus CardHash. */
        final Map<String, List<JSONObject>> cards = new ConcurrentHashMap<>();
        /** Each user's pay password as a hash salted with the user id. */
        final Map<String, String> payPasswords = new ConcurrentHashMap<>();
        /** Balances in fen; nothing in the API pays in, so only a test's own call sets one. */
        public final Map<String, Long> balanceFen = new ConcurrentHashMap<>();
    }

    private WalletEndpoints() {
    }

    public static WalletStore store(StubServer server) {
        return server.state.part(WalletStore.class, WalletStore::new);
    }

    public static void register(StubServer server) {
        StubState state = server.state;
        WalletStore store = store(server);
        // AccountType 1: the balance account; 2: the bound bank cards
        server.on("FinanceAccount/GetFinanceAccountDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            if ("2".equals(call.str("AccountType"))) {
                for (JSONObject card : cards(store, me)) {
                    rows.add(shown(card));
                }
            } else {
                long fen = store.balanceFen.getOrDefault(me.id, 0L);
                JSONObject account = new JSONObject(true);
                account.put("AccountType", "1");
                account.put("Balance", String.format("%d.%02d", fen / 100, fen % 100));
                rows.add(account);
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            return data;
        });
        server.on("FinanceAccount/UpdatePayPassword", call -> {
            StubState.User me = UserEndpoints.self(call);
            String password = call.str("NewPayPassword");
            if (!PAY_PASSWORD.matcher(password).matches()) {
                throw new StubServer.ApiError(400, "请输入6位数字密码");
            }
            if (!password.equals(call.str("ConfirmPayPassword"))) {
                throw new StubServer.ApiError(400, "密码输入不一致");
            }
            store.payPasswords.put(me.id, hash(me.id + ":" + password));
            return null;
        });
        // Identity check before the first card: the cardholder's name and 18-digit ID number
        server.on("FinanceAccount/AddBankAccount", call -> {
            StubState.User me = UserEndpoints.self(call);
            String name = call.str("CardOwner");
            int length = name.codePointCount(0, name.length());
            if (length < 2 || length > 15) {
                throw new StubServer.ApiError(400, "请输入持卡人姓名");
            }
            String id = call.str("CardCertificateNo").toUpperCase();
            if (!validId(id)) {
                throw new StubServer.ApiError(400, "请输入正确的18位身份证号码");
            }
            store.realNames.put(me.id, name);
            return null;
        });
        server.on("FinanceAccount/CheckAccount", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONObject data = new JSONObject(true);
            data.put("RealName", store.realNames.getOrDefault(me.id, ""));
            return data;
        });
        // A card of the verified cardholder; BankId carries the bank's name as the user typed it
        server.on("FinanceAccount/AddBankCard", call -> {
            StubState.User me = UserEndpoints.self(call);
            String owner = store.realNames.get(me.id);
            if (owner == null) {
                throw new StubServer.ApiError(400, "请先验证身份信息");
            }
            if (!owner.equals(call.str("CardOwner"))) {
                throw new StubServer.ApiError(400, "持卡人姓名与身份信息不一致");
            }
            String bank = call.str("BankId");
            if (bank.isEmpty()) {
                throw new StubServer.ApiError(400, "请输入银行名称 类型");
            }
            String cardNo = call.str("CardNo").replace(" ", "");
            if (!CARD_NO.matcher(cardNo).matches()) {
                throw new StubServer.ApiError(400, "请输入正确的银行卡号");
            }
            if (!MOBILE.matcher(call.str("Mobile")).matches()) {
                throw new StubServer.ApiError(400, "请输入11位预留手机号码");
            }
            String type = call.str("CardType");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StubServer.ApiError(400, "请选择卡类型");
            }
            String cardHash = hash(me.id + ":" + cardNo);
            List<JSONObject> mine = cards(store, me);
            for (JSONObject card : mine) {
                if (cardHash.equals(card.getString("CardHash"))) {
                    throw new StubServer.ApiError(400, "该银行卡已绑定");
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("CardId", state.nextId());
            card.put("BankId", bank);
            card.put("BandName", bank);
            card.put("CardType", type);
            card.put("CardName", "1".equals(type) ? "储蓄卡" : "信用卡");
            card.put("CardNo", "**** **** **** " + cardNo.substring(cardNo.length() - 4));
            card.put("BankLogo", "");
            card.put("CardHash", cardHash);
            mine.add(card);
            return null;
        });
        server.on("FinanceAccount/GetBankCardDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            for (JSONObject card : cards(store, me)) {
                rows.add(shown(card));
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            return data;
        });
        server.on("FinanceAccount/UnBind", call -> {
            StubState.User me = UserEndpoints.self(call);
            String cardId = call.str("CardId");
            if (!cards(store, me).removeIf(card -> cardId.equals(card.getString("CardId")))) {
                throw new StubServer.ApiError(400, "银行卡不存在");
            }
            return null;
        });
    }

    private static List<JSONObject> cards(WalletStore store, StubState.User user) {
        return store.cards.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>());
    }

    /** A card as answered: without the hash the server keeps to find a card bound twice. */
    private static JSONObject shown(JSONObject card) {
        JSONObject row = new JSONObject(true);
        row.putAll(card);
        row.remove("CardHash");
        return row;
    }

    /** An 18-character ID number: a birth date in it and the check character matching. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECKS.charAt(sum % 11) != id.charAt(17)) {
            return false;
        }
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
