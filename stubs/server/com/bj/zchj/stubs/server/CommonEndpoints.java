package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The Common/* paths of the API server stand-in (see StubServer), with School/Add and Company/Add:
 * SMS codes, session start, the dictionaries and regions (see StubDicts), adding names to them,
 * and image upload.
 */
public class CommonEndpoints {

    public static void register(StubServer server) {
        StubState state = server.state;
        // SmsType 2 (reset password) and 4 (log in) need an account, 3 (register) a free number;
        // the code is kept in state.smsCodes
        server.on("Common/SendSms", call -> {
            String mobile = UserEndpoints.mobile(call.str("Mobile"));
            String type = call.str("SmsType");
            boolean known = state.userByMobile(mobile) != null;
            if (UserEndpoints.SMS_REGISTER.equals(type) && known) {
                throw new StubServer.ApiError(40001, "该手机号已注册");
            }
            if ((UserEndpoints.SMS_RESET.equals(type) || UserEndpoints.SMS_LOGIN.equals(type)) && !known) {
                throw new StubServer.ApiError(400, "该手机号未注册");
            }
            String code = state.sendSms(mobile, type);
            System.out.println("[stub server] SMS to " + mobile + " (type " + type + "): " + code);
            return null;
        });
        // The start of a signed-in session
        server.on("Common/DataInit", call -> {
            StubState.User user = UserEndpoints.self(call);
            user.lastInitAt = System.currentTimeMillis();
            return null;
        });
        // The entries below a dictionary id, each with its own children
        server.on("Common/GetDictList", call -> {
            StubDicts.Node parent = state.dicts.node(call.str("DictId"));
            JSONArray rows = new JSONArray();
            if (parent != null && !parent.isArea()) {
                for (StubDicts.Node node : parent.children) {
                    JSONObject row = entry(node);
                    JSONArray children = new JSONArray();
                    for (StubDicts.Node child : node.children) {
                        children.add(entry(child));
                    }
                    row.put("children", children);
                    rows.add(row);
                }
            }
            return rows(rows);
        });
        // The provinces ("0"), the cities of a province or the areas of a city
        server.on("Common/GetAreaDictList", call -> {
            StubDicts.Node parent = state.dicts.node(call.str("AreaDictId"));
            JSONArray rows = new JSONArray();
            if (parent != null && parent.isArea()) {
                for (StubDicts.Node node : parent.children) {
                    rows.add(entry(node));
                }
            }
            return rows(rows);
        });
        // A name added below a dictionary entry (13000000 positions, 14100000 majors); a known
        // name gives its id
        server.on("Common/DictAdd", call -> {
            String name = name(call);
            StubDicts.Node parent = state.dicts.node(call.str("ParentId"));
            if (parent == null || parent.isArea()) {
                throw new StubServer.ApiError(400, "字典不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("DictTypeId", state.dicts.add(parent.id, name).id);
            return data;
        });
        server.on("School/Add", call -> {
            JSONObject data = new JSONObject(true);
            data.put("SchoolId", state.schoolId(name(call)));
            return data;
        });
        server.on("Company/Add", call -> {
            JSONObject data = new JSONObject(true);
            data.put("CompanyId", state.companyId(name(call)));
            return data;
        });
        // Multipart field "file", one or more images, from a signed-in user; the URL's query gives
        // the thumbnail size (height, width), with typeid and userId. Each image is kept whole and as three thumbnails
        // (the size asked for, half and a quarter of it), all served by GET under /UploadFiles/.
        server.on("Common/ImgUpload", call -> {
            call.user();
            List<StubServer.Part> files = call.parts("file");
            if (files.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择要上传的图片");
            }
            int width = number(call.param("width"), 300);
            int height = number(call.param("height"), width);
            String folder = "/UploadFiles/";
            JSONArray rows = new JSONArray();
            for (StubServer.Part file : files) {
                String ext = extension(file.filename);
                String id = state.nextId();
                String comp = folder + id + ext;
                String thum = folder + id + "_thum" + ext;
                String mid = folder + id + "_mid" + ext;
                String min = folder + id + "_min" + ext;
                state.files.put(comp, file.bytes);
                state.files.put(thum, scaled(file.bytes, width, height, ext));
                state.files.put(mid, scaled(file.bytes, Math.max(1, width / 2), Math.max(1, height / 2), ext));
                state.files.put(min, scaled(file.bytes, Math.max(1, width / 4), Math.max(1, height / 4), ext));
                JSONObject row = new JSONObject(true);
                row.put("CompImgId", id);
                row.put("CompImgUrl", server.url(comp));
                row.put("ThumImgId", id + "_thum");
                row.put("ThumImgUrl", server.url(thum));
                row.put("ThumMidImgUrl", server.url(mid));
                row.put("ThumMinImgUrl", server.url(min));
                rows.add(row);
            }
            return rows(rows);
        });
    }

    private static JSONObject entry(StubDicts.Node node) {
        JSONObject row = new JSONObject(true);
        row.put("Id", node.id);
        row.put("Text", node.text);
        row.put("ParentId", node.parentId());
        return row;
    }

    private static JSONObject rows(JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        return data;
    }

    private static String name(StubServer.Call call) {
        String name = call.str("Name");
        if (name.isEmpty()) {
            throw new StubServer.ApiError(400, "名称不能为空");
        }
        return name;
    }

    private static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        return ext.matches("\\.(jpg|jpeg|png|gif|webp|bmp)") ? ext : ".jpg";
    }

    /**
     * The image shrunk to fit width x height (never enlarged), in its own format; bytes that are
     * no image ImageIO can read are kept as they are.
     */
    private static byte[] scaled(byte[] bytes, int width, int height, String ext) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                return bytes;
            }
            double scale = Math.min(1.0, Math.min((double) width / image.getWidth(), (double) height / image.getHeight()));
            int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
            boolean png = ".png".equals(ext);
            BufferedImage out = new BufferedImage(w, h, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (!ImageIO.write(out, png ? "png" : "jpg", buffer)) {
                return bytes;
            }
            return buffer.toByteArray();
        } catch (Exception | LinkageError e) {
            return bytes;
        }
    }
}
