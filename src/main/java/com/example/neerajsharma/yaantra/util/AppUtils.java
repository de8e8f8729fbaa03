/*
 * Static helpers shared across the app's screens. They report device facts (free memory share,
 * Android ID, rounded RAM and storage labels), open a URL in a custom tab and load a network image
 * with a placeholder. They also parse item types from JSON, check dates and passwords, and write
 * the catalog filter selection to the "ColorTable" preferences. The methods keep no state of their
 * own; openCustomTab asks isPackageInstalled whether Chrome is present, and several methods pass
 * diagnostics to the log methods at the bottom, whose bodies discard them. Several catch their own
 * exceptions and return a fallback such as 0, an empty string or a partly filled list.
 */
package com.example.neerajsharma.yaantra.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.yaantraretailer.app.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class AppUtils {

    /**
     * Returns available memory as a percentage of total, e.g. 1.5 GiB free of 4 GiB gives 37.5;
     * any exception, such as a missing activity service, yields 0.
     */
    public static double getAvailMemPercent(Context context) {
        try {

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            long availableMegs = mi.availMem / 1048576L;
            // Casting totalMem to double makes the division floating-point; plain long division
            // would give 0 for every value below total.
            double percentAvail = mi.availMem / (double) mi.totalMem * 100.0;

            return percentAvail;

        } catch (Exception e) {
            // Memory info unavailable; report 0
        }
        return 0;

    }

    /**
     * Opens url in a Custom Tab, pinned to Chrome when isPackageInstalled finds it and otherwise
     * left to the system's default handler; the result reaches the activity's onActivityResult
     * with request code 100.
     */
    public static void openCustomTab(Activity activity, String url) {
        // A null url throws at the equals check and, like a failure to start the intent, is
        // swallowed by the catch, so the caller sees nothing happen.
        try {
            if (!url.equals(null)) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                String packageName = "com.android.chrome";
                if (isPackageInstalled(activity, packageName)) {
                    customTabsIntent.intent.setPackage(packageName);
                }
                customTabsIntent.intent.setData(Uri.parse(url));
                activity.startActivityForResult(customTabsIntent.intent, 100);
            }

        } catch (Exception exp) {
            // Failures to open the tab are ignored
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        try {

            logMessage("TAG", "Image URL :" + url);

            // Any URL containing "null" in any letter case, such as one built from a missing image
            // name, gets the ic_no_brand drawable at once with no request made.
            if (url.toLowerCase().contains("null")) {
                imageView.setImageResource(R.drawable.ic_no_brand);
            } else {
                // Volley's listener shows ic_no_brand while the request runs and again if it
                // fails, then swaps in the bitmap on success; the loader comes from the shared
                // RequestManager instance.
                RequestManager.getInstance(context).getImageLoader().get(url, ImageLoader.getImageListener(
                        imageView, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
            }

        } catch (Exception ex) {
            // A null url fails at toLowerCase and lands here, leaving the view's image unchanged.
            logMessage("TAG", "Image URL Exception :" + ex.toString());
        }
    }

    /**
     * Reads the per-device ANDROID_ID from secure settings and writes it to the error log before
     * returning it as is, which may be null.
     */
    public static String getAndroidId(Context context) {
        String val = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("TAG ", "uniqueID " + val);
        return val;

    }

    /**
     * Formats today in the device's default time zone as yyyy-MM-dd, the same pattern
     * isMoreThanOneDayApart parses.
     */
    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Reads the total memory in kB from /proc/meminfo and turns it into a rounded label without
     * spaces, such as "4GB". On any read or parse failure it prints the stack trace and returns
     * the empty string.
     */
    public static String getTotalRam() {
        String load = "";
        String totalRam = "";
        double totRam = 0;
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read, which holds the MemTotal entry.
            load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // Keeps the last run of digits on the line; on a line like "MemTotal: 3809840 kB" that
            // is 3809840.
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totRam = Double.parseDouble(value);
            // Scales the kB count: for 3809840, mb = ceil(3720.55) = 3721, gb = 3.63 and tb =
            // ceil(0.0035) = 1.
            double mb = Math.ceil(totRam / (1024));
            double gb = (totRam / (1024 * 1024));
            double tb = Math.ceil((totRam / (1024 * 1024 * 1024)));

            // Because tb is rounded up, it equals 1 for any positive total up to 1073741824 kB, so
            // only larger totals take this branch.
            if (tb > 1) {
                totalRam = twoDecimalForm.format(tb) + " TB";
            } else {

                // Buckets round gb up to common sizes, so 3.63 becomes "4 GB", while anything
                // above 8 and up to 13 maps to "12 GB".
                if (gb > 1 && gb <= 1.5) {
                    totalRam = "1.5" + " GB";
                } else if (gb > 1.5 && gb <= 2) {
                    totalRam = "2" + " GB";
                } else if (gb > 2 && gb <= 3) {
                    totalRam = "3" + " GB";
                } else if (gb > 3 && gb <= 4) {
                    totalRam = "4" + " GB";
                } else if (gb > 4 && gb <= 6) {
                    totalRam = "6" + " GB";
                } else if (gb > 6 && gb <= 8) {
                    totalRam = "8" + " GB";
                } else if (gb > 8 && gb <= 13) {
                    totalRam = "12" + " GB";
                } else if (gb > 13 && gb <= 16) {
                    totalRam = "16" + " GB";
                } else if (gb > 16 && gb <= 24) {
                    totalRam = "24" + " GB";
                } else {

                    // Reached when gb is at most 1 or above 24: totals from 500 to 999 MB read as
                    // "1 GB", anything below 500 MB as "500 MB", and larger values as rounded-up
                    // MB.
                    if (mb > 1) {
                        if (mb >= 500 && mb <= 999) {
                            totalRam = "1 GB";
                        } else if (mb <= 500) {
                            totalRam = "500 MB";
                        } else {
                            totalRam = twoDecimalForm.format(mb) + " MB";
                        }
                    } else {
                        totalRam = twoDecimalForm.format(totRam) + " KB";
                    }
                }


            }

            // Removing spaces turns "4 GB" into "4GB", the same unspaced form getTotalRom returns.
            totalRam = totalRam.replace(" ", "");
            System.out.println("getTotalRAM::" + totalRam);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return totalRam;
    }

    /**
     * Measures the data partition, formats it with the platform Formatter and snaps gigabyte
     * values to common storage sizes such as "32GB". If a step fails it returns whatever size held
     * by then, possibly the empty string.
     */
    public static String getTotalRom(Context context) {
        String size = "";
        try {

            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());

            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCountLong();
            // formatFileSize gives a localized number, a space and a unit, e.g. "29.12 GB"; the
            // substring calls below drop the one character before the unit, which is that space.
            size = Formatter.formatFileSize(context, blockSize * totalBlocks);

            String extractGb = "";

            int currentGb = 0;
            if (size.contains("GB")) {
                // Drops the space and unit and turns a decimal comma into a point, so
                // Double.valueOf also accepts locales that write 29,12; that value rounds to 29.
                extractGb = size.substring(0, size.indexOf("GB") - 1).replace(',', '.');
                currentGb = (int) Math.round(Double.valueOf(extractGb));

                String deviceModel = Build.MODEL.toUpperCase();

                Log.e("deviceModel", deviceModel);


                //Only for Vivo phones;

                if (deviceModel.toUpperCase().contains("VIVO 1724")) {
                    // For this model, 9 through 17 becomes "16GB" and returns at once, so a
                    // reading of 9 gives 16GB here but 8GB under the general table below.
                    if (currentGb >= 9 && currentGb <= 17) {
                        Log.e("Rom:", "16GB");
                        return "16GB";
                    }
                }

                // The ranges overlap at 9, 17 and 33 and the first match wins: 9 gives 8GB, 17
                // gives 16GB, 33 gives 32GB, and 29 gives 32GB. Values under 4 or above 258 keep
                // their rounded number, e.g. 3GB.
                if (currentGb >= 4 && currentGb <= 9) {
                    size = "8GB";
                } else if (currentGb >= 9 && currentGb <= 17) {
                    size = "16GB";
                } else if (currentGb >= 17 && currentGb <= 33) {
                    size = "32GB";
                } else if (currentGb >= 33 && currentGb <= 65) {
                    size = "64GB";
                } else if (currentGb >= 66 && currentGb <= 129) {
                    size = "128GB";
                } else if (currentGb >= 130 && currentGb <= 258) {
                    size = "256GB";
                } else {
                    size = currentGb + "GB";
                }

            }

            // A GB label like "32GB" contains neither TB nor MB, so at most one of these three
            // branches rewrites size; "1.02 TB" becomes "1TB".
            if (size.contains("TB")) {
                extractGb = size.substring(0, size.indexOf("TB") - 1).replace(',', '.');
                currentGb = (int) Math.round(Double.valueOf(extractGb));

                size = currentGb + "TB";
            }

            // A megabyte result such as "512.34 MB" is rounded to "512MB".
            if (size.contains("MB")) {
                extractGb = size.substring(0, size.indexOf("MB") - 1).replace(',', '.');
                currentGb = (int) Math.round(Double.valueOf(extractGb));

                size = currentGb + "MB";
            }

            System.out.println("getTotalROM::" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Marks the list's items of this SKU as wish-listed or not, so a row bound again shows the
     * heart that the server now holds.
     */
    public static void setWishlisted(List<ItemDetails> items, String sku, boolean wishlisted) {
        // Updates every item whose SKU matches, not just the first; sku must be non-null, while an
        // item with a null SKU simply fails to match.
        for (int i = 0; i < items.size(); i++) {
            if (sku.equals(items.get(i).getSku())) {
                items.get(i).setInRecentSearches(wishlisted);
            }
        }
    }

    /**
     * Builds one ProductDetails per element of a JSON array, storing its "Id" as category and
     * "ShortType" as subcategory. Malformed JSON yields an empty list, and an element missing
     * either key stops parsing and returns the items read before it. An element that is not an
     * object throws ClassCastException, which is not caught here.
     */
    public static ArrayList<ProductDetails> parseItemTypes(String response) {

        ArrayList<ProductDetails> list = null;

        try {
            // The list is created inside the try before parsing, so a JSONException returns an
            // empty or partial list, never null.
            list = new ArrayList<ProductDetails>();

            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject category = (org.json.JSONObject) array.get(i);
                ProductDetails productDetails = new ProductDetails();
                productDetails.setCategory(category.getString("Id"));
                productDetails.setSubcategory(category.getString("ShortType"));
                list.add(productDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that becomes
     * false; flags 0 request no extra package data.
     */
    public static boolean isPackageInstalled(Activity activity, String packageName) {
        try {
            activity.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            Log.d("firing ", "Fire in the hole");
            return false;
        }
    }


    /**
     * Parses both yyyy-MM-dd strings as UTC midnights and reports whether they lie strictly more
     * than 86400000 ms (24 hours) apart, in either order. Consecutive days differ by exactly
     * 86400000 and give false, while days two apart give true.
     */
    public static boolean isMoreThanOneDayApart(String olderDate, String newerDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // UTC has no daylight-saving shifts, so every day is exactly 24 hours and one calendar
        // day's difference never exceeds the threshold.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(olderDate);
            d2 = sdf.parse(newerDate);

        } catch (ParseException e) {
            // A parse failure is only printed; the Date left null then makes the getTime call
            // below throw NullPointerException.
            e.printStackTrace();
        }

        // logFlag drops its argument, so this first comparison has no effect on the result.
        logFlag(Math.abs(d2.getTime() - d1.getTime()) > 86400000);
        return Math.abs(d2.getTime() - d1.getTime()) > 86400000;

    }

    /**
     * Accepts 8 to 10 characters with no whitespace and at least one digit, lowercase letter,
     * uppercase letter and one of @#$%^&+=. For example, "Abcdef1@" passes, "Abcdefg1" fails for
     * lack of a special character and "Abcdef1@xyz" fails at 11 characters.
     */
    public static boolean isValidPassword(String password) {
        logMessage("TAG", "my Pass " + password);
        // The pattern is compiled anew on every call; each lookahead scans from the start of the
        // string before .{8,10} fixes the length.
        Pattern PASSWORD_PATTERN =
                Pattern.compile("^"
                        + "(?=.*[0-9])"         //at least 1 digit
                        + "(?=.*[a-z])"         //at least 1 lower case letter
                        + "(?=.*[A-Z])"         //at least 1 upper case letter
                        + "(?=.*[@#$%^&+=])"     //at least 1 special character
                        + "(?=\\S+$)"            // no white spaces
                        + ".{8,10}"               // 8 to 10 characters
                        + "$");

        // Null is rejected here because matcher would throw on a null input.
        if (password == null) {
            return false;
        }
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * Stores the chosen filter in the "ColorTable" preferences: the branch picked by keyname
     * writes Id into that filter's key or keys and clears every other filter key to "", so one
     * filter is active at a time. Every branch sets sectionNameComeFrom to sectionName. It also
     * sets pageselected to the matching ApiConfig page key, or to "" for the clear-all, banner,
     * sort and section branches.
     */
    public static void saveFilterPreference(Context context, String Id, String keyname, String
            sectionName) {


        SharedPreferences.Editor preferences = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).edit();

        // A null keyname throws here; a keyname matching no branch writes nothing before the
        // commit.
        if (keyname.equals(ApiConfig.defaultPriceFilterKey)) {
            // Price stores Id twice, under priceRangeMinMax and pricesIdkey, just as the brand
            // branch fills both BrandIDKey and Brandkey.
            preferences.putString("priceRangeMinMax", Id);
            preferences.putString("pricesIdkey", Id);
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");
            preferences.putString("pageselected", ApiConfig.pricePageSelectedKey);
            preferences.putString("ramIDKey", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");

            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("", "0");


        } else if (keyname.equals(ApiConfig.defaultBrandFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", Id);
            preferences.putString("Brandkey", Id);
            preferences.putString("pageselected", ApiConfig.brandSelectedKey);
            preferences.putString("modelKey", "");
            preferences.putString("ramIDKey", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");
            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultModelFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", Id);
            preferences.putString("pageselected", ApiConfig.modelSelectedKey);
            preferences.putString("ramIDKey", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");
            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultRamFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", Id);
            preferences.putString("pageselected", ApiConfig.ramSelectedKey);
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");
            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultNetworkFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", ApiConfig.networkSelectedKey);
            preferences.putString("networkIDKey", Id);
            preferences.putString("categoryIDKey", "");
            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");

            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultCategoryFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", ApiConfig.categorySelectedKey);
            preferences.putString("networkIDKey", "");

            preferences.putString("categoryIDKey", Id);
            preferences.putString("colorKey", "");

            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");

            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultSubCategoryFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", ApiConfig.subCategorySelectedKey);
            preferences.putString("networkIDKey", "");

            preferences.putString("categoryIDKey", "");
            // The sub-category id goes under colorKey rather than a key of its own.
            preferences.putString("colorKey", Id);
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultClearAllFilterKey)) {
            // Clear-all writes "" to every filter key and to pageselected, keeping only the
            // section name.
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");


            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");

            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultBannerFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");


            preferences.putString("colorKey", "");
            // The banner id is kept in bannerComeFrom, with pageselected left empty.
            preferences.putString("bannerComeFrom", Id);
            preferences.putString("accesoriestypeComeFrom", "");

            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultSortFilterKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");

            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            // The sort selection is stored under accesoriestypeComeFrom.
            preferences.putString("accesoriestypeComeFrom", Id);
            preferences.putString("sectionNameComeFrom", sectionName);
            preferences.putString("gradedsubComeFrom", "");
            preferences.putString("", "0");
        } else if (keyname.equals(ApiConfig.defaultSectionNameKey)) {
            preferences.putString("priceRangeMinMax", "");
            preferences.putString("pricesIdkey", "");
            preferences.putString("BrandIDKey", "");
            preferences.putString("Brandkey", "");
            preferences.putString("modelKey", "");

            preferences.putString("ramIDKey", "");
            preferences.putString("pageselected", "");
            preferences.putString("networkIDKey", "");
            preferences.putString("categoryIDKey", "");


            preferences.putString("colorKey", "");
            preferences.putString("bannerComeFrom", "");
            preferences.putString("accesoriestypeComeFrom", "");
            preferences.putString("sectionNameComeFrom", sectionName);
            // The section choice stores Id under gradedsubComeFrom while sectionName still goes to
            // sectionNameComeFrom.
            preferences.putString("gradedsubComeFrom", Id);
            preferences.putString("", "0");
        }
        // commit writes synchronously on the calling thread and its success flag is ignored.
        preferences.commit();
    }

    /**
     * The four log methods only read ApiConfig.pendingValue and drop their arguments, so calls
     * such as logMessage in loadImage produce no output, though callers still build the message
     * strings.
     */
    public static void logEvent(String msg) {
        // Logging is disabled in this build
        String mode = ApiConfig.pendingValue;
    }

    public static void logMessage(String tag, String msg) {
        // Logging is disabled in this build
        String mode = ApiConfig.pendingValue;
    }

    public static void logFlag(boolean flag) {
        // Logging is disabled in this build
        String mode = ApiConfig.pendingValue;
    }

    /**
     * Code in this class that needs real output calls Log or System.out directly, as getAndroidId
     * and getTotalRam do.
     */
    public static void logText(String text) {
        // Logging is disabled in this build
        String mode = ApiConfig.pendingValue;
    }

}
