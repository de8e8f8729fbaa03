/*
 * Turns a JSON array of product records from a server response into a list of ItemDetails objects,
 * one per record that passes a sub-category filter. parseProducts walks the array and reads each
 * field with the same pattern: a missing or JSON-null value becomes a default, usually "" or "0",
 * and anything else is taken as a string. For several fields it tries one key spelling first and
 * falls back to a second one. It reads shared state from ApiConfig: the selected order id for
 * filtering, the recent-search list for flagging, and a pending marker stripped from the first
 * image name. Parsed items are appended to an instance-level list, so repeated calls on one parser
 * keep adding to the same list.
 */
package com.example.neerajsharma.yaantra;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductJsonParser {
    /**
     * JSON key names are matched exactly and case-sensitively, so pairs that differ only in case
     * read different fields: quantityKey "Quantity" versus quantityLowerKey "quantity", and
     * mrpPriceKey "MRPPrice" versus mrpPriceAltKey "MrpPrice".
     */
    String bidIdKey = "BidID";
    String accessoriesDataKey = "AccessoriesData";
    String lotIdKey = "LotId";
    String itemNameKey = "Name";
    String quantityKey = "Quantity";
    String totalPriceKey = "TotalPrice";
    String discountPriceKey = "DiscountPrice";
    String discountPercentKey = "DiscountPercent";
    String modelNameKey = "ModelName";
    String typeKey = "type";
    String skuKey = "sku";
    String nameKey = "name";
    String priceKey = "price";
    String colorKey = "color";
    String brandKey = "brand";
    String descriptionKey = "description";
    String nsKey = "ns";
    String shortDescriptionKey = "short_description";
    String operatingSystemKey = "operating_system";
    String rearCameraKey = "rear_camera";
    String frontCameraKey = "front_camera";
    String ramKey = "ram";
    String internalMemoryKey = "internal_memory";
    String externalMemoryKey = "external_memory";
    String processorKey = "Processor";
    String screenSizeKey = "screen_size";
    String networkSupportKey = "NetworkSupport";
    String imageNameKey = "imageName";
    String batteryKey = "Battery";
    String warrantySupportKey = "WarrantySupport";
    String subCategoryKey = "SubCategory";
    String categoryIdsKey = "category_ids";
    String onSellPriceKey = "OnSellPrice";
    String isOnSellKey = "IsOnSell";
    String specialPriceKey = "special_price";
    String isInStockKey = "is_in_stock";
    String qtyKey = "qty";
    String perKey = "per";
    String brandIdKey = "Brand_ID";
    String brandNameKey = "Brand_Name";
    String quantityLowerKey = "quantity";
    String logoKey = "logo";
    String productNameKey = "product_name";
    /**
     * Scratch holder for the current record's raw comma-separated image list; each parsed product
     * overwrites it before it is split.
     */
    String imageNames = "";
    String couponCodeKey = "coupon_code";
    String couponDescriptionKey = "coupon_discription";
    String ticketNumberKey = "ticket_number";
    String ticketDescriptionKey = "ticket_description";
    String dateKey = "date";
    String isHotSellKey = "IsHotSell";
    String imageUrlKey = "ImageURl";
    String tagImageKey = "tagImage";
    String fewItemLeftKey = "fewitemleft";
    String saleStartDateKey = "SaleStartDate";
    String saleEndDateKey = "SaleEndDate";
    String mrpPriceKey = "MRPPrice";
    String mrpPriceAltKey = "MrpPrice";
    String isBidItemKey = "IsBidItem";
    String rightTimeKey = "RightTime";
    String bundleTextKey = "BundleText";
    String stockDescriptionKey = "StockDescription";
    String minQtyKey = "MinQty";
    String thresholdKey = "Threshold";
    String suggestedPriceOnlineKey = "SuggestedPriceOnline";
    String cashBackPriceKey = "CashBackPrice";
    String romKey = "rom";
    String bigMarginKey = "BigMargin";
    String isComingSoonKey = "IsCommingSoon";
    String pidKey = "pid";
    String accDescriptionKey = "Acc_Description";
    String accessoriesAmountKey = "AccessoriesAmount";
    String accessoriesRemarksKey = "AccessoriesRemarks";
    String accessoriesFlagKey = "AccessoriesFlag";
    String marginKey = "Margin";
    String prePaidAmountKey = "PrePaidAmount";
    String specialPriceValueKey = "SpecialPrice";
    String specialCartAmountKey = "SpecialCartAmount";
    String lteSupportKey = "LteSupport";
    String launchDateKey = "launchdate";
    String column1Key = "Column1";
    String bundleDiscountPriceKey = "BundleDiscountPrice";
    String wholeSaleDescKey = "WholeSaleDesc";
    String bundleFixedPriceKey = "BundleFixedPrice";
    String isWholeSaleKey = "IsWholeSale";
    String bundleLotPriceKey = "BundleLotPrice";
    String fixedQuantityKey = "FixedQuantity";
    String dynamicDescriptionKey = "DynamicDescription";
    String prePaidTagKey = "PrePaidTag";
    String mobileDescriptionKey = "Mobile_Description";

    /**
     * Created once per parser and never cleared, so a second parseProducts call appends to the
     * items from the first call and returns the same list object.
     */
    ArrayList<ItemDetails> products = new ArrayList<>();
    // Parses a JSON array of products; stops at the first malformed entry and returns what was parsed so far
    public ArrayList<ItemDetails> parseProducts(String productJsonStr) {
        try {


            // If the input is not a JSON array, this throws a JSONException, which is caught
            // below; the list then comes back unchanged, which is empty on a parser's first use.
            JSONArray productArray = new JSONArray(productJsonStr);

            for(int i = 0; i< productArray.length(); i++){
                // Throws a JSONException if an element is not an object, which ends the whole
                // loop.
                JSONObject product = productArray.getJSONObject(i);


                // Skip products whose sub-category matches the selected one
                if(!(ApiConfig.selectedOrderId.toUpperCase().equals(product.isNull(subCategoryKey) ? "null" : product.getString(subCategoryKey).toUpperCase())
                        && !product.getString(subCategoryKey).equals(""))){

                    // A fresh item per record, filled field by field and added to the list only at
                    // the end of this block.
                    ItemDetails prod = new ItemDetails();

                    //Fetch JSON data; these optional fields are ignored on failure
                    try {
                        // These three fields sit in their own try because a failure here should
                        // not drop the record; the catch swallows any exception and leaves them
                        // unset.
                        prod.setPackingDescription((product.isNull("Packing_Description") ? "" : product.getString("Packing_Description")));
                        prod.setCountryOfOrigin(product.isNull("Country_of_origin") ? "" : product.getString("Country_of_origin"));
                        prod.setSellerDetails(product.isNull("Seller_Details") ? "" : product.getString("Seller_Details"));
                    }catch(Exception e){

                    }
                    prod.setBidId(product.isNull(bidIdKey) ? "" : product.getString(bidIdKey));
                    prod.setAccessoriesData(product.isNull(accessoriesDataKey) ? "" : product.getString((accessoriesDataKey)));
                    prod.setLotId(product.isNull(lotIdKey) ? "" : product.getString(lotIdKey));
                    prod.setItemName(product.isNull(itemNameKey) ? "" : product.getString((itemNameKey)));
                    // Three cases: a missing or null value gives "", an empty string gives "0",
                    // and anything else is kept, so "" becomes "0" and "5" stays "5".
                    prod.setItemQuantity((product.isNull(quantityKey) ? "" : (product.getString(quantityKey).equals("") ? "0" : product.getString(quantityKey))));
                    prod.setTotalPrice(product.isNull(totalPriceKey) ? "" : (product.getString(totalPriceKey)));
                    prod.setDiscountPrice(product.isNull(discountPriceKey) ? "" : product.getString(discountPriceKey));
                    prod.setDiscountPercent(product.isNull(discountPercentKey) ? "" : product.getString(discountPercentKey));
                    prod.setModelName(product.isNull(modelNameKey) ? "" : product.getString(modelNameKey));
                    // Prefers "ItemSKU" over "sku". Whichever key is used, the item is flagged
                    // when any ApiConfig.recentSearches entry equals the SKU exactly, case
                    // included. The flag is only ever set to true here, never false.
                    if(!product.isNull("ItemSKU")){
                        prod.setSku(product.isNull("ItemSKU") ? "" : (product.getString("ItemSKU")));
                        for(int j = 0; j < ApiConfig.recentSearches.size(); j++){
                            if(ApiConfig.recentSearches.get(j).equals(product.isNull("ItemSKU") ? "" : (product.getString("ItemSKU")))){
                                prod.setInRecentSearches(true);
                            }
                        }

                    }else{
                        prod.setSku( product.isNull(skuKey) ? "" : (product.getString(skuKey)));
                        for(int j = 0; j < ApiConfig.recentSearches.size(); j++){
                            if(ApiConfig.recentSearches.get(j).equals(product.isNull(skuKey) ? "" : (product.getString(skuKey)))){
                                prod.setInRecentSearches(true);
                            }
                        }
                    }

                    // Capitalised "Description" wins, and lowercase "description" is only read
                    // when the capitalised one is missing or null.
                    if(product.isNull("Description")){
                        prod.setDescription(product.isNull(descriptionKey) ? "" : product.getString(descriptionKey));
                    }else{
                        prod.setDescription(product.isNull("Description") ? "" : product.getString("Description"));
                    }
                    // Unlike most text fields, numeric-looking fields such as this one default to
                    // "0" rather than "", so later string-to-number handling gets a number-shaped
                    // value.
                    prod.setBigMargin(product.isNull(bigMarginKey) ? "0" : product.getString(bigMarginKey));
                    prod.setStockDescription(product.isNull(stockDescriptionKey) ? "" : product.getString(stockDescriptionKey));
                    // Same three-way rule as the item quantity above, read from the same
                    // "Quantity" key.
                    prod.setQuantity((product.isNull(quantityKey) ? "" : (product.getString(quantityKey).equals("") ? "0" : product.getString(quantityKey))));
                    prod.setShortDescription(product.isNull(shortDescriptionKey) ? "" : product.getString(shortDescriptionKey));
                    prod.setOperatingSystem(product.isNull(operatingSystemKey) ? "" : product.getString(operatingSystemKey));
                    prod.setRearCamera(product.isNull(rearCameraKey) ? "" : product.getString(rearCameraKey));
                    prod.setFrontCamera(product.isNull(frontCameraKey) ? "" : product.getString(frontCameraKey));
                    // Prefers the capitalised "Ram" key and falls back to the lowercase "ram" key.
                    if(!product.isNull("Ram")) {
                        prod.setRam(product.isNull("Ram") ? "" : product.getString("Ram"));
                    }else{
                        prod.setRam(product.isNull(ramKey) ? "" : product.getString(ramKey));
                    }
                    prod.setInternalMemory(product.isNull(internalMemoryKey) ? "" : product.getString(internalMemoryKey));
                    prod.setExternalMemory(product.isNull(externalMemoryKey) ? "" : product.getString(externalMemoryKey));
                    prod.setProcessor(product.isNull(processorKey) ? "" : product.getString(processorKey));
                    prod.setScreenSize(product.isNull(screenSizeKey) ? "" : product.getString(screenSizeKey));
                    prod.setNetworkSupport(product.isNull(networkSupportKey) ? "" : product.getString(networkSupportKey));
                    prod.setBattery(product.isNull(batteryKey) ? "" : product.getString(batteryKey));
                    prod.setWarrantySupport(product.isNull(warrantySupportKey) ? "" : product.getString(warrantySupportKey));
                    prod.setName(product.isNull("name") ? "" : product.getString("name"));
                    // Capitalised "Price" is tried first, then lowercase "price", and "0" is used
                    // when both are missing.
                    if(!product.isNull("Price")){
                        prod.setPrice(product.isNull("Price") ? "0" : (product.getString("Price")));
                    }else {
                        prod.setPrice(product.isNull("price") ? "0" : (product.getString("price")));
                    }
                    prod.setSuggestedPriceOnline(product.isNull(suggestedPriceOnlineKey) ? "0" : (product.getString(suggestedPriceOnlineKey)));
                    prod.setCashBackPrice(product.isNull(cashBackPriceKey) ? "0" : (product.getString(cashBackPriceKey)));
                    prod.setColor(product.isNull("color") ? "" : (product.getString("color")));
                    prod.setBrand(product.isNull("brand") ? "" : (product.getString("brand")));
                    prod.setNs(product.isNull(nsKey) ? "" : (product.getString(nsKey)));
                    // Both branches read the same "rom" key, because romKey holds that same
                    // spelling.
                    if(!product.isNull("rom")) {
                        prod.setRom(product.isNull("rom") ? "" : product.getString("rom"));
                    }else{
                        prod.setRom(product.isNull(romKey) ? "" : product.getString(romKey));
                    }
                    prod.setSubCategory((product.isNull(subCategoryKey) ? "" : product.getString((subCategoryKey))));
                    prod.setCategory(product.isNull("Category") ? "" : product.getString("Category"));
                    if(!product.isNull(typeKey)) {

                        // Maps three raw type codes to display labels. Because the replaceAll
                        // pattern is the whole value itself, the full string is swapped, so
                        // "Unbox" becomes "Unboxed". Any other value is stored as it is.
                        switch (product.getString(typeKey)) {
                            case "Refurbished":
                                prod.setType(product.isNull(typeKey) ? "" : product.getString(typeKey).replaceAll(product.getString(typeKey), "Brand Box"));
                                break;
                            case "Unbox":
                                prod.setType(product.isNull(typeKey) ? "" : product.getString(typeKey).replaceAll(product.getString(typeKey), "Unboxed"));
                                break;
                            case "PreOwned":
                                prod.setType(product.isNull(typeKey) ? "" : product.getString(typeKey).replaceAll(product.getString(typeKey), "Yaantra Box"));
                                break;
                            default:
                                prod.setType(product.isNull(typeKey) ? "" : product.getString(typeKey));
                                break;
                        }
                    }else{
                        // Reached only when the type is missing or null, so this always stores "".
                        prod.setType(product.isNull(typeKey) ? "" : product.getString(typeKey));
                    }
                    prod.setQty(product.isNull(qtyKey) ? "" : product.getString(qtyKey));
                    prod.setIsInStock(product.isNull(isInStockKey) ? "" : product.getString(isInStockKey));
                    // The inner check returns "0" for "0" and the raw value otherwise, so the net
                    // result is the value, or "0" when it is missing or null.
                    prod.setPer(product.isNull(perKey) ? "0" : product.getString(perKey).equals("0") ? "0" : product.getString(perKey));
                    prod.setIsOnSell(product.isNull(isOnSellKey) ? "0" : product.getString(isOnSellKey));
                    prod.setOnSellPrice(product.isNull(onSellPriceKey) ? "0" : product.getString(onSellPriceKey).equals("0") ? "0" : (product.getString(onSellPriceKey)));
                    prod.setBrandId(product.isNull(brandIdKey) ? "" : (product.getString(brandIdKey)));
                    prod.setBrandName(product.isNull(brandNameKey) ? "" : (product.getString(brandNameKey)));
                    // Reads the lowercase "quantity" key, separate from the capitalised "Quantity"
                    // used for the item quantity.
                    prod.setBrandQuantity(product.isNull(quantityLowerKey) ? "" : (product.getString(quantityLowerKey)));
                    // Every space is removed from the logo value, not only leading or trailing
                    // ones.
                    prod.setLogo(product.isNull(logoKey) ? "" : product.getString(logoKey).replace(" ", ""));
                    prod.setCouponCode((product.isNull(couponCodeKey) ? "" : product.getString(couponCodeKey)));
                    prod.setCouponDescription((product.isNull(couponDescriptionKey) ? "" : product.getString(couponDescriptionKey)));
                    prod.setTicketNumber((product.isNull(ticketNumberKey) ? "" : product.getString(ticketNumberKey)));
                    prod.setTicketDescription((product.isNull(ticketDescriptionKey) ? "" : product.getString(ticketDescriptionKey)));
                    prod.setDate((product.isNull(dateKey) ? "" : product.getString(dateKey)));
                    prod.setIsHotSell(product.isNull(isHotSellKey) ? "0" : product.getString(isHotSellKey));
                    prod.setImageUrl(product.isNull(imageUrlKey) ? "" : product.getString(imageUrlKey));
                    prod.setTagImage(product.isNull(tagImageKey) ? "" : product.getString(tagImageKey));
                    prod.setFewItemLeft(product.isNull(fewItemLeftKey) ? "" : product.getString(fewItemLeftKey));
                    // Missing sale start, sale end and right-time values all fall back to one
                    // fixed timestamp string in month/day/year 12-hour format.
                    prod.setSaleStartDate(product.isNull(saleStartDateKey) ? "1/15/2018 1:59:19 PM" : product.getString(saleStartDateKey));
                    prod.setSaleEndDate(product.isNull(saleEndDateKey) ? "1/15/2018 1:59:19 PM" : product.getString(saleEndDateKey));
                    prod.setRightTime(product.isNull(rightTimeKey) ? "1/15/2018 1:59:19 PM" : product.getString(rightTimeKey));
                    // "MrpPrice" takes precedence over "MRPPrice", and "0" is used when neither
                    // key is present.
                    if(!product.isNull(mrpPriceAltKey)) {
                        prod.setMrpPrice(product.isNull(mrpPriceAltKey) ? "0" : (product.getString(mrpPriceAltKey)));
                    }else {
                        prod.setMrpPrice(product.isNull(mrpPriceKey) ? "0" : (product.getString(mrpPriceKey)));
                    }
                    // This is the only numeric read. A value that cannot be converted to an int
                    // throws a JSONException and stops parsing of all remaining records.
                    prod.setIsBidItem(product.isNull(isBidItemKey) ? 0 : product.getInt(isBidItemKey));
                    prod.setBundleText(product.isNull(bundleTextKey) ? "" : product.getString(bundleTextKey));
                    prod.setMinQty(product.isNull(minQtyKey) ? "0" : product.getString(minQtyKey));
                    prod.setThreshold(product.isNull(thresholdKey) ? "" : product.getString(thresholdKey));
                    prod.setColumn1(product.isNull("Column1") ? "" : product.getString("Column1"));
                    prod.setIsComingSoon(product.isNull(isComingSoonKey) ? "" : product.getString(isComingSoonKey));
                    prod.setPid(product.isNull("pid") ? "" : product.getString("pid"));
                    prod.setAccDescription(product.isNull("Acc_Description") ? "" : product.getString("Acc_Description"));
                    // The accessory amount, remarks and flag all default to "0" when they are
                    // missing, remarks included.
                    prod.setAccessoriesAmount(product.isNull(accessoriesAmountKey) ? "0" : product.getString(accessoriesAmountKey));
                    prod.setAccessoriesRemarks(product.isNull(accessoriesRemarksKey) ? "0" : product.getString(accessoriesRemarksKey));
                    prod.setAccessoriesFlag(product.isNull(accessoriesFlagKey) ? "0" : product.getString(accessoriesFlagKey));
                    prod.setMargin(product.isNull(marginKey) ? "" : product.getString(marginKey));
                    prod.setPrePaidAmount(product.isNull(prePaidAmountKey) ? "0" : product.getString(prePaidAmountKey));
                    prod.setSpecialPrice(product.isNull(specialPriceValueKey) ? "0" : product.getString(specialPriceValueKey));
                    prod.setSpecialCartAmount(product.isNull(specialCartAmountKey) ? "0" : product.getString(specialCartAmountKey));
                    prod.setLteSupport(product.isNull(lteSupportKey) ? "" : product.getString(lteSupportKey));
                    prod.setLaunchDate(product.isNull(launchDateKey) ? "" : product.getString(launchDateKey));
                    prod.setBundleDiscountPrice(product.isNull(bundleDiscountPriceKey) ? "0" : product.getString(bundleDiscountPriceKey));
                    prod.setBundleFixedPrice(product.isNull(bundleFixedPriceKey) ? "0" : product.getString(bundleFixedPriceKey));
                    // The wholesale description defaults to "0" rather than "", like the other
                    // wholesale and bundle fields around it.
                    prod.setWholeSaleDesc(product.isNull(wholeSaleDescKey) ? "0" : product.getString(wholeSaleDescKey));
                    prod.setIsWholeSale(product.isNull(isWholeSaleKey) ? "0" : product.getString(isWholeSaleKey));
                    prod.setBundleLotPrice(product.isNull(bundleLotPriceKey) ? "0" : product.getString(bundleLotPriceKey));
                    prod.setFixedQuantity(product.isNull(fixedQuantityKey) ? "0" : product.getString(fixedQuantityKey));
                    prod.setDynamicDescription(product.isNull(dynamicDescriptionKey) ? "" : product.getString(dynamicDescriptionKey));
                    prod.setPrePaidTag(product.isNull(prePaidTagKey) ? "" : product.getString(prePaidTagKey));
                    prod.setMobileDescription(product.isNull(mobileDescriptionKey) ? "" : product.getString(mobileDescriptionKey));
                    //Split the comma-separated image names; only the first four are used
                    imageNames = product.isNull(imageNameKey) ? "" : product.getString(imageNameKey);

                    // Skipped when there is no image list, so all four image fields stay at
                    // whatever ItemDetails starts them with.
                    if(!imageNames.equals("")){

                        // Splitting on commas: "a.jpg, b.jpg" gives "a.jpg" and " b.jpg", and the
                        // space is removed below. An element is still produced between two
                        // consecutive commas, as an empty string.
                        final ArrayList<String> strings = new ArrayList<>(
                                Arrays.asList(imageNames.split(",")));

                        for(int j = 0; j < strings.size(); j++){
                            if(j == 0){
                                // Only the first image also has ApiConfig.pendingValue removed,
                                // and it is applied as a regular expression. The trailing
                                // replaceAll of a space repeats the earlier space removal.
                                prod.setFirstImage((strings.get(j).toString().replace(" ", "").replaceAll(ApiConfig.pendingValue, "").replaceAll(" ", "")));
                            }if(j == 1){
                                prod.setSecondImage((strings.get(j).toString().replace(" ", "")));
                            }if(j == 2){
                                prod.setThirdImage((strings.get(j).toString().replace(" ", "")));
                            }if(j == 3){
                                prod.setFourthImage((strings.get(j).toString().replace(" ", "")));
                            }
                        }
                    }

                    // Items are added in array order, and filtered-out records leave no gap.
                    products.add(prod);

                }
            }

        } catch (JSONException e) {
            // After a parse error the exception is only logged. Items added before the failing
            // record stay in the list, and the method still returns normally.
            e.printStackTrace();
        }

        // Returns the shared field rather than a copy, so callers holding an earlier result see
        // later additions too.
        return products;
    }


}
