// Stand-in for the app's backend, which can't be had: the routes for product detail, graded products and similar products.
// Products come from the shared catalogue (s.products()); product.json seeds the delivery zones, the graded
// category tiles and the grade descriptions.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductRoutes {
    private final StandInServer s;
    private final JSONObject seed = StandInServer.loadJson("product.json");

    private ProductRoutes(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        ProductRoutes m = new ProductRoutes(s);
        s.post("/api/GwdAPI/GetProductBySku", m::productBySku);
        s.post("/api/GwdAPI/ModelColorByBrand", m::variants);
        s.post("/api/GetPincodeForTAT/GetPincodeTAT", m::deliveryEstimate);
        s.post("/api/GetData/GetSimilarProducts", m::similar);
        s.post("/api/GetData/GradedTypes", m::gradedTypes);
        s.post("/api/GetData/GradedProducts", m::gradedProducts);
        s.post("/api/GetData/GradedDeviceQC", m::gradeDescriptions);
    }

    private static StandInServer.Resp ok(Object o) { return StandInServer.Resp.json(200, o); }

    /** A status reply the app reads as [{"Status": code, "Message": text}]. */
    private static StandInServer.Resp status(String code, String message) throws JSONException {
        return ok(new JSONArray().put(new JSONObject().put("Status", code).put("Message", message)));
    }

    /** The first non-empty of the named fields of a product, "" if none. */
    private static String firstNonEmpty(JSONObject p, String... keys) {
        for (String k : keys) if (!p.isNull(k) && !p.optString(k).isEmpty()) return p.optString(k);
        return "";
    }

    private static String sku(JSONObject p) { return firstNonEmpty(p, "ItemSKU", "sku"); }

    private static double num(String v) {
        try { return Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    private static int page(StandInServer.Req r, String name, int dflt) {
        int v = (int) num(r.param(name));
        return v > 0 ? v : dflt;
    }

    private JSONObject find(String sku) {
        JSONArray all = s.products();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            if (p != null && sku(p).equalsIgnoreCase(sku.trim())) return p;
        }
        return null;
    }

    private List<JSONObject> all() {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = s.products();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    /** The price a retailer pays: the on-sale price when the product is on sale and it is lower. */
    private static double sellingPrice(JSONObject p) {
        double price = num(firstNonEmpty(p, "Price", "price")), sale = num(firstNonEmpty(p, "OnSellPrice"));
        return "1".equals(firstNonEmpty(p, "IsOnSell")) && sale > 0 && sale < price ? sale : price;
    }

    private StandInServer.Resp productBySku(StandInServer.Req r) throws JSONException {
        String sku = r.param("SKU");
        if (sku.isEmpty()) return status("0", "SKU is required");
        JSONObject p = find(sku);
        return p == null ? status("0", "No product with SKU " + sku) : ok(new JSONArray().put(p));
    }

    /** The other variants (colours, memory) of the product's model: same brand and model name. */
    private StandInServer.Resp variants(StandInServer.Req r) {
        JSONObject p = find(r.param("Sku"));
        JSONArray out = new JSONArray();
        if (p == null) return ok(out);
        for (JSONObject o : all())
            if (firstNonEmpty(o, "brand").equalsIgnoreCase(firstNonEmpty(p, "brand")) && firstNonEmpty(o, "ModelName", "name").equalsIgnoreCase(firstNonEmpty(p, "ModelName", "name")))
                out.put(o);
        return ok(out);
    }

    /**
     * Stock and delivery days of a SKU at a pincode: a 6-digit pincode whose first digit names a zone of
     * product.json; the product must be in stock.
     */
    private StandInServer.Resp deliveryEstimate(StandInServer.Req r) throws JSONException {
        String pin = r.param("Pincode").trim();
        if (!pin.matches("[1-9][0-9]{5}")) return status("0", "Enter a valid 6-digit pincode");
        JSONObject zones = seed.getJSONObject("deliveryDays");
        if (!zones.has(pin.substring(0, 1))) return status("0", "Delivery is not available at " + pin);
        JSONObject p = find(r.param("Sku"));
        if (p == null) return status("0", "No product with SKU " + r.param("Sku"));
        int stock = (int) num(firstNonEmpty(p, "qty"));
        if (stock <= 0) return status("0", "Out of stock");
        int days = zones.getInt(pin.substring(0, 1));
        return ok(new JSONArray().put(new JSONObject().put("Status", "1").put("Pincode", pin).put("Days", days)
            .put("Stock", stock).put("Message", "In stock (" + stock + "). Delivery to " + pin + " in " + days + " days")));
    }

    /** A list row with the fields the app's list screens read. */
    private static JSONObject row(JSONObject p) throws JSONException {
        double price = num(firstNonEmpty(p, "Price", "price")), mrp = num(firstNonEmpty(p, "MrpPrice", "MRPPrice")), sale = num(firstNonEmpty(p, "OnSellPrice"));
        boolean onSale = "1".equals(firstNonEmpty(p, "IsOnSell")) && sale > 0 && sale < price;
        String image = firstNonEmpty(p, "imageName").split(",")[0].trim();
        return new JSONObject().put("ItemSKU", sku(p)).put("BrandName", firstNonEmpty(p, "brand")).put("ModelName", firstNonEmpty(p, "ModelName", "name"))
            .put("Variant", firstNonEmpty(p, "color").isEmpty() ? firstNonEmpty(p, "ram") + "/" + firstNonEmpty(p, "internal_memory", "rom") : firstNonEmpty(p, "color")).put("Category", firstNonEmpty(p, "Category", "category"))
            .put("SubCategory", firstNonEmpty(p, "SubCategory")).put("Type", firstNonEmpty(p, "type")).put("Ram", firstNonEmpty(p, "ram"))
            .put("Rom", firstNonEmpty(p, "internal_memory", "rom")).put("ImagePath", image).put("Price", (long) price)
            .put("IsOnSale", onSale ? "1" : "0").put("DealPrice", onSale ? String.valueOf((long) sale) : "0")
            .put("MRP", (long) mrp).put("Discount", mrp > price ? String.valueOf((long) ((mrp - sellingPrice(p)) * 100 / mrp)) : "0")
            .put("Stock", firstNonEmpty(p, "qty").isEmpty() ? "0" : firstNonEmpty(p, "qty")).put("MinQty", firstNonEmpty(p, "MinQty").isEmpty() ? "1" : firstNonEmpty(p, "MinQty"));
    }

    private static JSONArray pageOf(List<JSONObject> l, int index, int size) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(l.size(), index * size); i++) out.put(row(l.get(i)));
        return out;
    }

    /** Other products of the product's category (mobiles, tablets, accessories ...), nearest in price first, paged. */
    private StandInServer.Resp similar(StandInServer.Req r) throws JSONException {
        JSONObject p = find(r.param("Sku"));
        if (p == null) return ok(new JSONArray());
        double base = sellingPrice(p);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all())
            if (!sku(o).equalsIgnoreCase(sku(p)) && firstNonEmpty(o, "Category").equalsIgnoreCase(firstNonEmpty(p, "Category"))) l.add(o);
        l.sort(Comparator.comparingDouble(o -> Math.abs(sellingPrice(o) - base)));
        return ok(pageOf(l, page(r, "PageIndex", 1), page(r, "PageSize", 4)));
    }

    /** The graded category tiles, each pointing at the graded product list. */
    private StandInServer.Resp gradedTypes(StandInServer.Req r) throws JSONException {
        JSONArray tiles = seed.getJSONArray("gradedTypes"), out = new JSONArray();
        for (int i = 0; i < tiles.length(); i++) {
            JSONObject t = new JSONObject(tiles.getJSONObject(i).toString());
            t.put("ImagePath", s.baseUrl() + "/images/" + t.getString("ImagePath"));
            t.put("Url", s.baseUrl() + "/GlobexAPIAuth/api/GetData/GradedProducts");
            out.put(t);
        }
        return ok(out);
    }

    /** Products of a graded category (the product's type) and device type (its Category), paged. */
    private StandInServer.Resp gradedProducts(StandInServer.Req r) throws JSONException {
        String type = r.param("GradedCategory"), device = r.param("DeviceType");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all())
            if (type.equalsIgnoreCase(firstNonEmpty(o, "type")) && (device.isEmpty() || device.equalsIgnoreCase(firstNonEmpty(o, "Category", "category")))) l.add(o);
        return ok(pageOf(l, page(r, "PageIndex", 1), page(r, "PageSize", 10)));
    }

    /** What the grade of a graded product means, one "title~description" row each (none for an unknown grade). */
    private StandInServer.Resp gradeDescriptions(StandInServer.Req r) throws JSONException {
        JSONObject p = find(r.param("Sku"));
        if (p == null) return status("0", "No product with SKU " + r.param("Sku"));
        String grade = firstNonEmpty(p, "SubCategory").toUpperCase(Locale.ROOT);
        JSONArray lines = seed.getJSONObject("grades").optJSONArray(grade), out = new JSONArray();
        for (int i = 0; lines != null && i < lines.length(); i++) out.put(new JSONObject().put("Description", lines.getString(i)));
        return ok(out);
    }
}
