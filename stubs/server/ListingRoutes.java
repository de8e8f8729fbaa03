// Stand-in for the app's backend, which can't be had: the routes for brands, categories, model lists, filters and sort.
// Lists are catalogue products (s.products(), the shape ProductJsonParser reads), chosen by the request's fields, sorted
// and paged by PageIndex and PageSize; listing.json seeds the sort options, the price slabs, the filter tabs, the
// premium brands and the sections of each category's layout.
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

final class ListingRoutes {
    private final StandInServer s;
    private final JSONObject seed = StandInServer.loadJson("listing.json");

    private ListingRoutes(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        ListingRoutes l = new ListingRoutes(s);
        s.post("/api/GwdAPI/ModelByBrand", r -> l.required(r, "BrandId", l::list));
        s.post("/api/GwdAPI/MultiFilters", l::list);
        s.post("/api/Offer/OfferFlashSaleTag", r -> l.list(r, ListingRoutes::onSale));
        s.post("/api/Offer/OfferExclusiveSaleTag", r -> l.list(r, p -> "1".equals(firstNonEmpty(p, "IsHotSell"))));
        s.post("/api/Offer/OfferBestSellerSaleTag", r -> l.list(r, ListingRoutes::onSale));
        s.post("/api/GwdAPI/YPremiumBrandProduct", r -> l.required(r, "BrandId", l::list));
        s.post("/api/Filter/GetFilterShortingData", r -> ok(l.seed.getJSONArray("sortOptions")));
        s.post("/api/Filter/GetFilterData", l::filterData);
        s.post("/api/GwdAPI/FullBrand", r -> l.brands(r, null));
        s.post("/api/GwdAPI/YPremiumFullBrand", r -> l.brands(r, l.seed.getJSONObject("premiumBrands")));
        s.post("/api/ProductCategory/Category", l::categoryLayout);
        s.post("/api/ProductCategory/Search", new StandInServer.Handler() {
            @Override
            public StandInServer.Resp handle(StandInServer.Req r) { return l.list(r); }
        });
    }

    // ---- helpers ----------------------------------------------------------------------------------------------------

    private static StandInServer.Resp ok(Object o) { return StandInServer.Resp.json(200, o); }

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

    private static String squash(String v) { return v.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""); }

    private List<JSONObject> all() {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = s.products();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private interface Body { StandInServer.Resp reply(StandInServer.Req r) throws Exception; }

    /** Answers 400 when the named field is missing, else the reply. */
    private StandInServer.Resp required(StandInServer.Req r, String name, Body body) throws Exception {
        return r.param(name).trim().isEmpty() ? StandInServer.Resp.status(400, "0", name + " is required") : body.reply(r);
    }

    /** Whether one of the "~"-separated values equals the field (ignoring case); an empty value passes all. */
    private static boolean oneOf(String values, String field) {
        if (values.trim().isEmpty() || values.equals("0")) return true;
        for (String v : values.split("~")) if (v.trim().equalsIgnoreCase(field)) return true;
        return false;
    }

    /**
     * Whether the product passes every field the request names: the list's own (SearchPro, BrandId, Category,
     * Type, SubCategory, ModelId, a premium age, an amount or discount range, a sale) and the filters of the
     * filter screen (Brand, Model, Network, Ram, Color, Categories, Type, Price as "min~max" pairs).
     */
    private static boolean matches(StandInServer.Req r, JSONObject p) {
        String search = squash(r.param("SearchPro"));
        if (!search.isEmpty() && !squash(firstNonEmpty(p, "name") + firstNonEmpty(p, "brand") + firstNonEmpty(p, "ModelName") + firstNonEmpty(p, "Category") + firstNonEmpty(p, "type") + firstNonEmpty(p, "sku")).contains(search))
            return false;
        String category = r.param("Category");
        if (!oneOf(category, firstNonEmpty(p, "Category")) && !oneOf(category, firstNonEmpty(p, "type"))) return false;
        if (!oneOf(r.param("BrandId"), firstNonEmpty(p, "Brand_ID")) || !oneOf(r.param("Type"), firstNonEmpty(p, "type")) || !oneOf(r.param("PremiumAge"), firstNonEmpty(p, "type"))
            || !oneOf(r.param("SubCategory"), firstNonEmpty(p, "SubCategory")) || !oneOf(r.param("ModelId"), firstNonEmpty(p, "ModelId"))
            || !oneOf(r.param("Model"), firstNonEmpty(p, "ModelId")) || !oneOf(r.param("Network"), firstNonEmpty(p, "NetworkSupport"))
            || !oneOf(r.param("Ram"), firstNonEmpty(p, "ram")) || !oneOf(r.param("Color"), firstNonEmpty(p, "color")) || !oneOf(r.param("Categories"), firstNonEmpty(p, "Category"))
            || !(oneOf(r.param("Brand"), firstNonEmpty(p, "Brand_ID")) || oneOf(r.param("Brand"), firstNonEmpty(p, "brand")))
            || !oneOf(r.param("SelectedBrands"), firstNonEmpty(p, "Brand_ID")))
            return false;
        double price = selling(p);
        if (!r.param("MinAmount").isEmpty() && price < num(r.param("MinAmount"))) return false;
        if (!r.param("MaxAmount").isEmpty() && num(r.param("MaxAmount")) > 0 && price > num(r.param("MaxAmount"))) return false;
        if (r.param("Sale").equals("flash_sale") && !onSale(p)) return false;
        if (r.param("Sale").equals("exclusive_sale") && !"1".equals(firstNonEmpty(p, "IsHotSell"))) return false;
        String[] ranges = r.param("Price").split("~");
        if (ranges.length < 2) return true;
        for (int i = 0; i + 1 < ranges.length; i += 2)
            if (price >= num(ranges[i]) && (num(ranges[i + 1]) <= 0 || price <= num(ranges[i + 1]))) return true;
        return false;
    }

    /** The order a sort option asks for ("" keeps catalogue order). */
    private static Comparator<JSONObject> order(String sort) {
        switch (sort) {
            case "PriceLowToHigh": return Comparator.comparingDouble(ListingRoutes::selling);
            case "PriceHighToLow": return Comparator.comparingDouble((JSONObject p) -> selling(p)).reversed();
            case "Newest": return Comparator.comparing((JSONObject p) -> firstNonEmpty(p, "launchdate")).reversed();
            case "Discount": return Comparator.comparingDouble((JSONObject p) -> selling(p) / Math.max(1, num(firstNonEmpty(p, "Price"))));
            default: return null;
        }
    }

    private StandInServer.Resp list(StandInServer.Req r) { return list(r, p -> true); }

    /** The products passing the test and the request's fields, sorted as asked, one page of them. */
    private StandInServer.Resp list(StandInServer.Req r, Predicate<JSONObject> test) {
        List<JSONObject> l = new ArrayList<>(all());
        l.removeIf(p -> !test.test(p) || !matches(r, p));
        Comparator<JSONObject> order = order(r.param("Sort"));
        if (order != null) l.sort(order);
        int index = Math.max(1, (int) num(r.param("PageIndex"))), size = num(r.param("PageSize")) > 0 ? (int) num(r.param("PageSize")) : 10;
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(l.size(), index * size); i++) out.put(l.get(i));
        return ok(out);
    }

    // ---- filters ----------------------------------------------------------------------------------------------------

    /** Each value of a field over the products, with its count (and an id field's value). */
    private static JSONArray values(List<JSONObject> products, String field, String idField) throws JSONException {
        Map<String, JSONObject> m = new LinkedHashMap<>();
        for (JSONObject p : products) {
            if (firstNonEmpty(p, field).isEmpty()) continue;
            JSONObject v = m.computeIfAbsent(firstNonEmpty(p, field), k -> new JSONObject());
            v.put("Name", firstNonEmpty(p, field)).put("Id", idField == null ? firstNonEmpty(p, field) : firstNonEmpty(p, idField)).put("Count", String.valueOf(v.optInt("Count") + 1));
        }
        return new JSONArray(m.values());
    }

    /**
     * The filter screen's tabs and, for the products of the list it was opened on, the values of each filter
     * with how many products have them; the models follow the brands ticked so far (SelectedBrands).
     */
    private StandInServer.Resp filterData(StandInServer.Req r) throws JSONException {
        List<JSONObject> base = new ArrayList<>(), models = new ArrayList<>();
        for (JSONObject p : all()) {
            boolean inList = matches(new StandInServer.Req(r.method(), r.path(), r.key(), Map.of(), "", listOnly(r.obj()), Map.of()), p);
            if (inList) base.add(p);
            if (inList && oneOf(r.param("SelectedBrands"), firstNonEmpty(p, "Brand_ID"))) models.add(p);
        }
        JSONArray prices = new JSONArray(), slabs = seed.getJSONArray("priceSlabs");
        for (int i = 0; i < slabs.length(); i++) {
            double min = slabs.getJSONArray(i).getDouble(0), max = slabs.getJSONArray(i).getDouble(1);
            long n = base.stream().filter(p -> selling(p) >= min && selling(p) <= max).count();
            if (n > 0) prices.put(new JSONObject().put("Name", "\u20b9" + (long) min + " - \u20b9" + (long) max).put("Id", (long) min + "~" + (long) max)
                .put("Count", String.valueOf(n)));
        }
        return ok(new JSONObject().put("Filters", seed.getJSONArray("filterTabs")).put("Brand", values(base, "brand", "Brand_ID"))
            .put("Model", values(models, "ModelName", "ModelId")).put("Network", values(base, "NetworkSupport", null))
            .put("Price", prices).put("RAM", values(base, "ram", null)).put("Category", values(base, "type", null))
            .put("SubCategory", values(base, "Category", null)));
    }

    /** The request without the filter screen's own fields, so the values shown are those of the whole list. */
    private static JSONObject listOnly(JSONObject body) throws JSONException {
        JSONObject o = new JSONObject(body.toString());
        for (String k : new String[]{"Brand", "Model", "Network", "Ram", "Color", "Categories", "Price", "SelectedBrands", "Sort"}) o.remove(k);
        return o;
    }

    // ---- brands and categories --------------------------------------------------------------------------------------

    /**
     * The brands with products in the asked category (all if none), each with its product count; for the premium
     * collection, the seeded premium brands with the product type (PremiumAge) each offers.
     */
    private StandInServer.Resp brands(StandInServer.Req r, JSONObject premium) throws JSONException {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject p : all()) {
            String id = firstNonEmpty(p, "Brand_ID"), age = premium == null ? "" : premium.optString(id);
            if (premium != null && (age.isEmpty() || !age.equalsIgnoreCase(firstNonEmpty(p, "type")))) continue;
            if (premium == null && !oneOf(r.param("Category"), firstNonEmpty(p, "Category")) && !oneOf(r.param("Category"), firstNonEmpty(p, "type"))) continue;
            JSONObject b = out.computeIfAbsent(id, k -> new JSONObject());
            b.put("Brand_ID", id).put("Brand_Name", firstNonEmpty(p, "brand")).put("PremiumAge", age)
                .put("logo", s.baseUrl() + "/images/brand_" + squash(firstNonEmpty(p, "brand")) + ".png").put("quantity", String.valueOf(b.optInt("quantity") + 1));
        }
        return ok(new JSONArray(out.values()));
    }

    /** The sections of a category's page (CategoryId; "" is the prepaid benefits page), in display order; none for another id. */
    private StandInServer.Resp categoryLayout(StandInServer.Req r) throws JSONException {
        JSONArray sections = seed.getJSONObject("categoryLayouts").optJSONArray(r.param("CategoryId"));
        return ok(sections == null ? new JSONArray() : sections);
    }
}
