/*
 * Holds one record of catalog, pricing, stock, order and display values, nearly all as Strings,
 * that other code fills through setters and reads back through getters; no method parses, checks
 * or computes anything. Many accessor names share one field, so a value written under one name
 * comes back under several others, and writes under different names overwrite each other. Fields
 * other than selected are package-private, so classes in this package can also reach fields
 * directly, including those that have only a getter or only a setter.
 */
package com.example.neerajsharma.yaantra.DataType;

import androidx.fragment.app.Fragment;

/**
 * With only the default constructor, each String field other than network reads null until set,
 * the int fields read 0 and the booleans false. No getter substitutes a fallback, so callers must
 * handle null themselves, for example before parsing a price string.
 */
public class ItemDetails {
    String accDescription;
    /**
     * accessoriesFlag has a setter but no getter, so outside this package the value can be written
     * but never read back.
     */
    String accessoriesFlag;
    String accessoriesAmount;
    String accessoriesData;
    String accessoriesRemarks;
    /**
     * bigMargin has only setBigMargin; margin, declared later, is a separate field with its own
     * getter and setter.
     */
    String bigMargin;
    String address;
    String addressToolKey;
    String availableQuantity;
    String awbNumber;
    String backgroundImages;
    String backgroundImg;
    /**
     * brandQuantity has a setter but no getter.
     */
    String brandQuantity;
    String balanceAmount;
    String bannerPath;
    String cancelQuantity;
    String basePrice;
    String battery;
    String bidId;
    String brand;
    String brandId;
    /**
     * As an int, bnplAmount reads 0 before setBnplAmount is called, and that cannot be told apart from
     * an explicit 0.
     */
    int bnplAmount;
    String brandImage;
    String brandKey;
    String brandName;
    String brandValue;
    String bundleDiscountPrice;
    String bundleFixedPrice;
    String bundleLotPrice;
    /**
     * column1 is write-only from outside this package: setColumn1 exists, a getter does not.
     */
    String column1;
    String bundleText;
    String cancelDate;
    /**
     * This is the one String field with an initial value, so getNetwork returns "" instead of
     * null on a new object. There is no setter, so any other value has to come from a direct field
     * write by a class in this package.
     */
    String network = "";
    /**
     * couponCode in this declaration has only a setter, while cancelFlag, cashBackPrice, category
     * and categoryGrade each have a matching getter and setter. categoryGrade is not touched by
     * setGrade, which writes subCategory instead.
     */
    String cancelFlag,cashBackPrice,couponCode,category,categoryGrade;
    String categoryId,categoryKey,categoryName,childRegistrationNo,city,color,colorFlag,comingSoonText,countryOfOrigin;
    /**
     * isBidItem is an int declared among Strings. It starts at 0 and has its own int setter and
     * getter.
     */
    String couponDescription,courierName,customerNote,date,dateTime,dealFlag;int isBidItem;
    String dealStatus,dealType,dealTypeId,description,discountAmount,discountPercent,discountPrice,displayFormat;
    /**
     * value72 is an int placed among Strings; it starts at 0 and outside the package is reached
     * only through getValue72 and setValue72.
     */
    String displayType,dynamicDescription;int value72;
    /**
     * fewItemLeft is reached by getFewItemLeft, getFewLeft, setFewItemLeft and setFewLeft, and
     * firstImage by getImage, getFrontImage, setFirstImage, setImage and setFrontImage. Each group
     * shares one value, so the last write under any of its names wins. There is no getFirstImage,
     * and imageFront is a separate field none of these touch.
     */
    String estimateTime,externalMemory,extraParamKey,extraParamValue,feedback,fewItemLeft,finalPayableAmount,firstImage,fixedQuantity;
    String fourthImage,freeItemFlag,fromPrice,frontCamera,hotSellFlag,id;
    String imageBack,imageFront,imageLink,imagePath,images,imageSide,imageSize,imageUp,imageUpper;
    /**
     * isComingSoon backs getIsComingSoon, getComingSoon, setIsComingSoon and setComingSoon alike.
     * isInStock has a setter but no getter.
     */
    String imageUrl,isInStock,imei, innerData,internalMemory,isBulkBuyPrd,isComingSoon,isHotSell,isOnOffer;
    /**
     * isOnSell is shared by getIsOnSell, getIsOnSale, setIsOnSell and setIsOnSale; onSaleFlag is a
     * separate field with its own pair. itemQuantity is shared by the item-quantity and
     * cart-quantity accessors.
     */
    String isOnSell,isWholeSale,itemName, itemQuantity,itemSku,itemType,logo,launchDate,lotId,lotModelName;
    String lotName,lotPrice,lotQuantity, lteSupport,mainApiParam1,mainApiParam2,mainApiParam3,mainApiParam4,mainApiParam5,mainApiParamValue1;
    /**
     * There are five mainApiParam fields and six mainApiParamValue fields, so mainApiParamValue6
     * has no key field with the same number.
     */
    String mainApiParamValue2,mainApiParamValue3,mainApiParamValue4, mainApiParamValue5,mainApiParamValue6,mainApiUrl,margin,maxDiscount,maxPrice,maxQuantity;
    String maxQuantityFlag,menuType,minDiscount, minPrice,minQty,mobileDescription,modelId,modelImage,modelListUrl;
    /**
     * modelName is shared by setModel, setModelName, getModel and getModelName; mrpPrice by
     * setMrp, setMrpPrice, getMrp and getMrpPrice; name by setName, getName, setTitle and
     * getTitle. networkSupport and pid have setters only.
     */
    String modelName,modelVariant, mrpPrice,networkSupport,name,netPayableAmount,networkType,pid,ns;
    /**
     * fragment holds a Fragment reference, not text. setFragment and getFragment pass the same
     * instance through without copying it.
     */
    String offerFlag,prePaidTag;Fragment fragment;
    /**
     * processor can be set but has no getter.
     */
    String offerKey,offerLabel,processor, offerPercent,offerPrice,offPercent,onSaleFlag,onSellPrice,operatingSystem;
    /**
     * qty is written by setQty, setStock and setStockCount and read by getStock and getStockCount;
     * there is no getQty. orderQuantity is a separate field.
     */
    String orderDate,orderId,orderNumber, qty,orderQuantity,orderStatus,ourPrice,packingDescription,pageName,paidAmount;
    /**
     * per is shared by getDiscount, getPer, setDiscount and setPer, and prePaidAmount by both
     * spellings of the prepaid-amount accessors. rightTime has a setter only.
     */
    String paramKey,rightTime,paramValue, parentSku,paymentLabel,per,premiumAge,prepaid,prePaidAmount;
    /**
     * selected is the one private field, so it is read and written only through isSelected and
     * setSelected. Every other field is package-private, so classes in this package can write it
     * directly and bypass its setter.
     */
    private boolean selected = false;
    /**
     * inRecentSearches defaults to false like selected. Because it is package-private, code in this
     * package can also change it without calling setInRecentSearches.
     */
    boolean inRecentSearches = false;

    /**
     * Returns per, the same field getPer, setDiscount and setPer use; discountAmount,
     * discountPercent and discountPrice are not read. After setDiscount("10"), both getDiscount
     * and getPer return "10".
     */
    public String getDiscount() {
        return per;
    }

    public String getModelListUrl() {
        return modelListUrl;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    /**
     * Returns false on a new object until setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes price, the field behind getPrice and setPrice too, so setAmount("250") followed by
     * setPrice("300") leaves getAmount returning "300". totalAmount, paidAmount and the other
     * amount fields are not touched.
     */
    public void setAmount(String amount) {
        this.price = amount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores into itemQuantity, so it and setItemQuantity overwrite each other and getCartQuantity
     * equals getItemQuantity. quantity, qty and orderQuantity are separate fields.
     */
    public void setCartQuantity(String cartQuantity) {
        this.itemQuantity = cartQuantity;
    }

    public String getFromPrice() {
        return fromPrice;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getImageSide() {
        return imageSide;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public void setIsBidItem(int isBidItem) {
        this.isBidItem = isBidItem;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getInternalMemory() {
        return internalMemory;
    }

    public void setBundleLotPrice(String bundleLotPrice) {
        this.bundleLotPrice = bundleLotPrice;
    }

    public void setIsComingSoon(String isComingSoon) {
        this.isComingSoon = isComingSoon;
    }

    public void setFreeItemFlag(String freeItemFlag) {
        this.freeItemFlag = freeItemFlag;
    }

    public void setLotModelName(String lotModelName) {
        this.lotModelName = lotModelName;
    }

    /**
     * Reads saleEndDate, which both setDealEndTime and setSaleEndDate write; there is no
     * getSaleEndDate, so this is the only public reader of that value.
     */
    public String getDealEndTime() {
        return saleEndDate;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandValue() {
        return brandValue;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setIsOnSell(String isOnSell) {
        this.isOnSell = isOnSell;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getExtraParamKey() {
        return extraParamKey;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getMainApiParam4() {
        return mainApiParam4;
    }

    public void setAddressToolKey(String addressToolKey) {
        this.addressToolKey = addressToolKey;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public void setMainApiParamValue3(String mainApiParamValue3) {
        this.mainApiParamValue3 = mainApiParamValue3;
    }

    public String getFewItemLeft() {
        return fewItemLeft;
    }

    public String getAwbNumber() {
        return awbNumber;
    }

    public String getOnSaleFlag() {
        return onSaleFlag;
    }

    public void setComingSoonText(String comingSoonText) {
        this.comingSoonText = comingSoonText;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Returns secondImage, set by setBackImage or setSecondImage, not imageBack; getImageBack
     * reads that other field, so the two back-image getters can return different values.
     */
    public String getBackImage() {
        return secondImage;
    }

    public String getIsBulkBuyPrd() {
        return isBulkBuyPrd;
    }

    public String getBackgroundImages() {
        return backgroundImages;
    }

    /**
     * Writes subCategory, so it replaces what setSubCategory stored and shows in getGrade and
     * getSubCategory; categoryGrade and the lowercase subcategory field are left unchanged.
     */
    public void setGrade(String grade) {
        this.subCategory = grade;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    /**
     * Same field as setFewItemLeft; a later call to either one replaces the value read by
     * getFewLeft and getFewItemLeft.
     */
    public void setFewLeft(String fewLeft) {
        this.fewItemLeft = fewLeft;
    }

    public void setMainApiParamValue5(String mainApiParamValue5) {
        this.mainApiParamValue5 = mainApiParamValue5;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getNs() {
        return ns;
    }

    public String getPremiumAge() {
        return premiumAge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMainApiParam3(String mainApiParam3) {
        this.mainApiParam3 = mainApiParam3;
    }

    /**
     * Writes specialCartAmount, shared with getSpecialCartAmount and setSpecialCartAmount;
     * offerPrice and offerPercent are independent fields.
     */
    public void setOfferAmount(String offerAmount) {
        this.specialCartAmount = offerAmount;
    }

    public void setModelVariant(String modelVariant) {
        this.modelVariant = modelVariant;
    }

    public String getPrePaidAmount() {
        return prePaidAmount;
    }

    public String getOnSellPrice() {
        return onSellPrice;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setFourthImage(String fourthImage) {
        this.fourthImage = fourthImage;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPaymentLabel() {
        return paymentLabel;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setCategoryGrade(String categoryGrade) {
        this.categoryGrade = categoryGrade;
    }

    public void setPrepaid(String prepaid) {
        this.prepaid = prepaid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getHotSellFlag() {
        return hotSellFlag;
    }

    public String getFinalPayableAmount() {
        return finalPayableAmount;
    }

    public void setParentSku(String parentSku) {
        this.parentSku = parentSku;
    }

    /**
     * One of four setters for onSellPrice, with setOnSalePrice, setOnSellPrice and setSalePrice.
     * After setDealPrice("499"), getDealPrice, getOnSalePrice, getOnSellPrice and getSalePrice all
     * return "499".
     */
    public void setDealPrice(String dealPrice) {
        this.onSellPrice = dealPrice;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getChildRegistrationNo() {
        return childRegistrationNo;
    }

    public String getImageFront() {
        return imageFront;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setValue72(int value72) {
        this.value72 = value72;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsWholeSale(String isWholeSale) {
        this.isWholeSale = isWholeSale;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getColorFlag() {
        return colorFlag;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getDealTypeId() {
        return dealTypeId;
    }

    public void setImageBack(String imageBack) {
        this.imageBack = imageBack;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * The only way outside the class to change selected; the value is stored as given and read
     * back only by isSelected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getId() {
        return id;
    }

    public void setBrandKey(String brandKey) {
        this.brandKey = brandKey;
    }

    public void setLotQuantity(String lotQuantity) {
        this.lotQuantity = lotQuantity;
    }

    public void setImageUpper(String imageUpper) {
        this.imageUpper = imageUpper;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    /**
     * Returns firstImage, as getFrontImage does, so the two getters always agree; imageFront,
     * imageUrl and productImage are not consulted.
     */
    public String getImage() {
        return firstImage;
    }

    /**
     * Returns the instance last passed to setFragment, or null if none was set.
     */
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Reads firstImage, not imageFront, so a value passed to setImageFront shows only in
     * getImageFront and never here.
     */
    public String getFrontImage() {
        return firstImage;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setIsHotSell(String isHotSell) {
        this.isHotSell = isHotSell;
    }

    public void setAccessoriesData(String accessoriesData) {
        this.accessoriesData = accessoriesData;
    }

    public String getImageUp() {
        return imageUp;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Writes modelName, the field setModelName also writes; modelId and modelVariant are
     * unaffected.
     */
    public void setModel(String model) {
        this.modelName = model;
    }

    public void setMainApiParamValue6(String mainApiParamValue6) {
        this.mainApiParamValue6 = mainApiParamValue6;
    }

    public void setInnerData(String innerData) {
        this.innerData = innerData;
    }

    public void setDynamicDescription(String dynamicDescription) {
        this.dynamicDescription = dynamicDescription;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDate() {
        return date;
    }

    public String getMainApiUrl() {
        return mainApiUrl;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setMainApiParamValue2(String mainApiParamValue2) {
        this.mainApiParamValue2 = mainApiParamValue2;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setExternalMemory(String externalMemory) {
        this.externalMemory = externalMemory;
    }

    public String getBundleText() {
        return bundleText;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getAccessoriesAmount() {
        return accessoriesAmount;
    }

    public void setOfferPercent(String offerPercent) {
        this.offerPercent = offerPercent;
    }

    public void setBundleDiscountPrice(String bundleDiscountPrice) {
        this.bundleDiscountPrice = bundleDiscountPrice;
    }

    /**
     * Same effect as setIsComingSoon: both assign isComingSoon, which getComingSoon and
     * getIsComingSoon return. comingSoonText is a separate field.
     */
    public void setComingSoon(String comingSoon) {
        this.isComingSoon = comingSoon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCashBackPrice() {
        return cashBackPrice;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns itemQuantity, so it reports whatever setItemQuantity or setCartQuantity stored last.
     */
    public String getCartQuantity() {
        return itemQuantity;
    }

    public void setBnplAmount(int bnplAmount) {
        this.bnplAmount = bnplAmount;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setMainApiParam1(String mainApiParam1) {
        this.mainApiParam1 = mainApiParam1;
    }

    public void setDisplayFormat(String displayFormat) {
        this.displayFormat = displayFormat;
    }

    public String getAccDescription() {
        return accDescription;
    }

    public int getIsBidItem() {
        return isBidItem;
    }

    public String getBattery() {
        return battery;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setMainApiParam5(String mainApiParam5) {
        this.mainApiParam5 = mainApiParam5;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPer() {
        return per;
    }

    public String getFreeItemFlag() {
        return freeItemFlag;
    }

    public String getLotModelName() {
        return lotModelName;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMainApiParamValue4(String mainApiParamValue4) {
        this.mainApiParamValue4 = mainApiParamValue4;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getAccessoriesRemarks() {
        return accessoriesRemarks;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setMobileDescription(String mobileDescription) {
        this.mobileDescription = mobileDescription;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Reads price and so always returns the same value as getPrice.
     */
    public String getAmount() {
        return price;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public String getMainApiParamValue3() {
        return mainApiParamValue3;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setMaxQuantityFlag(String maxQuantityFlag) {
        this.maxQuantityFlag = maxQuantityFlag;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getLotId() {
        return lotId;
    }

    public String getBrand() {
        return brand;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Shares mrpPrice with setMrpPrice; regularPrice and basePrice are separate fields.
     */
    public void setMrp(String mrp) {
        this.mrpPrice = mrp;
    }

    public void setOfferFlag(String offerFlag) {
        this.offerFlag = offerFlag;
    }

    /**
     * Writes isOnSell, not onSaleFlag; getIsOnSale and getIsOnSell then both return the new value
     * while getOnSaleFlag is unchanged.
     */
    public void setIsOnSale(String isOnSale) {
        this.isOnSell = isOnSale;
    }

    public void setFrontCamera(String frontCamera) {
        this.frontCamera = frontCamera;
    }

    public String getIsComingSoon() {
        return isComingSoon;
    }

    public String getFewLeft() {
        return fewItemLeft;
    }

    public String getMainApiParamValue5() {
        return mainApiParamValue5;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setOffPercent(String offPercent) {
        this.offPercent = offPercent;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setExtraParamValue(String extraParamValue) {
        this.extraParamValue = extraParamValue;
    }

    public String getIsOnSell() {
        return isOnSell;
    }

    public String getOfferAmount() {
        return specialCartAmount;
    }

    public String getModelVariant() {
        return modelVariant;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setMrpPrice(String mrpPrice) {
        this.mrpPrice = mrpPrice;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public void setFixedQuantity(String fixedQuantity) {
        this.fixedQuantity = fixedQuantity;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getItemSku() {
        return itemSku;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    /**
     * Writes per, the same field as setPer; a later setPer call replaces this value in
     * getDiscount.
     */
    public void setDiscount(String discount) {
        this.per = discount;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setLotPrice(String lotPrice) {
        this.lotPrice = lotPrice;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public String getPrepaid() {
        return prepaid;
    }

    public String getName() {
        return name;
    }

    public void setFromPrice(String fromPrice) {
        this.fromPrice = fromPrice;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public void setMainApiParam2(String mainApiParam2) {
        this.mainApiParam2 = mainApiParam2;
    }

    public void setBundleFixedPrice(String bundleFixedPrice) {
        this.bundleFixedPrice = bundleFixedPrice;
    }

    public String getPageName() {
        return pageName;
    }

    public String getMainApiParam3() {
        return mainApiParam3;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setMainApiParamValue1(String mainApiParamValue1) {
        this.mainApiParamValue1 = mainApiParamValue1;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBundleLotPrice() {
        return bundleLotPrice;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getIsWholeSale() {
        return isWholeSale;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Assigns saleEndDate just as setSaleEndDate does; the text is kept as given with no date
     * parsing, and getDealEndTime returns it unchanged.
     */
    public void setDealEndTime(String dealEndTime) {
        this.saleEndDate = dealEndTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryGrade() {
        return categoryGrade;
    }

    public String getImages() {
        return images;
    }

    public String getAccessoriesData() {
        return accessoriesData;
    }

    public void setExtraParamKey(String extraParamKey) {
        this.extraParamKey = extraParamKey;
    }

    public void setPackingDescription(String packingDescription) {
        this.packingDescription = packingDescription;
    }

    /**
     * Assigns saleStartDate, shared with setSaleStartDate and read back by getDealStartTime;
     * nothing checks it against the end time.
     */
    public void setDealStartTime(String dealStartTime) {
        this.saleStartDate = dealStartTime;
    }

    public void setLteSupport(String lteSupport) {
        this.lteSupport = lteSupport;
    }

    public String getAddressToolKey() {
        return addressToolKey;
    }

    public String getDealPrice() {
        return onSellPrice;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDynamicDescription() {
        return dynamicDescription;
    }

    public void setFewItemLeft(String fewItemLeft) {
        this.fewItemLeft = fewItemLeft;
    }

    public void setModelListUrl(String modelListUrl) {
        this.modelListUrl = modelListUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Another writer of onSellPrice, so it replaces what setDealPrice, setOnSellPrice or
     * setSalePrice stored.
     */
    public void setOnSalePrice(String onSalePrice) {
        this.onSellPrice = onSalePrice;
    }

    public String getComingSoonText() {
        return comingSoonText;
    }

    public String getImei() {
        return imei;
    }

    public String getImageUpper() {
        return imageUpper;
    }

    public String getExternalMemory() {
        return externalMemory;
    }

    /**
     * Writes secondImage, the same field setSecondImage uses and getBackImage reads; imageBack is
     * untouched.
     */
    public void setBackImage(String backImage) {
        this.secondImage = backImage;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public void setIsOnOffer(String isOnOffer) {
        this.isOnOffer = isOnOffer;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Reads subCategory, so it equals getSubCategory, while getSubcategory and getCategoryGrade
     * return other fields.
     */
    public String getGrade() {
        return subCategory;
    }

    public String getLotQuantity() {
        return lotQuantity;
    }

    public String getIsHotSell() {
        return isHotSell;
    }

    public String getCategory() {
        return category;
    }

    public void setCancelQuantity(String cancelQuantity) {
        this.cancelQuantity = cancelQuantity;
    }

    public String getCancelQuantity() {
        return cancelQuantity;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public String getCity() {
        return city;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getInnerData() {
        return innerData;
    }

    public String getDisplayFormat() {
        return displayFormat;
    }

    public void setBrandQuantity(String brandQuantity) {
        this.brandQuantity = brandQuantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageSide(String imageSide) {
        this.imageSide = imageSide;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getFourthImage() {
        return fourthImage;
    }

    public String getMainApiParamValue6() {
        return mainApiParamValue6;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setInternalMemory(String internalMemory) {
        this.internalMemory = internalMemory;
    }

    public void setNetPayableAmount(String netPayableAmount) {
        this.netPayableAmount = netPayableAmount;
    }

    public String getParentSku() {
        return parentSku;
    }

    public String getMainApiParamValue2() {
        return mainApiParamValue2;
    }

    /**
     * Reads isComingSoon, so it returns the same value as getIsComingSoon.
     */
    public String getComingSoon() {
        return isComingSoon;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setPrePaidAmount(String prePaidAmount) {
        this.prePaidAmount = prePaidAmount;
    }

    public void setAwbNumber(String awbNumber) {
        this.awbNumber = awbNumber;
    }

    public void setBrandValue(String brandValue) {
        this.brandValue = brandValue;
    }

    /**
     * This one flag is what isInRecentSearches and all four wish-list getters return, so setting
     * it true makes each of them report true.
     */
    public void setInRecentSearches(boolean inRecentSearches) {
        this.inRecentSearches = inRecentSearches;
    }

    public int getValue72() {
        return value72;
    }

    public String getBundleDiscountPrice() {
        return bundleDiscountPrice;
    }

    public String getMainApiParam1() {
        return mainApiParam1;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setAccessoriesFlag(String accessoriesFlag) {
        this.accessoriesFlag = accessoriesFlag;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public void setMainApiParam4(String mainApiParam4) {
        this.mainApiParam4 = mainApiParam4;
    }

    public String getImageBack() {
        return imageBack;
    }

    public String getBidId() {
        return bidId;
    }

    public String getMainApiParam5() {
        return mainApiParam5;
    }

    /**
     * Returns network, which setNetworkType and setNetworkSupport do not touch; those fill
     * networkType and networkSupport.
     */
    public String getNetwork() {
        return network;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setNetworkSupport(String networkSupport) {
        this.networkSupport = networkSupport;
    }

    public void setOnSaleFlag(String onSaleFlag) {
        this.onSaleFlag = onSaleFlag;
    }

    public String getBrandKey() {
        return brandKey;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public String getMainApiParamValue4() {
        return mainApiParamValue4;
    }

    public String getFrontCamera() {
        return frontCamera;
    }

    public void setBigMargin(String bigMargin) {
        this.bigMargin = bigMargin;
    }

    /**
     * prePaidTag has a setter only, so outside this package the value cannot be read back.
     */
    public void setPrePaidTag(String prePaidTag) {
        this.prePaidTag = prePaidTag;
    }

    public void setBackgroundImages(String backgroundImages) {
        this.backgroundImages = backgroundImages;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getMinDiscount() {
        return minDiscount;
    }

    public void setMinDiscount(String minDiscount) {
        this.minDiscount = minDiscount;
    }

    public String getMargin() {
        return margin;
    }

    public String getExtraParamValue() {
        return extraParamValue;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setIsBulkBuyPrd(String isBulkBuyPrd) {
        this.isBulkBuyPrd = isBulkBuyPrd;
    }

    public void setPremiumAge(String premiumAge) {
        this.premiumAge = premiumAge;
    }

    /**
     * Reads modelName, the same field as getModelName.
     */
    public String getModel() {
        return modelName;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMaxQuantityFlag() {return maxQuantityFlag;}

    public String getFixedQuantity() {
        return fixedQuantity;
    }

    public void setChildRegistrationNo(String childRegistrationNo) {
        this.childRegistrationNo = childRegistrationNo;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getMobileDescription() {
        return mobileDescription;
    }

    /**
     * Reads isOnSell; onSaleFlag is not consulted.
     */
    public String getIsOnSale() {
        return isOnSell;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setColorFlag(String colorFlag) {
        this.colorFlag = colorFlag;
    }

    public void setOnSellPrice(String onSellPrice) {
        this.onSellPrice = onSellPrice;
    }

    public void setPaymentLabel(String paymentLabel) {
        this.paymentLabel = paymentLabel;
    }

    public String getOfferPercent() {
        return offerPercent;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public String getBundleFixedPrice() {
        return bundleFixedPrice;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFinalPayableAmount(String finalPayableAmount) {
        this.finalPayableAmount = finalPayableAmount;
    }

    public int getBnplAmount() {
        return bnplAmount;
    }

    public String getOfferFlag() {
        return offerFlag;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public String getColor() {
        return color;
    }

    public void setImageUp(String imageUp) {
        this.imageUp = imageUp;
    }

    public void setHotSellFlag(String hotSellFlag) {
        this.hotSellFlag = hotSellFlag;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getOffPercent() {
        return offPercent;
    }

    public String getLotPrice() {
        return lotPrice;
    }

    public String getLteSupport() {
        return lteSupport;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageFront(String imageFront) {
        this.imageFront = imageFront;
    }

    public void setDealTypeId(String dealTypeId) {
        this.dealTypeId = dealTypeId;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }

    public String getMainApiParam2() {
        return mainApiParam2;
    }

    /**
     * One of four getters on onSellPrice, so it matches getDealPrice, getOnSellPrice and
     * getSalePrice.
     */
    public String getOnSalePrice() {
        return onSellPrice;
    }

    /**
     * One of three writers of firstImage, along with setFirstImage and setFrontImage; whichever
     * runs last decides what getImage and getFrontImage return.
     */
    public void setImage(String image) {
        this.firstImage = image;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMainApiParamValue1() {
        return mainApiParamValue1;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBundleText(String bundleText) {
        this.bundleText = bundleText;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * Writes firstImage, not imageFront, so it changes getImage and getFrontImage but not
     * getImageFront.
     */
    public void setFrontImage(String frontImage) {
        this.firstImage = frontImage;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public String getLotName() {
        return lotName;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCashBackPrice(String cashBackPrice) {
        this.cashBackPrice = cashBackPrice;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getFragment. While
     * this object is reachable, the stored Fragment stays reachable too.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Reads mrpPrice, the same field as getMrpPrice.
     */
    public String getMrp() {
        return mrpPrice;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getDealStartTime() {
        return saleStartDate;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setAccDescription(String accDescription) {
        this.accDescription = accDescription;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNetPayableAmount() {
        return netPayableAmount;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMainApiUrl(String mainApiUrl) {
        this.mainApiUrl = mainApiUrl;
    }

    public String getDealType() {
        return dealType;
    }

    public String getPackingDescription() {
        return packingDescription;
    }

    public String getIsOnOffer() {
        return isOnOffer;
    }

    public boolean isInRecentSearches() {
        return inRecentSearches;
    }

    public void setAccessoriesRemarks(String accessoriesRemarks) {
        this.accessoriesRemarks = accessoriesRemarks;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setAccessoriesAmount(String accessoriesAmount) {
        this.accessoriesAmount = accessoriesAmount;
    }

    /**
     * price is the field behind getAmount, setAmount, getPrice and setPrice.
     */
    String price;
    String priceTag;
    /**
     * priceType has a getter but no setter, so it stays null unless code in this package writes
     * the field; productInfo and productType below are in the same position.
     */
    String priceType;
    String productImage;
    String productInfo;
    String productName;
    String productType;
    String quantity;
    String ram;
    String ramSize;
    String ratingCode;
    String rearCamera;
    String registrationNo;
    String regularPrice;
    /**
     * remainingQuantity is getter-only in the same way, and is independent of qty,
     * availableQuantity and the other quantity fields.
     */
    String remainingQuantity;
    String requestId;
    String retailerName;
    String rom;
    /**
     * saleEndDate and saleStartDate are each written by two setters, one under a deal-time name
     * and one under a sale-date name, and read only by getDealEndTime and getDealStartTime.
     */
    String saleEndDate;
    String saleStartDate;
    String screenSize;
    /**
     * searchKey has a getter but no setter.
     */
    String searchKey;
    String secondApiParam1;
    String secondApiParam1Value;
    String secondApiParam2;
    String secondApiParam2Value;
    String secondApiParam3;
    String secondApiUrl;
    /**
     * secondImage holds the value written by setBackImage or setSecondImage; with no
     * getSecondImage, getBackImage is its reader.
     */
    String secondImage;
    String sectionName;
    String sellBackRequestId;
    String sellerDetails;
    String shippingAmount;
    String shippingCharge;
    String shortDescription;
    String sku;
    String specialCartAmount;
    /**
     * specialOfferText has a getter only, so outside this package it reads null.
     */
    String specialOfferText;
    String specialPrice;
    String specialPriceLabel;
    String srn;
    String startingPrice;
    String status;
    /**
     * stockDescription has a setter but no getter.
     */
    String stockDescription;
    String stockLimit;
    String stockSku;
    String stockStatus;
    /**
     * storage has a getter only, while storageSize has both a getter and a setter; the two are
     * separate fields.
     */
    String storage;
    String storageSize;
    /**
     * subCategory and subcategory differ only in case and are separate fields: the first is
     * reached by getSubCategory, setSubCategory, getGrade and setGrade, the second only by
     * getSubcategory and setSubcategory.
     */
    String subCategory;
    String subcategory;
    String subCategoryName;
    String subtitle;
    /**
     * suggestedPriceOnline is written by setSuggestedPriceOnline but read by getSuggestionPrice;
     * no getter carries its own name.
     */
    String suggestedPriceOnline;
    /**
     * tagImage has a setter but no getter.
     */
    String tagImage;
    /**
     * thirdImage is read by getSideImage and written by setThirdImage; imageSide is a different
     * field.
     */
    String thirdImage;
    String threshold;
    /**
     * ticketDescription and ticketNumber have setters only, while ticketEnabled has both a getter
     * and a setter.
     */
    String ticketDescription;
    String ticketEnabled;
    String ticketNumber;
    String totalAmount;
    String totalItem;
    String totalPrice;
    String type;
    String typeId;
    String units;
    String url;
    String userRegBannerLink;
    String variant;
    String walletAmount;
    String warrantySupport;
    String wholeSaleDesc;
    String wholesaleTag;
    /**
     * wishListCheck has a getter only, and none of the wish-list boolean getters read it.
     */
    String wishListCheck;
    String yaantraFlag;

    /**
     * Same field as getPrePaidAmount; both spellings and their setters share prePaidAmount, while
     * prepaid is a separate field.
     */
    public String getPrepaidAmount() {
        return prePaidAmount;
    }

    public void setPrepaidAmount(String prepaidAmount) {
        this.prePaidAmount = prepaidAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getRamSize() {
        return ramSize;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public String getRearCamera() {
        return rearCamera;
    }

    public void setRearCamera(String rearCamera) {
        this.rearCamera = rearCamera;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getRemainingQuantity() {
        return remainingQuantity;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    /**
     * Overwrites what setDealEndTime stored, since both assign saleEndDate.
     */
    public void setSaleEndDate(String saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    /**
     * Reads onSellPrice; there is no separate salePrice field.
     */
    public String getSalePrice() {
        return onSellPrice;
    }

    public void setSalePrice(String salePrice) {
        this.onSellPrice = salePrice;
    }

    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSecondApiParam1() {
        return secondApiParam1;
    }

    public void setSecondApiParam1(String secondApiParam1) {
        this.secondApiParam1 = secondApiParam1;
    }

    public String getSecondApiParam1Value() {
        return secondApiParam1Value;
    }

    public void setSecondApiParam1Value(String secondApiParam1Value) {
        this.secondApiParam1Value = secondApiParam1Value;
    }

    public String getSecondApiParam2() {
        return secondApiParam2;
    }

    public void setSecondApiParam2(String secondApiParam2) {
        this.secondApiParam2 = secondApiParam2;
    }

    public String getSecondApiParam2Value() {
        return secondApiParam2Value;
    }

    public void setSecondApiParam2Value(String secondApiParam2Value) {
        this.secondApiParam2Value = secondApiParam2Value;
    }

    public String getSecondApiParam3() {
        return secondApiParam3;
    }

    public void setSecondApiParam3(String secondApiParam3) {
        this.secondApiParam3 = secondApiParam3;
    }

    public String getSecondApiUrl() {
        return secondApiUrl;
    }

    public void setSecondApiUrl(String secondApiUrl) {
        this.secondApiUrl = secondApiUrl;
    }

    public void setSecondImage(String secondImage) {
        this.secondImage = secondImage;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSellBackRequestId() {
        return sellBackRequestId;
    }

    public void setSellBackRequestId(String sellBackRequestId) {
        this.sellBackRequestId = sellBackRequestId;
    }

    public String getSellerDetails() {
        return sellerDetails;
    }

    public void setSellerDetails(String sellerDetails) {
        this.sellerDetails = sellerDetails;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Reads thirdImage, not imageSide, so setImageSide does not change its result.
     */
    public String getSideImage() {
        return thirdImage;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSpecialCartAmount() {
        return specialCartAmount;
    }

    public void setSpecialCartAmount(String specialCartAmount) {
        this.specialCartAmount = specialCartAmount;
    }

    public String getSpecialOfferText() {
        return specialOfferText;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getSpecialPriceLabel() {
        return specialPriceLabel;
    }

    public void setSpecialPriceLabel(String specialPriceLabel) {
        this.specialPriceLabel = specialPriceLabel;
    }

    public String getSrn() {
        return srn;
    }

    public void setSrn(String srn) {
        this.srn = srn;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads qty; getStockCount returns the same value, and setQty, setStock and setStockCount all
     * overwrite it. stockStatus, stockLimit and availableQuantity are not read here.
     */
    public String getStock() {
        return qty;
    }

    public void setStock(String stock) {
        this.qty = stock;
    }

    public String getStockCount() {
        return qty;
    }

    public void setStockCount(String stockCount) {
        this.qty = stockCount;
    }

    public void setStockDescription(String stockDescription) {
        this.stockDescription = stockDescription;
    }

    public String getStockLimit() {
        return stockLimit;
    }

    public void setStockLimit(String stockLimit) {
        this.stockLimit = stockLimit;
    }

    public String getStockSku() {
        return stockSku;
    }

    public void setStockSku(String stockSku) {
        this.stockSku = stockSku;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getStorage() {
        return storage;
    }

    public String getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(String storageSize) {
        this.storageSize = storageSize;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSuggestedPriceOnline(String suggestedPriceOnline) {
        this.suggestedPriceOnline = suggestedPriceOnline;
    }

    public String getSuggestionPrice() {
        return suggestedPriceOnline;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setThirdImage(String thirdImage) {
        this.thirdImage = thirdImage;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public String getTicketEnabled() {
        return ticketEnabled;
    }

    public void setTicketEnabled(String ticketEnabled) {
        this.ticketEnabled = ticketEnabled;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Returns name, so it matches getName; productName and itemName are separate fields.
     */
    public String getTitle() {
        return name;
    }

    /**
     * Assigns name, replacing what setName stored.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Reads fourthImage, the same field as getFourthImage, not imageUpper or imageUp.
     */
    public String getUpperImage() {
        return fourthImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserRegBannerLink() {
        return userRegBannerLink;
    }

    public void setUserRegBannerLink(String userRegBannerLink) {
        this.userRegBannerLink = userRegBannerLink;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getWarrantySupport() {
        return warrantySupport;
    }

    public void setWarrantySupport(String warrantySupport) {
        this.warrantySupport = warrantySupport;
    }

    public String getWholeSaleDesc() {
        return wholeSaleDesc;
    }

    public void setWholeSaleDesc(String wholeSaleDesc) {
        this.wholeSaleDesc = wholeSaleDesc;
    }

    public String getWholesaleTag() {
        return wholesaleTag;
    }

    public void setWholesaleTag(String wholesaleTag) {
        this.wholesaleTag = wholesaleTag;
    }

    public String getWishListCheck() {
        return wishListCheck;
    }

    public String getYaantraFlag() {
        return yaantraFlag;
    }

    public void setYaantraFlag(String yaantraFlag) {
        this.yaantraFlag = yaantraFlag;
    }

    /**
     * Returns inRecentSearches, the flag set through setInRecentSearches; wishListCheck is not
     * read. isInWishlist, isWishList and isWishlisted return the same value.
     */
    public boolean isInWishList() {
        return inRecentSearches;
    }

    public boolean isInWishlist() {
        return inRecentSearches;
    }

    public boolean isWishList() {
        return inRecentSearches;
    }

    /**
     * Like the three getters before it, it has no setter of its own; the value changes only
     * through setInRecentSearches or a direct field write in this package.
     */
    public boolean isWishlisted() {
        return inRecentSearches;
    }

}
