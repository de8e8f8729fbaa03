/*
 * Unit-checks ProductJsonParser.parseProducts: which of two alternate keys wins, the recent-search
 * flag, and how much of a bad input is kept.
 */
package com.example.neerajsharma.yaantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;

public class ProductJsonParserTest {
    @After
    public void reset() {
        // recentSearches and selectedOrderId are static, so each test clears them and cannot
        // change the next test's flags.
        ApiConfig.recentSearches.clear();
        ApiConfig.selectedOrderId = "";
    }

    @Test
    public void parsesProductsAndPrefersItemSkuOverSku() {
        ApiConfig.recentSearches.add("SKU-2");
        // The first entry carries both spellings of sku and of ram; the expected values show that
        // ItemSKU and Ram win.
        ArrayList<ItemDetails> items = new ProductJsonParser().parseProducts(
                "[{\"ItemSKU\":\"SKU-1\",\"sku\":\"old\",\"Ram\":\"4 GB\",\"ram\":\"2 GB\"},"
                        + "{\"sku\":\"SKU-2\",\"description\":\"plain\"}]");
        assertEquals(2, items.size());
        assertEquals("SKU-1", items.get(0).getSku());
        assertEquals("4 GB", items.get(0).getRam());
        assertFalse(items.get(0).isInRecentSearches());
        assertEquals("SKU-2", items.get(1).getSku());
        assertEquals("plain", items.get(1).getDescription());
        assertTrue(items.get(1).isInRecentSearches());
    }

    @Test
    public void keepsWhatWasParsedBeforeAMalformedEntry() {
        // The bare 5 is not an object. Only "A", parsed before it, is kept, and "B" after it is
        // lost.
        ArrayList<ItemDetails> items = new ProductJsonParser().parseProducts("[{\"sku\":\"A\"}, 5, {\"sku\":\"B\"}]");
        assertEquals(1, items.size());
        // Input that is not JSON yields an empty list rather than an exception.
        assertEquals(0, new ProductJsonParser().parseProducts("not json").size());
    }
}
