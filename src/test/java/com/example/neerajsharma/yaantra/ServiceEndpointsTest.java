package com.example.neerajsharma.yaantra;

import static org.junit.Assert.assertEquals;

import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;

import org.junit.Test;

public class ServiceEndpointsTest {
    @Test
    public void fillsEndpointsFromTheThreeBases() {
        ServiceEndpoints.configureEndpoints("http://p", "http://api", "http://img/");
        assertEquals("http://api", ApiConfig.baseApiUrl);
        assertEquals("http://api/BuyBackAPI/api/SMSServices/SendSmsHttpApi", ApiConfig.smsSendUrl);
        assertEquals("http://img/MobileApp/", ApiConfig.pendingValue);
        assertEquals("http://p/Token", ApiConfig.tokenUrl);
        assertEquals("http://p/api/Cart/UpdateCart", ApiConfig.updateCartUrl);
    }
}
