package com.bj.zchj.stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dictionaries of the API server stand-in (see StubServer): regions (provinces, cities, areas
 * under the root "0") and the app's dictionaries (industries 10000000, occupation directions
 * 11000000, positions 13000000, degrees 14000000, majors 14100000), read from dicts.txt beside this
 * file. That file is an outline: one entry a line, "<id> <name>", indented two spaces more for
 * each level down; blank lines and lines starting with # are skipped. Entries added through the
 * API (a new position or major) live in memory only.
 */
public class StubDicts {

    /** The root id of the region tree (GetAreaDictList asks for "0" to get the provinces). */
    public static final String AREA_ROOT = "0";
    /** Where the data file lies in the project, read when it is not on the class path. */
    static final String FILE = "stubs/server/com/bj/zchj/stubs/server/dicts.txt";

    /** One entry: its id, its name, its parent (null for a root) and its children in order. */
    public static class Node {
        public final String id;
        public final String text;
        public final Node parent;
        public final List<Node> children = new CopyOnWriteArrayList<>();

        Node(String id, String text, Node parent) {
            this.id = id;
            this.text = text;
            this.parent = parent;
        }

        public String parentId() {
            return parent == null ? "" : parent.id;
        }

        public Node root() {
            Node node = this;
            while (node.parent != null) {
                node = node.parent;
            }
            return node;
        }

        public boolean isArea() {
            return AREA_ROOT.equals(root().id);
        }

        public Node child(String text) {
            for (Node child : children) {
                if (child.text.equals(text)) {
                    return child;
                }
            }
            return null;
        }
    }

    private final Map<String, Node> mNodes = new ConcurrentHashMap<>();

    /** Reads dicts.txt from the class path if it was copied there, else from the project folder. */
    public static StubDicts load() {
        try (InputStream in = StubDicts.class.getResourceAsStream("dicts.txt")) {
            if (in != null) {
                return parse(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read dicts.txt from the class path", e);
        }
        List<File> tried = new ArrayList<>();
        for (String base : Arrays.asList(System.getProperty("basedir"), System.getProperty("user.dir"))) {
            if (base == null) {
                continue;
            }
            File file = new File(base, FILE);
            tried.add(file);
            if (file.isFile()) {
                try {
                    return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
        throw new IllegalStateException("dicts.txt not found on the class path nor at " + tried
                + " (run from the project folder)");
    }

    static StubDicts parse(String text) {
        StubDicts dicts = new StubDicts();
        List<Node> path = new ArrayList<>();
        int lineNo = 0;
        for (String line : text.split("\r?\n")) {
            lineNo++;
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }
            int indent = 0;
            while (line.charAt(indent) == ' ') {
                indent++;
            }
            int depth = indent / 2;
            int space = trimmed.indexOf(' ');
            if (indent % 2 != 0 || depth > path.size() || space < 0) {
                throw new IllegalStateException("dicts.txt line " + lineNo + ": " + line);
            }
            while (path.size() > depth) {
                path.remove(path.size() - 1);
            }
            Node parent = depth == 0 ? null : path.get(depth - 1);
            Node node = new Node(trimmed.substring(0, space), trimmed.substring(space + 1).trim(), parent);
            if (dicts.mNodes.putIfAbsent(node.id, node) != null) {
                throw new IllegalStateException("dicts.txt line " + lineNo + ": id used twice: " + node.id);
            }
            if (parent != null) {
                parent.children.add(node);
            }
            path.add(node);
        }
        return dicts;
    }

    public Node node(String id) {
        return id == null ? null : mNodes.get(id);
    }

    /** The name of an entry, "" when the id is empty or unknown. */
    public String text(String id) {
        Node node = node(id);
        return node == null ? "" : node.text;
    }

    /** True when the entry with this id lies somewhere below the entry ancestorId. */
    public boolean isUnder(String id, String ancestorId) {
        Node node = node(id);
        for (Node up = node == null ? null : node.parent; up != null; up = up.parent) {
            if (up.id.equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    /** True when the entry id is a direct child of parentId. */
    public boolean isChild(String id, String parentId) {
        Node node = node(id);
        return node != null && node.parent != null && node.parent.id.equals(parentId);
    }

    /**
     * Adds a name below parentId and returns its entry; a name the parent already holds returns
     * the entry it has. The new id counts up from the parent's id, skipping ids in use.
     */
    public synchronized Node add(String parentId, String text) {
        Node parent = node(parentId);
        if (parent == null) {
            return null;
        }
        Node known = parent.child(text);
        if (known != null) {
            return known;
        }
        String id;
        int n = parent.children.size() + 1;
        do {
            id = nextId(parent.id, n++);
        } while (mNodes.containsKey(id));
        Node node = new Node(id, text, parent);
        mNodes.put(id, node);
        parent.children.add(node);
        return node;
    }

    private static String nextId(String parentId, int n) {
        try {
            return String.valueOf(Long.parseLong(parentId) + n);
        } catch (NumberFormatException e) {
            return parentId + "-" + n;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
