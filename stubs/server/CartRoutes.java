// Stand-in for the app's backend, which can't be had: the routes for cart, wishlist, coupons, free items, addresses, delivery, payment and placing orders.
// Online payment is billing, which can't be had here either: charge() is its stand-in and answers UNPAID to every
// charge, so an order paid online stays unpaid; cash on delivery places the order. cart.json seeds carts, coupons,
// the free-item offer, delivery, COD and payment options, pincodes and saved addresses; products come from catalogue.json.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps per-customer carts, wishlists, saved addresses and placed orders in memory, seeded from
 * cart.json, and registers the cart, coupon, free-item, wishlist, address, payment and order
 * routes on one server. register also files the instance in a weak map keyed by that server, which
 * is how AccountRoutes reads the placed orders. Products are found by SKU, ignoring case, in the
 * server's product list. view is where the cart rules run: it drops a free item and a coupon that
 * the sub-total no longer supports, then prices the lines, shipping and grand total, and
 * updateQuantity, delete, codEligible and saveOrder all answer through it. Cart changes in the
 * routes lock the cart, and the running line, order and address counters lock the instance.
 */
final class CartRoutes {
    private static final Map<StandInServer, CartRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A customer's cart: its lines ({Srn, sku, qty, free, Sno, QCId}) and the coupon applied. */
    private static final class Cart {
        final List<JSONObject> lines = new ArrayList<>();
        String coupon = "";
    }

    private final StandInServer s;
    private final JSONObject seed = StandInServer.loadJson("cart.json");
    private final Map<String, Cart> carts = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> wishlists = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    private final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<>());
    private int nextSrn = 1, nextOrder = 6001, nextAddress = 10;

    private CartRoutes(StandInServer s) throws JSONException {
        this.s = s;
        JSONObject c = seed.getJSONObject("carts");
        for (String reg : c.keySet()) {
            JSONArray l = c.getJSONArray(reg);
            for (int i = 0; i < l.length(); i++) add(cart(reg), l.getJSONObject(i).getString("sku"), l.getJSONObject(i).getInt("qty"), "", "", "");
        }
        JSONObject a = seed.getJSONObject("addresses");
        for (String reg : a.keySet()) for (int i = 0; i < a.getJSONArray(reg).length(); i++) addresses(reg).add(a.getJSONArray(reg).getJSONObject(i));
    }

    /** The orders placed from carts on this server, oldest first, in the shape of account.json's orders (read by AccountRoutes). */
    static List<JSONObject> orders(StandInServer s) {
        CartRoutes c = BY_SERVER.get(s);
        return c == null ? List.of() : c.orders;
    }

    static void register(StandInServer s) {
        CartRoutes m;
        try {
            m = new CartRoutes(s);
        } catch (JSONException e) {
            throw new IllegalStateException("cart.json: " + e, e);
        }
        BY_SERVER.put(s, m);
        s.post("/api/Cart/AddCartWithQuantity", m::addToCart);
        s.post("/api/Cart/CheckCartProductCount", r -> ok(m.cart(r.param("RegId")).lines.size()));
        s.post("/api/GetData/b2bCartDetails", r -> ok(m.view(r.param("RegId"))));
        s.post("/api/Cart/UpdateCart", m::updateQuantity);
        s.post("/api/cart/CartDeleted", m::delete);
        s.post("/api/Offer/ShowDiscountCoupansDetail", m::coupons);
        s.post("/api/Offer/Discounts", m::discount);
        s.post("/api/cart/CheckConditionforFreeItem", m::freeItemCondition);
        s.get("/api/cart/ShowFreeProducts", r -> ok(m.freeItems()));
        s.post("/api/cart/AddFreeIteminCart", m::addFreeItem);
        s.post("/api/ClientWishlist/SaveProductWishList", m::wishlistAdd);
        s.post("/api/ClientWishlist/DeletefromWishList", m::wishlistDelete);
        s.post("/api/ClientWishlist/ShowWishList", m::wishlist);
        s.post("/api/ClientWishlist/GetWishListProducts", m::wishlist);
        s.post("/api/GwdAPI/FullStateCity", m::pincode);
        s.post("/api/Customer/SaveAddress", m::saveAddress);
        s.post("/api/Customer/GetAddressList", r -> ok(new JSONArray(m.addresses(reg(r)))));
        s.post("/api/GwdAPI/GetAutoBindPaymentGateway", m::paymentOptions);
        s.post("/api/GwdAPI/CheckCODEligible", m::codEligible);
        s.post("/api/Order/SaveOrderB2R", m::saveOrder);
        s.post("/api/Order/PGResponseforOrders", m::paymentResponse);
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    private static StandInServer.Resp ok(Object o) { return StandInServer.Resp.json(200, o); }

    private static JSONArray one(String key, String value) throws JSONException {
        return new JSONArray().put(new JSONObject().put(key, value));
    }

    private static String reg(StandInServer.Req r) {
        String v = r.param("RegId");
        return v.isEmpty() ? r.param("RegistrationNo") : v;
    }

    private static String firstNonEmpty(JSONObject p, String... keys) {
        for (String k : keys) if (!p.isNull(k) && !p.optString(k).isEmpty()) return p.optString(k);
        return "";
    }

    private static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException | NullPointerException e) { return 0; }
    }

    private static String money(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v); }

    private Cart cart(String reg) { return carts.computeIfAbsent(reg, k -> new Cart()); }

    private List<JSONObject> addresses(String reg) { return addresses.computeIfAbsent(reg, k -> Collections.synchronizedList(new ArrayList<>())); }

    private JSONObject product(String sku) {
        JSONArray all = s.products();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            if (p != null && firstNonEmpty(p, "sku", "ItemSKU").equalsIgnoreCase(sku.trim())) return p;
        }
        return null;
    }

    /** The price a retailer pays: the sale price while the product is on sale below its price. */
    private static double unitPrice(JSONObject p) {
        double price = num(firstNonEmpty(p, "Price", "price")), sale = num(firstNonEmpty(p, "OnSellPrice"));
        return "1".equals(firstNonEmpty(p, "IsOnSell")) && sale > 0 && sale < price ? sale : price;
    }

    private static int stock(JSONObject p) { return (int) num(firstNonEmpty(p, "qty")); }

    private void add(Cart c, String sku, int qty, String free, String sno, String qc) throws JSONException {
        synchronized (this) {
            c.lines.add(new JSONObject().put("Srn", String.valueOf(nextSrn++)).put("sku", sku).put("qty", qty).put("free", free)
                .put("Sno", sno).put("QCId", qc));
        }
    }

    // ---- cart and totals ----------------------------------------------------------------------------------------

    private JSONObject coupon(String code) throws JSONException {
        JSONArray all = seed.getJSONArray("coupons");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("Coupon_Code").equalsIgnoreCase(code.trim())) return all.getJSONObject(i);
        return null;
    }

    /** Sum of the in-stock, paid lines. */
    private double subTotal(Cart c) {
        double sum = 0;
        for (JSONObject l : c.lines) {
            JSONObject p = product(l.optString("sku"));
            if (p != null && l.optString("free").isEmpty() && stock(p) > 0) sum += unitPrice(p) * l.optInt("qty");
        }
        return sum;
    }

    /** The coupon's discount on this sub-total: its percent (capped) or its flat amount; 0 below its minimum. */
    private static double discount(JSONObject coupon, double sub) {
        if (coupon == null || sub < coupon.optDouble("MinCart")) return 0;
        double d = coupon.has("Percent") ? Math.min(sub * coupon.optDouble("Percent") / 100, coupon.optDouble("Max", Double.MAX_VALUE)) : coupon.optDouble("Flat");
        return Math.floor(Math.min(d, sub));
    }

    private boolean hasFreeItem(Cart c) {
        for (JSONObject l : c.lines) if (l.optString("free").equals("F")) return true;
        return false;
    }

    /**
     * The cart as the cart screen reads it. The rules run here: a coupon whose minimum the cart no longer meets is
     * dropped, and so is a free item once the cart falls below the offer's value.
     */
    private JSONObject view(String reg) throws JSONException {
        Cart c = cart(reg);
        JSONObject out = new JSONObject();
        synchronized (c) {
            double sub = subTotal(c);
            if (sub < seed.getJSONObject("freeItems").getDouble("minCartValue")) c.lines.removeIf(l -> l.optString("free").equals("F"));
            JSONObject cp = coupon(c.coupon);
            if (cp != null && discount(cp, sub) == 0) c.coupon = "";
            double disc = discount(coupon(c.coupon), sub);
            JSONObject ship = seed.getJSONObject("shipping");
            double shipping = sub == 0 || sub >= ship.getDouble("freeAbove") ? 0 : ship.getDouble("charge");
            JSONArray items = new JSONArray();
            int quantity = 0;
            for (JSONObject l : c.lines) {
                JSONObject p = product(l.optString("sku"));
                if (p == null) continue;
                boolean free = l.optString("free").equals("F");
                double price = free ? 0 : unitPrice(p);
                int qty = l.optInt("qty");
                if (!free && stock(p) > 0) quantity += qty;
                items.put(new JSONObject().put("Srn", l.getString("Srn")).put("ItemSKU", firstNonEmpty(p, "sku")).put("ModelName", firstNonEmpty(p, "ModelName", "name"))
                    .put("brand", firstNonEmpty(p, "brand")).put("ram", firstNonEmpty(p, "ram")).put("rom", firstNonEmpty(p, "rom", "internal_memory")).put("type", firstNonEmpty(p, "type"))
                    .put("color", firstNonEmpty(p, "color")).put("imageName", firstNonEmpty(p, "imageName").split(",")[0].trim())
                    .put("Price", money(price)).put("MrpPrice", firstNonEmpty(p, "MrpPrice", "MRPPrice")).put("Quantity", String.valueOf(qty))
                    .put("AvailableQuantity", String.valueOf(stock(p))).put("StockStatus", stock(p) > 0 ? "In stock" : "Out of stock")
                    .put("TotalPrice", money(price * qty)).put("FreeItem", l.optString("free")));
            }
            out.put("CartId", "CRT-" + (reg.isEmpty() ? "GUEST" : reg)).put("NoofItem", c.lines.size()).put("TotalQuantity", quantity)
                .put("SubTotal", money(sub)).put("CouponCode", c.coupon).put("Discount", money(disc)).put("ShippingCharge", money(shipping))
                .put("GrandTotal", money(sub - disc + shipping)).put("Items", items);
        }
        return out;
    }

    /** Cart lines as the rows' add-to-cart replies read them: one entry per line, each "item added". */
    private JSONArray addedLines(Cart c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject l : c.lines)
            out.put(new JSONObject().put("Status", "item added").put("Sku", l.optString("sku")).put("Quantity", l.optInt("qty")).put("NoofItem", c.lines.size()));
        return out;
    }

    private StandInServer.Resp addToCart(StandInServer.Req r) throws JSONException {
        JSONObject p = product(r.param("Sku").isEmpty() ? r.param("ItemSKU") : r.param("Sku"));
        int qty = Math.max(1, (int) num(r.param("Quantity")));
        if (p == null) return ok(one("Status", "No such product"));
        if (stock(p) <= 0) return ok(one("Status", "Out of stock"));
        if (qty > stock(p)) return ok(one("Status", "Only " + stock(p) + " in stock"));
        Cart c = cart(reg(r));
        synchronized (c) {
            for (JSONObject l : c.lines) if (l.optString("free").isEmpty() && l.optString("sku").equalsIgnoreCase(firstNonEmpty(p, "sku"))) return ok(one("Status", "Already Added"));
            add(c, firstNonEmpty(p, "sku"), qty, "", r.param("Sno"), r.param("QCId"));
            return ok(addedLines(c));
        }
    }

    private JSONObject line(Cart c, String srn) {
        for (JSONObject l : c.lines) if (l.optString("Srn").equals(srn.trim())) return l;
        return null;
    }

    /** New quantity of a line: at least 1, at most the stock; the cart comes back with "Message" when refused. */
    private StandInServer.Resp updateQuantity(StandInServer.Req r) throws JSONException {
        Cart c = cart(reg(r));
        String refused = null;
        synchronized (c) {
            JSONObject l = line(c, r.param("CartId"));
            int qty = (int) num(r.param("Quantity"));
            JSONObject p = l == null ? null : product(l.optString("sku"));
            if (p == null) refused = "This item is no longer in your cart";
            else if (l.optString("free").equals("F")) refused = "The quantity of a free item can't be changed";
            else if (qty < 1) refused = "Minimum quantity is 1";
            else if (qty > stock(p)) refused = "Available quantity is " + stock(p) + " only";
            else l.put("qty", qty);
        }
        JSONObject v = view(reg(r));
        return ok(refused == null ? v : v.put("Message", refused));
    }

    /**
     * Removes lines: one line (SingleItem true, CartId = its Srn), every line (ItemCode "0"), the out-of-stock
     * lines (ItemCode "ROS1001"), or the line added with a graded device's Sno and QCId.
     */
    private StandInServer.Resp delete(StandInServer.Req r) throws JSONException {
        Cart c = cart(reg(r));
        String code = r.param("ItemCode"), sno = r.param("Sno");
        synchronized (c) {
            if (!sno.isEmpty()) c.lines.removeIf(l -> l.optString("Sno").equals(sno) && l.optString("QCId").equals(r.param("QCId")));
            else if (r.param("SingleItem").equalsIgnoreCase("true")) c.lines.removeIf(l -> l.optString("Srn").equals(r.param("CartId")));
            else if (code.equals("0")) { c.lines.clear(); c.coupon = ""; }
            else if (code.equals("ROS1001")) c.lines.removeIf(l -> { JSONObject p = product(l.optString("sku")); return p == null || stock(p) <= 0; });
            else return ok(view(reg(r)).put("Message", "Nothing to delete"));
        }
        return ok(view(reg(r)));
    }

    // ---- coupons ------------------------------------------------------------------------------------------------

    /** {"Status_code":"101","Data":"[coupons]"}: the code comes first and the list as text, as the app reads it by position. */
    private StandInServer.Resp coupons(StandInServer.Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("coupons"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            out.put(new JSONObject().put("Coupon_Code", c.getString("Coupon_Code")).put("Coupon_Description", c.getString("Coupon_Description")));
        }
        String text = "{\"Status_code\":\"" + (out.length() == 0 ? "102" : "101") + "\",\"Data\":" + JSONObject.quote(out.toString()) + "}";
        return new StandInServer.Resp(200, "application/json; charset=utf-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JSONArray code(int status, String message) throws JSONException {
        return new JSONArray().put(new JSONObject().put("Status_code", String.valueOf(status)).put("Message", message));
    }

    /** Applies DiscCode (102), refuses an unknown one (101) or one the cart is too small for (103); an empty code removes the coupon (104). */
    private StandInServer.Resp discount(StandInServer.Req r) throws JSONException {
        Cart c = cart(reg(r));
        String want = r.param("DiscCode").trim();
        synchronized (c) {
            if (want.isEmpty()) {
                if (c.coupon.isEmpty()) return ok(code(103, "No coupon is applied"));
                c.coupon = "";
                return ok(code(104, "Coupon removed"));
            }
            JSONObject cp = coupon(want);
            if (cp == null) return ok(code(101, "Invalid Coupon code"));
            double sub = subTotal(c);
            if (discount(cp, sub) == 0)
                return ok(code(103, "Add items worth Rs " + money(cp.getDouble("MinCart") - sub) + " more to use " + cp.getString("Coupon_Code")));
            c.coupon = cp.getString("Coupon_Code");
            return ok(code(102, "Coupon " + c.coupon + " applied: you save Rs " + money(discount(cp, sub))));
        }
    }

    // ---- free items ---------------------------------------------------------------------------------------------

    private boolean eligible(Cart c) throws JSONException {
        return !hasFreeItem(c) && subTotal(c) >= seed.getJSONObject("freeItems").getDouble("minCartValue");
    }

    private StandInServer.Resp freeItemCondition(StandInServer.Req r) throws JSONException {
        Cart c = cart(reg(r));
        return ok(one("Data", eligible(c) ? seed.getJSONObject("freeItems").getString("message") : "NotEligible"));
    }

    /** The products of the free-item offer, with the fields the free-item list reads. */
    private JSONArray freeItems() throws JSONException {
        JSONArray skus = seed.getJSONObject("freeItems").getJSONArray("skus"), out = new JSONArray();
        for (int i = 0; i < skus.length(); i++) {
            JSONObject p = product(skus.getString(i));
            if (p == null) continue;
            out.put(new JSONObject().put("ItemSKU", firstNonEmpty(p, "sku")).put("Brand", firstNonEmpty(p, "brand")).put("Model", firstNonEmpty(p, "ModelName", "name"))
                .put("ImagePath", firstNonEmpty(p, "imageName").split(",")[0].trim()).put("Network", firstNonEmpty(p, "NetworkSupport"))
                .put("CategoryGrade", firstNonEmpty(p, "SubCategory")).put("CategoryName", firstNonEmpty(p, "Category")).put("DealFlag", "0").put("OfferFlag", "0")
                .put("DealPrice", "0").put("OurPrice", money(unitPrice(p))));
        }
        return out;
    }

    private StandInServer.Resp addFreeItem(StandInServer.Req r) throws JSONException {
        Cart c = cart(reg(r));
        String sku = r.param("ItemSKU");
        synchronized (c) {
            boolean offered = false;
            for (int i = 0; i < freeItems().length(); i++) offered |= freeItems().getJSONObject(i).getString("ItemSKU").equalsIgnoreCase(sku);
            if (!offered) return ok(one("Status", "This item is not offered free"));
            if (hasFreeItem(c)) return ok(one("Status", "A free item is already in your cart"));
            if (!eligible(c)) return ok(one("Status", "Your cart is not eligible for a free item"));
            add(c, firstNonEmpty(product(sku), "sku"), 1, "F", "", "");
        }
        return ok(one("Status", "Added Successfully"));
    }

    // ---- wishlist -----------------------------------------------------------------------------------------------

    private Set<String> wishlist(String reg) { return wishlists.computeIfAbsent(reg, k -> Collections.synchronizedSet(new LinkedHashSet<>())); }

    private static String sku(StandInServer.Req r) { return r.param("ItemSKU").isEmpty() ? r.param("Sku") : r.param("ItemSKU"); }

    private StandInServer.Resp wishlistAdd(StandInServer.Req r) throws JSONException {
        JSONObject p = product(sku(r));
        if (p == null) return ok(one("Result", "No such product"));
        return ok(one("Result", wishlist(reg(r)).add(firstNonEmpty(p, "sku")) ? "Added Successfully" : "Already Added"));
    }

    private StandInServer.Resp wishlistDelete(StandInServer.Req r) throws JSONException {
        Set<String> w = wishlist(reg(r));
        String found = null;
        for (String x : w) if (x.equalsIgnoreCase(sku(r))) found = x;
        return ok(one("Result", found != null && w.remove(found) ? "Deleted Successfully" : "Not in wishlist"));
    }

    /** The wishlist's products, as catalogue.json holds them (fields as ProductJsonParser reads them). */
    private StandInServer.Resp wishlist(StandInServer.Req r) {
        JSONArray out = new JSONArray();
        for (String sku : new ArrayList<>(wishlist(reg(r)))) if (product(sku) != null) out.put(product(sku));
        return ok(out);
    }

    // ---- addresses ----------------------------------------------------------------------------------------------

    private StandInServer.Resp pincode(StandInServer.Req r) throws JSONException {
        String pin = r.param("Pincode").trim();
        if (!pin.matches("[1-9][0-9]{5}")) return ok(new JSONArray().put(new JSONObject().put("Status", "0").put("Message", "Enter a valid 6-digit pincode")));
        JSONArray place = seed.getJSONObject("pincodes").optJSONArray(pin);
        if (place == null) return ok(new JSONArray().put(new JSONObject().put("Status", "0").put("Message", "We do not deliver to " + pin + " yet")));
        return ok(new JSONArray().put(new JSONObject().put("Status", "1").put("Pincode", pin).put("City", place.getString(0)).put("State", place.getString(1))));
    }

    /** Checks and keeps an address; city and state come from the pincode, whatever was typed. */
    private StandInServer.Resp saveAddress(StandInServer.Req r) throws JSONException {
        String problem = null;
        for (String k : new String[] {"Name", "Address", "Mobile", "Pincode"}) if (problem == null && r.param(k).trim().isEmpty()) problem = "Enter the " + k.toLowerCase();
        if (problem == null && !r.param("Mobile").trim().matches("[6-9][0-9]{9}")) problem = "Enter a valid 10-digit mobile number";
        JSONArray place = seed.getJSONObject("pincodes").optJSONArray(r.param("Pincode").trim());
        if (problem == null && place == null) problem = "We do not deliver to " + r.param("Pincode").trim() + " yet";
        if (problem != null) return ok(new JSONArray().put(new JSONObject().put("Status", "0").put("Message", problem)));
        JSONObject a = new JSONObject().put("Type", r.param("Type").isEmpty() ? "Shipping" : r.param("Type"));
        for (String k : new String[] {"Name", "Mobile", "Email", "Address", "AddressLine", "Pincode"}) a.put(k, r.param(k).trim());
        a.put("City", place.getString(0)).put("State", place.getString(1));
        synchronized (this) { a.put("AddressId", "A" + nextAddress++); }
        addresses(reg(r)).add(a);
        return ok(new JSONArray().put(new JSONObject().put("Status", "1").put("AddressId", a.getString("AddressId")).put("Message", "Address saved")));
    }

    // ---- delivery and payment options ---------------------------------------------------------------------------

    /** The payment options, then the delivery options as a "Delivery" section, in the shape ApiRequests.fetchPaymentOptions reads. */
    private StandInServer.Resp paymentOptions(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray(seed.getJSONArray("payments").toString()), subs = new JSONArray();
        for (int i = 0; i < out.length(); i++) if (!out.getJSONObject(i).has("SubCategryList")) out.getJSONObject(i).put("SubCategryList", new JSONArray());
        JSONArray d = seed.getJSONArray("delivery");
        for (int i = 0; i < d.length(); i++) {
            JSONObject o = d.getJSONObject(i);
            subs.put(new JSONObject().put("SubCategoryName", o.getString("Name")).put("SubPaymentModeLabel", o.getString("Label"))
                .put("SubPaymentMode", o.getString("Code")).put("SubPaymentType", money(o.getDouble("Charge"))));
        }
        out.put(new JSONObject().put("PaymentModeId", "20").put("PaymentModeName", "Delivery").put("PaymentModeLabel", "Delivery").put("SubCategryList", subs));
        return ok(out);
    }

    private double deliveryCharge(String code) throws JSONException {
        JSONArray d = seed.getJSONArray("delivery");
        for (int i = 0; i < d.length(); i++) if (d.getJSONObject(i).getString("Code").equalsIgnoreCase(code)) return d.getJSONObject(i).getDouble("Charge");
        return 0;
    }

    /** Cash on delivery up to the COD limit; above the advance mark a part is to be paid first. */
    private StandInServer.Resp codEligible(StandInServer.Req r) throws JSONException {
        JSONObject cod = seed.getJSONObject("cod");
        double total = num(view(reg(r)).getString("GrandTotal"));
        JSONObject o = new JSONObject().put("CODDisabled", "0").put("Message", "").put("AdvanceAmount", "0").put("AdvanceMessage", "");
        if (total > cod.getDouble("maxAmount")) o.put("CODDisabled", "1").put("Message", "Cash on delivery is available on orders up to Rs " + money(cod.getDouble("maxAmount")));
        else if (total > cod.getDouble("advanceAbove")) {
            double adv = Math.ceil(total * cod.getDouble("advancePercent") / 100);
            o.put("AdvanceAmount", money(adv)).put("AdvanceMessage", "Pay Rs " + money(adv) + " in advance to confirm cash on delivery");
        }
        return ok(new JSONArray().put(o));
    }

    // ---- orders and billing -------------------------------------------------------------------------------------

    /** Billing stand-in: online payment can't be had here, so every charge, whatever the gateway, answers UNPAID. */
    static String charge(String gateway, double amount) {
        return "UNPAID";
    }

    /**
     * Turns the cart into an order. Cash on delivery confirms it; every other mode goes through charge(), and the
     * order stays "Payment Pending" while it answers UNPAID.
     */
    private StandInServer.Resp saveOrder(StandInServer.Req r) throws JSONException {
        String reg = reg(r), mode = r.param("PaymentMode");
        Cart c = cart(reg);
        JSONObject order;
        synchronized (c) {
            JSONObject v = view(reg);
            JSONArray lines = v.getJSONArray("Items");
            String problem = null;
            if (lines.length() == 0) problem = "Your cart is empty";
            for (int i = 0; i < lines.length() && problem == null; i++)
                if (lines.getJSONObject(i).getString("StockStatus").equals("Out of stock")) problem = "Remove the out of stock items from your cart first";
            if (problem == null && r.param("Address").trim().isEmpty()) problem = "Add a delivery address";
            if (problem == null && mode.isEmpty()) problem = "Select a payment option";
            if (problem != null) return ok(new JSONArray().put(new JSONObject().put("Status", "0").put("Message", problem)));
            double shipping = num(v.getString("ShippingCharge")) + deliveryCharge(r.param("DeliveryOption"));
            double total = num(v.getString("SubTotal")) - num(v.getString("Discount")) + shipping;
            boolean cod = mode.equalsIgnoreCase("COD");
            String payment = cod ? "COD" : charge(mode, total);
            JSONArray items = new JSONArray();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject l = lines.getJSONObject(i);
                items.put(new JSONObject().put("Sku", l.getString("ItemSKU")).put("ItemName", (l.getString("brand") + " " + l.getString("ModelName")).trim())
                    .put("Price", l.getString("Price")).put("Quantity", l.getString("Quantity")).put("Status", cod ? "Confirmed" : "Payment Pending")
                    .put("Imei", "").put("RequestId", "").put("AwbNumber", "").put("CourierName", ""));
            }
            synchronized (this) { order = new JSONObject().put("OrderNo", "YO" + nextOrder++); }
            order.put("RegId", reg).put("OrderDate", LocalDateTime.now().format(STAMP)).put("Status", cod ? "Confirmed" : "Payment Pending")
                .put("Address", r.param("Address").trim()).put("ShippingAmount", money(shipping)).put("WalletAmount", "0").put("PaidAmount", "0")
                .put("Discount", v.getString("Discount")).put("CouponCode", v.getString("CouponCode")).put("Amount", money(total))
                .put("PaymentMode", mode).put("PaymentStatus", payment).put("DeliveryOption", r.param("DeliveryOption"))
                .put("EstimateTime", "").put("TicketEnabled", "False").put("Items", items);
            orders.add(order);
            c.lines.clear();
            c.coupon = "";
        }
        String message = order.getString("PaymentStatus").equals("UNPAID")
            ? "Payment not received: order " + order.getString("OrderNo") + " is saved unpaid" : "Order " + order.getString("OrderNo") + " placed";
        return ok(new JSONArray().put(new JSONObject().put("Status", "1").put("OrderNo", order.getString("OrderNo")).put("Amount", order.getString("Amount"))
            .put("PaymentStatus", order.getString("PaymentStatus")).put("OrderStatus", order.getString("Status")).put("Message", message)));
    }

    /** A gateway's reply for an order, as the app reports it; the order keeps its status, so an unpaid order stays unpaid. */
    private StandInServer.Resp paymentResponse(StandInServer.Req r) throws JSONException {
        synchronized (orders) {
            for (Iterator<JSONObject> it = orders.iterator(); it.hasNext(); ) {
                JSONObject o = it.next();
                if (o.getString("OrderNo").equalsIgnoreCase(r.param("OrderNo"))) {
                    o.put("PaymentResponse", r.param("ErrorDescription"));
                    return ok(new JSONArray().put(new JSONObject().put("Status", "1").put("PaymentStatus", o.getString("PaymentStatus"))));
                }
            }
        }
        return ok(new JSONArray().put(new JSONObject().put("Status", "0").put("Message", "No such order")));
    }
}
