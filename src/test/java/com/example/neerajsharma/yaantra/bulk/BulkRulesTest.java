package com.example.neerajsharma.yaantra.bulk;

import static org.junit.Assert.assertEquals;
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

/**
 * The rules the bulk buyer's jobs rest on, asked of the stand-in server as the app asks: tier
 * prices, stock, coupons, orders and demands.
 */
public class BulkRulesTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String post(String path, String body) throws Exception {
        HttpRequest r = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/" + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body();
    }

    private JSONObject first(String path, String body) throws Exception {
        return new JSONArray(post(path, body)).getJSONObject(0);
    }

    private JSONObject add(String sku, int quantity) throws Exception {
        return first("BulkBuyer/AddCartWithQuantity", "{\"RegId\":\"R1\",\"Sku\":\"" + sku + "\",\"Quantity\":\"" + quantity + "\"}");
    }

    private JSONObject cart() throws Exception {
        return new JSONObject(post("BulkBuyer/ShowCartProductsList", "{\"RegId\":\"R1\"}"));
    }

    @Test
    public void cartLinesTakeTheirTierPriceAndNeverExceedTheStock() throws Exception {
        assertEquals("1", add("BB-SAM-A51-128", 5).getString("NoofItem"));
        assertEquals("12500.00", cart().getJSONArray("Items").getJSONObject(0).getString("Price"));
        assertEquals("62500.00", cart().getString("TotalPrice"));
        String line = cart().getJSONArray("Items").getJSONObject(0).getString("Srn");
        post("BulkBuyer/UpdateCartforBulkBuy", "{\"RegId\":\"R1\",\"CartId\":\"" + line + "\",\"Quantity\":\"10\"}");
        assertEquals("12100.00", cart().getJSONArray("Items").getJSONObject(0).getString("Price"));
        assertEquals("121000.00", cart().getString("TotalPrice"));
        // 10 in the cart and 51 more is over the 60 in stock; so is setting the line to 61.
        assertTrue(add("BB-SAM-A51-128", 51).getString("Status").startsWith("Only 60"));
        assertTrue(first("BulkBuyer/UpdateCartforBulkBuy", "{\"RegId\":\"R1\",\"CartId\":\"" + line + "\",\"Quantity\":\"61\"}").has("Status"));
        assertTrue(add("BB-VIV-Y20-64", 1).getString("Status").startsWith("Only 0"));
        // The cart's own id with quantity 0 empties it (delete all).
        post("BulkBuyer/UpdateCartforBulkBuy", "{\"RegId\":\"R1\",\"CartId\":\"" + cart().getString("CartId") + "\",\"Quantity\":\"0\"}");
        assertEquals("0", cart().getString("NoofItem"));
    }

    private String coupon(String code) throws Exception {
        return first("BulkBuyer/DiscountsforB2R", "{\"RegistrationNo\":\"R1\",\"DiscountCode\":\"" + code + "\",\"flag\":0,\"OrderType\":\"B2R\"}").getString("Status_code");
    }

    @Test
    public void couponsApplyByTheirRuleAndAreRemovedWithAnEmptyCode() throws Exception {
        add("BB-SAM-A51-128", 1);
        assertEquals("101", coupon("NOSUCH"));
        assertEquals("103", coupon("FLAT1000"));
        add("BB-SAM-A51-128", 1);
        assertEquals("102", coupon("flat1000"));
        assertEquals("1000.00", cart().getString("Discount"));
        assertEquals("24000.00", cart().getString("GrandTotal"));
        assertEquals("103", coupon("BULK5"));
        add("BB-SAM-A51-128", 3);
        assertEquals("102", coupon("BULK5"));
        assertEquals("3125.00", cart().getString("Discount"));
        // The store's coupons (the list the carts show) apply too; SAVE10 gives 10% up to Rs 2000.
        assertEquals("102", coupon("SAVE10"));
        assertEquals("2000.00", cart().getString("Discount"));
        assertEquals("104", coupon(""));
        assertEquals("0.00", cart().getString("Discount"));
    }

    private JSONObject order(String mode, String address) throws Exception {
        return first("BulkBuyer/SaveOrderinOrdertable", "{\"RegId\":\"R1\",\"PaymentMode\":\"" + mode + "\",\"Address\":\"" + address + "\"}");
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndOnlinePaymentStaysUnpaid() throws Exception {
        assertEquals("Your cart is empty", order("COD", "Shop 4, Jaipur").getString("Message"));
        add("BB-OPP-A53-64", 2);
        assertEquals("Add a billing address", order("COD", " ").getString("Message"));
        JSONObject online = order("razor", "Shop 4, Jaipur");
        assertEquals("102", online.getString("Status_code"));
        assertEquals("UNPAID", online.getString("PaymentStatus"));
        assertEquals("0", cart().getString("NoofItem"));
        add("BB-OPP-A53-64", 2);
        JSONObject cod = order("COD", "Shop 4, Jaipur");
        assertEquals("101", cod.getString("Status_code"));
        assertEquals("COD", cod.getString("PaymentStatus"));
        assertTrue(cod.getString("Message").startsWith("Order BB"));
    }

    @Test
    public void listsPageToTheirEndAndDemandsAreCheckedAndCancelled() throws Exception {
        assertEquals(10, new JSONArray(post("BulkBuyer/GetBulkBuyproductList", "{\"PageIndex\":1,\"PageSize\":10}")).length());
        assertEquals(12, new JSONArray(post("BulkBuyer/GetBulkBuyproductList", "{\"PageIndex\":2,\"PageSize\":10}")).length());
        assertEquals("No more products", first("BulkBuyer/GetBulkBuyproductList", "{\"PageIndex\":3,\"PageSize\":10}").getString("Status"));
        assertEquals(0, new JSONArray(post("BulkBuyer/GetBulkBuySearchList", "{\"ItemName\":\"nokia\",\"PageIndex\":1}")).length());
        assertEquals(3, new JSONArray(post("BulkBuyer/GetMultiFiltersProductList", "{\"BrandID\":\"2\",\"PageIndex\":1}")).length());
        assertEquals(1, new JSONArray(post("BulkBuyer/GetMultiFiltersProductList", "{\"BrandID\":\"2\",\"PriceRange\":\"20000-30000\"}")).length());

        assertEquals("103", first("GetData/GetDemandDetails", "{\"RegistrationNo\":\"R1\",\"ProductName\":\"Pixel 6\",\"Quantity\":\"0\"}").getString("Status_code"));
        JSONObject mine = first("GetData/GetDemandDetails", "{\"RegistrationNo\":\"R1\",\"ProductName\":\"Pixel 6\",\"Quantity\":\"12\"}");
        assertEquals("Open", mine.getString("Status"));
        assertEquals("101", first("GetData/GetB2BDemandDashboardforCancel", "{\"RegistrationNo\":\"R1\",\"Sku\":\"" + mine.getString("Sku") + "\"}").getString("Status_code"));
        JSONObject cancelled = first("GetData/GetDemandDetails", "{\"RegistrationNo\":\"R1\"}");
        assertEquals("Cancelled", cancelled.getString("Status"));
        assertEquals("0", cancelled.getString("CancelFlag"));
        assertEquals("102", first("GetData/GetB2BDemandDashboardforCancel", "{\"RegistrationNo\":\"R1\",\"Sku\":\"" + mine.getString("Sku") + "\"}").getString("Status_code"));
    }
}
