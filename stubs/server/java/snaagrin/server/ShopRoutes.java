/*
 * Part of the stand-in server (see StubServer): the online shop as a buyer uses it. Browsing
 * (homepage rows, categories and their shops, search, a product's page, a shop's page, rules),
 * carts (one open cart per shop and user), the four buy steps, the orders they make, and the
 * buyer's delivery addresses. The seller's side is in ShopAdminRoutes; both work on the same
 * collections of seed/shop.json (shops, shop_products, shop_carts, shop_orders, ...), so a product
 * a seller stores is listed to buyers and an order a buyer places is the one the seller sees.
 * The helpers below build the JSON the app's models read and are shared with ShopAdminRoutes.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShopRoutes {
    static final String[] ORDER_STATUSES = {"payment_pending", "review_pending", "processing", "refounded", "completed"};

    public static void register(StubServer s) {
        Store db = s.store();

        // ---------------------------------------------------------------- browsing

        s.on("shops/homepage", r -> {
            int cityId = r.num("city_id", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject row : db.where("shop_home_rows", o -> true)) {
                JsonObject out = new JsonObject();
                out.add("id", row.get("id"));
                out.add("title", row.get("title"));
                out.add("row_type", row.get("row_type"));
                out.add("order_by", row.get("order_by"));
                out.add("take", row.get("take"));
                String type = row.get("row_type").getAsString();
                int take = i(row, "take") == null ? 10 : i(row, "take");
                String orderBy = s(row, "order_by") == null ? "newest" : s(row, "order_by");
                if (row.has("poster_ids") && row.get("poster_ids").isJsonArray()) {
                    JsonArray posters = new JsonArray();
                    for (JsonElement id : row.getAsJsonArray("poster_ids")) {
                        JsonObject p = db.find("shop_posters", id.getAsInt());
                        if (p != null) posters.add(poster(p));
                    }
                    out.add("posters", posters);
                } else if (type.equals("amazing_offer")) {
                    List<JsonObject> list = buyableProducts(db, cityId, p -> amazingActive(p));
                    out.add("amazing_products", productBoxes(db, sortProducts(list, orderBy), take));
                } else if (type.equals("product")) {
                    out.add("products", productBoxes(db, sortProducts(buyableProducts(db, cityId, p -> true), orderBy), take));
                } else if (type.equals("category")) {
                    JsonArray cats = new JsonArray();
                    for (JsonObject c : db.where("shop_categories", c -> s(c, "parent_id") == null)) cats.add(category(c));
                    out.add("categories", cats);
                }
                rows.add(out);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("data", rows);
            return o;
        });

        s.on("shops/homepage/posters/single/view", r -> posterEvent(db, r, "views"));
        s.on("shops/homepage/posters/single/click", r -> posterEvent(db, r, "clicks"));

        s.on("shops/helps_and_rules", r -> {
            JsonObject data = new JsonObject();
            data.add("slogan", settings(db).get("slogan"));
            data.add("rules", rules(db, "rule"));
            data.add("helps", rules(db, "help"));
            JsonArray symbols = new JsonArray();
            for (JsonObject sym : db.where("shop_symbols", o -> true)) {
                JsonObject x = new JsonObject();
                x.add("picture", sym.get("picture"));
                x.add("link", sym.get("link"));
                symbols.add(x);
            }
            data.add("symbols", symbols);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("data", data);
            return o;
        });

        s.on("shops/categories_and_shops", r -> {
            Integer parentId = r.has("parent_id") ? r.num("parent_id", 0) : null;
            JsonObject data = new JsonObject();
            JsonArray cats = new JsonArray();
            for (JsonObject c : db.where("shop_categories", c -> same(i(c, "parent_id"), parentId))) cats.add(category(c));
            data.add("categories", cats);
            if (parentId != null) {
                JsonObject parent = db.get("shop_categories", parentId);
                data.add("category_name", parent.get("name"));
                Set<Integer> tree = subtree(db, "shop_categories", parentId);
                List<JsonObject> shops = db.where("shops", sh -> "confirmed".equals(s(sh, "status")) && tree.contains(i(sh, "category_id")));
                if (!shops.isEmpty()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject sh : shops) {
                        JsonObject x = new JsonObject();
                        x.add("id", sh.get("id"));
                        x.add("name", sh.get("name"));
                        x.add("logo", sh.get("logo"));
                        x.add("address", sh.get("address"));
                        rows.add(x);
                    }
                    data.add("shops", Store.page(rows, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("data", data);
            return o;
        });

        s.on("data_analytics/shops_categories_single", r -> {
            JsonObject click = new JsonObject();
            click.addProperty("category_id", r.num("category_id", 0));
            click.addProperty("from_page", r.str("from_page"));
            JsonObject u = r.user();
            if (u != null) click.add("user_id", u.get("id"));
            db.insert("shop_category_clicks", click);
            return status(200);
        });

        s.on("shops/products/search", r -> {
            String q = r.str("query").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : buyableProducts(db, r.num("city_id", 0), p -> true)) {
                int w = weight(db, p, q);
                if (q.isEmpty() || w > 0) {
                    JsonObject x = productBox(db, p);
                    x.addProperty("category_name", categoryName(db, p));
                    x.add("shop_id", p.get("shop_id"));
                    x.addProperty("shop_name", s(db.get("shops", i(p, "shop_id")), "name"));
                    x.addProperty("weight", w);
                    found.add(x);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject x) -> -x.get("weight").getAsInt()));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("products", Store.page(found, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
            return o;
        });

        s.on("shops/search", r -> {
            String q = r.str("query").trim().toLowerCase(Locale.ROOT);
            int cityId = r.num("city_id", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject sh : db.where("shops", sh -> "confirmed".equals(s(sh, "status")) && (cityId == 0 || i(sh, "city_id") == cityId))) {
                boolean nameMatch = contains(s(sh, "name"), q);
                int w = nameMatch ? 3 : 0;
                JsonArray products = new JsonArray();
                for (JsonObject p : db.where("shop_products", p -> same(i(p, "shop_id"), i(sh, "id")) && "confirmed".equals(s(p, "status")))) {
                    int pw = weight(db, p, q);
                    if (q.isEmpty() || pw > 0 || nameMatch) {
                        JsonObject x = productBox(db, p);
                        x.add("category_id", p.get("category_id"));
                        x.addProperty("category_name", categoryName(db, p));
                        x.add("shop_id", p.get("shop_id"));
                        x.addProperty("weight", String.valueOf(pw));
                        if (products.size() < 10) products.add(x);
                        w += pw;
                    }
                }
                if (q.isEmpty() || w > 0) {
                    JsonObject x = new JsonObject();
                    x.add("id", sh.get("id"));
                    x.add("name", sh.get("name"));
                    x.add("logo", sh.get("logo"));
                    x.addProperty("weight", String.valueOf(w));
                    x.add("products", products);
                    found.add(x);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject x) -> -Integer.parseInt(x.get("weight").getAsString())));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            // the app's model reads the page of shops under "products"
            o.add("products", Store.page(found, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
            return o;
        });

        // A product's page for a buyer, and its stored values for the seller's edit screens
        // (E.SHOPS_PRODUCTS_SINGLE and E.SHOPS_Edit_PRODUCT are one path): one answer for both.
        s.on("shops/products/single", r -> {
            JsonObject p = db.get("shop_products", r.num("product_id", 0));
            JsonObject shop = db.get("shops", i(p, "shop_id"));
            if (!visible(p, shop) && !isOwner(shop, r.user())) throw new StubServer.Fail(404, "product not found");
            p.addProperty("visits", (i(p, "visits") == null ? 0 : i(p, "visits")) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("product", productFull(db, p));
            JsonArray random = new JsonArray();
            for (JsonObject x : db.where("shop_products", x -> same(i(x, "shop_id"), i(p, "shop_id")) && !same(i(x, "id"), i(p, "id")) && "confirmed".equals(s(x, "status")))) {
                if (random.size() < 6) random.add(productBox(db, x));
            }
            o.add("shop_random_products", random);
            JsonArray related = new JsonArray();
            for (JsonObject x : buyableProducts(db, 0, x -> same(i(x, "category_id"), i(p, "category_id")) && !same(i(x, "id"), i(p, "id")))) {
                if (related.size() < 6) related.add(productBox(db, x));
            }
            o.add("related_products", related);
            return o;
        });

        s.on("shops/single", r -> {
            JsonObject shop = db.get("shops", r.num("shop_id", 0));
            if (!"confirmed".equals(s(shop, "status")) && !isOwner(shop, r.user())) throw new StubServer.Fail(404, "shop not found");
            JsonObject visit = new JsonObject();
            visit.add("shop_id", shop.get("id"));
            visit.addProperty("from_page", r.str("from_page"));
            db.insert("shop_shop_visits", visit);
            JsonObject x = shopFull(db, shop);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("shop", x);
            // the product categories the shop sells in
            JsonArray cats = new JsonArray();
            Set<Integer> seen = new LinkedHashSet<>();
            for (JsonObject p : db.where("shop_products", p -> same(i(p, "shop_id"), i(shop, "id")) && "confirmed".equals(s(p, "status")))) {
                Integer c = i(p, "category_id");
                if (c != null && seen.add(c)) {
                    JsonObject cat = db.find("shop_product_categories", c);
                    JsonObject y = new JsonObject();
                    y.addProperty("id", c);
                    y.addProperty("category_id", c);
                    y.add("name", cat == null ? JsonNull.INSTANCE : cat.get("name"));
                    cats.add(y);
                }
            }
            o.add("categories", cats);
            return o;
        });

        // A shop's products: confirmed ones for buyers; for the shop's owner, the statuses its
        // filter asks for (the seller's product tab reads the same path).
        s.on("shops/products", r -> {
            JsonObject shop = db.get("shops", r.num("shop_id", 0));
            boolean owner = isOwner(shop, r.user());
            if (!"confirmed".equals(s(shop, "status")) && !owner) throw new StubServer.Fail(404, "shop not found");
            String filter = r.has("filter_by") ? r.str("filter_by") : (owner ? "all" : "confirmed");
            String q = r.str("query").trim().toLowerCase(Locale.ROOT);
            Integer categoryId = r.has("category_id") ? r.num("category_id", 0) : null;
            List<JsonObject> list = db.where("shop_products", p -> {
                if (!same(i(p, "shop_id"), i(shop, "id"))) return false;
                String st = s(p, "status");
                if (!owner && !"confirmed".equals(st)) return false;
                switch (filter) {
                    case "all":
                        break;
                    case "under_capacity":
                        if ("deleted".equals(st) || n(p, "stock_quantity") > 5) return false;
                        break;
                    case "amazing_products":
                        if (n(p, "amazing_sale") != 1) return false;
                        break;
                    case "single_sale_products":
                        if (n(p, "single_sale") != 1) return false;
                        break;
                    default:
                        if (!filter.equals(st)) return false;
                }
                if (categoryId != null && !categoryId.equals(i(p, "category_id"))) return false;
                return q.isEmpty() || contains(s(p, "name"), q) || contains(s(p, "description"), q);
            });
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : sortProducts(list, r.has("order_by") ? r.str("order_by") : "newest")) rows.add(productFull(db, p));
            JsonObject o = new JsonObject();
            o.add("products", Store.page(rows, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
            return o;
        });

        // Cities and provinces for the address dialogs; the cities themselves are answered by
        // the places area's "cities" route.
        s.on("provinces", r -> {
            JsonObject o = new JsonObject();
            o.add("provinces", Store.array(db.where("provinces", p -> true)));
            return o;
        });

        // ---------------------------------------------------------------- carts

        s.on("shops/carts/single/products/add", r -> {
            int userId = r.userId();
            JsonObject p = db.find("shop_products", r.num("product_id", 0));
            if (p == null) throw new StubServer.Fail(404, "product not found");
            JsonObject shop = db.get("shops", i(p, "shop_id"));
            if (!visible(p, shop)) return reason(406, "product_not_available");
            if (n(p, "stock_quantity") < 1) return reason(403, "out_of_stock");
            JsonObject cart = db.first("shop_carts", c -> same(i(c, "user_id"), userId) && same(i(c, "shop_id"), i(shop, "id")) && "open".equals(s(c, "status")));
            int status = 200;
            if (cart == null) {
                int open = db.where("shop_carts", c -> same(i(c, "user_id"), userId) && "open".equals(s(c, "status"))).size();
                if (open >= n(settings(db), "max_open_carts")) return reason(429, "maximum_cart_count_exceed");
                cart = new JsonObject();
                cart.addProperty("user_id", userId);
                cart.add("shop_id", shop.get("id"));
                cart.addProperty("status", "open");
                cart.add("items", new JsonArray());
                db.insert("shop_carts", cart);
                status = 201;
            }
            JsonObject item = cartItem(cart, i(p, "id"));
            if (item == null) {
                item = new JsonObject();
                item.add("product_id", p.get("id"));
                item.addProperty("quantity", 1);
                cart.getAsJsonArray("items").add(item);
            } else {
                if (n(p, "single_sale") == 1) return reason(429, "maximum_product_count_purchase_exceed");
                if (n(item, "quantity") + 1 > n(p, "stock_quantity")) return reason(403, "out_of_stock");
                item.addProperty("quantity", n(item, "quantity") + 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.add("cart_id", cart.get("id"));
            return o;
        });

        s.on("user/carts", r -> {
            int userId = r.userId();
            JsonArray carts = new JsonArray();
            for (JsonObject c : db.where("shop_carts", c -> same(i(c, "user_id"), userId) && "open".equals(s(c, "status")))) {
                JsonObject x = new JsonObject();
                x.add("id", c.get("id"));
                JsonArray shops = new JsonArray();
                shops.add(cartShopSums(db, c));
                x.add("shops", shops);
                carts.add(x);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("carts", carts);
            return o;
        });

        s.on("shops/carts/single/destroy", r -> {
            JsonObject cart = openCart(db, r);
            db.remove("shop_carts", c -> c == cart);
            return status(200);
        });

        s.on("user/carts/single", r -> {
            JsonObject cart = ownCart(db, r);
            JsonObject shop = cartShopSums(db, cart);
            JsonArray products = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = db.get("shop_products", n(item, "product_id"));
                JsonObject x = new JsonObject();
                x.add("id", p.get("id"));
                x.add("name", p.get("name"));
                x.add("picture", p.get("picture"));
                x.add("cost", p.get("cost"));
                x.add("cost_with_discount", p.get("cost_with_discount"));
                x.add("quantity", item.get("quantity"));
                products.add(x);
            }
            shop.add("products", products);
            JsonObject c = new JsonObject();
            c.add("id", cart.get("id"));
            JsonArray shops = new JsonArray();
            shops.add(shop);
            c.add("shops", shops);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("cart", c);
            return o;
        });

        s.on("shops/carts/single/products/increase_quantity", r -> {
            JsonObject cart = openCart(db, r);
            JsonObject item = itemOf(cart, r);
            JsonObject p = db.get("shop_products", n(item, "product_id"));
            if (n(p, "single_sale") == 1) return reason(429, "maximum_product_count_purchase_exceed");
            if (n(item, "quantity") + 1 > n(p, "stock_quantity")) return reason(403, "out_of_stock");
            item.addProperty("quantity", n(item, "quantity") + 1);
            return status(200);
        });

        s.on("shops/carts/single/products/decrease_quantity", r -> {
            JsonObject cart = openCart(db, r);
            JsonObject item = itemOf(cart, r);
            if (n(item, "quantity") <= 1) return reason(406, "minimum_quantity");
            item.addProperty("quantity", n(item, "quantity") - 1);
            return status(200);
        });

        s.on("shops/carts/single/products/destroy", r -> {
            JsonObject cart = openCart(db, r);
            JsonObject item = itemOf(cart, r);
            cart.getAsJsonArray("items").remove(item);
            boolean empty = cart.getAsJsonArray("items").size() == 0;
            if (empty) db.remove("shop_carts", c -> c == cart);
            JsonObject o = new JsonObject();
            o.addProperty("cart_deleted", empty);
            return o;
        });

        // ---------------------------------------------------------------- buy steps

        s.on("shops/carts/single/shipping_places", r -> {
            JsonObject cart = openCart(db, r);
            List<Integer> cities = shippingCities(db, db.get("shops", i(cart, "shop_id")));
            JsonArray cityList = new JsonArray();
            Set<Integer> provinceIds = new LinkedHashSet<>();
            for (Integer id : cities) {
                JsonObject c = db.get("cities", id);
                JsonObject x = new JsonObject();
                x.add("id", c.get("id"));
                x.add("name", c.get("name"));
                x.add("province_id", c.get("province_id"));
                cityList.add(x);
                provinceIds.add(i(c, "province_id"));
            }
            JsonArray provinces = new JsonArray();
            for (Integer id : provinceIds) {
                JsonObject pr = db.get("provinces", id);
                JsonObject x = new JsonObject();
                x.add("id", pr.get("id"));
                x.add("name", pr.get("name"));
                provinces.add(x);
            }
            JsonObject o = new JsonObject();
            o.add("provinces", provinces);
            o.add("cities", cityList);
            return o;
        });

        s.on("user/shopping_addresses", r -> {
            int userId = r.userId();
            JsonArray list = new JsonArray();
            for (JsonObject a : db.where("shop_addresses", a -> same(i(a, "user_id"), userId))) list.add(address(db, a));
            JsonObject o = new JsonObject();
            o.add("addresses", list);
            return o;
        });

        s.on("user/shopping_addresses/store", r -> {
            int userId = r.userId();
            if (db.where("shop_addresses", a -> same(i(a, "user_id"), userId)).size() >= n(settings(db), "max_addresses")) {
                return reason(429, "maximum_address_count_exceed");
            }
            JsonObject a = new JsonObject();
            a.addProperty("user_id", userId);
            writeAddress(db, a, r);
            db.insert("shop_addresses", a);
            JsonObject o = new JsonObject();
            o.add("address", address(db, a));
            return o;
        });

        s.on("user/shopping_addresses/single/update", r -> {
            JsonObject a = ownAddress(db, r);
            writeAddress(db, a, r);
            JsonObject o = new JsonObject();
            o.add("address", address(db, a));
            return o;
        });

        s.on("user/shopping_addresses/single/delete", r -> {
            JsonObject a = ownAddress(db, r);
            db.remove("shop_addresses", x -> x == a);
            return status(200);
        });

        s.on("user/shopping_addresses/single/assign_to_cart", r -> {
            JsonObject cart = openCart(db, r);
            JsonObject a = ownAddress(db, r);
            if (!shippingCities(db, db.get("shops", i(cart, "shop_id"))).contains(i(a, "city_id"))) {
                return reason(403, "address_out_of_shipping_places");
            }
            cart.add("address_id", a.get("id"));
            return status(200);
        });

        s.on("shops/carts/single/delivery_times", r -> {
            JsonObject cart = openCart(db, r);
            JsonObject shop = db.get("shops", i(cart, "shop_id"));
            boolean outCity = outCity(db, cart, shop);
            JsonObject period = db.find("shop_delivery_time_periods", n(shop, outCity ? "out_city_delivery_time_id" : "in_city_delivery_time_id"));
            JsonObject times = new JsonObject();
            times.add("open_days", shop.get("open_days"));
            for (String k : new String[]{"open_time_from_am", "open_time_to_am", "open_time_from_pm", "open_time_to_pm",
                    "friday_open_time_from_am", "friday_open_time_to_am", "friday_open_time_from_pm", "friday_open_time_to_pm"}) {
                times.add(k, shop.get(k));
            }
            times.addProperty("min_delivery_time", period == null ? 1 : period.get("min").getAsFloat());
            times.addProperty("max_delivery_time", period == null ? 1 : period.get("max").getAsFloat());
            JsonObject o = new JsonObject();
            o.add("delivery_times", times);
            o.add("group_delivery_times", new JsonArray());
            o.addProperty("current_time", Store.now());
            o.addProperty("out_city", outCity);
            o.addProperty("group_delivery", settings(db).get("group_delivery").getAsBoolean() && !outCity);
            o.add("group_delivery_cost", settings(db).get("group_delivery_cost"));
            return o;
        });

        s.on("shops/carts/single/delivery_times/store", r -> {
            JsonObject cart = openCart(db, r);
            if (!r.has("date_from") || !r.has("time_from")) return reason(406, "delivery_time_required");
            JsonObject t = new JsonObject();
            t.addProperty("date", r.str("date_from"));
            t.addProperty("date_to", r.has("date_to") ? r.str("date_to") : null);
            t.addProperty("time_from", r.str("time_from"));
            t.addProperty("time_to", r.has("time_to") ? r.str("time_to") : null);
            t.addProperty("note", r.has("note") ? r.str("note") : null);
            t.addProperty("group_delivery", "true".equals(r.str("group_delivery")));
            cart.add("delivery_time", t);
            return status(200);
        });

        s.on("shops/carts/single/checkout", r -> {
            JsonObject cart = ownCart(db, r);
            JsonObject info = new JsonObject();
            info.add("id", cart.get("id"));
            boolean group = cart.has("delivery_time") && cart.getAsJsonObject("delivery_time").get("group_delivery").getAsBoolean();
            info.addProperty("group_delivery", group);
            info.add("group_delivery_cost", settings(db).get("group_delivery_cost"));
            JsonArray shops = new JsonArray();
            shops.add(cartShopSums(db, cart));
            info.add("shops", shops);
            JsonObject o = new JsonObject();
            o.add("checkout_info", info);
            return o;
        });

        s.on("shops/pay", r -> {
            JsonObject order = placeOrder(db, r, "online");
            JsonObject o = new JsonObject();
            o.addProperty("payment_url", r.server.url() + "payment/" + s(order, "unique_code"));
            o.add("order_id", order.get("id"));
            return o;
        });

        s.on("shops/pay_on_delivery", r -> {
            JsonObject order = placeOrder(db, r, "on_delivery");
            order.addProperty("status", "review_pending");
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("order_id", order.get("id"));
            return o;
        });

        // The payment gateway is not rebuilt: its page on this machine only tells what is due.
        s.onPrefix("/payment/", r -> {
            String code = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject order = db.first("shop_orders", o -> code.equals(s(o, "unique_code")));
            if (order == null) return new StubServer.Reply(404, "<html><body>No such order</body></html>", "text/html");
            return new StubServer.Reply(200, "<html><body><h1>Order " + code + "</h1><p>Amount: " + n(order, "amount")
                    + "</p><p>Status: " + s(order, "status") + "</p></body></html>", "text/html");
        });

        // ---------------------------------------------------------------- orders

        s.on("user/orders/counts", r -> {
            int userId = r.userId();
            JsonObject counts = new JsonObject();
            for (String st : ORDER_STATUSES) {
                counts.addProperty(st, db.where("shop_orders", o -> same(i(o, "user_id"), userId) && st.equals(s(o, "status"))).size());
            }
            JsonObject o = new JsonObject();
            o.add("orders_counts", counts);
            return o;
        });

        s.on("user/orders", r -> {
            int userId = r.userId();
            String status = r.str("status");
            List<JsonObject> list = db.where("shop_orders", o -> same(i(o, "user_id"), userId) && (status.isEmpty() || status.equals(s(o, "status"))));
            list.sort(Comparator.comparingInt((JsonObject o) -> -n(o, "id")));
            JsonArray orders = new JsonArray();
            for (JsonObject order : list) {
                JsonObject x = orderHead(order);
                JsonArray shops = new JsonArray();
                shops.add(orderShopSums(db, order));
                x.add("shops", shops);
                orders.add(x);
            }
            JsonObject o = new JsonObject();
            o.add("orders", orders);
            return o;
        });

        s.on("user/orders/single", r -> {
            int userId = r.userId();
            JsonObject order = db.get("shop_orders", r.num("order_id", 0));
            if (!same(i(order, "user_id"), userId)) throw new StubServer.Fail(401, "not your order");
            JsonObject x = orderHead(order);
            x.add("cart_id", order.get("cart_id"));
            x.add("delivery_time", order.get("delivery_time"));
            x.add("address", order.get("address"));
            JsonObject shop = orderShopSums(db, order);
            shop.add("products", order.get("products"));
            JsonArray shops = new JsonArray();
            shops.add(shop);
            x.add("shops", shops);
            JsonObject o = new JsonObject();
            o.add("order", x);
            return o;
        });
    }

    // ---------------------------------------------------------------- shared helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException notNumber) {
            return null;
        }
    }

    /** The number under k, 0 when absent. */
    static int n(JsonObject o, String k) {
        Integer v = i(o, k);
        return v == null ? 0 : v;
    }

    static boolean same(Integer a, Integer b) {
        return a == null ? b == null : a.equals(b);
    }

    static boolean contains(String text, String q) {
        return text != null && !q.isEmpty() && text.toLowerCase(Locale.ROOT).contains(q);
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /** An error answer with the "reason" the app's presenters read. */
    static StubServer.Reply reason(int status, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("reason", reason);
        return new StubServer.Reply(status, o);
    }

    static JsonObject settings(Store db) {
        return db.list("shop_settings").get(0).getAsJsonObject();
    }

    static boolean isOwner(JsonObject shop, JsonObject user) {
        if (user == null) return false;
        if (same(i(shop, "owner_id"), i(user, "id"))) return true;
        String mobile = s(user, "mobile");
        if (shop.has("additional_owners") && shop.get("additional_owners").isJsonArray()) {
            for (JsonElement e : shop.getAsJsonArray("additional_owners")) {
                String m = s(e.getAsJsonObject(), "mobile");
                if (m != null && mobile != null && m.replaceFirst("^0", "").equals(mobile.replaceFirst("^0", ""))) return true;
            }
        }
        return false;
    }

    static boolean visible(JsonObject product, JsonObject shop) {
        return "confirmed".equals(s(product, "status")) && "confirmed".equals(s(shop, "status"));
    }

    /** Confirmed products of confirmed shops in the city (any city for 0) that pass the test. */
    static List<JsonObject> buyableProducts(Store db, int cityId, java.util.function.Predicate<JsonObject> test) {
        return db.where("shop_products", p -> {
            JsonObject shop = db.find("shops", n(p, "shop_id"));
            return shop != null && visible(p, shop) && (cityId == 0 || n(shop, "city_id") == cityId) && test.test(p);
        });
    }

    static List<JsonObject> sortProducts(List<JsonObject> list, String orderBy) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> n(p, "id"));
        switch (orderBy == null ? "newest" : orderBy) {
            case "oldest":
                out.sort(byId);
                break;
            case "cheapest":
                out.sort(Comparator.comparingInt(ShopRoutes::price));
                break;
            case "most_expensive":
                out.sort(Comparator.comparingInt((JsonObject p) -> -price(p)));
                break;
            case "most_inventory":
                out.sort(Comparator.comparingInt((JsonObject p) -> -n(p, "stock_quantity")));
                break;
            case "least_inventory":
                out.sort(Comparator.comparingInt(p -> n(p, "stock_quantity")));
                break;
            case "most_visited":
                out.sort(Comparator.comparingInt((JsonObject p) -> -n(p, "visits")));
                break;
            default:
                out.sort(byId.reversed());
        }
        return out;
    }

    /** What one unit costs: the discounted price when there is one. */
    static int price(JsonObject p) {
        Integer d = i(p, "cost_with_discount");
        return d != null ? d : n(p, "cost");
    }

    static long parseTime(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static boolean amazingActive(JsonObject p) {
        if (n(p, "amazing_sale") != 1) return false;
        long now = System.currentTimeMillis();
        String start = s(p, "amazing_sale_start"), end = s(p, "amazing_sale_end");
        return (start == null || parseTime(start) <= now) && (end == null || parseTime(end) > now);
    }

    /** Seconds left of an amazing sale that runs now, else 0. */
    static long leftTime(JsonObject p) {
        if (!amazingActive(p) || s(p, "amazing_sale_end") == null) return 0;
        return Math.max(0, (parseTime(s(p, "amazing_sale_end")) - System.currentTimeMillis()) / 1000);
    }

    /** The short form of a product that the lists and poster rows show. */
    static JsonObject productBox(Store db, JsonObject p) {
        JsonObject x = new JsonObject();
        x.add("id", p.get("id"));
        x.add("name", p.get("name"));
        x.add("picture", p.get("picture"));
        x.add("cost", p.get("cost"));
        x.add("cost_with_discount", p.get("cost_with_discount"));
        x.add("stock_quantity", p.get("stock_quantity"));
        x.add("amazing_sale", p.get("amazing_sale"));
        x.addProperty("amazing_sale_left_time", leftTime(p));
        return x;
    }

    static JsonArray productBoxes(Store db, List<JsonObject> list, int take) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) if (a.size() < take) a.add(productBox(db, p));
        return a;
    }

    static String categoryName(Store db, JsonObject p) {
        JsonObject c = i(p, "category_id") == null ? null : db.find("shop_product_categories", n(p, "category_id"));
        return c == null ? null : s(c, "name");
    }

    /** Everything about a product: what its page, the product lists and the edit screens read. */
    static JsonObject productFull(Store db, JsonObject p) {
        JsonObject x = productBox(db, p);
        JsonObject shop = db.find("shops", n(p, "shop_id"));
        for (String k : new String[]{"shop_id", "category_id", "description", "extra_description", "single_sale", "cumulative_sale",
                "amazing_sale_start", "amazing_sale_end", "status", "created_at", "updated_at"}) {
            x.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        }
        x.addProperty("category_name", categoryName(db, p));
        x.add("shop_name", shop == null ? JsonNull.INSTANCE : shop.get("name"));
        JsonArray pictures = new JsonArray();
        if (p.has("slider_pictures") && p.get("slider_pictures").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("slider_pictures")) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject y = new JsonObject();
                y.add("id", sp.get("id"));
                y.add("path", sp.get("path"));
                y.add("type_id", p.get("id"));
                y.addProperty("type", "product");
                y.add("user_id", shop == null ? JsonNull.INSTANCE : shop.get("owner_id"));
                y.add("created_at", p.get("created_at"));
                y.add("updated_at", p.get("updated_at"));
                pictures.add(y);
            }
        }
        x.add("slider_pictures", pictures);
        JsonArray tags = new JsonArray();
        if (p.has("tag_ids") && p.get("tag_ids").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("tag_ids")) {
                JsonObject t = db.find("shop_tags", e.getAsInt());
                if (t == null) continue;
                JsonObject y = new JsonObject();
                y.add("id", t.get("id"));
                y.add("tag_id", t.get("id"));
                y.add("name", t.get("name"));
                y.add("product_id", p.get("id"));
                y.add("category_id", p.get("category_id"));
                tags.add(y);
            }
        }
        x.add("tags", tags);
        return x;
    }

    /** How well a product matches a search: name 3, tag 2, description 1. */
    static int weight(Store db, JsonObject p, String q) {
        if (q.isEmpty()) return 0;
        int w = 0;
        if (contains(s(p, "name"), q)) w += 3;
        if (contains(s(p, "description"), q) || contains(s(p, "extra_description"), q)) w += 1;
        if (p.has("tag_ids") && p.get("tag_ids").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("tag_ids")) {
                JsonObject t = db.find("shop_tags", e.getAsInt());
                if (t != null && contains(s(t, "name"), q)) w += 2;
            }
        }
        return w;
    }

    static JsonObject category(JsonObject c) {
        JsonObject x = new JsonObject();
        x.add("id", c.get("id"));
        x.add("name", c.get("name"));
        x.add("picture", c.get("picture"));
        return x;
    }

    /** The category and every category under it. */
    static Set<Integer> subtree(Store db, String collection, int root) {
        Set<Integer> out = new LinkedHashSet<>();
        out.add(root);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : db.where(collection, c -> true)) {
                Integer parent = i(c, "parent_id");
                if (parent != null && out.contains(parent) && out.add(n(c, "id"))) grew = true;
            }
        }
        return out;
    }

    static JsonObject poster(JsonObject p) {
        JsonObject x = new JsonObject();
        for (String k : new String[]{"id", "title", "link", "link_header", "link_id", "picture", "views", "app_url", "app_name",
                "package_name", "class_name", "website", "fullscreen_picture"}) {
            if (p.has(k)) x.add(k, p.get(k));
        }
        return x;
    }

    static JsonObject posterEvent(Store db, Req r, String counter) {
        JsonObject p = db.get("shop_posters", r.num("poster_id", 0));
        p.addProperty(counter, n(p, counter) + 1);
        JsonObject e = new JsonObject();
        e.add("poster_id", p.get("id"));
        e.addProperty("kind", counter);
        JsonObject u = r.user();
        if (u != null) e.add("user_id", u.get("id"));
        db.insert("shop_poster_events", e);
        return status(200);
    }

    static JsonArray rules(Store db, String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject rule : db.where("shop_rules", x -> kind.equals(s(x, "kind")))) {
            JsonObject x = new JsonObject();
            x.add("title", rule.get("title"));
            JsonArray items = new JsonArray();
            for (JsonElement e : rule.getAsJsonArray("items")) {
                JsonObject y = new JsonObject();
                y.add("description", e);
                items.add(y);
            }
            x.add("helps_and_rules", items);
            a.add(x);
        }
        return a;
    }

    /** A shop as its page and its edit screens read it. */
    static JsonObject shopFull(Store db, JsonObject shop) {
        JsonObject x = new JsonObject();
        for (String k : new String[]{"id", "owner_id", "name", "slogan", "address", "phone", "city_id", "category_id", "logo", "header_picture",
                "owner_name", "owner_mobile", "open_days", "open_time_from_am", "open_time_to_am", "open_time_from_pm", "open_time_to_pm",
                "friday_open_time_from_am", "friday_open_time_to_am", "friday_open_time_from_pm", "friday_open_time_to_pm",
                "in_city_delivery_type", "in_city_constant_cost", "in_city_delivery_time_id",
                "out_city_delivery_type", "out_city_constant_cost", "out_city_delivery_time_id", "cumulative_sale",
                "account_owner", "international_bank_account_number", "bank_name", "credit_card_number", "additional_owners", "status"}) {
            if (shop.has(k)) x.add(k, shop.get(k));
        }
        JsonObject cat = i(shop, "category_id") == null ? null : db.find("shop_categories", n(shop, "category_id"));
        x.add("category_name", cat == null ? JsonNull.INSTANCE : cat.get("name"));
        JsonArray tags = new JsonArray();
        if (shop.has("tag_ids") && shop.get("tag_ids").isJsonArray()) {
            for (JsonElement e : shop.getAsJsonArray("tag_ids")) {
                JsonObject t = db.find("shop_tags", e.getAsInt());
                if (t != null) tags.add(t.deepCopy());
            }
        }
        x.add("tags", tags);
        return x;
    }

    // ---- carts

    static JsonObject cartItem(JsonObject cart, Integer productId) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (same(i(e.getAsJsonObject(), "product_id"), productId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The signed-in user's cart named by cart_id, in any state. */
    static JsonObject ownCart(Store db, Req r) {
        int userId = r.userId();
        JsonObject cart = db.find("shop_carts", r.num("cart_id", 0));
        if (cart == null) throw new StubServer.Fail(404, "cart not found");
        if (!same(i(cart, "user_id"), userId)) throw new StubServer.Fail(401, "not your cart");
        return cart;
    }

    /** As ownCart, and the cart must not have become an order yet. */
    static JsonObject openCart(Store db, Req r) {
        JsonObject cart = ownCart(db, r);
        if (!"open".equals(s(cart, "status"))) throw new StubServer.Fail(429, "cart already ordered");
        return cart;
    }

    static JsonObject itemOf(JsonObject cart, Req r) {
        JsonObject item = cartItem(cart, r.num("product_id", 0));
        if (item == null) throw new StubServer.Fail(404, "product not in cart");
        return item;
    }

    static int productsSum(Store db, JsonObject cart) {
        int sum = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = db.find("shop_products", n(item, "product_id"));
            if (p != null) sum += price(p) * n(item, "quantity");
        }
        return sum;
    }

    static int productsCount(JsonObject cart) {
        int count = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) count += n(e.getAsJsonObject(), "quantity");
        return count;
    }

    /** True when the cart's address is in another city than its shop. */
    static boolean outCity(Store db, JsonObject cart, JsonObject shop) {
        if (i(cart, "address_id") == null) return false;
        JsonObject a = db.find("shop_addresses", n(cart, "address_id"));
        return a != null && !same(i(a, "city_id"), i(shop, "city_id"));
    }

    /** What the shop charges to deliver goods worth productsSum in or out of its city. */
    static int deliveryCost(Store db, JsonObject shop, int productsSum, boolean outCity) {
        String prefix = outCity ? "out_city" : "in_city";
        String type = s(shop, prefix + "_delivery_type");
        if ("constant".equals(type)) return n(shop, prefix + "_constant_cost");
        if ("sharinoo_tariff".equals(type)) {
            for (JsonObject t : db.where("shop_delivery_tariffs", t -> prefix.equals(s(t, "type")))) {
                if (productsSum >= n(t, "minimum_value") && productsSum < n(t, "maximum_value")) return n(t, "delivery_cost");
            }
        }
        return 0;
    }

    /** The cart's shop with its products' count and sums, as the cart screens list it. */
    static JsonObject cartShopSums(Store db, JsonObject cart) {
        JsonObject shop = db.get("shops", n(cart, "shop_id"));
        int sum = productsSum(db, cart);
        JsonObject x = new JsonObject();
        x.add("id", shop.get("id"));
        x.add("name", shop.get("name"));
        x.addProperty("products_count", productsCount(cart));
        x.addProperty("products_cost_sum", sum);
        x.addProperty("delivery_cost_sum", deliveryCost(db, shop, sum, outCity(db, cart, shop)));
        return x;
    }

    /** The shop's city, and every city when it delivers out of its city. */
    static List<Integer> shippingCities(Store db, JsonObject shop) {
        List<Integer> out = new ArrayList<>();
        out.add(n(shop, "city_id"));
        if (!"disabled".equals(s(shop, "out_city_delivery_type")) && s(shop, "out_city_delivery_type") != null) {
            for (JsonObject c : db.where("cities", c -> true)) if (!out.contains(n(c, "id"))) out.add(n(c, "id"));
        }
        return out;
    }

    // ---- addresses

    static JsonObject address(Store db, JsonObject a) {
        JsonObject x = a.deepCopy();
        x.remove("user_id");
        JsonObject city = i(a, "city_id") == null ? null : db.find("cities", n(a, "city_id"));
        JsonObject province = city == null ? null : db.find("provinces", n(city, "province_id"));
        x.add("city_name", city == null ? JsonNull.INSTANCE : city.get("name"));
        x.add("province_id", city == null ? JsonNull.INSTANCE : city.get("province_id"));
        x.add("province_name", province == null ? JsonNull.INSTANCE : province.get("name"));
        return x;
    }

    /** Copies the address fields of the request; a city that does not exist is refused. */
    static void writeAddress(Store db, JsonObject a, Req r) {
        if (!r.has("city_id") || db.find("cities", r.num("city_id", 0)) == null) throw new StubServer.Fail(406, "city required");
        a.addProperty("city_id", r.num("city_id", 0));
        for (String k : new String[]{"street", "alley", "house_number", "postal_code", "phone1", "phone2", "description"}) {
            a.addProperty(k, r.has(k) ? r.str(k) : null);
        }
    }

    static JsonObject ownAddress(Store db, Req r) {
        int userId = r.userId();
        JsonObject a = db.find("shop_addresses", r.num("address_id", 0));
        if (a == null || !same(i(a, "user_id"), userId)) throw new StubServer.Fail(404, "address not found");
        return a;
    }

    // ---- orders

    /**
     * Makes the order of the user's cart (or finds the one made before, while it is unpaid): the
     * cart needs an address and a delivery time, its products must be in stock, and an order
     * already paid or set for payment on delivery is refused.
     */
    static JsonObject placeOrder(Store db, Req r, String payment) {
        JsonObject cart = ownCart(db, r);
        JsonObject existing = db.first("shop_orders", o -> same(i(o, "cart_id"), i(cart, "id")));
        if (existing != null) {
            if (!"payment_pending".equals(s(existing, "status"))) throw new StubServer.Fail(429, "order already paid");
            existing.addProperty("payment", payment);
            return existing;
        }
        if (!"open".equals(s(cart, "status"))) throw new StubServer.Fail(429, "order already paid");
        if (i(cart, "address_id") == null || !cart.has("delivery_time")) throw new StubServer.Fail(400, "address and delivery time required");
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = db.get("shop_products", n(item, "product_id"));
            if (n(item, "quantity") > n(p, "stock_quantity") || !visible(p, db.get("shops", n(p, "shop_id")))) {
                throw new StubServer.Fail(403, "out of stock");
            }
        }
        JsonObject shop = db.get("shops", n(cart, "shop_id"));
        JsonObject sums = cartShopSums(db, cart);
        JsonObject delivery = cart.getAsJsonObject("delivery_time").deepCopy();
        int deliveryCost = delivery.get("group_delivery").getAsBoolean() ? n(settings(db), "group_delivery_cost") : n(sums, "delivery_cost_sum");
        JsonArray products = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = db.get("shop_products", n(item, "product_id"));
            p.addProperty("stock_quantity", n(p, "stock_quantity") - n(item, "quantity"));
            JsonObject x = new JsonObject();
            x.add("id", p.get("id"));
            x.add("name", p.get("name"));
            x.add("picture", p.get("picture"));
            x.add("cost", p.get("cost"));
            x.add("cost_with_discount", p.get("cost_with_discount"));
            x.add("quantity", item.get("quantity"));
            products.add(x);
        }
        JsonObject order = new JsonObject();
        order.add("user_id", cart.get("user_id"));
        order.add("cart_id", cart.get("id"));
        order.add("shop_id", shop.get("id"));
        order.addProperty("status", "payment_pending");
        order.addProperty("payment", payment);
        order.add("products_cost_sum", sums.get("products_cost_sum"));
        order.addProperty("delivery_cost_sum", deliveryCost);
        order.addProperty("amount", n(sums, "products_cost_sum") + deliveryCost);
        order.add("products", products);
        order.add("address", address(db, db.get("shop_addresses", n(cart, "address_id"))));
        order.add("delivery_time", delivery);
        db.insert("shop_orders", order);
        order.addProperty("unique_code", "SH-" + (100000 + n(order, "id")));
        cart.addProperty("status", "ordered");
        return order;
    }

    static JsonObject orderHead(JsonObject order) {
        JsonObject x = new JsonObject();
        for (String k : new String[]{"id", "unique_code", "created_at", "amount", "status", "products_cost_sum", "delivery_cost_sum"}) {
            x.add(k, order.get(k));
        }
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("products")) count += n(e.getAsJsonObject(), "quantity");
        x.addProperty("products_count", count);
        return x;
    }

    static JsonObject orderShopSums(Store db, JsonObject order) {
        JsonObject shop = db.find("shops", n(order, "shop_id"));
        JsonObject x = new JsonObject();
        x.add("id", order.get("shop_id"));
        x.add("name", shop == null ? JsonNull.INSTANCE : shop.get("name"));
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("products")) count += n(e.getAsJsonObject(), "quantity");
        x.addProperty("products_count", count);
        x.add("products_cost_sum", order.get("products_cost_sum"));
        x.add("delivery_cost_sum", order.get("delivery_cost_sum"));
        return x;
    }
}
