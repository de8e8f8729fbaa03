// Stand-in for the app's backend, which can't be had: the routes for bulk buyer and bid and buy.
// Seed: bulkbid.json. Carts, orders, demands and bids live in this module's memory. Online payment
// goes through CartRoutes.charge(), the billing stand-in, which answers UNPAID.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * register builds one instance from the seed files and binds its handlers to POST and GET paths,
 * so every product, coupon, demand, lot, cart (keyed by registration id, made on first use) and
 * order lives in that instance's lists and maps, and one nextId counter numbers carts, cart lines,
 * orders and demands. Cart prices, totals and coupon discounts are recomputed from the tiers on
 * each read rather than stored. A non-COD cart order keeps its number in the cart, so the next
 * save rewrites that order, while a COD save empties the cart. An accepted bid raises the lot's
 * LastBid, which saveBidOrder then charges.
 */
final class BulkBidRoutes {
    private static final int DEFAULT_PAGE_SIZE = 10;

    /** A bulk buyer's cart: its id, its lines in the order added, the applied coupon and its order that waits for payment. */
    private static final class Cart {
        final String id;
        final List<JSONObject> lines = new ArrayList<>();
        String coupon = "", pendingOrder = "";
        Cart(String id) { this.id = id; }
    }

    private final StandInServer s;
    private final List<JSONObject> products = new ArrayList<>(), coupons = new ArrayList<>(), demands = new ArrayList<>(), lots = new ArrayList<>();
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private int nextId = 100;

    private BulkBidRoutes(StandInServer s) throws JSONException {
        this.s = s;
        JSONObject seed = StandInServer.loadJson("bulkbid.json");
        add(products, seed.optJSONArray("bulkProducts"));
        add(coupons, seed.optJSONArray("coupons"));
        add(demands, seed.optJSONArray("demands"));
        add(lots, seed.optJSONArray("lots"));
        // The coupon list the carts show is the store's (cart.json); a bulk cart takes those codes too.
        JSONArray store = StandInServer.loadJson("cart.json").optJSONArray("coupons");
        for (int i = 0; store != null && i < store.length(); i++) {
            JSONObject c = store.getJSONObject(i);
            JSONObject k = new JSONObject().put("code", c.getString("Coupon_Code")).put("minTotal", c.optDouble("MinCart", 0));
            if (c.has("Flat")) k.put("flat", c.getDouble("Flat")); else k.put("percent", c.optDouble("Percent")).put("max", c.optDouble("Max", Double.MAX_VALUE));
            coupons.add(k);
        }
    }

    private static void add(List<JSONObject> to, JSONArray from) throws JSONException {
        for (int i = 0; from != null && i < from.length(); i++) to.add(new JSONObject(from.getJSONObject(i).toString()));
    }

    static void register(StandInServer s) {
        BulkBidRoutes m;
        try {
            m = new BulkBidRoutes(s);
        } catch (JSONException e) {
            throw new IllegalStateException("bulkbid.json: " + e, e);
        }
        s.post("/api/BulkBuyer/GetBulkBuyproductList", m::productList);
        s.post("/api/BulkBuyer/GetMultiFiltersProductList", m::productList);
        s.post("/api/BulkBuyer/GetBulkBuySearchList", m::productList);
        s.post("/api/BulkBuyer/GetShowProductDetail", m::productDetail);
        s.post("/api/BulkBuyer/GetBulkBuyFilterData", m::filterData);
        s.post("/api/BulkBuyer/AddCartWithQuantity", m::addToCart);
        s.get("/api/BulkBuyer/AddToCart", m::addToCart);
        s.post("/api/BulkBuyer/CheckTotalCartItem", r -> Resp(m.count(r.param("RegId"))));
        s.post("/api/BulkBuyer/ShowCartProductsList", m::showCart);
        s.post("/api/BulkBuyer/UpdateCartforBulkBuy", m::updateCart);
        s.post("/api/BulkBuyer/DeleteCartforBulkBuy", m::deleteLine);
        s.post("/api/BulkBuyer/DiscountsforB2R", m::coupon);
        s.post("/api/BulkBuyer/CheckCartValidity", m::checkCart);
        s.post("/api/BulkBuyer/SaveOrderinOrdertable", m::saveOrder);
        s.post("/api/GetData/GetDemandDetails", m::demandList);
        s.post("/api/GetData/GetB2BDemandDashboardforCancel", m::cancelDemand);
        s.post("/api/BidAndBuy/GetBidLots", m::bidLots);
        s.get("/api/BidAndBuy/PlaceBid", m::placeBid);
        s.post("/api/Order/SaveOrderB2B", m::saveBidOrder);
    }

    private static StandInServer.Resp Resp(Object o) { return StandInServer.Resp.json(200, o); }

    private static JSONArray one(String key, Object value) throws JSONException { return new JSONArray().put(new JSONObject().put(key, value)); }

    private static JSONArray status(String code, String message) throws JSONException {
        return new JSONArray().put(new JSONObject().put("Status_code", code).put("Message", message));
    }

    // ---- bulk products ------------------------------------------------------------------------------------------

    /**
     * The bulk list, the filtered list and the search: the first PageIndex pages of the matches (the app replaces
     * its list with each reply), or a Status row once a page lies past the end; no match at all is an empty list.
     */
    private synchronized StandInServer.Resp productList(StandInServer.Req r) throws JSONException {
        JSONObject q = r.obj();
        String name = r.param("ItemName").toLowerCase(Locale.ROOT).trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : products) {
            if (!name.isEmpty() && !(p.optString("brand") + " " + p.optString("ModelName")).toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!in(q, "BrandID", p.optString("Brand_ID")) || !in(q, "Ram", p.optString("ram")) || !in(q, "Network", p.optString("ns"))
                || !in(q, "Type", p.optString("type")) || !in(q, "Category", p.optString("SubCategory")) || !in(q, "Model", p.optString("sku"))
                || !in(q, "ColourID", p.optString("color"))) continue;
            if (!range(q.optString("PriceRange"), unitPrice(p, 1)) || !range(q.optString("QuantityRange"), p.optDouble("qty", 0))) continue;
            hits.add(p);
        }
        int page = Math.max(1, q.optInt("PageIndex", 1)), size = q.optInt("PageSize", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        if (!hits.isEmpty() && (long) (page - 1) * size >= hits.size()) {
            return Resp(new JSONArray().put(new JSONObject().put("Status", "No more products")
                .put("RowNumber", String.valueOf(hits.size())).put("discount", "0")));
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < hits.size() && i < (long) page * size; i++) out.put(shown(hits.get(i)).put("RowNumber", String.valueOf(i + 1)));
        return Resp(out);
    }

    /** Whether the filter key is blank or "0", or its comma-separated values hold the value (any case). */
    private static boolean in(JSONObject q, String key, String value) throws JSONException {
        String v = q.optString(key, "").trim();
        if (v.isEmpty() || v.equals("0")) return true;
        for (String part : v.split(",")) if (part.trim().equalsIgnoreCase(value)) return true;
        return false;
    }

    /** Whether a "min-max" range (either end may be blank) holds the value; a blank range holds all. */
    private static boolean range(String range, double value) throws JSONException {
        if (range == null || range.isBlank()) return true;
        String[] ends = range.split("-", -1);
        try {
            double lo = ends[0].isBlank() ? Double.NEGATIVE_INFINITY : Double.parseDouble(ends[0].trim());
            double hi = ends.length < 2 || ends[1].isBlank() ? Double.POSITIVE_INFINITY : Double.parseDouble(ends[1].trim());
            return value >= lo && value <= hi;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A product as the app's parser reads it: the seed fields, and the four image names of its sku. */
    private JSONObject shown(JSONObject p) throws JSONException {
        JSONObject o = new JSONObject(p.toString());
        o.remove("tiers");
        String k = p.optString("sku").toLowerCase(Locale.ROOT);
        o.put("imageName", k + "_f.png," + k + "_b.png," + k + "_s.png," + k + "_u.png");
        o.put("fewitemleft", p.optInt("qty") > 0 && p.optInt("qty") <= 15 ? "Only " + p.optInt("qty") + " left" : "");
        return o;
    }

    /**
     * The filter values of the bulk products with how many carry each, in the shape the filter screens read: Brand
     * (Name, Count, Id), Price (Name, Id = "min-max"), RAM, Category (type), SubCategory (grade), Network and Model
     * (Name, Count, Id = sku).
     */
    private synchronized StandInServer.Resp filterData(StandInServer.Req r) throws JSONException {
        Map<String, Map<String, int[]>> counts = new LinkedHashMap<>();
        Map<String, String> ids = new LinkedHashMap<>();
        for (String k : new String[]{"Brand", "Price", "RAM", "Category", "SubCategory", "Network", "Model"}) counts.put(k, new java.util.TreeMap<>());
        for (JSONObject p : products) {
            int band = (int) (unitPrice(p, 1) / 10000) * 10000;
            String price = band + "-" + (band + 10000);
            String[][] values = {{"Brand", p.optString("brand")}, {"Price", price}, {"RAM", p.optString("ram")}, {"Category", p.optString("type")},
                {"SubCategory", p.optString("SubCategory").toUpperCase(Locale.ROOT)}, {"Network", p.optString("ns")}, {"Model", p.optString("ModelName")}};
            for (String[] v : values) counts.get(v[0]).computeIfAbsent(v[1], k -> new int[1])[0]++;
            ids.put("Brand:" + p.optString("brand"), p.optString("Brand_ID"));
            ids.put("Model:" + p.optString("ModelName"), p.optString("sku"));
            ids.put("Price:" + price, price);
        }
        JSONObject out = new JSONObject();
        for (Map.Entry<String, Map<String, int[]>> e : counts.entrySet()) {
            JSONArray values = new JSONArray();
            for (Map.Entry<String, int[]> v : e.getValue().entrySet()) {
                String name = e.getKey().equals("Price") ? "Rs. " + v.getKey().replace("-", " - ") : v.getKey();
                values.put(new JSONObject().put("Name", name).put("Count", String.valueOf(v.getValue()[0]))
                    .put("Id", ids.getOrDefault(e.getKey() + ":" + v.getKey(), v.getKey())));
            }
            out.put(e.getKey(), values);
        }
        return Resp(out);
    }

    private JSONObject product(String sku) throws JSONException {
        for (JSONObject p : products) if (p.optString("sku").equalsIgnoreCase(sku)) return p;
        return null;
    }

    /** The unit price for a quantity: the price of the highest tier whose min the quantity reaches. */
    private static double unitPrice(JSONObject p, int quantity) throws JSONException {
        JSONArray tiers = p.optJSONArray("tiers");
        double price = p.optDouble("1".equals(p.optString("IsOnSell")) ? "OnSellPrice" : "Price", 0);
        int best = -1;
        for (int i = 0; tiers != null && i < tiers.length(); i++) {
            JSONObject t = tiers.getJSONObject(i);
            if (t.optInt("min") <= quantity && t.optInt("min") > best) {
                best = t.optInt("min");
                price = t.optDouble("price");
            }
        }
        return price;
    }

    private synchronized StandInServer.Resp productDetail(StandInServer.Req r) throws JSONException {
        JSONObject p = product(r.param("Sku"));
        return Resp(p == null ? new JSONArray() : new JSONArray().put(shown(p)));
    }

    // ---- bulk cart ----------------------------------------------------------------------------------------------

    private Cart cart(String regId) throws JSONException {
        return carts.computeIfAbsent(regId, k -> new Cart("BC" + (nextId++)));
    }

    private JSONArray count(String regId) throws JSONException {
        return one("NoofItem", String.valueOf(cart(regId).lines.size()));
    }

    /**
     * Adds a quantity of a sku to the cart (POST from the list, GET with a query from the product page). The reply
     * lists the cart's lines, none with a Status; a refusal is one row with a Status.
     */
    private synchronized StandInServer.Resp addToCart(StandInServer.Req r) throws JSONException {
        String regId = r.param("RegId").isEmpty() ? r.param("RegID") : r.param("RegId");
        JSONObject p = product(r.param("Sku"));
        int quantity;
        try {
            quantity = Integer.parseInt(r.param("Quantity").trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (p == null) return Resp(one("Status", "No such product"));
        if (quantity <= 0) return Resp(one("Status", "Quantity must be at least 1"));
        Cart c = cart(regId);
        JSONObject line = null;
        for (JSONObject l : c.lines) if (l.optString("sku").equals(p.optString("sku"))) line = l;
        int wanted = quantity + (line == null ? 0 : line.optInt("qty"));
        if (wanted > p.optInt("qty")) return Resp(one("Status", "Only " + p.optInt("qty") + " of " + p.optString("ModelName") + " in stock"));
        if (line == null) c.lines.add(line = new JSONObject().put("srn", "BL" + (nextId++)).put("sku", p.optString("sku")));
        line.put("qty", wanted);
        if (r.method().equals("POST")) return Resp(count(regId));
        JSONArray out = new JSONArray();
        for (JSONObject l : c.lines) out.put(new JSONObject().put("Sku", l.optString("sku")).put("Quantity", l.optInt("qty")));
        return Resp(out);
    }

    /** The cart with each line at its tier price, the totals and the coupon's discount. */
    private JSONObject cartJson(String regId) throws JSONException {
        Cart c = cart(regId);
        JSONArray items = new JSONArray();
        int quantity = 0;
        double total = 0;
        for (JSONObject l : c.lines) {
            JSONObject p = product(l.optString("sku"));
            int q = l.optInt("qty");
            double unit = unitPrice(p, q);
            quantity += q;
            total += unit * q;
            JSONObject o = shown(p);
            o.put("Srn", l.optString("srn")).put("CartQuantity", String.valueOf(q)).put("Price", money(unit)).put("IsOnSell", "0")
                .put("StockStatus", p.optInt("qty") > 0 ? "In stock" : "Out of stock").put("AvailableQuantity", p.optString("qty"));
            items.put(o);
        }
        double discount = discount(c.coupon, total);
        return new JSONObject().put("CartId", c.id).put("NoofItem", String.valueOf(c.lines.size())).put("TotalQuantity", String.valueOf(quantity))
            .put("TotalPrice", money(total)).put("Discount", money(discount)).put("GrandTotal", money(total - discount))
            .put("CouponCode", c.coupon).put("OrderStatus", c.pendingOrder.isEmpty() ? "" : "Payment Pending").put("Items", items);
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private synchronized StandInServer.Resp showCart(StandInServer.Req r) throws JSONException {
        return Resp(cartJson(r.param("RegId")));
    }

    /** Sets a line's quantity (0 removes it); the cart's own id with 0 empties the cart. */
    private synchronized StandInServer.Resp updateCart(StandInServer.Req r) throws JSONException {
        Cart c = cart(r.param("RegId"));
        String id = r.param("CartId");
        int q;
        try {
            q = Integer.parseInt(r.param("Quantity").trim());
        } catch (NumberFormatException e) {
            return Resp(one("Status", "Quantity must be a number"));
        }
        if (id.equals(c.id) && q == 0) {
            c.lines.clear();
            c.coupon = "";
            return Resp(count(r.param("RegId")));
        }
        for (JSONObject l : c.lines) {
            if (!l.optString("srn").equals(id)) continue;
            JSONObject p = product(l.optString("sku"));
            if (q > p.optInt("qty")) return Resp(one("Status", "Only " + p.optInt("qty") + " in stock"));
            if (q <= 0) c.lines.remove(l); else l.put("qty", q);
            return Resp(count(r.param("RegId")));
        }
        return Resp(one("Status", "No such cart item"));
    }

    private synchronized StandInServer.Resp deleteLine(StandInServer.Req r) throws JSONException {
        Cart c = cart(r.param("RegId"));
        c.lines.removeIf(l -> l.optString("srn").equals(r.param("CartId")));
        return Resp(count(r.param("RegId")));
    }

    private JSONObject findCoupon(String code) throws JSONException {
        for (JSONObject k : coupons) if (k.optString("code").equalsIgnoreCase(code.trim())) return k;
        return null;
    }

    private double discount(String code, double total) throws JSONException {
        JSONObject k = code.isEmpty() ? null : findCoupon(code);
        if (k == null || total < k.optDouble("minTotal", 0)) return 0;
        return Math.min(total, k.has("flat") ? k.optDouble("flat") : Math.min(k.optDouble("max", Double.MAX_VALUE), total * k.optDouble("percent") / 100));
    }

    /** Applies a coupon to the cart (102), or removes it when the code is blank (104); 101 unknown, 103 too small. */
    private synchronized StandInServer.Resp coupon(StandInServer.Req r) throws JSONException {
        String regId = r.param("RegistrationNo"), code = r.param("DiscountCode").trim();
        Cart c = cart(regId);
        if (code.isEmpty()) {
            c.coupon = "";
            return Resp(status("104", "Coupon Code Removed Successfully"));
        }
        JSONObject k = findCoupon(code);
        if (k == null) return Resp(status("101", "Invalid Coupon code."));
        double total = cartJson(regId).getDouble("TotalPrice");
        if (total < k.optDouble("minTotal", 0)) return Resp(status("103", "Coupon " + k.optString("code") + " needs a cart of Rs. " + money(k.optDouble("minTotal"))));
        c.coupon = k.optString("code");
        return Resp(status("102", "Coupon Code Applied Successfully"));
    }

    /** Whether every line is still in stock: 101 ok, else 102 with the names that are not. */
    private synchronized StandInServer.Resp checkCart(StandInServer.Req r) throws JSONException {
        Cart c = cart(r.param("RegId"));
        StringBuilder short_ = new StringBuilder();
        for (JSONObject l : c.lines) {
            JSONObject p = product(l.optString("sku"));
            if (l.optInt("qty") > p.optInt("qty")) short_.append(p.optString("ModelName")).append('\n');
        }
        if (c.lines.isEmpty()) return Resp(status("103", "Your cart is empty"));
        return Resp(short_.length() == 0 ? status("101", "Ok") : status("102", "Out of stock:\n" + short_));
    }

    /**
     * Turns the cart into an order. Cash on delivery (with or without wallet) places it and empties the cart; every
     * other mode goes to billing (CartRoutes.charge), which leaves it unpaid: the order is kept "Payment Pending" with
     * the cart, and the cart's next order is that one.
     */
    private synchronized StandInServer.Resp saveOrder(StandInServer.Req r) throws JSONException {
        String regId = r.param("RegId"), mode = r.param("PaymentMode");
        if (mode.isEmpty()) return Resp(status("103", "Select a payment mode"));
        if (r.param("Address").isBlank()) return Resp(status("103", "Add a billing address"));
        Cart c = cart(regId);
        if (c.lines.isEmpty()) return Resp(status("103", "Your cart is empty"));
        JSONObject totals = cartJson(regId);
        double amount = totals.getDouble("GrandTotal");
        boolean cod = mode.toUpperCase(Locale.ROOT).startsWith("COD");
        String payment = cod ? "COD" : CartRoutes.charge(mode, amount);
        String orderNo = c.pendingOrder.isEmpty() ? "BB" + (1000 + nextId++) : c.pendingOrder;
        orders.removeIf(o -> o.optString("OrderNo").equals(orderNo));
        orders.add(new JSONObject().put("OrderNo", orderNo).put("RegId", regId).put("PaymentMode", mode).put("PaymentStatus", payment)
            .put("Status", cod ? "Confirmed" : "Payment Pending").put("Amount", money(amount)).put("Address", r.param("Address"))
            .put("Items", totals.getJSONArray("Items")));
        c.pendingOrder = cod ? "" : orderNo;
        if (cod) {
            c.lines.clear();
            c.coupon = "";
        }
        JSONObject o = new JSONObject().put("Status_code", cod ? "101" : "102").put("OrderNo", orderNo).put("PaymentStatus", payment)
            .put("Message", cod ? "Order " + orderNo + " placed, cash on delivery" : "Payment not received: order " + orderNo + " is saved as " + payment);
        return Resp(new JSONArray().put(o));
    }

    // ---- demands ------------------------------------------------------------------------------------------------

    /**
     * The buyer's demands, newest first, a page at a time. A body with a ProductName first records that demand
     * (it needs a quantity of at least 1).
     */
    private synchronized StandInServer.Resp demandList(StandInServer.Req r) throws JSONException {
        String regId = r.param("RegistrationNo");
        if (!r.param("ProductName").isBlank()) {
            int q;
            try {
                q = Integer.parseInt(r.param("Quantity").trim());
            } catch (NumberFormatException e) {
                q = 0;
            }
            if (q < 1) return Resp(status("103", "Quantity must be at least 1"));
            demands.add(new JSONObject().put("Id", "DM" + (nextId++)).put("RegistrationNo", regId).put("ProductName", r.param("ProductName").trim())
                .put("Quantity", String.valueOf(q)).put("Category", r.param("Category")).put("SubCategory", r.param("SubCategory")).put("Status", "Open"));
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject d : demands) if (d.optString("RegistrationNo").equals(regId) || d.optString("RegistrationNo").isEmpty()) mine.add(0, d);
        int page = Math.max(1, r.obj().optInt("PageIndex", 1)), size = r.obj().optInt("PageSize", DEFAULT_PAGE_SIZE);
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            JSONObject d = mine.get(i);
            out.put(new JSONObject().put("Sku", d.optString("Id")).put("ProductName", d.optString("ProductName")).put("Quantity", d.optString("Quantity"))
                .put("Category", d.optString("Category")).put("SubCategory", d.optString("SubCategory")).put("Status", d.optString("Status"))
                .put("CancelFlag", "Cancelled".equals(d.optString("Status")) ? "0" : "1"));
        }
        return Resp(out);
    }

    private synchronized StandInServer.Resp cancelDemand(StandInServer.Req r) throws JSONException {
        for (JSONObject d : demands) {
            if (!d.optString("Id").equals(r.param("Sku"))) continue;
            if ("Cancelled".equals(d.optString("Status"))) return Resp(status("102", "Demand already cancelled"));
            d.put("Status", "Cancelled");
            return Resp(status("101", "Demand cancelled"));
        }
        return Resp(status("103", "No such demand"));
    }

    // ---- bid and buy --------------------------------------------------------------------------------------------

    private JSONObject lot(String key, String value) throws JSONException {
        for (JSONObject l : lots) if (l.optString(key).equals(value)) return l;
        return null;
    }

    /** A lot's current price: its last bid, or its base (discount) price while nobody has bid. */
    private static int currentPrice(JSONObject lot) throws JSONException {
        return lot.has("LastBid") ? lot.getInt("LastBid") : lot.optInt("DiscountPrice");
    }

    /** Without a LotId the lots (with their last bid); with one, that lot's items. Images come as full URLs. */
    private synchronized StandInServer.Resp bidLots(StandInServer.Req r) throws JSONException {
        String lotId = r.param("LotId");
        JSONArray out = new JSONArray();
        if (lotId.isEmpty()) {
            for (JSONObject l : lots) {
                JSONObject o = new JSONObject(l.toString());
                o.remove("items");
                o.remove("bids");
                o.put("ImageURl", s.baseUrl() + "/" + l.optString("ImageURl"));
                o.put("LastBid", l.has("LastBid") ? String.valueOf(l.getInt("LastBid")) : "");
                out.put(o);
            }
            return Resp(out);
        }
        JSONObject l = lot("LotId", lotId);
        JSONArray items = l == null ? new JSONArray() : l.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = new JSONObject(items.getJSONObject(i).toString());
            StringBuilder images = new StringBuilder();
            for (String name : o.optString("imageName").split(",")) images.append(images.length() == 0 ? "" : ",").append(s.baseUrl()).append("/images/lots/").append(name.trim());
            o.put("imageName", images.toString()).put("LotId", lotId).put("BidID", l.optString("BidID"))
                .put("LastBid", l.has("LastBid") ? String.valueOf(l.getInt("LastBid")) : "");
            out.put(o);
        }
        return Resp(out);
    }

    /** Records a bid on a lot; a bid below the lot's current price is refused. */
    private synchronized StandInServer.Resp placeBid(StandInServer.Req r) throws JSONException {
        JSONObject l = lot("BidID", r.param("BidID"));
        if (l == null) return Resp(one("Status", "No such bid"));
        int price;
        try {
            price = Integer.parseInt(r.param("BidPrice").trim());
        } catch (NumberFormatException e) {
            return Resp(one("Status", "Bid price must be a whole number"));
        }
        if (price < currentPrice(l)) return Resp(one("Status", "Bid price is below the current price " + currentPrice(l)));
        l.put("LastBid", price);
        l.append("bids", new JSONObject().put("RegId", r.param("RegId")).put("BidPrice", price).put("Amount", r.param("Amount")).put("Remarks", r.param("Remarks")));
        return Resp(one("Status", "Success"));
    }

    /** Buys a lot at its current price: cash on delivery places the order; other modes are left to billing (UNPAID). */
    private synchronized StandInServer.Resp saveBidOrder(StandInServer.Req r) throws JSONException {
        JSONObject l = lot("BidID", r.param("BidID"));
        if (l == null) return Resp(status("103", "No such lot"));
        if (r.param("Address").isBlank()) return Resp(status("103", "Add a delivery address"));
        if (r.param("OrderId").isBlank()) return Resp(status("103", "Order id is missing"));
        for (JSONObject o : orders) if (o.optString("OrderNo").equals(r.param("OrderId"))) return Resp(status("102", "Order " + r.param("OrderId") + " is already placed"));
        String mode = r.param("PaymentType");
        boolean cod = "COD".equalsIgnoreCase(mode);
        String payment = cod ? "COD" : CartRoutes.charge(mode, currentPrice(l));
        orders.add(new JSONObject().put("OrderNo", r.param("OrderId")).put("RegId", r.param("RegId")).put("BidID", l.optString("BidID"))
            .put("LotId", l.optString("LotId")).put("PaymentMode", mode).put("PaymentStatus", payment).put("Amount", String.valueOf(currentPrice(l)))
            .put("Address", r.param("Address")));
        return Resp(status(cod ? "101" : "102", cod ? "Order " + r.param("OrderId") + " placed, cash on delivery" : "Order " + r.param("OrderId") + " is saved as " + payment));
    }
}
