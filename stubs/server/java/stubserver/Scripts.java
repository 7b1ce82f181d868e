/*
 * Stand-in for the app's CMS server: the scripts, chosen by script name. Replies are built from
 * the content and from what the app posted earlier (appended to the content in memory).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Scripts {
    private final StubServer server;
    private final Map<String, Object> data;

    Scripts(StubServer server) {
        this.server = server;
        this.data = server.content();
    }

    Reply serve(Request r) {
        synchronized (data) {
            switch (r.script) {
                case "login_legacycompat.php":
                case "json_login.php": return login(r);
                case "record_disclaimer.php": return store(r, "disclaimerResponses");
                case "download_all_data.php": return sync(r);
                case "record_mood.php": return store(r, "moods");
                case "register_pushnote_android.php":
                case "register.php": return store(r, "pushRegistrations");
                case "notifications_list.php": return notifications(r);
                case "record_android_analytics.php": return analytics(r);
                case "survey_list.php": return surveyList(r);
                case "survey_form.php": return surveyForm(r);
                case "edit_my_details.php": return editMyDetails(r);
                case "livechat.php": return liveChat(r);
                case "livechat_historyjson.php": return chatHistory(r);
                case "thank_you_cards_list.php": return cards(r);
                case "thank_you_card_send.php": return sendCard(r);
                case "vacancies_feed.php": return vacanciesFeed(r);
                case "vacancies_list.php":
                case "vacancies_map.php": return vacanciesPage(r);
                case "json_news.php": return json(Collections.singletonMap("News", list("news")));
                case "download_newsticker_data_simple.php": return ticker();
                case "form_submit.php": return formSubmit(r);
                case "messageboard.php": return messageBoard(r);
                default: return file(r.script);
            }
        }
    }

    // --- login and sync ---

    private Reply login(Request r) {
        Map<String, Object> user = null;
        for (Map<String, Object> u : list("users")) {
            if (str(u.get("username")).equalsIgnoreCase(r.get("username"))) user = u;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (user != null && !r.get("password").isEmpty() && str(user.get("password")).equals(r.get("password"))) {
            String token = UUID.randomUUID().toString().replace("-", "");
            map("sessions").put(token, str(user.get("id")));
            result.put("login", "success");
            result.put("username", user.get("username"));
            result.put("accessToken", token);
            result.put("id", user.get("id"));
            result.put("groupID", user.get("groupID"));
            result.put("subGroupID", user.get("subGroupID"));
            result.put("disclaimer", user.containsKey("disclaimer") ? user.get("disclaimer") : "null");
            result.put("disclaimerID", user.get("disclaimerID"));
        } else {
            result.put("login", "failed");
            result.put("message", "Invalid username or password");
        }
        return json(Collections.singletonMap("Login", Collections.singletonList(result)));
    }

    /** Every synced list, with only the rows updated after "lastupdate" (rows without "updated" always). */
    private Reply sync(Request r) {
        long since = num(r.get("lastupdate"));
        Map<String, Object> reply = new LinkedHashMap<>();
        for (Map.Entry<String, Object> list : map("sync").entrySet()) {
            List<Object> rows = new ArrayList<>();
            for (Object row : (List<?>) list.getValue()) {
                Object updated = ((Map<?, ?>) row).get("updated");
                if (updated == null || num(updated) > since) rows.add(row);
            }
            reply.put(list.getKey(), rows);
        }
        return json(reply);
    }

    @SuppressWarnings("unchecked")
    void putSyncRow(String name, Map<String, Object> row) {
        synchronized (data) {
            Map<String, Object> sync = map("sync");
            if (!sync.containsKey(name)) sync.put(name, new ArrayList<Object>());
            List<Map<String, Object>> rows = (List<Map<String, Object>>) sync.get(name);
            Map<String, Object> old = find(rows, "id", str(row.get("id")));
            if (old != null) rows.set(rows.indexOf(old), row); else rows.add(row);
        }
    }

    /** Keeps each posted record in the content list; the reply echoes what was stored. */
    private Reply store(Request r, String listName) {
        List<Map<String, Object>> list = list(listName);
        for (Map<String, String> record : r.records) list.add(new LinkedHashMap<String, Object>(record));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", "Success");
        reply.put("saved", r.records.size() == 1 ? r.records.get(0) : r.records);
        return json(reply);
    }

    // --- lists read by the app ---

    private Reply notifications(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : list("notifications")) {
            if (n.containsKey("userID") && !str(n.get("userID")).equals(user(r))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(n);
            copy.remove("userID");
            out.add(copy);
        }
        return json(Collections.singletonMap("notifications", out));
    }

    /** Stores each event of each payload; the reply lists the times of the saved events. */
    @SuppressWarnings("unchecked")
    private Reply analytics(Request r) {
        List<Object> payloads = r.json instanceof List ? (List<Object>) r.json : Collections.singletonList(r.json);
        List<Object> saved = new ArrayList<>();
        for (Object payload : payloads) {
            if (!(payload instanceof Map)) continue;
            Object items = ((Map<?, ?>) payload).get("items");
            if (!(items instanceof List)) continue;
            for (Object item : (List<?>) items) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) payload).entrySet()) {
                    if (!e.getKey().equals("items")) row.put(e.getKey().toString(), e.getValue());
                }
                row.putAll((Map<String, Object>) item);
                list("analytics").add(row);
                Map<String, Object> ok = new LinkedHashMap<>();
                ok.put("time", row.get("time"));
                ok.put("saved", 1);
                saved.add(ok);
            }
        }
        return json(saved);
    }

    /** "type" survey (the default) or poll/polls; "completed" is 1 when this user answered it. */
    private Reply surveyList(Request r) {
        String kind = r.get("type").startsWith("poll") ? "poll" : "survey";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : list("surveys")) {
            if (!kind.equals(s.containsKey("type") ? str(s.get("type")) : "survey")) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", s.get("id"));
            item.put("title", s.get("title"));
            item.put("subtitle", s.get("subtitle"));
            item.put("completed", contains(s.get("completedBy"), user(r)) ? 1 : 0);
            out.add(item);
        }
        return json(Collections.singletonMap("surveys", out));
    }

    private Reply cards(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> card : list("thankYouCards")) {
            if (!str(card.get("toID")).equals(user(r))) continue;
            Map<String, Object> from = syncUser(str(card.get("fromID")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", card.get("id"));
            item.put("fromFirstName", from == null ? "" : from.get("firstname"));
            item.put("fromFullName", name(str(card.get("fromID"))));
            item.put("message", card.get("message"));
            item.put("date", card.get("date"));
            out.add(item);
        }
        return json(Collections.singletonMap("thankYouCards", out));
    }

    private Reply sendCard(Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (syncUser(r.get("toID")) == null) {
            reply.put("result", "Error: unknown recipient " + r.get("toID"));
        } else if (r.get("message").trim().isEmpty()) {
            reply.put("result", "Error: empty message");
        } else {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", nextId(list("thankYouCards")));
            card.put("fromID", num(user(r)));
            card.put("toID", num(r.get("toID")));
            card.put("message", r.get("message"));
            card.put("date", now());
            list("thankYouCards").add(card);
            reply.put("result", "Success!!!");
            reply.put("id", card.get("id"));
        }
        return json(reply);
    }

    private Reply chatHistory(Request r) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> chat : list("liveChats")) {
            if (!str(chat.get("userID")).equals(user(r))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", chat.get("id"));
            item.put("title", chat.get("title"));
            item.put("subtitle", chat.get("subtitle"));
            item.put("link", r.base + "livechat.php?userid=" + user(r) + "&chat=" + str(chat.get("id")));
            items.add(item);
        }
        return json(Collections.singletonMap("items", items));
    }

    private Reply vacanciesFeed(Request r) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : list("vacancies")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", v.get("title"));
            item.put("subtitle", v.get("subtitle"));
            item.put("link", r.base + "customscripts/vacancies_list.php?businessarea=" + str(v.get("businessarea"))
                    + "&id=" + str(v.get("id")));
            items.add(item);
        }
        return json(Collections.singletonMap("items", items));
    }

    private Reply ticker() {
        List<Object> out = new ArrayList<>();
        for (Object message : (List<?>) data.get("newsTicker")) out.add(Collections.singletonMap("message", message));
        return json(Collections.singletonMap("newsTickerContent", out));
    }

    // --- message board: threads, posts of a thread, reply, new board; a request it can't serve gets
    // status 400 (with the reason in "result") ---

    @SuppressWarnings("unchecked")
    private Reply messageBoard(Request r) {
        List<Map<String, Object>> boards = list("messageBoards");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!r.get("newThread").isEmpty()) {
            if (r.get("title").trim().isEmpty() || r.get("message").trim().isEmpty()) {
                reply.put("result", "Error: title and message are needed");
                return boardError(reply);
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("id", nextId(boards));
            board.put("title", r.get("title"));
            board.put("underCat", r.get("underCat"));
            board.put("userID", num(r.get("userID")));
            board.put("createDate", now());
            board.put("posts", new ArrayList<Object>());
            boards.add(board);
            addPost(board, r);
            reply.put("result", "Success");
            reply.put("threadID", board.get("id"));
        } else if (!r.get("newPost").isEmpty()) {
            Map<String, Object> board = find(boards, "id", r.get("underThread"));
            if (board == null || r.get("message").trim().isEmpty()) {
                reply.put("result", "Error: no thread " + r.get("underThread") + " or empty message");
                return boardError(reply);
            } else {
                reply.put("result", "Success");
                reply.put("id", addPost(board, r));
            }
        } else if (!r.get("threadID").isEmpty()) {
            Map<String, Object> board = find(boards, "id", r.get("threadID"));
            if (board == null) {
                reply.put("result", "Error: no thread " + r.get("threadID"));
                return boardError(reply);
            }
            List<Object> posts = new ArrayList<>();
            for (Map<String, Object> p : (List<Map<String, Object>>) board.get("posts")) {
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("id", p.get("id"));
                post.put("timestamp", p.get("timestamp"));
                post.put("title", board.get("title"));
                post.put("post", p.get("post"));
                post.put("fullName", name(str(p.get("userID"))));
                post.put("underTopic", str(board.get("id")));
                post.put("underCat", str(board.get("underCat")));
                posts.add(post);
            }
            reply.put("posts", posts);
        } else {
            List<Object> threads = new ArrayList<>();
            for (Map<String, Object> b : boards) {
                List<Map<String, Object>> posts = (List<Map<String, Object>>) b.get("posts");
                // The first post opens the board; only the posts after it are replies.
                Map<String, Object> last = posts.size() < 2 ? null : posts.get(posts.size() - 1);
                Map<String, Object> thread = new LinkedHashMap<>();
                thread.put("id", b.get("id"));
                thread.put("createDate", b.get("createDate"));
                thread.put("lastReply", last == null ? 0 : last.get("timestamp"));
                thread.put("firstPost", posts.isEmpty() ? "" : posts.get(0).get("post"));
                thread.put("person", name(str(b.get("userID"))));
                thread.put("title", b.get("title"));
                thread.put("lastPoster", last == null ? "" : name(str(last.get("userID"))));
                thread.put("underCat", str(b.get("underCat")));
                threads.add(thread);
            }
            reply.put("threads", threads);
        }
        return json(reply);
    }

    private Reply boardError(Map<String, Object> reply) {
        return new Reply(400, "application/json; charset=utf-8", server.gson.toJson(reply).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private long addPost(Map<String, Object> board, Request r) {
        long id = 1;
        for (Map<String, Object> b : list("messageBoards")) id = Math.max(id, nextId((List<Map<String, Object>>) b.get("posts")));
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("userID", num(r.get("userID")));
        post.put("post", r.get("message"));
        post.put("timestamp", now());
        ((List<Object>) board.get("posts")).add(post);
        return id;
    }

    // --- pages ---

    @SuppressWarnings("unchecked")
    private Reply surveyForm(Request r) {
        Map<String, Object> survey = find(list("surveys"), "id", r.get("id"));
        if (survey == null) return Reply.page(404, "Survey not found", "<p>There is no survey " + Reply.esc(r.get("id")) + ".</p>");
        String title = str(survey.get("title"));
        if (r.method.equals("POST")) {
            list("surveyAnswers").add(new LinkedHashMap<String, Object>(r.fields));
            if (!contains(survey.get("completedBy"), user(r))) {
                if (!(survey.get("completedBy") instanceof List)) survey.put("completedBy", new ArrayList<Object>());
                ((List<Object>) survey.get("completedBy")).add(num(user(r)));
            }
            return Reply.page(200, title, "<p>Thank you, your answers have been received.</p>");
        }
        StringBuilder form = new StringBuilder("<p>" + Reply.esc(str(survey.get("subtitle"))) + "</p><form method=\"post\">");
        int n = 0;
        for (Object question : (List<?>) survey.get("questions")) {
            n++;
            form.append("<p><label>").append(Reply.esc(str(question))).append("<br><input name=\"q").append(n).append("\"></label></p>");
        }
        return Reply.page(200, title, form.append("<input type=\"submit\" value=\"Submit\"></form>").toString());
    }

    private Reply editMyDetails(Request r) {
        String userId = user(r);
        Map<String, Object> user = syncUser(userId);
        if (user == null) return Reply.page(404, "Edit My Details", "<p>Unknown user " + Reply.esc(userId) + ".</p>");
        if (r.method.equals("POST")) {
            if (r.get("androidImage").isEmpty()) return Reply.page(400, "Edit My Details", "<p>No picture received.</p>");
            map("photos").put(userId, r.get("androidImage"));
            return Reply.page(200, "Edit My Details", "<p>Your new picture has been saved, " + Reply.esc(name(userId)) + ".</p>");
        }
        // The app asks with androidfileupload=true for a link it answers with its own photo picker,
        // then posts the picture here as a Base64 JPEG (form field androidImage).
        String upload = r.get("androidfileupload").equals("true")
                ? "<p><a href=\"http://www.uploadfile.com/\">Change my picture</a></p>"
                : "<form method=\"post\" enctype=\"multipart/form-data\"><input type=\"file\" name=\"androidImage\">"
                + "<input type=\"submit\" value=\"Upload\"></form>";
        return Reply.page(200, "Edit My Details", "<p>Name: " + Reply.esc(name(userId)) + "</p><p>Job title: "
                + Reply.esc(str(user.get("jobtitle"))) + "</p><p>Picture on file: " + (map("photos").containsKey(userId) ? "yes" : "no")
                + "</p>" + upload);
    }

    private Reply liveChat(Request r) {
        String userId = user(r);
        if (r.method.equals("POST")) {
            if (r.get("message").trim().isEmpty()) return Reply.page(400, "Live chat", "<p>Please type a message.</p>");
            List<Map<String, Object>> chats = list("liveChats");
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("id", nextId(chats));
            chat.put("userID", num(userId));
            chat.put("title", "Live chat " + chat.get("id"));
            chat.put("subtitle", r.get("message"));
            chat.put("transcript", name(userId) + ": " + r.get("message"));
            chats.add(chat);
            return Reply.page(200, "Live chat", "<p>Message sent. Our support team will reply shortly.</p>");
        }
        Map<String, Object> chat = find(list("liveChats"), "id", r.get("chat"));
        if (chat != null && str(chat.get("userID")).equals(userId)) {
            return Reply.page(200, str(chat.get("title")), "<p>" + Reply.esc(str(chat.get("transcript"))) + "</p>");
        }
        return Reply.page(200, "Live chat", "<p>Hello " + Reply.esc(name(userId)) + ", how can we help?</p>"
                + "<form method=\"post\"><input name=\"message\"><input type=\"submit\" value=\"Send\"></form>");
    }

    private Reply vacanciesPage(Request r) {
        StringBuilder html = new StringBuilder("<ul>");
        for (Map<String, Object> v : list("vacancies")) {
            if (!r.get("businessarea").isEmpty() && !str(v.get("businessarea")).equalsIgnoreCase(r.get("businessarea"))) continue;
            if (!r.get("id").isEmpty() && !str(v.get("id")).equals(r.get("id"))) continue;
            html.append("<li><b>").append(Reply.esc(str(v.get("title")))).append("</b> - ").append(Reply.esc(str(v.get("subtitle"))))
                    .append("<p>").append(Reply.esc(str(v.get("description")))).append("</p></li>");
        }
        return Reply.page(200, "Vacancies", html.append("</ul>").toString());
    }

    /** The result text the form screen shows. */
    private Reply formSubmit(Request r) {
        if (r.fields.isEmpty()) return Reply.text(400, "Error Submitting Form");
        list("formSubmissions").add(new LinkedHashMap<String, Object>(r.fields));
        return Reply.text(200, "Form Submission Successful");
    }

    private Reply file(String script) {
        String lower = script.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif)")) return Reply.png(script);
        if (lower.endsWith(".pdf")) return Reply.pdf(script);
        return Reply.page(200, script.isEmpty() ? "Home" : script, "<p>This is the page " + Reply.esc(script) + ".</p>");
    }

    // --- helpers on the content ---

    private Reply json(Object o) {
        return Reply.json(server.gson.toJson(o));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        if (!(data.get(key) instanceof List)) data.put(key, new ArrayList<Object>());
        return (List<Map<String, Object>>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String key) {
        if (!(data.get(key) instanceof Map)) data.put(key, new LinkedHashMap<String, Object>());
        return (Map<String, Object>) data.get(key);
    }

    /** The user a request is for: its userID/userid field, else the user of its access token. */
    private String user(Request r) {
        for (String key : new String[] {"userID", "userid", "userId"}) {
            if (!r.get(key).isEmpty()) return r.get(key);
        }
        return str(map("sessions").get(r.get("accessToken")));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> syncUser(String id) {
        return find((List<Map<String, Object>>) map("sync").get("users"), "id", id);
    }

    private String name(String id) {
        Map<String, Object> user = syncUser(id);
        return user == null ? "User " + id : str(user.get("fullname"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        if (rows != null) {
            for (Map<String, Object> row : rows) if (str(row.get(key)).equals(value)) return row;
        }
        return null;
    }

    private static long nextId(List<Map<String, Object>> rows) {
        long max = 0;
        for (Map<String, Object> row : rows) max = Math.max(max, num(row.get("id")));
        return max + 1;
    }

    private static boolean contains(Object list, String value) {
        if (list instanceof List) for (Object o : (List<?>) list) if (str(o).equals(value)) return true;
        return false;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Text of a content value; whole numbers without ".0". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
