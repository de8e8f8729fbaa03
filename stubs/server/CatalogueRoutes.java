// Stand-in for the app's backend, which can't be had: the routes for home sections, search and the pages the home
// screen opens, over the shared catalogue (s.products(), catalogue.json); home.json seeds the tiles and landing
// offers of the Offers section, the Offer Zone's sections, the terms and HTML pages and the price and discount slabs.
// Product lists are catalogue products (the shape ProductJsonParser reads), paged by PageIndex and PageSize.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CatalogueRoutes {
    private static final String API = "/GlobexAPIAuth/api/";
    private final StandInServer s;
    private final JSONObject seed = StandInServer.loadJson("home.json");
    /** Suggestions and retailer feedback received, in order. */
    final List<JSONObject> suggestions = new ArrayList<>(), feedback = new ArrayList<>();

    private CatalogueRoutes(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        CatalogueRoutes c = new CatalogueRoutes(s);
        s.post("/api/Offer/DiscountSlabs", c::discountSlabs);
        s.post("/api/Offer/DiscountProducts", c::discountProducts);
        s.post("/api/GwdAPI/PriceRanges", c::priceRanges);
        s.post("/api/GwdAPI/PriceRangeProducts", c::priceRangeProducts);
        s.post("/api/GwdAPI/DealOfTheDay", r -> c.list(r, p -> "1".equals(firstNonEmpty(p, "IsHotSell")) && num(firstNonEmpty(p, "qty")) > 0, null));
        s.post("/api/GwdAPI/Deals", r -> c.list(r, CatalogueRoutes::onSale, Comparator.comparingDouble(p -> -discount(p))));
        s.post("/api/GwdAPI/NewArrivals", r -> c.newest(r, 6));
        s.post("/api/GwdAPI/NewArrivalsAll", r -> c.newest(r, 10));
        s.post("/api/GetData/Menu", c::menu);
        s.post("/api/GetData/SpecialOffer", c::offerTiles);
        s.post("/api/GwdAPI/ShopOffers", c::shopOffers);
        s.post("/api/GwdAPI/SubCategories", c::subCategories);
        s.post("/api/GwdAPI/SubCategoryProducts", r -> c.required(r, "SubCategory", v -> c.list(r, p ->
            v.equalsIgnoreCase(firstNonEmpty(p, "SubCategory")) && (r.param("Category").isEmpty() || r.param("Category").equalsIgnoreCase(firstNonEmpty(p, "Category"))), null)));
        s.post("/api/GwdAPI/ProductTypes", c::productTypes);
        s.post("/api/GwdAPI/TypeProducts", r -> c.required(r, "TypeId", v -> c.list(r, p -> v.equalsIgnoreCase(firstNonEmpty(p, "type")), null)));
        s.post("/api/GwdAPI/HotDeals", c::hotDeals);
        s.post("/api/GwdAPI/ModelProducts", r -> c.required(r, "ModelId", v -> c.list(r, p -> v.equals(firstNonEmpty(p, "ModelId")), null)));
        s.post("/api/GwdAPI/WholeSaleProducts", r -> c.list(r, p -> "1".equals(firstNonEmpty(p, "IsWholeSale")), null));
        StandInServer.Handler rupeeStore = r -> c.list(r, p -> selling(p) <= c.seed.optDouble("rupeeStoreMaxPrice"),
            Comparator.comparingDouble(CatalogueRoutes::selling));
        s.post("/api/GwdAPI/RupeeStore", rupeeStore);
        s.post("/api/SeasonalOffer/GetWalletStoresProducts", rupeeStore);
        s.post("/api/ApplicationDisplayOrder/GetApplicationDisplayOrderLists", c::offerZone);
        s.post("/api/GwdApi/GetAccessoriesType", c::accessoryTypes);
        s.post("/api/GwdApi/GetAccessoriesTypeProducts", c::accessoryProducts);
        s.post("/api/SpareParts/GetBrandList_SparePart", c::sparePartBrands);
        s.post("/api/SpareParts/GetReadyForSaleAD_SparePart", r -> c.required(r, "BrandId", v -> c.list(r, p ->
            "Spare Parts".equals(firstNonEmpty(p, "Category")) && v.equals(firstNonEmpty(p, "Brand_ID")), null)));
        s.post("/api/ProductCategory/SearcByCat", c::byCategory);
        s.post("/api/GetData/WorldCupOffer", c::worldCup);
        s.post("/api/GetData/TermsandConditons", r -> ok(new JSONObject().put("Status", "1").put("Data", c.seed.getString("terms"))));
        s.post("/api/Getdata/HtmlContent", c::htmlPage);
        s.post("/api/Customer/SaveCustSuggestion", c::suggestion);
        s.post("/API/GwdApi/SaveRetailerFeedback", c::retailerFeedback);
        s.post("/api/GwdAPI/SearchProduct", c::search);
    }

    // ---- helpers ----------------------------------------------------------------------------------------------------

    private static StandInServer.Resp ok(Object o) { return StandInServer.Resp.json(200, o); }

    private static StandInServer.Resp message(String status, String text) throws JSONException {
        return ok(new JSONObject().put("Status", status).put("Message", text));
    }

    /** The first non-empty of the named fields of a product, "" if none. */
    private static String firstNonEmpty(JSONObject p, String... keys) {
        for (String k : keys) if (!p.isNull(k) && !p.optString(k).isEmpty()) return p.optString(k);
        return "";
    }

    private static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static boolean onSale(JSONObject p) {
        return "1".equals(firstNonEmpty(p, "IsOnSell")) && num(firstNonEmpty(p, "OnSellPrice")) > 0 && num(firstNonEmpty(p, "OnSellPrice")) < num(firstNonEmpty(p, "Price"));
    }

    /** What a retailer pays: the on-sale price when the product is on sale, else its price. */
    private static double selling(JSONObject p) { return onSale(p) ? num(firstNonEmpty(p, "OnSellPrice")) : num(firstNonEmpty(p, "Price")); }

    /** The percentage off the price, 0 when not on sale. */
    private static double discount(JSONObject p) {
        return onSale(p) ? (num(firstNonEmpty(p, "Price")) - num(firstNonEmpty(p, "OnSellPrice"))) * 100 / num(firstNonEmpty(p, "Price")) : 0;
    }

    private List<JSONObject> all() {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = s.products();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private static int page(StandInServer.Req r, int dflt, String... names) {
        for (String n : names) if (num(r.param(n)) > 0) return (int) num(r.param(n));
        return dflt;
    }

    /** The products passing the test, in the given order (catalogue order if null), one page of them. */
    private StandInServer.Resp list(StandInServer.Req r, Predicate<JSONObject> test, Comparator<JSONObject> order) {
        List<JSONObject> l = new ArrayList<>(all());
        l.removeIf(test.negate());
        if (order != null) l.sort(order);
        int index = page(r, 1, "PageIndex", "PageNo"), size = page(r, 10, "PageSize");
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(l.size(), index * size); i++) out.put(l.get(i));
        return ok(out);
    }

    private interface Body { StandInServer.Resp reply(String value) throws Exception; }

    /** Answers 400 when the named field is missing, else the reply for its value. */
    private StandInServer.Resp required(StandInServer.Req r, String name, Body body) throws Exception {
        String v = r.param(name).trim();
        return v.isEmpty() ? StandInServer.Resp.status(400, "0", name + " is required") : body.reply(v);
    }

    private String image(String name) { return s.baseUrl() + "/images/MobileApp/" + name; }

    private static String slug(String v) { return v.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"); }

    /** The distinct values of a field over the products passing the test, each with how many products have it. */
    private Map<String, Integer> distinct(String field, Predicate<JSONObject> test) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JSONObject p : all()) if (test.test(p) && !firstNonEmpty(p, field).isEmpty()) m.merge(firstNonEmpty(p, field), 1, Integer::sum);
        return m;
    }

    // ---- home sections ------------------------------------------------------------------------------------------

    /** The seeded discount slabs that hold at least one product on sale. */
    private StandInServer.Resp discountSlabs(StandInServer.Req r) throws JSONException {
        JSONArray slabs = seed.getJSONArray("discountSlabs"), out = new JSONArray();
        for (int i = 0; i < slabs.length(); i++) {
            double min = slabs.getJSONArray(i).getDouble(0), max = slabs.getJSONArray(i).getDouble(1);
            long n = all().stream().filter(p -> discount(p) >= min && discount(p) < max).count();
            if (n > 0) out.put(new JSONObject().put("MinDiscount", (long) min).put("MaxDiscount", (long) max).put("Count", n));
        }
        return ok(out);
    }

    private StandInServer.Resp discountProducts(StandInServer.Req r) {
        if (r.param("MinDiscount").isEmpty() || r.param("MaxDiscount").isEmpty())
            return StandInServer.Resp.status(400, "0", "MinDiscount and MaxDiscount are required");
        double min = num(r.param("MinDiscount")), max = num(r.param("MaxDiscount"));
        return list(r, p -> discount(p) >= min && discount(p) < max, Comparator.comparingDouble(p -> -discount(p)));
    }

    /** The seeded price slabs that hold at least one product (by the price a retailer pays). */
    private StandInServer.Resp priceRanges(StandInServer.Req r) throws JSONException {
        JSONArray slabs = seed.getJSONArray("priceSlabs"), out = new JSONArray();
        for (int i = 0; i < slabs.length(); i++) {
            double min = slabs.getJSONArray(i).getDouble(0), max = slabs.getJSONArray(i).getDouble(1);
            if (all().stream().anyMatch(p -> selling(p) >= min && selling(p) < max))
                out.put(new JSONObject().put("MinPrice", (long) min).put("MaxPrice", (long) max).put("Sku", ""));
        }
        return ok(out);
    }

    private StandInServer.Resp priceRangeProducts(StandInServer.Req r) {
        if (r.param("MinAmount").isEmpty() || r.param("MaxAmount").isEmpty())
            return StandInServer.Resp.status(400, "0", "MinAmount and MaxAmount are required");
        double min = num(r.param("MinAmount")), max = num(r.param("MaxAmount"));
        return list(r, p -> selling(p) >= min && selling(p) < max, Comparator.comparingDouble(CatalogueRoutes::selling));
    }

    /** The newest products first (by launchdate), the first page of the given size unless one is asked for. */
    private StandInServer.Resp newest(StandInServer.Req r, int size) {
        StandInServer.Req sized = r.param("PageSize").isEmpty() ? new StandInServer.Req(r.method(), r.path(), r.key(),
            Map.of("PageSize", String.valueOf(size)), r.body(), r.json(), r.form()) : r;
        return list(sized, p -> true, Comparator.comparing((JSONObject p) -> firstNonEmpty(p, "launchdate")).reversed());
    }

    /** The seeded category tiles, their images under the image server. */
    private StandInServer.Resp menu(StandInServer.Req r) throws JSONException {
        JSONArray tiles = seed.getJSONArray("menu"), out = new JSONArray();
        for (int i = 0; i < tiles.length(); i++) {
            JSONObject t = new JSONObject(tiles.getJSONObject(i).toString());
            out.put(t.put("ImageLink", image(t.getString("ImageLink"))));
        }
        return ok(out);
    }

    /** The seeded tiles of the Offers section, each fetching its offers from ShopOffers. */
    private StandInServer.Resp offerTiles(StandInServer.Req r) throws JSONException {
        JSONArray tiles = seed.getJSONArray("offerTiles"), out = new JSONArray();
        for (int i = 0; i < tiles.length(); i++) {
            JSONObject t = new JSONObject(tiles.getJSONObject(i).toString());
            out.put(t.put("ImageURl", image(t.getString("ImageURl"))).put("CategoryId", s.baseUrl() + API + "GwdAPI/ShopOffers"));
        }
        return ok(out);
    }

    /** The seeded offers behind a tile of the Offers section. */
    private StandInServer.Resp shopOffers(StandInServer.Req r) throws Exception {
        return required(r, "DealTypeId", id -> {
            JSONArray offers = seed.getJSONObject("offers").optJSONArray(id), out = new JSONArray();
            for (int i = 0; offers != null && i < offers.length(); i++) {
                JSONObject o = new JSONObject(offers.getJSONObject(i).toString());
                out.put(o.put("ImageURl", image(o.getString("ImageURl"))));
            }
            return ok(out);
        });
    }

    /** One tile per sub-category of the category, each naming the list of its products. */
    private StandInServer.Resp subCategories(StandInServer.Req r) throws Exception {
        return required(r, "Category", cat -> {
            JSONArray out = new JSONArray();
            for (String sub : distinct("SubCategory", p -> cat.equalsIgnoreCase(firstNonEmpty(p, "Category"))).keySet())
                out.put(new JSONObject().put("Title", sub).put("ImageURl", image("sub_" + slug(sub) + ".png"))
                    .put("Url", s.baseUrl() + API + "GwdAPI/SubCategoryProducts").put("ParamKey", "SubCategory").put("ParamValue", sub)
                    .put("ExtraParamKey", "Category").put("ExtraParamValue", cat));
            return ok(out);
        });
    }

    /** One row per product type (new, unboxed, refurbished, pre-owned) with how many products it has. */
    private StandInServer.Resp productTypes(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : distinct("type", p -> true).entrySet())
            out.put(new JSONObject().put("TypeId", e.getKey()).put("ProductName", e.getKey() + " (" + e.getValue() + ")")
                .put("ProductImage", image("type_" + slug(e.getKey()) + ".png")));
        return ok(out);
    }

    /** One row per model on sale or hot, with the lowest price a retailer pays for it. */
    private StandInServer.Resp hotDeals(StandInServer.Req r) throws JSONException {
        Map<String, JSONObject> models = new LinkedHashMap<>();
        for (JSONObject p : all()) {
            if (!onSale(p) && !"1".equals(firstNonEmpty(p, "IsHotSell"))) continue;
            JSONObject m = models.get(firstNonEmpty(p, "ModelId"));
            if (m == null || selling(p) < m.getDouble("Price"))
                models.put(firstNonEmpty(p, "ModelId"), new JSONObject().put("ProductName", firstNonEmpty(p, "brand") + " " + firstNonEmpty(p, "ModelName"))
                    .put("Price", (long) selling(p)).put("ModelId", firstNonEmpty(p, "ModelId")).put("Image", firstNonEmpty(p, "imageName").split(",")[0]));
        }
        return ok(new JSONArray(models.values()));
    }

    /** The Offer Zone's sections, in display order. */
    private StandInServer.Resp offerZone(StandInServer.Req r) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = seed.getJSONArray("offerZoneSections");
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        l.sort(Comparator.comparingInt(o -> o.optInt("DisplayOrder")));
        return ok(new JSONArray(l));
    }

    // ---- pages ----------------------------------------------------------------------------------------------------

    private List<String> accessoryKinds() {
        return new ArrayList<>(distinct("SubCategory", p -> "Accessories".equals(firstNonEmpty(p, "Category"))).keySet());
    }

    /** The kinds of accessories, numbered from 1. */
    private StandInServer.Resp accessoryTypes(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        List<String> kinds = accessoryKinds();
        for (int i = 0; i < kinds.size(); i++)
            out.put(new JSONObject().put("Id", String.valueOf(i + 1)).put("ProductName", kinds.get(i))
                .put("ImageURl", image("acc_" + slug(kinds.get(i)) + ".png")));
        return ok(out);
    }

    private StandInServer.Resp accessoryProducts(StandInServer.Req r) throws Exception {
        return required(r, "Id", id -> {
            int n = (int) num(id);
            List<String> kinds = accessoryKinds();
            if (n < 1 || n > kinds.size()) return StandInServer.Resp.status(404, "0", "No accessory kind " + id);
            return list(r, p -> "Accessories".equals(firstNonEmpty(p, "Category")) && kinds.get(n - 1).equals(firstNonEmpty(p, "SubCategory")), null);
        });
    }

    /** The brands that have spare parts. */
    private StandInServer.Resp sparePartBrands(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (String b : distinct("brand", p -> "Spare Parts".equals(firstNonEmpty(p, "Category"))).keySet()) {
            String id = all().stream().filter(p -> b.equals(firstNonEmpty(p, "brand"))).map(p -> firstNonEmpty(p, "Brand_ID")).findFirst().orElse("");
            out.put(new JSONObject().put("Brand", b).put("BrandId", id).put("ImageURl", image("brand_" + slug(b) + ".png")));
        }
        return ok(out);
    }

    /** Products of a category: "Finance" lists those sold on finance; else the category, type or sub-category named. */
    private StandInServer.Resp byCategory(StandInServer.Req r) throws Exception {
        return required(r, "Category", cat -> list(r, cat.equalsIgnoreCase("Finance") ? p -> "1".equals(firstNonEmpty(p, "Finance"))
            : p -> cat.equalsIgnoreCase(firstNonEmpty(p, "Category")) || cat.equalsIgnoreCase(firstNonEmpty(p, "type")) || cat.equalsIgnoreCase(firstNonEmpty(p, "SubCategory")),
            Comparator.comparingDouble(CatalogueRoutes::selling)));
    }

    /** The World Cup offer: its two banners and the products on sale at the offer's least discount or more. */
    private StandInServer.Resp worldCup(StandInServer.Req r) throws JSONException {
        JSONObject wc = seed.getJSONObject("worldCup");
        JSONArray products = new JSONArray();
        for (JSONObject p : all()) if (discount(p) >= wc.getDouble("MinDiscount")) products.put(p);
        return ok(new JSONObject().put("Banner1", image(wc.getString("Banner1"))).put("Banner2", image(wc.getString("Banner2")))
            .put("Products", products));
    }

    private StandInServer.Resp htmlPage(StandInServer.Req r) throws Exception {
        return required(r, "PageName", name -> {
            String html = seed.getJSONObject("pages").optString(name.toLowerCase(Locale.ROOT), "");
            return html.isEmpty() ? StandInServer.Resp.status(404, "0", "No page named " + name)
                : ok(new JSONObject().put("Status", "1").put("Data", html));
        });
    }

    private StandInServer.Resp suggestion(StandInServer.Req r) throws JSONException {
        String text = r.param("Suggestion").trim();
        if (text.isEmpty()) return message("0", "Please write your suggestion");
        JSONObject o = new JSONObject().put("RegId", r.param("RegId")).put("Suggestion", text);
        synchronized (suggestions) {
            suggestions.add(o.put("SuggestionNo", "S" + (1000 + suggestions.size() + 1)));
        }
        return message("1", "Thank you, your suggestion " + o.getString("SuggestionNo") + " is received");
    }

    private StandInServer.Resp retailerFeedback(StandInServer.Req r) throws JSONException {
        String name = r.param("Name").trim(), mobile = r.param("MobileNo").trim(), text = r.param("Message").trim();
        if (name.isEmpty() || !mobile.matches("[6-9][0-9]{9}") || text.isEmpty())
            return message("0", "Name, a 10-digit mobile number and a message are required");
        synchronized (feedback) {
            feedback.add(new JSONObject().put("RegId", r.param("RegId")).put("Name", name).put("MobileNo", mobile).put("Message", text));
        }
        return message("1", "Thank you " + name + ", we will call you on " + mobile);
    }

    /** Products whose name, brand, model, category, type, kind or SKU hold the words searched, spaces and case aside. */
    private StandInServer.Resp search(StandInServer.Req r) throws Exception {
        return required(r, "SearchPro", q -> {
            String want = q.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            return list(r, p -> (firstNonEmpty(p, "name") + firstNonEmpty(p, "brand") + firstNonEmpty(p, "ModelName") + firstNonEmpty(p, "Category") + firstNonEmpty(p, "type") + firstNonEmpty(p, "SubCategory") + firstNonEmpty(p, "sku"))
                .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "").contains(want), null);
        });
    }
}
