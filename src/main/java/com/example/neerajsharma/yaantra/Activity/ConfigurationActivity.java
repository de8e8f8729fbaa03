/*
 * Shows one product, reading nearly everything from intent extras through extra(), which turns a
 * missing extra into "" so later checks compare strings instead of testing for null. onCreate
 * draws the price, stock, images and specifications from those extras, then starts the
 * colour-variant and first similar-products requests; the pincode, cart and wishlist requests
 * start on taps. Every request except the cart goes through post, which adapts a StringListener to
 * the service's ValueHandler, while the cart goes through ApiRequests.postNetworkJson. Each
 * similar-products reply updates currentPage and scrollEndReached, and onCreate hands the activity
 * to the scroll listener it registers on the ScrollView.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.Adapter.ColorAdapter;
import com.example.neerajsharma.yaantra.Adapter.DescriptionAdapter;
import com.example.neerajsharma.yaantra.Adapter.ImagePagerAdapter;
import com.example.neerajsharma.yaantra.Adapter.SimilarProductAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.StringListener;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail. ApiRequests opens it with the product's fields as string extras (openProductBySku,
 * openProductWithProgress). It shows the images, prices, stock and specifications, the model's
 * colours (choosing one opens that variant), the delivery estimate for a pincode and similar
 * products, paged in as the page is scrolled to its end; it adds the product to the cart or the
 * wishlist.
 */
public class ConfigurationActivity extends AppCompatActivity {
    ScrollView scrollContainer;
    View loadingView;
    /**
     * Stays false until a page of similar products comes back empty.
     */
    boolean scrollEndReached;
    /** "True" would stop the paging of similar products; nothing this screen is opened with sets it. */
    String accessoryFlag = "False";
    /** The next page of similar products to load. */
    int currentPage = 1;
    /**
     * categoryName and categoryId come from the "ColorTable" preferences rather than the intent,
     * and subCategoryId comes from the "SubCategory" extra.
     */
    String sku, categoryName, categoryId, subCategoryId, registrationId;
    /**
     * Parsed from the "quanity" extra and set to 0 when that is missing or not a number; it hides
     * the add-to-cart button and caps the quantity in addToCart.
     */
    int stock;
    /**
     * Both lists are passed to their adapters at construction and only appended to afterwards,
     * each append followed by notifyDataSetChanged.
     */
    final ArrayList<ItemDetails> colours = new ArrayList<>(), similarItems = new ArrayList<>();
    ColorAdapter colorAdapter;
    SimilarProductAdapter similarAdapter;
    EditText quantityInput, pincodeInput;
    TextView deliveryText;
    ImageView wishlistButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        // Kept only for the hasExtra test on "onsaleprice".
        Intent in = getIntent();
        sku = extra("Sku");
        // An unregistered customer yields "", which is still sent as RegId or RegistrationNo.
        registrationId = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", "");
        SharedPreferences types = getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        categoryName = types.getString("typeKey", "");
        categoryId = types.getString("typeIdKey", "");
        subCategoryId = extra("SubCategory");

        ((TextView) findViewById(R.id.configuration_name)).setText(extra("Model_name"));
        String price = "\u20b9 " + extra("Amount");
        // The presence of "onsaleprice", not its value, marks a sale; for example Amount "5999",
        // onsaleprice "4999" and mrpPrice "7999" give "₹ 4999  (was ₹ 5999)  MRP ₹ 7999", and an
        // mrpPrice of "" or "0" leaves the MRP part off.
        if (in.hasExtra("onsaleprice")) {
            price = "\u20b9 " + extra("onsaleprice") + "  (was \u20b9 " + extra("Amount") + ")";
        }
        if (!extra("mrpPrice").isEmpty() && !extra("mrpPrice").equals("0")) {
            price += "  MRP \u20b9 " + extra("mrpPrice");
        }
        ((TextView) findViewById(R.id.configuration_price)).setText(price);
        // For example, a "quanity" of "abc" or "" gives stock 0, which shows "Out of stock" and
        // hides add-to-cart.
        try {
            stock = Integer.parseInt(extra("quanity"));
        } catch (NumberFormatException e) {
            stock = 0;
        }
        ((TextView) findViewById(R.id.configuration_stock)).setText(stock > 0 ? "In stock: " + stock : "Out of stock");
        findViewById(R.id.configuration_add_to_cart).setVisibility(stock > 0 ? View.VISIBLE : View.GONE);

        // Both read only extras and make no request.
        showImages();
        showSpecifications();

        // The adapter reports the chosen colour as an Object, which is cast to String and matched
        // against colours in chooseColour.
        colorAdapter = new ColorAdapter(this, colours, new ValueConsumer<Object>() {
            @Override
            public void accept(Object value) {
                chooseColour((String) value);
            }
        });
        RecyclerView colourList = (RecyclerView) findViewById(R.id.configuration_colours);
        colourList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colourList.setAdapter(colorAdapter);
        // The adapter is attached before the request so that the reply's notifyDataSetChanged
        // reaches it.
        loadColours();

        similarAdapter = new SimilarProductAdapter(this, similarItems);
        RecyclerView similarList = (RecyclerView) findViewById(R.id.configuration_similar);
        similarList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the outer ScrollView, whose scroll
        // events are watched for paging.
        similarList.setNestedScrollingEnabled(false);
        similarList.setAdapter(similarAdapter);
        scrollContainer = (ScrollView) findViewById(R.id.configuration_scroll);
        // loadingView has to be found before loadNextPage runs, because that method shows it
        // immediately.
        loadingView = findViewById(R.id.configuration_loading);
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ConfigurationScrollEndListener(this));
        // The first request asks for page 1, and its reply moves currentPage to 2.
        loadNextPage(currentPage, categoryId, subCategoryId);

        pincodeInput = (EditText) findViewById(R.id.configuration_pincode);
        deliveryText = (TextView) findViewById(R.id.configuration_delivery);
        findViewById(R.id.configuration_pincode_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDelivery();
            }
        });
        quantityInput = (EditText) findViewById(R.id.configuration_quantity);
        String minQty = extra("MinQty");
        // For example, a MinQty of "" or "0" starts the field at 1, and "3" starts it at 3.
        quantityInput.setText(minQty.isEmpty() || minQty.equals("0") ? "1" : minQty);
        findViewById(R.id.configuration_add_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        wishlistButton = (ImageView) findViewById(R.id.configuration_wishlist);
        // ApiConfig.recentSearches serves here as the set of wishlisted SKUs, to which
        // addToWishlist adds this sku or from which it removes it.
        if (ApiConfig.recentSearches.contains(sku)) {
            wishlistButton.setBackgroundResource(R.drawable.wishlistred);
        }
        wishlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWishlist();
            }
        });
    }

    /** A string extra, "" when absent. */
    String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * The static accessors expose the category values: categoryName and categoryId as read from
     * preferences, and subCategoryId from the extra.
     */
    static String getCategoryName(ConfigurationActivity activity) {
        return activity.categoryName;
    }

    static String getCategoryId(ConfigurationActivity activity) {
        return activity.categoryId;
    }

    static String getSubCategoryId(ConfigurationActivity activity) {
        return activity.subCategoryId;
    }

    /** The pager shows the images present, front first; a missing one ends in "null". */
    void showImages() {
        // The keys are read in this fixed order, with the front image first.
        String[] urls = {extra("image_f"), extra("image_b"), extra("image_s"), extra("image_u")};
        int count = 0;
        // count is the length of the leading run of usable URLs; for example, with image_f and
        // image_b usable and image_s ending in "null", count is 2 whatever image_u holds, and all
        // four URLs are still passed.
        while (count < urls.length && !urls[count].isEmpty() && !urls[count].endsWith("null")) {
            count++;
        }
        ((ViewPager) findViewById(R.id.configuration_images)).setAdapter(new ImagePagerAdapter(this,
                urls[0], urls[1], urls[2], urls[3], count));
    }

    void showSpecifications() {
        // Each pair is a display label and the extra it reads; for example {"RAM", "ram"} with ram
        // "4 GB" adds the row "RAM~4 GB", and an empty extra adds no row.
        String[][] specs = {{"Brand", "brand"}, {"Colour", "color"}, {"RAM", "ram"}, {"Storage", "internal_memory"},
                {"Expandable", "external_memory"}, {"Screen", "screensize"}, {"Rear camera", "rear_camera"},
                {"Front camera", "front_camera"}, {"OS", "operating_system"}, {"Network", "ns"},
                {"Condition", "type"}, {"About", "short_description"}};
        ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (String[] spec : specs) {
            if (!extra(spec[1]).isEmpty()) {
                rows.add(spec[0] + "~" + extra(spec[1]));
            }
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.configuration_specs);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new DescriptionAdapter(this, rows));
    }

    /** The model's variants, one colour each; the shown product's colour starts selected. */
    void loadColours() {
        // The reply is an array of rows, each with a sku and a color, one per variant of the
        // model.
        post(ApiConfig.modelColorByBrandUrl, params("Sku", sku), new StringListener() {
            @Override
            public void onString(String reply) {
                try {
                    JSONArray rows = new JSONArray(reply);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject o = rows.getJSONObject(i);
                        ItemDetails item = new ItemDetails();
                        item.setSku(o.optString("sku"));
                        item.setColor(o.optString("color"));
                        // selectedPosition is set before the add, so colours.size() is the index
                        // the new item will take; the match ignores case, and when no row matches
                        // the selection is left as it was.
                        if (item.getSku().equalsIgnoreCase(sku)) {
                            colorAdapter.selectedPosition = colours.size();
                        }
                        colours.add(item);
                    }
                    colorAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Opens the variant of the chosen colour, unless it is the one shown. */
    void chooseColour(String colour) {
        for (ItemDetails item : colours) {
            // Only the part of the stored colour before the first "~" is compared, so "Black~x"
            // matches "Black"; the loop stops at the first match that is a different sku, so
            // choosing the colour already shown opens nothing.
            if (item.getColor().split("~")[0].equals(colour) && !item.getSku().equalsIgnoreCase(sku)) {
                ApiRequests.openProductBySku(this, item.getSku(), "configurationactivity");
                return;
            }
        }
    }

    /** Appends a page of similar products; an empty page marks the end, so scrolling loads no more. */
    void loadNextPage(int page, String categoryId, String subCategoryId) {
        // The loading view is hidden at the start of the reply handler, before the reply is
        // parsed.
        loadingView.setVisibility(View.VISIBLE);
        JSONObject json = params("Sku", sku);
        try {
            // The category values come in as arguments rather than from the fields, and each
            // request asks for a page of 4.
            json.put("RegId", registrationId).put("CategoryId", categoryId).put("SubCategoryId", subCategoryId)
                    .put("PageIndex", page).put("PageSize", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiConfig.similarProductsUrl, json, new StringListener() {
            @Override
            public void onString(String reply) {
                try {
                    loadingView.setVisibility(View.GONE);
                    JSONArray rows = new JSONArray(reply);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject o = rows.getJSONObject(i);
                        ItemDetails item = new ItemDetails();
                        item.setSku(o.optString("ItemSKU"));
                        // Each item is marked as wishlisted or not from the same SKU set the heart
                        // uses.
                        item.setInRecentSearches(ApiConfig.recentSearches.contains(item.getSku()));
                        item.setName(o.optString("BrandName"));
                        item.setModel(o.optString("ModelName"));
                        item.setCategory(o.optString("Category"));
                        item.setRamSize(o.optString("Ram"));
                        item.setStorageSize(o.optString("Rom"));
                        item.setImagePath(o.optString("ImagePath"));
                        // Missing numeric fields default to "0"; YaantraFlag is always "0",
                        // RatingCode takes the SubCategory value, and Stock fills both the stock
                        // count and the maximum quantity.
                        item.setPrice(o.optString("Price", "0"));
                        item.setDealFlag(o.optString("IsOnSale", "0"));
                        item.setDealPrice(o.optString("DealPrice", "0"));
                        item.setYaantraFlag("0");
                        item.setMrp(o.optString("MRP", "0"));
                        item.setDiscount(o.optString("Discount", "0"));
                        item.setRatingCode(o.optString("SubCategory"));
                        item.setStockCount(o.optString("Stock", "0"));
                        item.setMaxQuantity(o.optString("Stock", "0"));
                        item.setSubtitle("");
                        similarItems.add(item);
                    }
                    similarAdapter.notifyDataSetChanged();
                    // Both values change only after a reply parses; for example a page 3 with 4
                    // rows sets currentPage to 4 with scrollEndReached false, and an empty page 4
                    // sets it to 5 with scrollEndReached true, while a JSONException leaves both
                    // as they were.
                    currentPage = page + 1;
                    scrollEndReached = rows.length() == 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** An empty pincode is refused here; the server answers for the others. */
    void checkDelivery() {
        // The text is trimmed, so a pincode of only spaces counts as empty.
        String pincode = pincodeInput.getText().toString().trim();
        if (pincode.isEmpty()) {
            deliveryText.setText("Please enter pincode");
            return;
        }
        JSONObject json = params("Sku", sku);
        try {
            json.put("Pincode", pincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiConfig.pincodeTatUrl, json, new StringListener() {
            @Override
            public void onString(String reply) {
                try {
                    // Only the first row's Message is shown; an empty array throws, which is
                    // logged and leaves the delivery text unchanged.
                    deliveryText.setText(new JSONArray(reply).getJSONObject(0).optString("Message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The quantity must be given, not zero and at most the stock (equal is allowed). The cart
     * answers with one "item added" row per cart line, which the cart badge counts, or with the
     * reason it refused.
     */
    void addToCart() {
        // The checks run in order: empty, then not positive, then above stock; for example "abc"
        // parses to 0 and gets "Please enter a valid quantity", and with stock 5 the value "6"
        // gets "Only 5 available" while "5" goes through.
        String text = quantityInput.getText().toString().trim();
        if (text.isEmpty()) {
            alert("Please enter quantity");
            return;
        }
        int quantity;
        try {
            quantity = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity <= 0) {
            alert("Please enter a valid quantity");
            return;
        }
        if (quantity > stock) {
            alert("Only " + stock + " available");
            return;
        }
        // On sale, Flag is "D" and SalePrice is the sale price; otherwise Flag is "A" and
        // SalePrice equals Amount, and Price is Amount in both cases.
        boolean onSale = getIntent().hasExtra("onsaleprice");
        JSONObject json = new JSONObject();
        try {
            // UtmSource is the text of ApiConfig.logBuffer with every space replaced by "%20".
            json.put("RegId", registrationId).put("Sku", sku).put("Price", extra("Amount")).put("Quantity", String.valueOf(quantity))
                    .put("IsOnSale", onSale ? "1" : "0").put("IsHotSell", "0").put("Flag", onSale ? "D" : "A")
                    .put("SalePrice", onSale ? extra("onsaleprice") : extra("Amount"))
                    .put("UtmSource", ApiConfig.logBuffer.toString().replaceAll(" ", "%20"))
                    .put("AccessoriesAmount", "0").put("AccessoriesFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The transformer shows a message and returns the reply unchanged.
        ApiRequests.postNetworkJson(this, json, new StringTransformer() {
            @Override
            public String transform(String reply) {
                try {
                    JSONArray rows = new JSONArray(reply);
                    int added = 0;
                    // For example, rows with "item added" and "Item Added" give added 2 and "Added
                    // to cart"; the first "Already Added" (matched with exact case) or any other
                    // status shows its message and stops, and an empty array shows nothing.
                    for (int i = 0; i < rows.length(); i++) {
                        String status = rows.getJSONObject(i).optString("Status");
                        if (status.equals("Already Added")) {
                            message(extra("Model_name"), extra("Model_name") + "  already added in cart");
                            return reply;
                        } else if (!status.equalsIgnoreCase("item added")) {
                            message("Message", status);
                            return reply;
                        }
                        added++;
                    }
                    if (added > 0) {
                        message("Message", "Added to cart");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return reply;
            }
        });
    }

    /** The heart toggles: a reply of "Already Added" removes the product from the wishlist. */
    void addToWishlist() {
        // The body carries ItemSKU, Flag, RegistrationNo, Quantity "1" and the price in effect,
        // the sale price when "onsaleprice" is present.
        JSONObject json = params("ItemSKU", sku);
        try {
            boolean onSale = getIntent().hasExtra("onsaleprice");
            json.put("Flag", onSale ? "D" : "A").put("RegistrationNo", registrationId).put("Quantity", "1")
                    .put("Price", onSale ? extra("onsaleprice") : extra("Amount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiConfig.saveWishlistProductUrl, json, new StringListener() {
            @Override
            public void onString(String reply) {
                try {
                    JSONObject o = new JSONArray(reply).getJSONObject(0);
                    // isNull keeps a missing or null Result out of the removal branch, so such a
                    // reply marks the product as added.
                    if (!o.isNull("Result") && o.getString("Result").equals("Already Added")) {
                        // The delete request names the customer as RegId, unlike the
                        // RegistrationNo key of the save request.
                        JSONObject remove = params("ItemSKU", sku);
                        remove.put("RegId", registrationId);
                        post(ApiConfig.deleteWishlistUrl, remove, new StringListener() {
                            @Override
                            public void onString(String deleted) {
                                try {
                                    // Only "Deleted Successfully" greys the heart and drops the
                                    // sku; any other reply leaves both unchanged.
                                    if (new JSONArray(deleted).getJSONObject(0).optString("Result").equals("Deleted Successfully")) {
                                        wishlistButton.setBackgroundResource(R.drawable.ic_add_wishlist_grey);
                                        ApiConfig.recentSearches.remove(sku);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Every reply other than "Already Added" turns the heart red and records
                        // the sku.
                        wishlistButton.setBackgroundResource(R.drawable.wishlistred);
                        ApiConfig.recentSearches.add(sku);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void alert(String text) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Alert");
        dialog.setMessage(text);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    void message(String title, String text) {
        MessageBoxDialog box = new MessageBoxDialog(this);
        box.show();
        box.setMessage(title, text);
    }

    /**
     * Starts a request body with one pair, which the callers extend with further puts.
     */
    static JSONObject params(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Adapts a StringListener to a ServiceRequest by overriding transform, which forwards the
     * reply and returns it unchanged.
     */
    void post(String url, JSONObject json, StringListener reply) {
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, json.toString(), new ValueHandler<String>() {
            @Override
            public String transform(String value) {
                reply.onString(value);
                return value;
            }
        }), new String[0]);
    }
}
