/*
 * Part of the stand-in server (see StubServer): the online shop as a seller uses it. The seller's
 * shops and a request for a new one, one shop's header, its finances and withdrawal requests, the
 * orders it received and their handling, its products (store, edit, hide, show, delete), tag
 * search, and the shop's own edit screens. It works on the collections that ShopRoutes serves to
 * buyers (the shop's product list and a product's page are answered there, for both sides).
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static snaagrin.server.ShopRoutes.i;
import static snaagrin.server.ShopRoutes.n;
import static snaagrin.server.ShopRoutes.reason;
import static snaagrin.server.ShopRoutes.s;
import static snaagrin.server.ShopRoutes.same;
import static snaagrin.server.ShopRoutes.settings;
import static snaagrin.server.ShopRoutes.status;

public class ShopAdminRoutes {

    public static void register(StubServer s) {
        Store db = s.store();

        // ---------------------------------------------------------------- the seller's shops

        s.on("user/shops", r -> {
            JsonObject user = r.requireUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : db.where("shops", sh -> ShopRoutes.isOwner(sh, user))) {
                JsonObject x = new JsonObject();
                for (String k : new String[]{"id", "name", "logo", "address", "status"}) x.add(k, shop.get(k));
                rows.add(x);
            }
            rows.sort(Comparator.comparingInt((JsonObject x) -> -n(x, "id")));
            JsonObject o = new JsonObject();
            o.add("shops", Store.page(rows, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
            return o;
        });

        s.on("shops/vendor_rules", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "");
            o.add("vendor_rules", settings(db).get("vendor_rules"));
            return o;
        });

        s.on("shops/categories", r -> categories(db, "shop_categories", r));
        s.on("shops/products/categories", r -> categories(db, "shop_product_categories", r));

        // A request to open a shop: it waits for review, and one waiting request at a time.
        s.on("shops/single/store", r -> {
            int userId = r.userId();
            if (db.first("shops", sh -> same(i(sh, "owner_id"), userId) && "waiting".equals(s(sh, "status"))) != null) {
                return reason(429, "shop_request_waiting");
            }
            for (String k : new String[]{"name", "address", "phone"}) {
                if (r.str(k).trim().isEmpty()) return reason(406, k + "_required");
            }
            if (db.find("cities", r.num("city_id", 0)) == null) return reason(406, "city_required");
            if (db.find("shop_categories", r.num("category_id", 0)) == null) return reason(406, "category_required");
            JsonObject user = r.requireUser();
            JsonObject shop = new JsonObject();
            shop.addProperty("owner_id", userId);
            shop.addProperty("status", "waiting");
            shop.addProperty("name", r.str("name").trim());
            shop.addProperty("slogan", "");
            shop.addProperty("address", r.str("address").trim());
            shop.addProperty("phone", r.str("phone").trim());
            shop.addProperty("city_id", r.num("city_id", 0));
            shop.addProperty("category_id", r.num("category_id", 0));
            shop.add("owner_name", user.get("name"));
            shop.add("owner_mobile", user.get("mobile"));
            shop.add("additional_owners", new JsonArray());
            shop.add("tag_ids", tagIds(db, r.params.get("tags"), null));
            shop.add("open_days", new JsonArray());
            shop.addProperty("in_city_delivery_type", "free");
            shop.addProperty("out_city_delivery_type", "disabled");
            shop.addProperty("cumulative_sale", 0);
            db.insert("shops", shop);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("shop_id", shop.get("id"));
            return o;
        });

        // ---------------------------------------------------------------- one shop

        s.on("user/shops/single", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            JsonObject x = new JsonObject();
            for (String k : new String[]{"category_id", "header_picture", "logo", "name", "slogan"}) x.add(k, shop.get(k));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("shop", x);
            // products can be added once the shop's delivery and hours are set
            o.addProperty("add_product_ability", shop.has("open_days") && shop.getAsJsonArray("open_days").size() > 0
                    && s(shop, "in_city_delivery_type") != null);
            return o;
        });

        s.on("shops/fund_withdrawals", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            JsonObject o = new JsonObject();
            o.add("financial_information", finances(db, shop));
            o.add("minimum_inventory_for_withdraw", settings(db).get("minimum_inventory_for_withdraw"));
            List<JsonObject> list = db.where("shop_withdrawals", w -> same(i(w, "shop_id"), i(shop, "id")));
            list.sort(Comparator.comparingInt((JsonObject w) -> -n(w, "id")));
            JsonArray withdrawals = new JsonArray();
            for (JsonObject w : list) {
                JsonObject x = new JsonObject();
                for (String k : new String[]{"id", "fund", "status", "created_at"}) x.add(k, w.get(k));
                withdrawals.add(x);
            }
            o.add("fund_withdrawals", withdrawals);
            return o;
        });

        s.on("shops/fund_withdrawals/store", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            int fund = r.num("fund", 0);
            int withdrawable = n(finances(db, shop), "total_withdrawable_inventory");
            if (fund < n(settings(db), "minimum_inventory_for_withdraw") || fund > withdrawable) return reason(406, "fund_out_of_range");
            JsonObject w = new JsonObject();
            w.add("shop_id", shop.get("id"));
            w.addProperty("fund", fund);
            w.addProperty("status", "waiting");
            db.insert("shop_withdrawals", w);
            JsonObject o = status(200);
            o.add("fund_withdrawal_id", w.get("id"));
            return o;
        });

        s.on("shops/fund_withdrawals/cancel", r -> {
            JsonObject w = db.get("shop_withdrawals", r.num("fund_withdrawal_id", 0));
            ownShop(db, r, n(w, "shop_id"));
            if (!"waiting".equals(s(w, "status"))) return reason(403, "withdrawal_not_waiting");
            w.addProperty("status", "cancel");
            return status(200);
        });

        // ---------------------------------------------------------------- orders received

        s.on("shops/orders", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            List<JsonObject> list = db.where("shop_orders", o -> same(i(o, "shop_id"), i(shop, "id")));
            list.sort(Comparator.comparingInt((JsonObject o) -> -n(o, "id")));
            JsonArray orders = new JsonArray();
            for (JsonObject order : list) orders.add(ShopRoutes.orderHead(order));
            JsonObject o = new JsonObject();
            o.add("orders", orders);
            return o;
        });

        s.on("shops/orders/single", r -> {
            JsonObject order = db.get("shop_orders", r.num("order_id", 0));
            ownShop(db, r, n(order, "shop_id"));
            JsonObject x = ShopRoutes.orderHead(order);
            x.add("delivery_time", order.get("delivery_time"));
            x.add("products", order.get("products"));
            x.add("address", order.get("address"));
            JsonObject o = new JsonObject();
            o.add("order", x);
            return o;
        });

        // review_pending -> processing, completed or refounded; processing -> completed or
        // refounded; completed -> refounded. A refund puts the products back in stock.
        s.on("shops/orders/single/change_status", r -> {
            JsonObject order = db.get("shop_orders", r.num("order_id", 0));
            ownShop(db, r, n(order, "shop_id"));
            String from = s(order, "status"), to = r.str("status");
            boolean allowed = ("review_pending".equals(from) && (to.equals("processing") || to.equals("completed") || to.equals("refounded")))
                    || ("processing".equals(from) && (to.equals("completed") || to.equals("refounded")))
                    || ("completed".equals(from) && to.equals("refounded"));
            if (!allowed) return reason(403, "status_change_not_allowed");
            order.addProperty("status", to);
            if (to.equals("refounded")) {
                for (JsonElement e : order.getAsJsonArray("products")) {
                    JsonObject p = db.find("shop_products", n(e.getAsJsonObject(), "id"));
                    if (p != null) p.addProperty("stock_quantity", n(p, "stock_quantity") + n(e.getAsJsonObject(), "quantity"));
                }
            }
            return status(200);
        });

        // ---------------------------------------------------------------- products

        s.on("shops/tags/search", r -> {
            String q = r.str("keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray tags = new JsonArray();
            for (JsonObject t : db.where("shop_tags", t -> q.isEmpty() || ShopRoutes.contains(s(t, "name"), q))) {
                if (tags.size() < 10) tags.add(t.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("tags", tags);
            return o;
        });

        s.on("shops/products/store", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            if (r.str("name").trim().isEmpty() || r.num("cost", 0) <= 0) return reason(406, "name_and_cost_required");
            if (db.find("shop_product_categories", r.num("category_id", 0)) == null) return reason(406, "category_required");
            JsonObject p = new JsonObject();
            p.add("shop_id", shop.get("id"));
            p.addProperty("status", "confirmed");
            p.addProperty("visits", 0);
            p.add("slider_pictures", new JsonArray());
            p.add("tag_ids", new JsonArray());
            db.insert("shop_products", p);
            writeProduct(db, p, r);
            return status(200);
        });

        s.on("shops/products/single/update", r -> {
            JsonObject p = ownProduct(db, r);
            if (r.has("cost") && r.num("cost", 0) <= 0) return reason(406, "cost_required");
            if (r.has("category_id") && db.find("shop_product_categories", r.num("category_id", 0)) == null) return reason(406, "category_required");
            writeProduct(db, p, r);
            return status(200);
        });

        s.on("shops/products/single/hide", r -> {
            JsonObject p = ownProduct(db, r);
            if (!"confirmed".equals(s(p, "status"))) return reason(403, "only_confirmed_products_hide");
            p.addProperty("status", "hidden");
            return status(200);
        });

        s.on("shops/products/single/show", r -> {
            JsonObject p = ownProduct(db, r);
            if (!"hidden".equals(s(p, "status"))) return reason(403, "only_hidden_products_show");
            p.addProperty("status", "confirmed");
            return status(200);
        });

        s.on("shops/products/single/delete", r -> {
            JsonObject p = ownProduct(db, r);
            p.addProperty("status", "deleted");
            return status(200);
        });

        // ---------------------------------------------------------------- the shop's edit screens

        s.on("shops/single/edit", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("shop", ShopRoutes.shopFull(db, shop));
            o.add("delivery_tariff", Store.array(db.where("shop_delivery_tariffs", t -> true)));
            o.add("delivery_time_period", Store.array(db.where("shop_delivery_time_periods", t -> true)));
            o.add("max_additional_owners", settings(db).get("max_additional_owners"));
            o.add("max_tags", settings(db).get("max_tags"));
            return o;
        });

        s.on("shops/single/update", r -> {
            JsonObject shop = ownShop(db, r, r.num("shop_id", 0));
            if (r.has("category_id") && db.find("shop_categories", r.num("category_id", 0)) == null) return reason(406, "category_required");
            for (String k : new String[]{"name", "slogan", "address", "phone", "owner_name", "owner_mobile",
                    "in_city_delivery_type", "out_city_delivery_type",
                    "open_time_from_am", "open_time_to_am", "open_time_from_pm", "open_time_to_pm",
                    "friday_open_time_from_am", "friday_open_time_to_am", "friday_open_time_from_pm", "friday_open_time_to_pm",
                    "account_owner", "international_bank_account_number", "bank_name", "credit_card_number"}) {
                if (r.params.has(k) && !r.params.get(k).isJsonNull()) shop.addProperty(k, r.str(k));
            }
            for (String k : new String[]{"category_id", "cumulative_sale", "in_city_constant_cost", "out_city_constant_cost",
                    "in_city_delivery_time_id", "out_city_delivery_time_id"}) {
                if (r.has(k)) shop.addProperty(k, r.num(k, 0));
            }
            // a delivery type without a constant cost keeps none
            if (!"constant".equals(s(shop, "in_city_delivery_type"))) shop.add("in_city_constant_cost", com.google.gson.JsonNull.INSTANCE);
            if (!"constant".equals(s(shop, "out_city_delivery_type"))) shop.add("out_city_constant_cost", com.google.gson.JsonNull.INSTANCE);
            if (r.params.has("open_days") && r.params.get("open_days").isJsonArray()) shop.add("open_days", r.params.get("open_days").deepCopy());
            if (r.has("logo")) shop.addProperty("logo", picturePath("shops/" + n(shop, "id") + "/logo", r.str("logo")));
            if (r.has("header_picture")) shop.addProperty("header_picture", picturePath("shops/" + n(shop, "id") + "/header", r.str("header_picture")));
            // tags: removed ones, chosen ones, and new names
            JsonArray tags = shop.has("tag_ids") ? shop.getAsJsonArray("tag_ids") : new JsonArray();
            removeIds(tags, r.params.get("deleted_tags"));
            shop.add("tag_ids", tagIds(db, r.params.get("tags"), addIds(tags, r.params.get("tag_ids"))));
            // additional owners: removed ones and new ones, up to the allowed count
            JsonArray owners = shop.has("additional_owners") ? shop.getAsJsonArray("additional_owners") : new JsonArray();
            JsonElement deleted = r.params.get("deleted_additional_owners");
            if (deleted != null && deleted.isJsonArray()) {
                for (JsonElement id : deleted.getAsJsonArray()) {
                    for (int k = owners.size() - 1; k >= 0; k--) {
                        if (same(i(owners.get(k).getAsJsonObject(), "id"), id.getAsInt())) owners.remove(k);
                    }
                }
            }
            JsonElement added = r.params.get("additional_owners");
            if (added != null && added.isJsonArray()) {
                for (JsonElement e : added.getAsJsonArray()) {
                    if (owners.size() >= n(settings(db), "max_additional_owners")) return reason(429, "maximum_additional_owners_exceed");
                    int next = 1;
                    for (JsonElement x : owners) next = Math.max(next, n(x.getAsJsonObject(), "id") + 1);
                    JsonObject owner = new JsonObject();
                    owner.addProperty("id", next);
                    owner.add("name", e.getAsJsonObject().get("name"));
                    owner.add("mobile", e.getAsJsonObject().get("mobile"));
                    owners.add(owner);
                }
            }
            shop.add("additional_owners", owners);
            return status(200);
        });
    }

    /** A shop the signed-in user owns (or co-owns); 401 otherwise. */
    static JsonObject ownShop(Store db, Req r, int shopId) {
        JsonObject user = r.requireUser();
        JsonObject shop = db.get("shops", shopId);
        if (!ShopRoutes.isOwner(shop, user)) throw new StubServer.Fail(401, "not your shop");
        return shop;
    }

    static JsonObject ownProduct(Store db, Req r) {
        JsonObject p = db.get("shop_products", r.num("product_id", 0));
        ownShop(db, r, n(p, "shop_id"));
        return p;
    }

    static JsonObject categories(Store db, String collection, Req r) {
        Integer parentId = r.has("parent_id") ? r.num("parent_id", 0) : null;
        JsonArray cats = new JsonArray();
        for (JsonObject c : db.where(collection, c -> same(i(c, "parent_id"), parentId))) {
            JsonObject x = new JsonObject();
            x.add("id", c.get("id"));
            x.add("name", c.get("name"));
            cats.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("categories", cats);
        return o;
    }

    /**
     * The shop's money from its orders: completed orders are its sales (with their delivery
     * costs), the platform keeps its portion of the sales, and what was confirmed or is waiting
     * to be withdrawn is not withdrawable again.
     */
    static JsonObject finances(Store db, JsonObject shop) {
        int sales = 0, delivery = 0, refunded = 0;
        for (JsonObject o : db.where("shop_orders", o -> same(i(o, "shop_id"), i(shop, "id")))) {
            if ("completed".equals(s(o, "status"))) {
                sales += n(o, "products_cost_sum");
                delivery += n(o, "delivery_cost_sum");
            } else if ("refounded".equals(s(o, "status"))) {
                refunded += n(o, "products_cost_sum");
            }
        }
        int portion = sales * n(settings(db), "portion_percent") / 100;
        int inventory = sales + delivery - portion;
        int confirmed = 0, waiting = 0;
        for (JsonObject w : db.where("shop_withdrawals", w -> same(i(w, "shop_id"), i(shop, "id")))) {
            if ("confirmed".equals(s(w, "status"))) confirmed += n(w, "fund");
            if ("waiting".equals(s(w, "status"))) waiting += n(w, "fund");
        }
        JsonObject x = new JsonObject();
        x.addProperty("total_sales", sales);
        x.addProperty("total_delivery_costs", delivery);
        x.addProperty("total_refounded_products_cost", refunded);
        x.addProperty("total_sharinoo_portion", portion);
        x.addProperty("total_inventory", inventory - confirmed);
        x.addProperty("total_confirmed_withdrawal", confirmed);
        x.addProperty("total_withdrawable_inventory", Math.max(0, inventory - confirmed - waiting));
        return x;
    }

    /**
     * Copies the product fields the request carries. Pictures come as base64 text, a colon and
     * the file's extension; the stand-in keeps the path such an upload gets.
     */
    static void writeProduct(Store db, JsonObject p, Req r) {
        for (String k : new String[]{"name", "description", "extra_description", "amazing_sale_start", "amazing_sale_end"}) {
            if (r.params.has(k)) p.add(k, r.params.get(k).isJsonNull() ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(r.str(k).trim()));
        }
        for (String k : new String[]{"category_id", "cost", "stock_quantity", "single_sale", "amazing_sale", "cumulative_sale"}) {
            if (r.has(k)) p.addProperty(k, r.num(k, 0));
        }
        // a discount price is kept only below the price; the request leaves it out when there is none
        if (r.has("cost_with_discount") && r.num("cost_with_discount", 0) > 0 && r.num("cost_with_discount", 0) < n(p, "cost")) {
            p.addProperty("cost_with_discount", r.num("cost_with_discount", 0));
        } else if (r.has("cost") || r.has("cost_with_discount")) {
            p.add("cost_with_discount", com.google.gson.JsonNull.INSTANCE);
        }
        if (n(p, "amazing_sale") != 1) {
            p.add("amazing_sale_start", com.google.gson.JsonNull.INSTANCE);
            p.add("amazing_sale_end", com.google.gson.JsonNull.INSTANCE);
        }
        String id = String.valueOf(n(p, "id"));
        if (r.has("picture")) p.addProperty("picture", picturePath("products/" + id, r.str("picture")));
        JsonArray sliders = p.getAsJsonArray("slider_pictures");
        removeIds(sliders, r.params.get("deleted_slider_pictures"));
        JsonElement added = r.params.get("slider_pictures");
        if (added != null && added.isJsonArray()) {
            for (JsonElement e : added.getAsJsonArray()) {
                // each upload is recorded in shop_pictures, which numbers it
                JsonObject upload = new JsonObject();
                upload.add("product_id", p.get("id"));
                db.insert("shop_pictures", upload);
                upload.addProperty("path", picturePath("products/" + id + "_" + n(upload, "id"), e.getAsString()));
                JsonObject picture = new JsonObject();
                picture.add("id", upload.get("id"));
                picture.add("path", upload.get("path"));
                sliders.add(picture);
            }
        }
        JsonArray tags = p.getAsJsonArray("tag_ids");
        removeIds(tags, r.params.get("deleted_tags"));
        p.add("tag_ids", tagIds(db, r.params.get("tags"), addIds(tags, r.params.get("tag_ids"))));
        p.addProperty("updated_at", Store.now());
    }

    /** Where an uploaded "base64:extension" picture is kept, e.g. /uploads/products/7.jpg. */
    static String picturePath(String name, String upload) {
        int colon = upload.lastIndexOf(':');
        String ext = colon < 0 ? "jpg" : upload.substring(colon + 1).replaceAll("[^A-Za-z0-9]", "");
        return "/uploads/" + name + "." + (ext.isEmpty() ? "jpg" : ext);
    }

    /** Removes the entries (numbers, or objects with an id) named by the ids. */
    static void removeIds(JsonArray list, JsonElement ids) {
        if (ids == null || !ids.isJsonArray()) return;
        for (JsonElement id : ids.getAsJsonArray()) {
            for (int k = list.size() - 1; k >= 0; k--) {
                JsonElement e = list.get(k);
                int value = e.isJsonObject() ? n(e.getAsJsonObject(), "id") : e.getAsInt();
                if (value == id.getAsInt()) list.remove(k);
            }
        }
    }

    static JsonArray addIds(JsonArray list, JsonElement ids) {
        JsonArray out = list == null ? new JsonArray() : list;
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) if (!out.contains(id)) out.add(id.getAsInt());
        }
        return out;
    }

    /** The tag ids plus the tags named in names, new names becoming new tags. */
    static JsonArray tagIds(Store db, JsonElement names, JsonArray ids) {
        JsonArray out = ids == null ? new JsonArray() : ids;
        if (names == null || !names.isJsonArray()) return out;
        for (JsonElement e : names.getAsJsonArray()) {
            String name = e.getAsString().trim();
            if (name.isEmpty()) continue;
            JsonObject tag = db.first("shop_tags", t -> name.equalsIgnoreCase(s(t, "name")));
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("name", name);
                db.insert("shop_tags", tag);
                tag.remove("created_at");
            }
            if (!out.contains(tag.get("id"))) out.add(tag.get("id").getAsInt());
        }
        return out;
    }
}
