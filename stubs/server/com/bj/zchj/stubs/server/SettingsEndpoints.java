package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The settings and privacy paths of the API server stand-in (see StubServer): the 职Q hidden
 * nickname, the upload of the phone's contacts (Contact/Add), and the list of users whose posts
 * the caller hides (Behavior/AddHate in DynamicEndpoints hides them) with its unhiding.
 */
public final class SettingsEndpoints {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final int HIDE_NAME_MAX = 20;

    /** The settings part's state. */
    public static class SettingsStore {
        /** Each user's uploaded contacts: mobile number to name, in upload order. */
        final Map<String, Map<String, String>> contacts = new ConcurrentHashMap<>();
        /** The id of each hidden-user row ("viewerId/userId"), given when the row is first listed. */
        final Map<String, String> hateIds = new ConcurrentHashMap<>();
    }

    private SettingsEndpoints() {
    }

    static SettingsStore store(StubServer server) {
        return server.state.part(SettingsStore.class, SettingsStore::new);
    }

    /** The contacts a user uploaded (mobile number to name). */
    public static Map<String, String> contacts(StubServer server, StubState.User user) {
        return Collections.unmodifiableMap(store(server).contacts.getOrDefault(user.id, Collections.emptyMap()));
    }

    public static void register(StubServer server) {
        StubState state = server.state;
        SettingsStore store = store(server);
        DynamicStore dynamic = DynamicStore.of(server);
        // The name 职Q posts show instead of the user's own
        server.on("User/UpdateHideName", call -> {
            StubState.User me = UserEndpoints.self(call);
            String name = call.str("HideName");
            if (name.isEmpty()) {
                throw new StubServer.ApiError(400, "请输入我的昵名");
            }
            if (name.codePointCount(0, name.length()) > HIDE_NAME_MAX) {
                throw new StubServer.ApiError(400, "昵名最多" + HIDE_NAME_MAX + "个字");
            }
            me.hideName = name;
            return null;
        });
        // Adds the sent contacts to the caller's book (a known number takes the new name)
        server.on("Contact/Add", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray list = call.body.getJSONArray("ContactList");
            if (list == null || list.isEmpty()) {
                throw new StubServer.ApiError(400, "通讯录为空");
            }
            Map<String, String> book = store.contacts.computeIfAbsent(me.id,
                    k -> Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
            for (int i = 0; i < list.size(); i++) {
                JSONObject contact = list.getJSONObject(i);
                String mobile = contact.getString("Mobile") == null ? "" : contact.getString("Mobile").trim();
                if (!MOBILE.matcher(mobile).matches()) {
                    throw new StubServer.ApiError(400, "手机号码格式不正确: " + mobile);
                }
                String name = contact.getString("Name");
                book.put(mobile, name == null ? "" : name.trim());
            }
            me.isImportContact = "1";
            return null;
        });
        // The users whose posts the caller hides, a page at a time
        server.on("Behavior/GetHateDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<String> hidden = new ArrayList<>(dynamic.hiddenUsers.getOrDefault(me.id, Collections.<String>emptySet()));
            hidden.sort((a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b)));
            int size = number(call.str("PageSize"), 10);
            int from = (number(call.str("PageNum"), 1) - 1) * size;
            JSONArray rows = new JSONArray();
            for (int i = Math.max(0, from); i < hidden.size() && i < from + size; i++) {
                StubState.User user = state.userById(hidden.get(i));
                if (user != null) {
                    rows.add(hateRow(server, dynamic, store, me, user));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            data.put("total", hidden.size());
            return data;
        });
        // Shows the hidden user's posts to the caller again
        server.on("Behavior/DeleteHate", call -> {
            StubState.User me = call.user();
            String hateId = call.str("HateId");
            String key = null;
            for (Map.Entry<String, String> entry : store.hateIds.entrySet()) {
                if (entry.getValue().equals(hateId)) {
                    key = entry.getKey();
                }
            }
            if (key == null) {
                throw new StubServer.ApiError(400, "屏蔽记录不存在");
            }
            String[] pair = key.split("/");
            if (!pair[0].equals(me.id)) {
                throw new StubServer.ApiError(403, "无权取消其他用户的屏蔽");
            }
            Set<String> hidden = dynamic.hiddenUsers.get(me.id);
            if (hidden != null) {
                hidden.remove(pair[1]);
            }
            store.hateIds.remove(key);
            return null;
        });
    }

    /** A row in the shape of GetHateDateListEntity.RowsBean. */
    private static JSONObject hateRow(StubServer server, DynamicStore dynamic, SettingsStore store,
                                      StubState.User me, StubState.User user) {
        StubDicts dicts = server.state.dicts;
        JSONObject row = new JSONObject(true);
        row.put("UserId", user.id);
        row.put("NickName", user.nickName);
        row.put("PhotoMiddle", server.url(user.photoMiddle));
        row.put("CompanyName", user.companyName);
        row.put("JobName", user.positionName);
        row.put("BigIndustryName", dicts.text(user.bigIndustryId));
        row.put("CareerName", dicts.text(user.careerId));
        row.put("IsCert", "0");
        int common = 0;
        for (String friend : dynamic.friends.getOrDefault(me.id, Collections.<String>emptySet())) {
            if (dynamic.areFriends(friend, user.id)) {
                common++;
            }
        }
        row.put("ConFriendNum", String.valueOf(common));
        row.put("HateId", store.hateIds.computeIfAbsent(me.id + "/" + user.id, k -> server.state.nextId()));
        return row;
    }

    /** A positive whole number sent as text, or the default. */
    static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
