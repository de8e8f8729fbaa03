package com.example.neerajsharma.yaantra.bid;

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
 * The rules of bid and buy, asked of the stand-in server as the app asks: bids against the lot's
 * current price, and buying a lot.
 */
public class BidRulesTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject send(HttpRequest.Builder b) throws Exception {
        return new JSONArray(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getJSONObject(0);
    }

    private String bid(String price) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/BidAndBuy/PlaceBid?RegId=R1&BidID=BID102&BidPrice="
                + price + "&Amount=150000&Remarks=L2"))).getString("Status");
    }

    private JSONObject buy(String orderId, String type, String address) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/Order/SaveOrderB2B")).POST(HttpRequest.BodyPublishers.ofString(
                "{\"RegId\":\"R1\",\"OrderId\":\"" + orderId + "\",\"PaymentType\":\"" + type + "\",\"BidID\":\"BID102\",\"LotId\":\"L2\",\"Address\":\"" + address + "\"}")));
    }

    @Test
    public void aBidBelowTheCurrentPriceIsRefused() throws Exception {
        assertTrue(bid("149999").startsWith("Bid price is below the current price 150000"));
        assertEquals("Success", bid("150000"));
        assertEquals("Success", bid("160000"));
        assertTrue(bid("155000").startsWith("Bid price is below the current price 160000"));
        assertTrue(bid("abc").startsWith("Bid price must be"));
        JSONObject lot = send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/BidAndBuy/GetBidLots"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"LotId\":\"L2\"}")));
        assertEquals("160000", lot.getString("LastBid"));
    }

    @Test
    public void aLotIsBoughtOnceCashOnDeliveryAndOnlineStaysUnpaid() throws Exception {
        assertEquals("Add a delivery address", buy("O1", "COD", "").getString("Message"));
        assertEquals("101", buy("O1", "COD", "Shop 4, Jaipur").getString("Status_code"));
        assertEquals("102", buy("O1", "COD", "Shop 4, Jaipur").getString("Status_code"));
        JSONObject online = buy("O2", "Online", "Shop 4, Jaipur");
        assertEquals("Order O2 is saved as UNPAID", online.getString("Message"));
    }
}
