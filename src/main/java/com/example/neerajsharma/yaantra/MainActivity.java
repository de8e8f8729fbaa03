/*
 * Starts the app. onCreate stores the activity and the "Customerdetail" preferences in static
 * fields and reads the saved registration id and role. It wires the search bar, the cart and the
 * drawer entries, and registers a receiver for two push actions. It then chains three steps:
 * loadServerConfig, then refreshAccessToken, and inside that callback the push-token request, the
 * cart count refresh and loadHomeSections. The home list comes from the display-order reply:
 * section turns each entry into an ItemDetails with the fragment that sectionFragment picks for
 * its DisplayFormet. Entries with an unknown format are dropped, and the rest feed a
 * BannerAdapter.
 */
package com.example.neerajsharma.yaantra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BulkBuyerActivity;
import com.example.neerajsharma.yaantra.Activity.LoginNewActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ReferAndEarActivity;
import com.example.neerajsharma.yaantra.Adapter.BannerAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.MessageDialog;
import com.example.neerajsharma.yaantra.Fragment.AccountFragment;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment2;
import com.example.neerajsharma.yaantra.Fragment.CartFragment;
import com.example.neerajsharma.yaantra.Fragment.HomeFragment;
import com.example.neerajsharma.yaantra.Fragment.AvatarFragment;
import com.example.neerajsharma.yaantra.Fragment.BannerFragment;
import com.example.neerajsharma.yaantra.Fragment.BannerFragment2;
import com.example.neerajsharma.yaantra.Fragment.BestDealFragment;
import com.example.neerajsharma.yaantra.Fragment.CategoryFragment;
import com.example.neerajsharma.yaantra.Fragment.CoverFragment;
import com.example.neerajsharma.yaantra.Fragment.DealsFragment;
import com.example.neerajsharma.yaantra.Fragment.HeaderFragment;
import com.example.neerajsharma.yaantra.Fragment.IconFragment;
import com.example.neerajsharma.yaantra.Fragment.ListFragment;
import com.example.neerajsharma.yaantra.Fragment.LogoFragment;
import com.example.neerajsharma.yaantra.Fragment.NewArrivalsFragment;
import com.example.neerajsharma.yaantra.Fragment.OffersFragment;
import com.example.neerajsharma.yaantra.Fragment.PosterFragment;
import com.example.neerajsharma.yaantra.Fragment.PreviewFragment;
import com.example.neerajsharma.yaantra.Fragment.ProductListFragment;
import com.example.neerajsharma.yaantra.Fragment.SearchFragment;
import com.example.neerajsharma.yaantra.Fragment.SearchFragment3;
import com.example.neerajsharma.yaantra.Fragment.SubCategoryFragment;
import com.example.neerajsharma.yaantra.Fragment.ThumbnailFragment;
import com.example.neerajsharma.yaantra.Fragment.MainActivityFrgament;
import com.example.neerajsharma.yaantra.Fragment.OrderFragment;
import com.example.neerajsharma.yaantra.Fragment.ProfileFragment;
import com.example.neerajsharma.yaantra.Fragment.WishListFragment;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher: loads the server settings and a token, then shows the home sections the server
 * lists, each in the fragment its display format names.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the most recently created instance, so other code can reach the activity
     * statically.
     */
    public static MainActivity instance;
    /**
     * Assigned in onCreate; null until the first onCreate has run.
     */
    public static SharedPreferences prefs;
    /**
     * The cart badge; setCartCount writes to it only when it is not null. ToolBarFragment keeps
     * its own badge in a field of MenuBarFrgmentActivity.
     */
    public static TextView cartCountText;
    /**
     * The registration id read at startup, or an empty string when none is saved; registerFcmToken
     * and loadHomeSections send it as RegId.
     */
    public String customerId;
    public String fcmToken;
    private EditText searchEditText;
    /**
     * Kept so that onDestroy unregisters the same receiver that onCreate registered.
     */
    private MessageReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        prefs = getSharedPreferences("Customerdetail", MODE_PRIVATE);
        customerId = prefs.getString("registrationKey", "");
        // A saved roleKey replaces the default role; with none saved, the current default stays.
        ApiConfig.defaultRoleCode = prefs.getString("roleKey", ApiConfig.defaultRoleCode);
        searchEditText = findViewById(R.id.search_edit_text);
        cartCountText = findViewById(R.id.cart_count_text);
        findViewById(R.id.menu_button).setOnClickListener(new StartDrawerToggleListener(this));
        findViewById(R.id.drawer_close_button).setOnClickListener(new LeftDrawerToggleListener(this));
        findViewById(R.id.search_button).setOnClickListener(new SearchButtonListener(this));
        findViewById(R.id.search_icon).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.cart_button).setOnClickListener(new CartClickListener(this));
        findViewById(R.id.drawer_help).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.drawer_notification).setOnClickListener(new NotificationClickListener(this));
        findViewById(R.id.drawer_call).setOnClickListener(new CallClickListener(this));
        findViewById(R.id.drawer_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LoginNewActivity.class));
            }
        });
        findViewById(R.id.drawer_my_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new OrderFragment(), "My Order");
            }
        });
        findViewById(R.id.drawer_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new com.example.neerajsharma.yaantra.TicketModule.TicketListFragment(), "My Tickets");
            }
        });
        findViewById(R.id.drawer_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new AccountFragment(), "My Account");
            }
        });
        findViewById(R.id.drawer_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new ProfileFragment(), "My Profile");
            }
        });
        findViewById(R.id.drawer_wishlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new WishListFragment(), "Wish List");
            }
        });
        findViewById(R.id.drawer_refer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReferAndEarActivity.class));
            }
        });
        findViewById(R.id.drawer_bulk_buyer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BulkBuyerActivity.class));
            }
        });
        findViewById(R.id.drawer_bid_and_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequests.handleLandingPage(MainActivity.this, "2", "", "", 0, "", null, "");
            }
        });
        findViewById(R.id.drawer_graded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequests.routeToPage(MainActivity.this, "Graded", "Graded", "");
            }
        });
        // Puts MainActivityFrgament into the search container each time the activity is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_search_container, new MainActivityFrgament()).commit();
        // The push service reports a new registration with this broadcast.
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app;
        // onDestroy unregisters it.
        registerReceiver(messageReceiver, filter, RECEIVER_NOT_EXPORTED);
        // Each step waits for the previous callback. The token refresh starts only after the
        // server settings arrive, and the push token, cart count and home sections are requested
        // only after the token refresh reports back.
        ApiRequests.loadServerConfig(this, new ValueConsumer<String>() {
            @Override
            public void accept(String done) {
                ApiRequests.refreshAccessToken(MainActivity.this, new StringTransformer() {
                    @Override
                    public String transform(String ok) {
                        onRegistrationComplete(MainActivity.this);
                        ApiRequests.refreshCartCount(MainActivity.this);
                        loadHomeSections();
                        return ok;
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count the last cart reply or refreshCartCount left.
        if (ApiConfig.cartCount != null && !ApiConfig.cartCount.isEmpty()) {
            setCartCount(ApiConfig.cartCount);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Static accessor for the private search field of the given activity.
     */
    public static EditText getSearchEditText(MainActivity activity) {
        return activity.searchEditText;
    }

    /**
     * Does nothing when no badge is attached, for example before onCreate has found the view.
     */
    public void setCartCount(String count) {
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }

    /**
     * Shows a page of the account area under the tool bar.
     */
    private void openPage(Fragment page, String title) {
        new MenuBarFrgmentActivity().showFragment(page, title, null);
        startActivity(new Intent(this, MenuBarFrgmentActivity.class));
    }

    /**
     * The OTP request's reply: the sign-in screen that asked goes on to ask for the code;
     * otherwise its message is shown.
     */
    public void onOtpResponse(String reply) {
        // Starts from the context the progress dialog was built with.
        Context asker = ApiRequests.progressDialog.getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper around a dialog's context, until
        // it reaches an Activity or a context that is not a wrapper.
        while (asker instanceof ContextWrapper && !(asker instanceof Activity)) {
            asker = ((ContextWrapper) asker).getBaseContext();
        }
        // Only a LoginNewActivity receives the reply directly; any other context falls through to
        // a message dialog on this activity.
        if (asker instanceof LoginNewActivity) {
            ((LoginNewActivity) asker).onOtpSent(reply);
            return;
        }
        try {
            // A JSON object reply shows its Message, or the whole reply when Message is missing; a
            // reply that is not a JSON object is shown as it came.
            new MessageDialog(this, new JSONObject(reply).optString("Message", reply)).show();
        } catch (JSONException e) {
            new MessageDialog(this, reply).show();
        }
    }

    /**
     * Asks the push service for this device's token; FcmTokenListener keeps it and registers it
     * with the server when due.
     */
    public static void onRegistrationComplete(MainActivity activity) {
        // getToken returns a Task, and the listener runs once that task completes, whether it
        // succeeded or failed.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(activity));
    }

    /**
     * Sends the customer id and device token to the notification-registration address. Today's
     * date is stored under prefFirebaseTokenCreatedDate only when accept runs. A request that gets
     * no reply reaches the default onError, which stores nothing, so the earlier date stays.
     */
    void registerFcmToken(String token, SharedPreferences preferences) {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", customerId);
            body.put("DeviceToken", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ServiceRequest is an inner class of the ApiService instance, so it is created with an
        // instance-qualified new before execute starts it.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.saveDeviceNotificationUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public void accept(String reply) {
                        preferences.edit().putString("prefFirebaseTokenCreatedDate", AppUtils.getCurrentDate()).apply();
                    }
                }));
    }

    /**
     * Posts the customer id to the display-order address. An array reply becomes the home list;
     * any other reply is shown in a message dialog.
     */
    private void loadHomeSections() {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.b2bDisplayOrderUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public void accept(String reply) {
                        try {
                            // An entry inside the array that is not an object also throws here. In
                            // that case no list is shown at all, because the adapter is set only
                            // after the loop finishes.
                            showHomeSections(new JSONArray(reply));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // When the reply is not an array, an object with Message shows that
                            // message, and any other text is shown unchanged.
                            String message = reply;
                            try {
                                message = new JSONObject(reply).optString("Message", reply);
                            } catch (JSONException notAnObject) {
                                // Not an object: the text is shown as it came.
                            }
                            new MessageDialog(MainActivity.this, message).show();
                        }
                    }
                }));
    }

    /**
     * Keeps the array's order and skips entries that section rejects. For example, formats Home,
     * Unknown and Cart give two banners, Home then Cart.
     */
    private void showHomeSections(JSONArray sections) throws JSONException {
        ArrayList<ItemDetails> banners = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            ItemDetails item = section(sections.getJSONObject(i));
            if (item != null) {
                banners.add(item);
            }
        }
        // Sets the layout manager and adapter on every call, replacing any earlier list.
        RecyclerView list = findViewById(R.id.home_sections);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BannerAdapter(this, banners));
    }

    /**
     * A section of a display-order reply as the section adapters read it, with the fragment its
     * display format names, or null for a format this app does not show.
     */
    public static ItemDetails section(JSONObject s) {
        // An unknown format returns before any field is read. A missing key comes back from
        // optString as an empty string, which matches no case, so it gives null as well.
        Fragment fragment = sectionFragment(s.optString("DisplayFormet"));
        if (fragment == null) {
            return null;
        }
        // Every field is copied as a string, with missing keys as empty strings. Key spelling and
        // case are matched exactly, as in DisplayFormet, displayType, ImageURl and
        // SecondAPIParam1value.
        ItemDetails item = new ItemDetails();
        item.setFragment(fragment);
        item.setSectionName(s.optString("SectionName"));
        item.setDisplayFormat(s.optString("DisplayFormet"));
        item.setDisplayType(s.optString("displayType"));
        item.setCategory(s.optString("Category"));
        item.setMainApiUrl(s.optString("MainAPIUrl"));
        item.setSecondApiUrl(s.optString("SecondAPIUrl"));
        item.setMainApiParam1(s.optString("MainAPIParam1"));
        item.setMainApiParam2(s.optString("MainAPIParam2"));
        item.setMainApiParam3(s.optString("MainAPIParam3"));
        item.setMainApiParam4(s.optString("MainAPIParam4"));
        item.setMainApiParam5(s.optString("MainAPIParam5"));
        item.setSecondApiParam1(s.optString("SecondAPIParam1"));
        item.setSecondApiParam2(s.optString("SecondAPIParam2"));
        item.setSecondApiParam3(s.optString("SecondAPIParam3"));
        item.setSecondApiParam1Value(s.optString("SecondAPIParam1value"));
        item.setSecondApiParam2Value(s.optString("SecondAPIParam2value"));
        item.setMainApiParamValue1(s.optString("MainAPIParamvalue1"));
        item.setMainApiParamValue2(s.optString("MainAPIParamvalue2"));
        item.setMainApiParamValue3(s.optString("MainAPIParamvalue3"));
        item.setMainApiParamValue4(s.optString("MainAPIParamvalue4"));
        item.setMainApiParamValue5(s.optString("MainAPIParamvalue5"));
        item.setMainApiParamValue6(s.optString("MainAPIParamvalue6"));
        item.setBannerPath(s.optString("BannerPath"));
        item.setBackgroundImages(s.optString("BackgroundImages"));
        item.setBackgroundImg(s.optString("BackgroundImg"));
        item.setImageSize(s.optString("ImageSize"));
        item.setUserRegBannerLink(s.optString("UserRegBannerLink"));
        item.setImageUrl(s.optString("ImageURl"));
        item.setInnerData(s.optString("InnerData"));
        return item;
    }

    /**
     * The fragment that shows a section of the given display format, or null for a format this
     * app does not show.
     */
    public static Fragment sectionFragment(String displayFormat) {
        // Each call creates a new fragment, so two sections with the same format get separate
        // instances. Matching is exact and case-sensitive, so "banner" gives null. Banner maps to
        // BannerFragment2, ShopByPrice to BannerFragment and ShopByBrand to BrandFragment2.
        switch (displayFormat) {
            case "Home":
                return new HomeFragment();
            case "Header":
                return new HeaderFragment();
            case "Banner":
                return new BannerFragment2();
            case "ShopByPrice":
                return new BannerFragment();
            case "BestDeal":
                return new BestDealFragment();
            case "Deals":
                return new DealsFragment();
            case "Offers":
                return new OffersFragment();
            case "NewArrivals":
                return new NewArrivalsFragment();
            case "Category":
                return new CategoryFragment();
            case "SubCategory":
                return new SubCategoryFragment();
            case "Cover":
                return new CoverFragment();
            case "Icon":
                return new IconFragment();
            case "Logo":
                return new LogoFragment();
            case "Poster":
                return new PosterFragment();
            case "Preview":
                return new PreviewFragment();
            case "Thumbnail":
                return new ThumbnailFragment();
            case "Avatar":
                return new AvatarFragment();
            case "Search":
                return new SearchFragment();
            case "SearchBanner":
                return new SearchFragment3();
            case "List":
                return new ListFragment();
            case "ProductList":
                return new ProductListFragment();
            case "ShopByBrand":
                return new BrandFragment2();
            case "Cart":
                return new CartFragment();
            default:
                return null;
        }
    }
}
