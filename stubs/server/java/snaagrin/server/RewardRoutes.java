/*
 * Part of the stand-in server (see StubServer): rewards and competitions. The reward points, the
 * invite codes and the invitations live on the users and in the "invitations" collection; the SMS
 * codes that user/invite issues are kept in "invite_sms", where a test reads the code that a real
 * server would have texted. Competitions, their questions (with the right options), the answers
 * sent, the lottery winners and the slider are in the collections of seed/reward.json; every
 * count, total and ranking is computed from them when asked.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RewardRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Wrong SMS codes in a row after which user/invite/verify refuses (429) for LOCK. */
    private static final int MAX_SMS_TRIES = 3;
    private static final Duration LOCK = Duration.ofMinutes(5);
    /** How many of the best users competitions/top_users lists. */
    private static final int TOP_USERS = 10;

    public static void register(StubServer s) {
        Store db = s.store();

        // ---------------------------------------------------------------- rewards (JayezeActivity)

        s.on("user/rewards", r -> {
            // signed in by the session headers, or by the api_token and mobile of the query
            JsonObject user = r.user() != null ? r.user() : db.first("users", u -> !r.str("api_token").isEmpty()
                    && r.str("api_token").equals(str(u, "api_token")) && r.str("mobile").equals(str(u, "mobile")));
            if (user == null) throw new StubServer.Fail(401, "Unauthenticated.");
            JsonObject settings = settings(db);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("enroll_points", settings.get("enroll_points").getAsInt());
            o.addProperty("invited_user_points", settings.get("invited_user_points").getAsInt());
            o.addProperty("host_user_points", settings.get("host_user_points").getAsInt());
            o.addProperty("user_reward_points", intOf(user, "reward_points"));
            o.add("slides", slides(db, r.num("province_id", 0), r.num("city_id", 0)));
            return o;
        });

        s.on("user/invite", r -> {
            JsonObject user = r.requireUser();
            String code = r.str("invite_code").trim();
            JsonObject o = new JsonObject();
            if (r.num("invited_user_id", -1) != id(user) || code.isEmpty()) {
                o.addProperty("status", 400);
                return o;
            }
            JsonObject host = db.first("users", u -> code.equalsIgnoreCase(str(u, "invent_code")));
            if (host == null) {
                o.addProperty("status", 404);
                return o;
            }
            if (id(host) == id(user) || !str(user, "used_invent_code").isEmpty()) {
                o.addProperty("status", 401);
                return o;
            }
            issueSms(db, user, str(host, "invent_code"));
            o.addProperty("status", 200);
            return o;
        });

        s.on("user/invite/verify", r -> {
            JsonObject user = r.requireUser();
            String code = r.str("invite_code").trim();
            JsonObject o = new JsonObject();
            if (r.num("user_id", -1) != id(user)) {
                o.addProperty("status", 400);
                return o;
            }
            JsonObject host = db.first("users", u -> !code.isEmpty() && code.equalsIgnoreCase(str(u, "invent_code")));
            if (host == null) {
                o.addProperty("status", 400);
                return o;
            }
            if (id(host) == id(user) || !str(user, "used_invent_code").isEmpty()) {
                o.addProperty("status", 404);
                return o;
            }
            JsonObject sms = db.first("invite_sms", x -> intOf(x, "user_id") == id(user)
                    && str(x, "invite_code").equalsIgnoreCase(str(host, "invent_code")));
            if (sms == null) {
                // nothing pending for this code (never asked or already used up): a new code is sent
                issueSms(db, user, str(host, "invent_code"));
                o.addProperty("status", 203);
                return o;
            }
            if (sms.has("locked_until")) {
                if (LocalDateTime.now().isBefore(time(str(sms, "locked_until")))) {
                    o.addProperty("status", 429);
                    return o;
                }
                sms.remove("locked_until");
                sms.addProperty("tries", 0);
            }
            if (!str(sms, "code").equals(r.str("verification_code").trim())) {
                sms.addProperty("tries", intOf(sms, "tries") + 1);
                if (intOf(sms, "tries") >= MAX_SMS_TRIES) {
                    sms.addProperty("locked_until", LocalDateTime.now().plus(LOCK).format(TIME));
                    o.addProperty("status", 429);
                } else {
                    o.addProperty("status", 404);
                }
                return o;
            }
            db.remove("invite_sms", x -> x == sms);
            JsonObject settings = settings(db);
            int invitedPoints = settings.get("invited_user_points").getAsInt();
            int hostPoints = settings.get("host_user_points").getAsInt();
            user.addProperty("used_invent_code", str(host, "invent_code"));
            user.addProperty("reward_points", intOf(user, "reward_points") + invitedPoints);
            host.addProperty("reward_points", intOf(host, "reward_points") + hostPoints);
            JsonObject invitation = new JsonObject();
            invitation.addProperty("host_user_id", id(host));
            invitation.addProperty("invited_user_id", id(user));
            invitation.addProperty("invite_code", str(host, "invent_code"));
            invitation.addProperty("host_user_points", hostPoints);
            invitation.addProperty("invited_user_points", invitedPoints);
            db.insert("invitations", invitation);
            o.addProperty("status", 200);
            o.addProperty("invited_user_points", invitedPoints);
            o.addProperty("user_reward_points", intOf(user, "reward_points"));
            return o;
        });

        // ----------------------------------------------------------- inventory (MojodiDetailActivity)

        s.on("view_badges", r -> {
            int userId = userId(r);
            String type = r.str("type");
            String typeId = r.str("type_id");
            if (type.isEmpty() || typeId.isEmpty()) throw new StubServer.Fail(422, "type and type_id are required");
            if (db.first("badge_views", v -> intOf(v, "user_id") == userId && str(v, "type").equals(type)
                    && str(v, "type_id").equals(typeId)) == null) {
                JsonObject view = new JsonObject();
                view.addProperty("user_id", userId);
                view.addProperty("type", type);
                view.addProperty("type_id", typeId);
                db.insert("badge_views", view);
            }
            JsonObject o = StubServer.message("badge seen");
            o.addProperty("status", 200);
            return o;
        });

        s.on("user/rewards/transactions", r -> {
            JsonObject user = db.get("users", userId(r));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            JsonObject enroll = new JsonObject();
            enroll.addProperty("points", settings(db).get("enroll_points").getAsInt());
            if (user.has("created_at")) enroll.addProperty("created_at_jalali", jalali(str(user, "created_at")));
            o.add("enroll", enroll);
            JsonObject asInvited = db.first("invitations", i -> intOf(i, "invited_user_id") == id(user));
            if (asInvited != null) o.add("user_as_invited", invitationOut(db, asInvited, "host_user"));
            JsonArray asHost = new JsonArray();
            for (JsonObject i : db.where("invitations", i -> intOf(i, "host_user_id") == id(user))) {
                asHost.add(invitationOut(db, i, "invited_user"));
            }
            o.add("user_as_host", asHost);
            return o;
        });

        // ------------------------------------------------------------------------------ competitions

        s.on("competitions", r -> {
            int userId = userId(r);
            List<JsonObject> active = db.where("competitions", RewardRoutes::active);
            active.sort(Comparator.comparing(c -> str(c, "end_datetime")));
            JsonArray history = new JsonArray();
            for (JsonObject c : active) {
                int cid = id(c);
                JsonObject h = new JsonObject();
                h.addProperty("id", cid);
                h.addProperty("title", str(c, "title"));
                h.addProperty("start_datetime", str(c, "start_datetime"));
                h.addProperty("end_datetime", str(c, "end_datetime"));
                h.addProperty("left_time", leftSeconds(c));
                h.addProperty("questions_count", questions(db, cid).size());
                h.addProperty("user_participated", participants(db, cid).contains(userId) ? 1 : 0);
                h.addProperty("user_lives", intOf(c, "user_lives"));
                h.addProperty("accepted_in_lottery", acceptedInLottery(db, c));
                h.addProperty("participated_user_counts", participants(db, cid).size());
                h.addProperty("point_sum", String.valueOf(pointsSum(db, cid)));
                JsonArray prizes = new JsonArray();
                for (JsonElement p : prizes(c)) {
                    JsonObject prize = new JsonObject();
                    prize.addProperty("title", str(p.getAsJsonObject(), "title"));
                    prizes.add(prize);
                }
                h.add("prizes", prizes);
                history.add(h);
            }
            JsonArray slider = new JsonArray();
            List<JsonObject> slides = db.where("competition_sliders", x -> true);
            slides.sort(Comparator.comparingInt(x -> intOf(x, "position")));
            for (JsonObject x : slides) {
                JsonObject slide = new JsonObject();
                slide.addProperty("path", str(x, "path"));
                slider.add(slide);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("history", history);
            o.add("user_stats", userStats(db, userId));
            o.add("slider", slider);
            return o;
        });

        s.on("competitions/single", r -> {
            int userId = userId(r);
            JsonObject c = db.get("competitions", r.num("competition_id", 0));
            if (!active(c)) throw new StubServer.Fail(403, "this competition is not running");
            int cid = id(c);
            List<JsonObject> mine = answers(db, cid, userId);
            JsonObject competition = new JsonObject();
            competition.addProperty("id", cid);
            competition.addProperty("title", str(c, "title"));
            competition.addProperty("start_datetime", str(c, "start_datetime"));
            competition.addProperty("end_datetime", str(c, "end_datetime"));
            competition.addProperty("user_lives", intOf(c, "user_lives"));
            competition.add("sponsor", sponsorOut(c));
            JsonArray questions = new JsonArray();
            for (JsonObject q : questions(db, cid)) {
                JsonObject question = new JsonObject();
                question.addProperty("id", id(q));
                question.addProperty("competition_id", cid);
                question.addProperty("position", intOf(q, "position"));
                question.addProperty("question", str(q, "question"));
                question.addProperty("points", intOf(q, "points"));
                question.add("picture", q.has("picture") ? q.get("picture") : JsonNull.INSTANCE);
                JsonArray options = new JsonArray();
                for (JsonElement e : q.getAsJsonArray("options")) {
                    JsonObject opt = e.getAsJsonObject();
                    JsonObject option = new JsonObject();
                    option.addProperty("id", id(opt));
                    option.addProperty("question_id", id(q));
                    option.addProperty("description", str(opt, "description"));
                    option.addProperty("correct", intOf(opt, "correct"));
                    options.add(option);
                }
                question.add("options", options);
                JsonObject answer = null;
                for (JsonObject a : mine) if (intOf(a, "question_id") == id(q)) answer = a;
                if (answer != null) {
                    JsonObject userAnswer = new JsonObject();
                    userAnswer.addProperty("option_id", intOf(answer, "option_id"));
                    userAnswer.addProperty("question_id", id(q));
                    question.add("user_answer", userAnswer);
                } else {
                    question.add("user_answer", JsonNull.INSTANCE);
                }
                questions.add(question);
            }
            competition.add("questions", questions);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("competition", competition);
            o.addProperty("user_lives", intOf(c, "user_lives"));
            o.addProperty("correct_answers", count(mine, true));
            o.addProperty("wrong_answers", count(mine, false));
            o.addProperty("user_points", userPoints(db, userId));
            o.addProperty("user_points_in_competition", sumPoints(mine));
            return o;
        });

        s.on("competitions/single/answer", r -> {
            int userId = userId(r);
            JsonObject c = db.get("competitions", r.num("competition_id", 0));
            if (!active(c)) throw new StubServer.Fail(403, "this competition is not running");
            int cid = id(c);
            JsonObject q = db.first("competition_questions", x -> id(x) == r.num("question_id", 0) && intOf(x, "competition_id") == cid);
            if (q == null) throw new StubServer.Fail(404, "no such question in this competition");
            JsonObject option = null;
            for (JsonElement e : q.getAsJsonArray("options")) {
                if (id(e.getAsJsonObject()) == r.num("option_id", 0)) option = e.getAsJsonObject();
            }
            if (option == null) throw new StubServer.Fail(422, "the option is not one of this question's");
            if (db.first("competition_answers", a -> intOf(a, "user_id") == userId && intOf(a, "question_id") == id(q)) != null) {
                throw new StubServer.Fail(422, "this question is answered already");
            }
            boolean correct = intOf(option, "correct") == 1;
            JsonObject answer = new JsonObject();
            answer.addProperty("user_id", userId);
            answer.addProperty("competition_id", cid);
            answer.addProperty("question_id", id(q));
            answer.addProperty("option_id", id(option));
            answer.addProperty("correct", correct ? 1 : 0);
            answer.addProperty("points", correct ? intOf(q, "points") : 0);
            db.insert("competition_answers", answer);
            List<JsonObject> mine = answers(db, cid, userId);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("correct", correct ? 1 : 0);
            o.addProperty("correct_answers", count(mine, true));
            o.addProperty("wrong_answers", count(mine, false));
            o.addProperty("user_points", userPoints(db, userId));
            o.addProperty("user_points_in_competition", String.valueOf(sumPoints(mine)));
            return o;
        });

        s.on("competitions/single/details", r -> {
            JsonObject me = r.user();
            JsonObject c = db.get("competitions", r.num("competition_id", 0));
            int cid = id(c);
            JsonObject competition = new JsonObject();
            competition.addProperty("id", cid);
            competition.addProperty("title", str(c, "title"));
            competition.add("description", c.has("description") ? c.get("description") : JsonNull.INSTANCE);
            if (active(c)) competition.addProperty("left_time", leftSeconds(c));
            competition.addProperty("participated_user_counts", participants(db, cid).size());
            competition.addProperty("accepted_in_lottery", acceptedInLottery(db, c));
            JsonElement sponsor = sponsorOut(c);
            if (sponsor.isJsonObject()) {
                JsonObject name = new JsonObject();
                name.addProperty("name", str(sponsor.getAsJsonObject(), "name"));
                competition.add("sponsor", name);
            }
            JsonArray prizes = new JsonArray();
            for (JsonElement e : prizes(c)) {
                JsonObject p = e.getAsJsonObject();
                JsonObject prize = new JsonObject();
                prize.addProperty("id", id(p));
                prize.addProperty("competition_id", cid);
                prize.addProperty("title", str(p, "title"));
                prize.addProperty("capacity", intOf(p, "capacity"));
                JsonArray winners = winners(db, cid, id(p));
                for (int i = 0; i < winners.size(); i++) {
                    JsonElement u = winners.get(i).getAsJsonObject().get("user_id");
                    if (me != null && !u.isJsonNull() && u.getAsInt() == id(me)) prize.addProperty("user_position", i + 1);
                }
                prize.add("winners", winners);
                prizes.add(prize);
            }
            competition.add("prizes", prizes);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("success", "true");
            o.add("competition", competition);
            return o;
        });

        s.on("competitions/finished", r -> {
            List<JsonObject> finished = db.where("competitions", RewardRoutes::finished);
            finished.sort(Comparator.comparing((JsonObject c) -> str(c, "end_datetime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : finished) {
                int cid = id(c);
                JsonObject f = new JsonObject();
                f.addProperty("id", cid);
                f.addProperty("title", str(c, "title"));
                f.addProperty("participated", participants(db, cid).size());
                f.addProperty("accepted_in_lottery", acceptedInLottery(db, c));
                f.addProperty("points_sum", String.valueOf(pointsSum(db, cid)));
                f.addProperty("questions_count", questions(db, cid).size());
                f.addProperty("user_lives", intOf(c, "user_lives"));
                JsonElement sponsor = sponsorOut(c);
                if (sponsor.isJsonObject()) f.addProperty("sponsor_name", str(sponsor.getAsJsonObject(), "name"));
                else f.add("sponsor_name", JsonNull.INSTANCE);
                JsonArray prizes = new JsonArray();
                for (JsonElement e : prizes(c)) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject prize = new JsonObject();
                    prize.addProperty("title", str(p, "title"));
                    prize.add("winners", winners(db, cid, id(p)));
                    prizes.add(prize);
                }
                f.add("prizes", prizes);
                f.addProperty("prizes_count", prizes.size());
                list.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("competitions", list);
            return o;
        });

        s.on("competitions/single/winners", r -> {
            JsonObject c = db.get("competitions", r.num("competition_id", 0));
            JsonArray history = new JsonArray();
            for (JsonElement e : prizes(c)) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement w : winners(db, id(c), id(p))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("title", str(p, "title"));
                    row.addProperty("capacity", intOf(p, "capacity"));
                    row.add("name", w.getAsJsonObject().get("name"));
                    row.add("mobile", w.getAsJsonObject().get("mobile"));
                    history.add(row);
                }
            }
            JsonObject o = new JsonObject();
            // 204: the lottery of this competition is not drawn yet
            o.addProperty("status", history.size() > 0 ? 200 : 204);
            o.add("history", history);
            return o;
        });

        s.on("competitions/top_users", r -> {
            int userId = userId(r);
            List<JsonObject> ranking = ranking(db);
            JsonArray top = new JsonArray();
            JsonArray around = new JsonArray();
            int mine = -1;
            for (int i = 0; i < ranking.size(); i++) if (intOf(ranking.get(i), "user_id") == userId) mine = i;
            for (int i = 0; i < ranking.size(); i++) {
                if (i < TOP_USERS || i == mine) top.add(ranking.get(i));
                if (mine >= 0 && Math.abs(i - mine) <= 1) around.add(ranking.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "top users");
            o.add("top_users", top);
            o.add("users_around", around);
            return o;
        });

        s.on("user/competitions/rewards", r -> {
            int userId = userId(r);
            JsonArray prizes = new JsonArray();
            for (JsonObject w : db.where("competition_winners", w -> w.has("user_id") && !w.get("user_id").isJsonNull()
                    && w.get("user_id").getAsInt() == userId)) {
                JsonObject c = db.find("competitions", intOf(w, "competition_id"));
                if (c == null) continue;
                JsonObject p = null;
                for (JsonElement e : prizes(c)) if (id(e.getAsJsonObject()) == intOf(w, "prize_id")) p = e.getAsJsonObject();
                if (p == null) continue;
                JsonObject prize = new JsonObject();
                prize.addProperty("competition_title", str(c, "title"));
                prize.addProperty("prize_title", str(p, "title"));
                prize.addProperty("points", String.valueOf(sumPoints(answers(db, id(c), userId))));
                prizes.add(prize);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("prizes", prizes);
            return o;
        });

        s.on("competitions/participated", r -> {
            int userId = userId(r);
            List<JsonObject> joined = db.where("competitions", c -> participants(db, id(c)).contains(userId));
            joined.sort(Comparator.comparing((JsonObject c) -> str(c, "end_datetime")).reversed());
            JsonArray history = new JsonArray();
            for (JsonObject c : joined) {
                int cid = id(c);
                List<JsonObject> mine = answers(db, cid, userId);
                JsonObject h = new JsonObject();
                h.addProperty("id", cid);
                h.addProperty("title", str(c, "title"));
                h.addProperty("start_datetime", str(c, "start_datetime"));
                h.addProperty("end_datetime", str(c, "end_datetime"));
                h.addProperty("accepted_in_lottery", acceptedInLottery(db, c));
                h.addProperty("participated_user_counts", participants(db, cid).size());
                h.addProperty("correct_answers", count(mine, true));
                h.addProperty("wrong_answers", count(mine, false));
                h.addProperty("total_earned_points", sumPoints(mine));
                h.addProperty("total_points", pointsSum(db, cid));
                h.addProperty("user_lives", intOf(c, "user_lives"));
                history.add(h);
            }
            JsonObject stats = userStats(db, userId);
            stats.addProperty("total_wins", db.where("competition_winners", w -> w.has("user_id") && !w.get("user_id").isJsonNull()
                    && w.get("user_id").getAsInt() == userId).size());
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("history", history);
            o.add("user_stats", stats);
            return o;
        });

        s.on("competitions/not_participated", r -> {
            int userId = userId(r);
            List<JsonObject> open = db.where("competitions", c -> active(c) && !participants(db, id(c)).contains(userId));
            open.sort(Comparator.comparing(c -> str(c, "end_datetime")));
            JsonArray history = new JsonArray();
            for (JsonObject c : open) {
                int cid = id(c);
                JsonObject h = new JsonObject();
                h.addProperty("id", cid);
                h.addProperty("title", str(c, "title"));
                h.addProperty("participated_user_counts", participants(db, cid).size());
                h.addProperty("points_sum", String.valueOf(pointsSum(db, cid)));
                h.addProperty("questions_count", questions(db, cid).size());
                h.addProperty("user_lives", intOf(c, "user_lives"));
                history.add(h);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("history", history);
            return o;
        });
    }

    // ------------------------------------------------------------------------------------ rewards

    private static JsonObject settings(Store db) {
        JsonObject settings = db.first("reward_settings", x -> true);
        if (settings == null) throw new StubServer.Fail(500, "no reward settings");
        return settings;
    }

    /** Slides 1..3: for each position the one for the city, else for the province, else for all. */
    private static JsonArray slides(Store db, int provinceId, int cityId) {
        Map<Integer, JsonObject> chosen = new LinkedHashMap<>();
        Map<Integer, Integer> rank = new LinkedHashMap<>();
        for (JsonObject x : db.where("reward_slides", x -> true)) {
            int city = intOf(x, "city_id");
            int province = intOf(x, "province_id");
            int level;
            if (city != 0) {
                if (city != cityId) continue;
                level = 3;
            } else if (province != 0) {
                if (province != provinceId) continue;
                level = 2;
            } else {
                level = 1;
            }
            int position = intOf(x, "position");
            if (!rank.containsKey(position) || rank.get(position) < level) {
                rank.put(position, level);
                chosen.put(position, x);
            }
        }
        List<Integer> positions = new ArrayList<>(chosen.keySet());
        positions.sort(Integer::compare);
        JsonArray out = new JsonArray();
        for (int p : positions) {
            JsonObject slide = new JsonObject();
            slide.addProperty("url", str(chosen.get(p), "url"));
            slide.addProperty("text", str(chosen.get(p), "text"));
            out.add(slide);
        }
        return out;
    }

    /** A new SMS code for the user's pending invite; the count of wrong tries and a lock stay. */
    private static void issueSms(Store db, JsonObject user, String inviteCode) {
        JsonObject old = db.first("invite_sms", x -> intOf(x, "user_id") == id(user));
        db.remove("invite_sms", x -> intOf(x, "user_id") == id(user));
        JsonObject sms = new JsonObject();
        sms.addProperty("user_id", id(user));
        sms.addProperty("mobile", str(user, "mobile"));
        sms.addProperty("invite_code", inviteCode);
        sms.addProperty("code", String.valueOf(1000 + RANDOM.nextInt(9000)));
        sms.addProperty("tries", old == null ? 0 : intOf(old, "tries"));
        if (old != null && old.has("locked_until")) sms.add("locked_until", old.get("locked_until"));
        db.insert("invite_sms", sms);
    }

    /** An invitation as the transactions tree reads it, with the other user under otherKey. */
    private static JsonObject invitationOut(Store db, JsonObject invitation, String otherKey) {
        JsonObject out = new JsonObject();
        out.addProperty("host_user_points", intOf(invitation, "host_user_points"));
        out.addProperty("invited_user_points", intOf(invitation, "invited_user_points"));
        out.addProperty("created_at", str(invitation, "created_at"));
        out.addProperty("created_at_jalali", jalali(str(invitation, "created_at")));
        JsonObject other = db.find("users", intOf(invitation, otherKey.equals("host_user") ? "host_user_id" : "invited_user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", other == null ? 0 : id(other));
        o.addProperty("name", other == null ? "" : str(other, "name"));
        o.addProperty("mobile", other == null ? "" : str(other, "mobile"));
        out.add(otherKey, o);
        return out;
    }

    // ------------------------------------------------------------------------------- competitions

    private static boolean active(JsonObject c) {
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(time(str(c, "start_datetime"))) && now.isBefore(time(str(c, "end_datetime")));
    }

    private static boolean finished(JsonObject c) {
        return !LocalDateTime.now().isBefore(time(str(c, "end_datetime")));
    }

    private static long leftSeconds(JsonObject c) {
        return Math.max(0, Duration.between(LocalDateTime.now(), time(str(c, "end_datetime"))).getSeconds());
    }

    private static JsonArray prizes(JsonObject c) {
        return c.has("prizes") && c.get("prizes").isJsonArray() ? c.getAsJsonArray("prizes") : new JsonArray();
    }

    private static JsonElement sponsorOut(JsonObject c) {
        if (!c.has("sponsor") || !c.get("sponsor").isJsonObject()) return JsonNull.INSTANCE;
        JsonObject sponsor = c.getAsJsonObject("sponsor").deepCopy();
        sponsor.addProperty("competition_id", id(c));
        return sponsor;
    }

    private static List<JsonObject> questions(Store db, int competitionId) {
        List<JsonObject> list = db.where("competition_questions", q -> intOf(q, "competition_id") == competitionId);
        list.sort(Comparator.comparingInt((JsonObject q) -> intOf(q, "position")).thenComparingInt(RewardRoutes::id));
        return list;
    }

    private static int pointsSum(Store db, int competitionId) {
        int sum = 0;
        for (JsonObject q : questions(db, competitionId)) sum += intOf(q, "points");
        return sum;
    }

    private static List<JsonObject> answers(Store db, int competitionId, int userId) {
        return db.where("competition_answers", a -> intOf(a, "competition_id") == competitionId && intOf(a, "user_id") == userId);
    }

    private static Set<Integer> participants(Store db, int competitionId) {
        Set<Integer> users = new LinkedHashSet<>();
        for (JsonObject a : db.where("competition_answers", a -> intOf(a, "competition_id") == competitionId)) {
            users.add(intOf(a, "user_id"));
        }
        return users;
    }

    /** Participants who answered every question and still have at least one life. */
    private static int acceptedInLottery(Store db, JsonObject c) {
        int questions = questions(db, id(c)).size();
        int accepted = 0;
        for (int userId : participants(db, id(c))) {
            List<JsonObject> mine = answers(db, id(c), userId);
            if (mine.size() >= questions && count(mine, false) < intOf(c, "user_lives")) accepted++;
        }
        return accepted;
    }

    private static int count(List<JsonObject> answers, boolean correct) {
        int n = 0;
        for (JsonObject a : answers) if ((intOf(a, "correct") == 1) == correct) n++;
        return n;
    }

    private static int sumPoints(List<JsonObject> answers) {
        int sum = 0;
        for (JsonObject a : answers) sum += intOf(a, "points");
        return sum;
    }

    private static int userPoints(Store db, int userId) {
        return sumPoints(db.where("competition_answers", a -> intOf(a, "user_id") == userId));
    }

    private static JsonObject userStats(Store db, int userId) {
        Set<Integer> joined = new LinkedHashSet<>();
        for (JsonObject a : db.where("competition_answers", a -> intOf(a, "user_id") == userId)) joined.add(intOf(a, "competition_id"));
        JsonObject stats = new JsonObject();
        stats.addProperty("total_participated_competition", joined.size());
        stats.addProperty("total_points", userPoints(db, userId));
        return stats;
    }

    /**
     * The drawn winners of one prize. A winner who is a user of the app is shown as that user is
     * now; one drawn from outside the app keeps the name and number recorded with the draw.
     */
    private static JsonArray winners(Store db, int competitionId, int prizeId) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = db.where("competition_winners", w -> intOf(w, "competition_id") == competitionId && intOf(w, "prize_id") == prizeId);
        rows.sort(Comparator.comparingInt(RewardRoutes::id));
        for (JsonObject w : rows) {
            JsonObject user = w.has("user_id") && !w.get("user_id").isJsonNull() ? db.find("users", w.get("user_id").getAsInt()) : null;
            JsonObject winner = new JsonObject();
            winner.addProperty("prize_id", prizeId);
            if (user != null) {
                winner.addProperty("user_id", id(user));
                winner.addProperty("name", str(user, "name"));
                winner.addProperty("mobile", str(user, "mobile"));
                winner.addProperty("avatar", str(user, "avatar"));
            } else {
                winner.add("user_id", JsonNull.INSTANCE);
                winner.addProperty("name", str(w, "name"));
                winner.addProperty("mobile", str(w, "mobile"));
                winner.addProperty("avatar", str(w, "avatar"));
            }
            out.add(winner);
        }
        return out;
    }

    /** Users who answered in any competition, best first: points, then competitions, then id. */
    private static List<JsonObject> ranking(Store db) {
        Map<Integer, int[]> totals = new LinkedHashMap<>();
        Map<Integer, Set<Integer>> joined = new LinkedHashMap<>();
        for (JsonObject a : db.where("competition_answers", a -> true)) {
            int userId = intOf(a, "user_id");
            totals.computeIfAbsent(userId, k -> new int[1])[0] += intOf(a, "points");
            joined.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(intOf(a, "competition_id"));
        }
        List<Integer> users = new ArrayList<>();
        for (int userId : totals.keySet()) if (db.find("users", userId) != null) users.add(userId);
        users.sort(Comparator.comparingInt((Integer u) -> -totals.get(u)[0])
                .thenComparingInt(u -> -joined.get(u).size())
                .thenComparingInt(u -> u));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            int userId = users.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("position", i + 1);
            row.addProperty("user_id", userId);
            row.addProperty("name", str(db.find("users", userId), "name"));
            row.addProperty("sum_points", String.valueOf(totals.get(userId)[0]));
            row.addProperty("participated_competitions_count", String.valueOf(joined.get(userId).size()));
            out.add(row);
        }
        return out;
    }

    // -------------------------------------------------------------------------------------- misc

    /** The signed-in user; a user_id that the request also sends must be that user. */
    private static int userId(Req r) {
        int id = r.userId();
        if (r.has("user_id") && r.num("user_id", -1) != id) throw new StubServer.Fail(403, "user_id is not the signed-in user");
        return id;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, TIME);
    }

    /** "yyyy-MM-dd HH:mm:ss" in the Persian (Jalali) calendar: "yyyy/MM/dd HH:mm:ss". */
    static String jalali(String gregorian) {
        LocalDateTime t = time(gregorian);
        int[] d = toJalali(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
        return String.format("%04d/%02d/%02d %02d:%02d:%02d", d[0], d[1], d[2], t.getHour(), t.getMinute(), t.getSecond());
    }

    /**
     * Gregorian to Jalali date. Counts the days from a fixed origin (1 Farvardin of a year of the
     * 33-year cycle), splits them into 33-year cycles (12053 days) and 4-year runs (1461 days),
     * then into the six 31-day months and the 30-day ones after them.
     */
    static int[] toJalali(int gy, int gm, int gd) {
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int leapYear = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + gd + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }
}
