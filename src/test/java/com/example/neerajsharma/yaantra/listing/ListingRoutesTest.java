package com.example.neerajsharma.yaantra.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import server.StandInServer;

/** The rules the listing routes apply: which products a list holds, in what order, and the filter values offered. */
public class ListingRoutesTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> post(String path, String body) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/" + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    private JSONArray list(String path, String body) throws Exception {
        HttpResponse<String> r = post(path, body);
        assertEquals(r.body(), 200, r.statusCode());
        return new JSONArray(r.body());
    }

    private static double paid(JSONObject p) {
        return "1".equals(p.optString("IsOnSell")) && p.optDouble("OnSellPrice") > 0 && p.optDouble("OnSellPrice") < p.optDouble("Price")
                ? p.optDouble("OnSellPrice") : p.optDouble("Price");
    }

    @Test
    public void filtersCombineAndEachTakesAnyOfItsValues() throws Exception {
        JSONArray all = list("GwdAPI/MultiFilters", "{\"PageSize\":100}");
        JSONArray l = list("GwdAPI/MultiFilters", "{\"Network\":\"5G~4G\",\"Price\":\"0~10000~20000~30000\",\"Type\":\"Refurbished~Unbox\",\"PageSize\":100}");
        int expected = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            double price = paid(p);
            if ((p.optString("NetworkSupport").equals("5G") || p.optString("NetworkSupport").equals("4G"))
                    && (price <= 10000 || price >= 20000 && price <= 30000)
                    && (p.optString("type").equals("Refurbished") || p.optString("type").equals("Unbox"))) expected++;
        }
        assertTrue(expected > 1);
        assertEquals(expected, l.length());
        // A brand is matched by its id or its name; an empty filter passes everything.
        assertEquals(list("GwdAPI/MultiFilters", "{\"Brand\":\"2\",\"Network\":\"\"}").length(), list("GwdAPI/MultiFilters", "{\"Brand\":\"apple\"}").length());
    }

    @Test
    public void sortAndPagesFollowTheRequest() throws Exception {
        JSONArray first = list("GwdAPI/MultiFilters", "{\"Sort\":\"PriceLowToHigh\",\"PageIndex\":1,\"PageSize\":4}");
        JSONArray second = list("GwdAPI/MultiFilters", "{\"Sort\":\"PriceLowToHigh\",\"PageIndex\":2,\"PageSize\":4}");
        assertEquals(4, first.length());
        assertTrue(paid(first.getJSONObject(3)) <= paid(second.getJSONObject(0)));
        for (int i = 1; i < 4; i++) assertTrue(paid(first.getJSONObject(i - 1)) <= paid(first.getJSONObject(i)));
        assertEquals(0, list("GwdAPI/MultiFilters", "{\"PageIndex\":99,\"PageSize\":10}").length());
    }

    @Test
    public void aBrandsListNeedsTheBrandAndKeepsToItsCategory() throws Exception {
        assertEquals(400, post("GwdAPI/ModelByBrand", "{\"Category\":\"0\"}").statusCode());
        JSONArray tablets = list("GwdAPI/ModelByBrand", "{\"BrandId\":\"2\",\"Category\":\"Tablet\"}");
        assertTrue(tablets.length() > 0);
        for (int i = 0; i < tablets.length(); i++) {
            assertEquals("2", tablets.getJSONObject(i).getString("Brand_ID"));
            assertEquals("Tablet", tablets.getJSONObject(i).getString("Category"));
        }
        // Category "0" is any category; a product type counts as a category too.
        assertTrue(list("GwdAPI/ModelByBrand", "{\"BrandId\":\"2\",\"Category\":\"0\"}").length() > tablets.length());
        JSONArray refurbished = list("GwdAPI/ModelByBrand", "{\"BrandId\":\"2\",\"Category\":\"Refurbished\"}");
        for (int i = 0; i < refurbished.length(); i++) assertEquals("Refurbished", refurbished.getJSONObject(i).getString("type"));
    }

    @Test
    public void filterValuesCountTheListsProductsAndModelsFollowTheTickedBrands() throws Exception {
        JSONObject data = new JSONObject(post("Filter/GetFilterData", "{\"SearchPro\":\"samsung\",\"Network\":\"5G\"}").body());
        JSONArray brands = data.getJSONArray("Brand");
        assertEquals(1, brands.length());
        int samsung = list("GwdAPI/MultiFilters", "{\"SearchPro\":\"samsung\",\"PageSize\":100}").length();
        assertEquals(String.valueOf(samsung), brands.getJSONObject(0).getString("Count"));
        assertEquals(7, data.getJSONArray("Filters").length());

        JSONArray models = new JSONObject(post("Filter/GetFilterData", "{\"SelectedBrands\":\"2\"}").body()).getJSONArray("Model");
        assertFalse(models.length() == 0);
        for (int i = 0; i < models.length(); i++) assertTrue(models.getJSONObject(i).getString("Id").startsWith("2"));
    }

    @Test
    public void thePremiumCollectionHoldsOnlyEachBrandsPremiumType() throws Exception {
        JSONArray brands = list("GwdAPI/YPremiumFullBrand", "{}");
        assertTrue(brands.length() > 0);
        for (int i = 0; i < brands.length(); i++) {
            JSONObject b = brands.getJSONObject(i);
            JSONArray models = list("GwdAPI/YPremiumBrandProduct", new JSONObject().put("BrandID", b.getString("Brand_ID"))
                    .put("PremiumAge", b.getString("PremiumAge")).toString());
            assertEquals(b.getString("quantity"), String.valueOf(models.length()));
            for (int j = 0; j < models.length(); j++) assertEquals(b.getString("PremiumAge"), models.getJSONObject(j).getString("type"));
        }
        assertEquals(0, list("ProductCategory/Category", "{\"CategoryId\":\"99\"}").length());
    }
}
