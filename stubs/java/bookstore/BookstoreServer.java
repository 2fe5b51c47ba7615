// Stand-in for the bookstore API server (AddreddUtils.BASE_URL .../qianma/Lanhu/ and HttpConfig's .../example/api/), which cannot be had: answers every endpoint the app calls from bookstore/books.json.
package bookstore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Paths arrive as /qianma/Lanhu//home1 (BASE_URL ends with "//"): repeated slashes are folded.
 * GET query strings, urlencoded form bodies and multipart bodies all give parameters.
 * Pages: 完本 / 搜索 / 分类 10 per page, 古言 / 现言 6 per page, 猜你喜欢 6 per batch.
 * A page past the last one answers nowPage = totalPages with no data, so a list shows its end.
 */
public class BookstoreServer {

    private static final int PAGE = 10;
    private static final int CATEGORY_PAGE = 6;
    private static final int GUESS_PAGE = 6;

    /** One entry of books.json. */
    static class Book {
        int bookid;
        String bookname;
        String author;
        int category;
        int gender;
        boolean finished;
        String score;
        int visitors;
        String lastupdate;
        int chapters;
        String keywords;
        String intro;
        String[] lines;
    }

    static class Data {
        Map<String, String> categories;
        String[] chapterTitles;
        String[] sentences;
        List<Book> books;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, String> avatars = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    private BookstoreServer(int port) throws IOException {
        data = load();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BookstoreServer start(int port) throws IOException {
        return new BookstoreServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BookstoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bookstore server on port " + s.port());
    }

    private Data load() throws IOException {
        InputStream in = BookstoreServer.class.getResourceAsStream("/bookstore/books.json");
        if (in == null) {
            File file = new File("stubs/resources/bookstore/books.json");
            if (!file.exists()) {
                throw new IOException("bookstore/books.json not found on the class path nor at " + file.getAbsolutePath());
            }
            in = new FileInputStream(file);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, Data.class);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("/cover/") || path.startsWith("/avatar/")) {
                byte[] image = image(path);
                send(ex, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        image == null ? new byte[0] : image);
                return;
            }
            String endpoint = path.startsWith("/qianma/Lanhu/") ? path.substring("/qianma/Lanhu/".length())
                    : path.equals("/example/api/chapterContent") ? "chapterContent" : "";
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readParams(ex, params, files);
            Map<String, Object> answer = answer(endpoint, params, files, base);
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", error(404, "接口不存在").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8", error(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("message", message);
        return gson.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String endpoint, Map<String, String> q, Map<String, byte[]> files, String base) {
        int p = number(q.get("p"), 1);
        switch (endpoint) {
            case "home1": return home1(p, base);
            case "home2": return home2(number(q.get("gender"), 0), base);
            case "home3": return home3(p, base);
            case "booklist": return booklist(q.get("keywords"), p, base);
            case "category": return category(number(q.get("type"), 1), p, base);
            case "bookinfo": return bookinfo(number(q.get("bookid"), 0), base);
            case "chapterList": return chapterList(number(q.get("bookid"), 0));
            case "chapterContent": return chapterContent(number(q.get("bookid"), 0), number(q.get("chapterid"), 0));
            case "getuserinfo": return userinfo(q.get("username"), q.get("file.name"), files.get("file"), base);
            default: return null;
        }
    }

    // ---- endpoints ----

    /** 完本列表（按人气，分页）和猜你喜欢（按评分，每批 6 本，页数循环）。 */
    private Map<String, Object> home1(int p, String base) {
        List<Book> finished = new ArrayList<>();
        for (Book b : data.books) {
            if (b.finished) finished.add(b);
        }
        finished.sort(byVisitors());
        List<Book> all = new ArrayList<>(data.books);
        all.sort(byScore());
        int batches = (all.size() + GUESS_PAGE - 1) / GUESS_PAGE;
        int batch = (Math.max(p, 1) - 1) % batches;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("finish_list", page(finished, p, PAGE, base));
        d.put("guess", items(all.subList(batch * GUESS_PAGE, Math.min(all.size(), (batch + 1) * GUESS_PAGE)), base));
        return ok(d);
    }

    /** 男生 (gender 1) / 女生 (gender 2)：评分最高的 7 本重磅推荐，其余按人气取 6 本；其他 gender 取全部书。 */
    private Map<String, Object> home2(int gender, String base) {
        List<Book> list = new ArrayList<>();
        for (Book b : data.books) {
            if ((gender != 1 && gender != 2) || b.gender == gender) list.add(b);
        }
        list.sort(byScore());
        List<Book> recommend = list.subList(0, Math.min(7, list.size()));
        List<Book> rest = new ArrayList<>(list.subList(recommend.size(), list.size()));
        rest.sort(byVisitors());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("recommend_list", items(recommend, base));
        d.put("looking_all", items(rest.subList(0, Math.min(6, rest.size())), base));
        return ok(d);
    }

    /** 最新上架：最近更新的 7 本，古代言情 (category_3) 和现代言情 (category_4) 按更新时间分页。 */
    private Map<String, Object> home3(int p, String base) {
        List<Book> all = new ArrayList<>(data.books);
        all.sort(Comparator.comparing((Book b) -> b.lastupdate).reversed());
        List<Book> c3 = new ArrayList<>();
        List<Book> c4 = new ArrayList<>();
        for (Book b : all) {
            if (b.category == 3) c3.add(b);
            if (b.category == 4) c4.add(b);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("recommend_list", items(all.subList(0, Math.min(7, all.size())), base));
        d.put("category_3", page(c3, p, CATEGORY_PAGE, base));
        d.put("category_4", page(c4, p, CATEGORY_PAGE, base));
        return ok(d);
    }

    /** 书名、作者、标签或分类名包含关键字的书；空关键字没有结果。 */
    private Map<String, Object> booklist(String keywords, int p, String base) {
        String kw = keywords == null ? "" : keywords.trim();
        List<Book> found = new ArrayList<>();
        for (Book b : data.books) {
            if (!kw.isEmpty() && (b.bookname.contains(kw) || b.author.contains(kw) || b.keywords.contains(kw)
                    || data.categories.get(String.valueOf(b.category)).contains(kw))) {
                found.add(b);
            }
        }
        Map<String, Object> m = ok(null);
        m.remove("data");
        m.putAll(page(found, p, PAGE, base));
        return m;
    }

    /** 分类菜单（键 1 到 5）和 type 分类的书（按人气，分页）；未知 type 列表为空。 */
    private Map<String, Object> category(int type, int p, String base) {
        List<Book> list = new ArrayList<>();
        for (Book b : data.books) {
            if (b.category == type) list.add(b);
        }
        list.sort(byVisitors());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("menu", data.categories);
        d.put("list", page(list, p, PAGE, base));
        return ok(d);
    }

    /** 书籍详情，最新章节和同类热门（最多 4 本）；未知 bookid 回 errorCode 1。 */
    private Map<String, Object> bookinfo(int bookid, String base) {
        Book b = find(bookid);
        if (b == null) {
            return fail("书籍不存在");
        }
        Map<String, Object> d = item(b, base);
        int words = 0;
        for (int n = 1; n <= b.chapters; n++) {
            words += content(b, n).replace("\n", "").replace("\u3000", "").length();
        }
        d.put("words", words);
        d.put("isvip", 0);
        d.put("chapterlist", chapter(b, b.chapters));
        List<Book> hot = new ArrayList<>();
        for (Book o : data.books) {
            if (o.category == b.category && o != b) hot.add(o);
        }
        hot.sort(byVisitors());
        d.put("hotlist", items(hot.subList(0, Math.min(4, hot.size())), base));
        return ok(d);
    }

    /** 全部章节一页给出；未知 bookid 时 intro 是提示，data 为空。 */
    private Map<String, Object> chapterList(int bookid) {
        Book b = find(bookid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; b != null && n <= b.chapters; n++) {
            list.add(chapter(b, n));
        }
        Map<String, Object> m = ok(list);
        m.put("intro", b == null ? "该书暂无章节" : "");
        m.put("paginate", paginate(1, 1));
        return m;
    }

    /** chapterid = bookid * 1000 + 章节序号；不存在的章节回 errorCode 1。 */
    private Map<String, Object> chapterContent(int bookid, long chapterid) {
        Book b = find(bookid);
        long n = chapterid - bookid * 1000L;
        if (b == null || n < 1 || n > b.chapters) {
            return fail("章节不存在");
        }
        Map<String, Object> d = chapter(b, (int) n);
        String text = content(b, (int) n);
        d.put("title", d.get("chaptername"));
        d.put("content", text);
        d.put("words", text.replace("\n", "").replace("\u3000", "").length());
        return ok(d);
    }

    /** 带 file 时保存头像并回它的地址；否则回该用户已存的头像（没有则为默认头像）。 */
    private Map<String, Object> userinfo(String username, String filename, byte[] file, String base) {
        String user = username == null ? "" : username;
        if (file != null) {
            String ext = filename != null && filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            String path = "/avatar/" + uploads.incrementAndGet() + ext;
            images.put(path, file);
            avatars.put(user, path);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", user);
        d.put("userface", base + avatars.getOrDefault(user, "/avatar/default.png"));
        Map<String, Object> m = ok(d);
        m.put("message", file != null ? "上传成功" : "");
        return m;
    }

    // ---- data helpers ----

    private Book find(int bookid) {
        for (Book b : data.books) {
            if (b.bookid == bookid) return b;
        }
        return null;
    }

    private static Comparator<Book> byVisitors() {
        return (a, b) -> Integer.compare(b.visitors, a.visitors);
    }

    private static Comparator<Book> byScore() {
        return (a, b) -> Double.compare(Double.parseDouble(b.score), Double.parseDouble(a.score));
    }

    /** The fields every list item of every endpoint carries. */
    private Map<String, Object> item(Book b, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookid", b.bookid);
        m.put("bookname", b.bookname);
        m.put("author", b.author);
        m.put("cover_local", base + "/cover/" + b.bookid + ".png");
        m.put("intro", b.intro);
        m.put("score", b.score);
        m.put("visitors", b.visitors);
        m.put("category", b.category);
        m.put("catename", data.categories.get(String.valueOf(b.category)));
        m.put("sort", data.categories.get(String.valueOf(b.category)));
        m.put("keywords", b.keywords);
        m.put("state", b.finished ? "已完结" : "连载中");
        m.put("lastupdate", b.lastupdate);
        return m;
    }

    private List<Map<String, Object>> items(List<Book> books, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books) {
            list.add(item(b, base));
        }
        return list;
    }

    private Map<String, Object> chapter(Book b, int n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookid", b.bookid);
        m.put("chapterid", b.bookid * 1000 + n);
        m.put("chapternumber", n);
        m.put("chaptername", "第" + n + "章 " + data.chapterTitles[(b.bookid + n) % data.chapterTitles.length]);
        m.put("price", 0);
        m.put("lastupdate", b.lastupdate);
        return m;
    }

    /** Eight paragraphs: the book's own lines in turn, each followed by one of the shared sentences. */
    private String content(Book b, int n) {
        StringBuilder sb = new StringBuilder();
        if (n == 1) {
            sb.append("\u3000\u3000").append(b.intro).append('\n');
        }
        for (int k = 0; k < 8; k++) {
            sb.append("\u3000\u3000").append(b.lines[(n + k) % b.lines.length])
                    .append(data.sentences[(b.bookid + n * 7 + k) % data.sentences.length]).append('\n');
        }
        return sb.toString();
    }

    /** {paginate, data} of page p; a page past the end answers the last page number with no data. */
    private Map<String, Object> page(List<Book> list, int p, int size, String base) {
        int total = Math.max(1, (list.size() + size - 1) / size);
        int from = (Math.max(p, 1) - 1) * size;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paginate", paginate(Math.min(Math.max(p, 1), total), total));
        m.put("data", items(from < list.size() ? list.subList(from, Math.min(list.size(), from + size)) : Collections.<Book>emptyList(), base));
        return m;
    }

    private static Map<String, Object> paginate(int nowPage, int totalPages) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nowPage", nowPage);
        m.put("totalPages", totalPages);
        return m;
    }

    private static Map<String, Object> ok(Object d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 0);
        m.put("message", "");
        m.put("data", d);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", 1);
        m.put("message", message);
        return m;
    }

    private static int number(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- images ----

    /** Covers are solid placeholders, one colour per book id; avatars are the uploaded files. */
    private byte[] image(String path) throws IOException {
        byte[] image = images.get(path);
        if (image != null) return image;
        Color color;
        if (path.equals("/avatar/default.png")) {
            color = new Color(0xB0BEC5);
        } else if (path.matches("/cover/\\d+\\.png") && find(number(path.replaceAll("\\D", ""), 0)) != null) {
            float hue = (Integer.parseInt(path.replaceAll("\\D", "")) * 0.618034f) % 1f;
            color = Color.getHSBColor(hue, 0.45f, 0.85f);
        } else {
            return null;
        }
        BufferedImage img = new BufferedImage(150, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(path, out.toByteArray());
        return out.toByteArray();
    }

    // ---- request parameters ----

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) return;
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become params; a file part is kept under its name, with its file name as param "name.name". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null && filename != null) {
                files.put(name, content);
                params.put(name + ".name", filename);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
