/*
 * Stand-in for the shop's backend, which can't be had here: a small HTTP server (the JDK's own)
 * on this machine that answers the app's JSON POSTs from its own data file, catalogue.json
 * beside this file. Every reply is HTTP 200, errors included (PROTOCOL.md).
 *
 * Request types it answers:
 *   get_product_category (category "levelwise"): the categories under options.category_id
 *     ("0" for the top level), each with the count of its own sub-levels as "child".
 *   get_business_folderwise: the products of the category named by keyword, a page at
 *     options.row_offset of options.row_count.
 *   search_products: the products whose name holds keyword, case aside, a page as above; the
 *     text No Data Found when the page is empty.
 *   business_favourite_process (action add_product): records options.product_id as the
 *     user's favourite (options.status FAVOURITE) or removes it (UNFAVOURITE).
 *   product details (the request to .../product_details, options.input.keyword): the product
 *     with its images and variants, code 000200; another code and message for an unknown id.
 *   product_rate_reviews: options.action get_rate_review, the average and the count of each
 *     rating of product_id; get_review_list, its reviews. No Data Found when it has none.
 *   shipping_charge_process (action pincodewise): options.pin_code's shipping amount,
 *     free-delivery threshold, notes and cash on delivery; another status and a message for a
 *     pincode it doesn't serve.
 *   user_login: the user whose options.mobile and options.password match, or a message.
 *   get_favourite_products: user_id's favourite products.
 *   user_address_process (action add_address): registers options as an address of user_id and
 *     answers its id.
 *   shopping_cart_process: places an order of cart_infos for user_id, delivered to address_id,
 *     with the shipping of its pincode, the promo code's discount and the wallet when asked;
 *     answers the order id, items and amounts.
 *   get_my_orders: user_id's orders, the newest first.
 *   get_wallet_info: user_id's wallet amount and the percent of it that an order may use.
 *   app_promo_code (action validate_code): options.code's discount, or why it can't be used.
 *   app_taglines, app_business_infos: the share page's tagline and the about text.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Backend {
    private static Backend running;
    /** What an address holds, as orders and the address request name it. */
    private static final String[] ADDRESS_KEYS = {"name", "address", "phone", "pincode", "country", "state", "city", "near_by", "alternate_phone_no"};

    private final HttpServer server;
    private final JSONObject data;
    /** Each user's favourite product ids. */
    private final Map<String, Set<String>> favourites = new HashMap<>();

    private Backend(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the port of the system property backend.port. Robolectric loads this
     * class again in each of its sandboxes: where the port is taken, the one already serving it
     * goes on answering.
     */
    public static synchronized void start() throws IOException, JSONException {
        if (running == null) {
            int port = Integer.parseInt(System.getProperty("backend.port", "8077"));
            String file = System.getProperty("backend.data", "stubs/backend/catalogue.json");
            try {
                running = new Backend(port, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (BindException e) {
                running = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            reply = exchange.getRequestURI().getPath().endsWith("/product_details") ? details(request) : answer(request);
        } catch (JSONException | RuntimeException e) {
            reply = "No Data Found";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    synchronized String answer(JSONObject request) throws JSONException {
        JSONObject options = request.optJSONObject("options");
        if (options == null) {
            options = new JSONObject();
        }
        switch (request.optString("type")) {
            case "get_product_category":
                return categories(options.optString("category_id", "0"));
            case "search_products":
                return page(productsNamed(request.optString("keyword")), options, options.optString("user_id"));
            case "business_favourite_process":
                return favourite(request.optString("user_id"), options);
            case "product_rate_reviews":
                return reviews(request.optString("product_id"), options.optString("action"));
            case "shipping_charge_process":
                return shipping(options.optString("pin_code"));
            case "user_login":
                return login(options.optString("mobile"), options.optString("password"));
            case "get_favourite_products":
                return favouriteProducts(request.optString("user_id"));
            case "user_address_process":
                return addAddress(request.optString("user_id"), options);
            case "shopping_cart_process":
                return placeOrder(request);
            case "get_my_orders":
                return orders(request.optString("user_id"));
            case "get_wallet_info":
                JSONObject user = user(request.optString("user_id"));
                return user == null ? "No Data Found" : new JSONObject().put("wallet_info", new JSONObject()
                        .put("wallet_limit", user.getInt("wallet_limit")).put("wallet_amount", user.getInt("wallet_amount"))).toString();
            case "app_promo_code":
                return promoCode(options.optString("code"));
            case "app_taglines":
                return new JSONObject().put("tagline", data.getJSONObject("app").getString("tagline")).toString();
            case "app_business_infos":
                return new JSONObject().put("data", new JSONObject().put("description", data.getJSONObject("app").getString("about"))).toString();
            case "get_business_folderwise":
                return page(productsOfCategory(request.optString("keyword")), options, request.optString("user_id", options.optString("user_id")));
            default:
                return "No Data Found";
        }
    }

    private String categories(String parentId) throws JSONException {
        JSONArray all = data.getJSONArray("categories");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            if (category.getString("parent_id").equals(parentId)) {
                list.put(new JSONObject()
                        .put("id", category.getString("id"))
                        .put("category_name", category.getString("category_name"))
                        .put("image_path", category.getString("image_path"))
                        .put("parent_id", parentId)
                        .put("notes", category.getString("notes"))
                        .put("child", String.valueOf(childCount(all, category.getString("id")))));
            }
        }
        return new JSONObject().put("data", list).toString();
    }

    private static int childCount(JSONArray all, String id) throws JSONException {
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("parent_id").equals(id)) {
                count++;
            }
        }
        return count;
    }

    private List<JSONObject> productsOfCategory(String categoryId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("category_id").equals(categoryId)) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    private List<JSONObject> productsNamed(String keyword) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("product_name").toLowerCase().contains(keyword.toLowerCase())) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    private String favourite(String userId, JSONObject options) throws JSONException {
        String productId = options.getString("product_id");
        if (product(productId) == null) {
            return new JSONObject().put("Action", "Failed").put("message", "No such product").toString();
        }
        Set<String> mine = favourites.computeIfAbsent(userId, k -> new HashSet<>());
        if (options.getString("status").equals("FAVOURITE")) {
            mine.add(productId);
        } else {
            mine.remove(productId);
        }
        return new JSONObject().put("Action", "Done").toString();
    }

    JSONObject product(String productId) throws JSONException {
        JSONArray all = data.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("product_id").equals(productId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** A page of products as the product lists read them, or the text No Data Found. */
    private String page(List<JSONObject> products, JSONObject options, String userId) throws JSONException {
        int offset = Integer.parseInt(options.optString("row_offset", "0"));
        int count = Integer.parseInt(options.optString("row_count", "10"));
        JSONArray list = new JSONArray();
        for (int i = offset; i < products.size() && i < offset + count; i++) {
            list.put(listed(products.get(i), userId));
        }
        return list.length() == 0 ? "No Data Found" : new JSONObject().put("data", list).toString();
    }

    static String availability(JSONObject product) throws JSONException {
        if (product.optBoolean("coming_soon")) {
            return "coming_soon";
        }
        return product.getString("quantity").equals("0") ? "out_of_stock" : "available";
    }

    /** One product with every key that the product, search and favourite lists read. */
    private JSONObject listed(JSONObject p, String userId) throws JSONException {
        JSONArray variants = new JSONArray();
        JSONArray own = p.getJSONArray("variant");
        for (int i = 0; i < own.length(); i++) {
            JSONObject v = own.getJSONObject(i);
            variants.put(new JSONObject().put("name", v.getString("name")).put("product_price", v.getString("product_price"))
                    .put("Final_Price", v.getString("Final_Price")).put("Quantity", v.getString("Quantity")));
        }
        return new JSONObject()
                .put("product_id", p.getString("product_id"))
                .put("product_name", p.getString("product_name"))
                .put("product_spec", p.getString("product_spec"))
                .put("product_desc", p.getString("product_desc"))
                .put("product_price", p.getString("product_price"))
                .put("mrp", p.getString("product_price"))
                .put("Final_Price", p.getString("final_price"))
                .put("quantity", p.getString("quantity"))
                .put("avalibility", availability(p))
                .put("product_keywords", p.getString("product_name"))
                .put("extra_1", p.getString("purchase_price"))
                .put("product_code", p.getString("product_code"))
                .put("notes", p.getString("notes"))
                .put("Product_Favourite_Status", isFavourite(userId, p.getString("product_id")) ? "FAVOURITE" : "UNFAVOURITE")
                .put("img", p.getJSONArray("img"))
                .put("variant", variants);
    }

    boolean isFavourite(String userId, String productId) {
        return favourites.getOrDefault(userId, new HashSet<>()).contains(productId);
    }

    synchronized String details(JSONObject request) throws JSONException {
        JSONObject input = request.getJSONObject("options").getJSONObject("input");
        JSONObject p = product(input.optString("keyword"));
        if (p == null) {
            return new JSONObject().put("code", "000404").put("message", "Product not found").toString();
        }
        JSONArray variants = new JSONArray();
        JSONArray own = p.getJSONArray("variant");
        for (int i = 0; i < own.length(); i++) {
            JSONObject v = own.getJSONObject(i);
            variants.put(new JSONObject().put("variant_name", v.getString("name")).put("mrp", v.getString("product_price"))
                    .put("final_price", v.getString("Final_Price")).put("quantity", v.getString("Quantity"))
                    .put("images", v.getJSONArray("images")));
        }
        JSONObject details = new JSONObject()
                .put("product_id", p.getString("product_id"))
                .put("product_name", p.getString("product_name"))
                .put("product_spec", p.getString("product_spec"))
                .put("product_desc", p.getString("product_desc"))
                .put("product_price", p.getString("product_price"))
                .put("final_price", p.getString("final_price"))
                .put("quantity", p.getString("quantity"))
                .put("avalibility", availability(p))
                .put("favourite_status", isFavourite(input.optString("user_id"), p.getString("product_id")))
                .put("img_path", p.getJSONArray("img"))
                .put("variant_details", variants);
        return new JSONObject().put("code", "000200").put("message", "Success").put("data", details).toString();
    }

    private String reviews(String productId, String action) throws JSONException {
        JSONArray all = data.getJSONArray("reviews");
        JSONArray list = new JSONArray();
        int[] counts = new int[6];
        int sum = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getString("product_id").equals(productId)) {
                int rate = Integer.parseInt(r.getString("rate"));
                counts[rate]++;
                sum += rate;
                list.put(new JSONObject().put("user_id", r.getString("user_id")).put("name", r.getString("name"))
                        .put("img_path", "").put("rate", r.getString("rate")).put("review", r.getString("review"))
                        .put("date_time", r.getString("date_time")));
            }
        }
        if (list.length() == 0) {
            return "No Data Found";
        }
        if (action.equals("get_review_list")) {
            return new JSONObject().put("data", new JSONObject().put("list", list)).toString();
        }
        JSONObject average = new JSONObject()
                .put("avg", Math.round((float) sum / list.length()))
                .put("review", list.length())
                .put("rating", list.length())
                .put("one_rate", counts[1]).put("two_rate", counts[2]).put("three_rate", counts[3])
                .put("four_rate", counts[4]).put("five_rate", counts[5]);
        return new JSONObject().put("data", new JSONObject().put("average_infos", average)).toString();
    }

    private String shipping(String pinCode) throws JSONException {
        JSONArray all = data.getJSONArray("pincodes");
        for (int i = 0; i < all.length(); i++) {
            JSONObject pin = all.getJSONObject(i);
            if (pin.getString("pin_code").equals(pinCode)) {
                JSONObject details = new JSONObject().put("amount", pin.getInt("amount"))
                        .put("free_delivery", pin.getInt("free_delivery")).put("notes", pin.getString("notes"))
                        .put("cod", pin.getString("cod"));
                return new JSONObject().put("data", new JSONObject().put("status", "active").put("shipping_details", details)).toString();
            }
        }
        return new JSONObject().put("data", new JSONObject().put("status", "inactive")
                .put("message", "Delivery is not available for Pincode " + pinCode)).toString();
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(key).equals(value)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject user(String userId) throws JSONException {
        return find("users", "user_id", userId);
    }

    private String login(String mobile, String password) throws JSONException {
        JSONObject user = find("users", "phone", mobile);
        if (user == null || !user.getString("password").equals(password)) {
            return new JSONObject().put("status", "failed").put("message", "Wrong mobile number or password").toString();
        }
        return new JSONObject().put("status", "success").put("data", new JSONObject().put("user_id", user.getString("user_id"))
                .put("name", user.getString("name")).put("phone", user.getString("phone")).put("email", user.getString("email"))).toString();
    }

    private String favouriteProducts(String userId) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (String productId : favourites.getOrDefault(userId, new HashSet<>())) {
            mine.add(product(productId));
        }
        return page(mine, new JSONObject().put("row_count", "500"), userId);
    }

    private String addAddress(String userId, JSONObject options) throws JSONException {
        JSONArray all = data.getJSONArray("addresses");
        String id = "A" + (all.length() + 1);
        JSONObject address = new JSONObject().put("id", id).put("user_id", userId);
        for (String key : ADDRESS_KEYS) {
            address.put(key, options.optString(key));
        }
        all.put(address);
        return new JSONObject().put("status", "success").put("address_id", id).toString();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String whole(double amount) {
        return String.valueOf(Math.round(amount));
    }

    private String placeOrder(JSONObject request) throws JSONException {
        JSONObject user = user(request.optString("user_id"));
        JSONObject address = find("addresses", "id", request.optString("address_id"));
        JSONArray cart = request.optJSONArray("cart_infos");
        if (user == null || address == null || cart == null || cart.length() == 0) {
            return new JSONObject().put("data", new JSONObject().put("status", "failed")
                    .put("message", user == null ? "Please sign in" : address == null ? "Unknown address" : "The cart is empty")).toString();
        }
        JSONArray orders = data.getJSONArray("orders");
        String orderId = "ORD" + (1001 + orders.length());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        JSONArray info = new JSONArray();
        JSONArray products = new JSONArray();
        double total = 0;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject item = cart.getJSONObject(i);
            double price = number(item.optString("product_price"));
            String qty = item.optString("qty", "1");
            // A booking's single item carries what it costs in amount (its offer price); a cart
            // line costs its price times its quantity.
            double amount = qty.equals("1") && number(item.optString("amount")) > 0 ? number(item.optString("amount")) : price * number(qty);
            total += amount;
            info.put(new JSONObject().put("ID", item.optString("product_id")).put("product_name", item.optString("product_name"))
                    .put("variant_name", item.optString("variant")).put("Quantity", qty).put("Price", item.optString("product_price"))
                    .put("Amount", amount));
            products.put(new JSONObject().put("Product_id", item.optString("product_id")).put("Product_name", item.optString("product_name"))
                    .put("variant_name", item.optString("variant")).put("Quantity", qty).put("Price", item.optString("product_price"))
                    .put("Amount", whole(amount)).put("Saler_status", "Pending").put("Customer_status", "Ordered")
                    .put("Product_image", new JSONArray().put(item.optString("img"))));
        }
        JSONObject payment = request.optJSONObject("payment_infos");
        if (payment == null) {
            payment = new JSONObject();
        }
        JSONObject promo = find("promo_codes", "code", payment.optString("promo_code"));
        if (promo != null && !promo.getBoolean("expired")) {
            total -= total * promo.getInt("discount") / 100;
        }
        if (payment.optString("wallet_status").equals("true")) {
            double used = user.getInt("wallet_amount") / 100.0 * user.getInt("wallet_limit");
            used = used > total ? total - 1 : used;
            total -= used;
            user.put("wallet_amount", user.getInt("wallet_amount") - (int) Math.round(used));
        }
        double shipping = 0;
        JSONObject pin = find("pincodes", "pin_code", address.getString("pincode"));
        if (pin != null && total <= pin.getInt("free_delivery")) {
            shipping = pin.getInt("amount");
        }
        total += shipping;
        JSONObject addressOfOrder = new JSONObject();
        for (String key : ADDRESS_KEYS) {
            addressOfOrder.put(key, address.getString(key));
        }
        orders.put(new JSONObject().put("Order ID", orderId).put("user_id", user.getString("user_id")).put("Total Amount", whole(total))
                .put("Payment Type", payment.optString("payment_type", "Cash_On_Delivery")).put("Order Date", now)
                .put("current_status", "Placed").put("Address", addressOfOrder).put("Product LIST", products)
                .put("Order_Tracking", new JSONArray().put(new JSONObject().put("status", "Placed").put("time", now).put("notes", ""))));
        return new JSONObject().put("data", new JSONObject().put("Order_ID", orderId).put("Total_items", String.valueOf(cart.length()))
                .put("shipping_charge", whole(shipping)).put("total_amount", whole(total))
                .put("address", new JSONObject().put("name", address.getString("name")).put("phone", address.getString("phone"))
                        .put("address", address.getString("address")))
                .put("info", info)).toString();
    }

    private String orders(String userId) throws JSONException {
        JSONArray all = data.getJSONArray("orders");
        JSONArray mine = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (order.getString("user_id").equals(userId)) {
                JSONObject listed = new JSONObject(order.toString());
                if (!listed.has("Address")) {
                    JSONObject address = find("addresses", "id", listed.getString("address_id"));
                    JSONObject copy = new JSONObject();
                    for (String key : ADDRESS_KEYS) {
                        copy.put(key, address.getString(key));
                    }
                    listed.put("Address", copy);
                }
                mine.put(listed);
            }
        }
        return mine.length() == 0 ? "No Data Found" : new JSONObject().put("data", mine).toString();
    }

    private String promoCode(String code) throws JSONException {
        JSONObject promo = find("promo_codes", "code", code);
        if (promo == null) {
            return "Invalid Pomo Code";
        }
        if (promo.getBoolean("expired")) {
            return "Pomo Code Expired";
        }
        return new JSONObject().put("discount", promo.getInt("discount")).toString();
    }
}
