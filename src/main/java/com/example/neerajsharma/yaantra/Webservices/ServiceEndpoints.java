/*
 * Fills the static URL fields of ApiConfig by joining three base addresses with fixed relative
 * paths, so other code reads finished endpoint strings instead of building them. apiHost feeds the
 * two base fields, the apiHost field and the SMS service URLs; secondaryDomain feeds its own field
 * and the two "MobileApp/" folder values; primaryDomain feeds the token URL and every other path.
 * The method only assigns, with no checks and no return value, so fields read from ApiConfig
 * before it runs hold whatever ApiConfig starts with, and a second call replaces every value with
 * one built from the new bases.
 */
package com.example.neerajsharma.yaantra.Webservices;

/**
 * Configures the service URLs from the given base addresses.
 */
public class ServiceEndpoints {

    /**
     * Sets every endpoint field of ApiConfig from the three base addresses.
     */
    public static void configureEndpoints(String primaryDomain, String apiHost, String secondaryDomain) {
        // Both baseApiUrl and baseDomain take apiHost rather than primaryDomain, so they name the
        // same host as the SMS endpoints below, not the host behind the token and /api paths.
        com.example.neerajsharma.yaantra.ApiConfig.baseApiUrl = apiHost;
        com.example.neerajsharma.yaantra.ApiConfig.baseDomain = apiHost;
        // apiHost is joined to a path that begins with "/", so it is expected without a trailing
        // slash: host H gives H/BuyBackAPI/api/SMSServices/SendSmsHttpApi, while H/ would give a
        // doubled slash.
        com.example.neerajsharma.yaantra.ApiConfig.smsSendUrl = apiHost + "/BuyBackAPI/api/SMSServices/SendSmsHttpApi";
        // smsSendCallUrl differs from smsSendUrl only by the Call suffix on the action, and the
        // status check uses GetMatchedStatus on the same controller.
        com.example.neerajsharma.yaantra.ApiConfig.smsSendCallUrl = apiHost + "/BuyBackAPI/api/SMSServices/SendSmsHttpApiCall";
        com.example.neerajsharma.yaantra.ApiConfig.smsMatchedStatusUrl = apiHost + "/BuyBackAPI/api/SMSServices/GetMatchedStatus";
        // secondaryDomain is joined with no separator, so it must end in "/" to produce a folder
        // path: base B/ gives B/MobileApp/, but B gives BMobileApp/.
        com.example.neerajsharma.yaantra.ApiConfig.pendingValue = secondaryDomain + "MobileApp/";
        com.example.neerajsharma.yaantra.ApiConfig.secondaryDomain = secondaryDomain;
        // The raw apiHost is stored as well, next to the identical baseApiUrl and baseDomain
        // values.
        com.example.neerajsharma.yaantra.ApiConfig.apiHost = apiHost;
        // From here on primaryDomain is the base, and every path starts with "/", so it too is
        // expected without a trailing slash. Java string concatenation turns a null base into the
        // text "null", so a null primaryDomain yields "null/Token" and similar values instead of
        // throwing. The token URL is the only primaryDomain value without an /api or /API segment.
        com.example.neerajsharma.yaantra.ApiConfig.tokenUrl = primaryDomain + "/Token";
        com.example.neerajsharma.yaantra.ApiConfig.priceLabelUrl = primaryDomain + "/api/Gadgetwood/PriceLabel";

        // loginUrl ends in Login and loginRegistrationUrl in login; the segments differ only in
        // letter case, and every path string is used exactly as written.
        com.example.neerajsharma.yaantra.ApiConfig.loginUrl = primaryDomain + "/api/LoginRegsitration/Login";

        com.example.neerajsharma.yaantra.ApiConfig.loginRegistrationUrl = primaryDomain + "/api/LoginRegsitration/login";

        com.example.neerajsharma.yaantra.ApiConfig.emailCheckUrl = primaryDomain + "/api/LoginRegsitration/EmailChecks";

        // qcLoginUrl and employeeLoginUrl, set near the end, receive the identical address, so
        // editing this path alone makes the two fields diverge.
        com.example.neerajsharma.yaantra.ApiConfig.qcLoginUrl = primaryDomain + "/api/QCCustomerCheck/qcloginemp";

        com.example.neerajsharma.yaantra.ApiConfig.fullBrandUrl = primaryDomain + "/api/GwdAPI/FullBrand";

        com.example.neerajsharma.yaantra.ApiConfig.modelByBrandUrl = primaryDomain + "/api/GwdAPI/ModelByBrand";

        // Controller segments vary in case across this method, such as cart and Cart, GetData and
        // Getdata, GwdAPI and GwdApi; keep each one as written when adding or moving endpoints,
        // since the string is sent unchanged.
        com.example.neerajsharma.yaantra.ApiConfig.cartDeletedUrl = primaryDomain + "/api/cart/CartDeleted";

        // productCategorySearchUrl, productCategoryUrl, productQuantityUrl and searchByCategoryUrl
        // are four actions of the ProductCategory controller.
        com.example.neerajsharma.yaantra.ApiConfig.productCategorySearchUrl = primaryDomain + "/api/ProductCategory/Search";

        com.example.neerajsharma.yaantra.ApiConfig.updateCartUrl = primaryDomain + "/api/Cart/UpdateCart";

        // Orders are saved through two separate actions, SaveOrderB2B and SaveOrderB2R, while
        // saveBulkOrderUrl further down uses the BulkBuyer controller.
        com.example.neerajsharma.yaantra.ApiConfig.saveOrderB2bUrl = primaryDomain + "/api/Order/SaveOrderB2B";

        com.example.neerajsharma.yaantra.ApiConfig.saveOrderB2rUrl = primaryDomain + "/api/Order/SaveOrderB2R";

        // orderDetailUrl and orderDetailAltUrl are built from the same path, so both fields hold
        // one address.
        com.example.neerajsharma.yaantra.ApiConfig.orderDetailUrl = primaryDomain + "/api/Order/OrderDetail";

        com.example.neerajsharma.yaantra.ApiConfig.orderDetailAltUrl = primaryDomain + "/api/Order/OrderDetail";

        com.example.neerajsharma.yaantra.ApiConfig.reOrderProductUrl = primaryDomain + "/api/GwdAPI/ReOrderProduct";

        com.example.neerajsharma.yaantra.ApiConfig.fullStateCityUrl = primaryDomain + "/api/GwdAPI/FullStateCity";

        com.example.neerajsharma.yaantra.ApiConfig.dealOfTheDayUrl = primaryDomain + "/api/GwdAPI/DealOfTheDay";

        // modelColorByBrandUrl and modelColorByBrandApiUrl, set a few lines below, resolve to the
        // same address.
        com.example.neerajsharma.yaantra.ApiConfig.modelColorByBrandUrl = primaryDomain + "/api/GwdAPI/ModelColorByBrand";

        // filterShortingUrl shares its path with filterShortingApiUrl further down, while
        // filterDataUrl uses the separate GetFilterData action.
        com.example.neerajsharma.yaantra.ApiConfig.filterShortingUrl = primaryDomain + "/api/Filter/GetFilterShortingData";

        com.example.neerajsharma.yaantra.ApiConfig.multiFiltersUrl = primaryDomain + "/api/GwdAPI/MultiFilters";

        // multiFiltersUrl and multiFilterUrl are different actions whose names differ only by the
        // trailing s, so picking the wrong field still yields a plausible-looking URL.
        com.example.neerajsharma.yaantra.ApiConfig.multiFilterUrl = primaryDomain + "/api/GwdAPI/MultiFilter";
        com.example.neerajsharma.yaantra.ApiConfig.modelColorByBrandApiUrl = primaryDomain + "/api/GwdAPI/ModelColorByBrand";
        com.example.neerajsharma.yaantra.ApiConfig.productCategoryUrl = primaryDomain + "/api/ProductCategory/Category";

        com.example.neerajsharma.yaantra.ApiConfig.productQuantityUrl = primaryDomain + "/api/ProductCategory/Quantity";
        com.example.neerajsharma.yaantra.ApiConfig.searchByCategoryUrl = primaryDomain + "/api/ProductCategory/SearcByCat";
        // Customer-side writes here, and the address save and address list fields at the end, all
        // share the Customer controller.
        com.example.neerajsharma.yaantra.ApiConfig.saveDeviceNotificationUrl = primaryDomain + "/api/Customer/SaveDeviceNotification";
        com.example.neerajsharma.yaantra.ApiConfig.saveCustSuggestionUrl = primaryDomain + "/api/Customer/SaveCustSuggestion";
        com.example.neerajsharma.yaantra.ApiConfig.discountsUrl = primaryDomain + "/api/Offer/Discounts";
        com.example.neerajsharma.yaantra.ApiConfig.showDiscountCouponsUrl = primaryDomain + "/api/Offer/ShowDiscountCoupansDetail";
        com.example.neerajsharma.yaantra.ApiConfig.showBannerAndImageUrl = primaryDomain + "/api/GwdAPI/ShowBannerAndImage";


        com.example.neerajsharma.yaantra.ApiConfig.specialSaleDetailsUrl = primaryDomain + "/api/Offer/SpecialSaleDetails";

        com.example.neerajsharma.yaantra.ApiConfig.showProductDetailUrl = primaryDomain + "/api/BulkBuyer/GetShowProductDetail";

        com.example.neerajsharma.yaantra.ApiConfig.pincodeTatUrl = primaryDomain + "/api/GetPincodeForTAT/GetPincodeTAT";

        com.example.neerajsharma.yaantra.ApiConfig.bestSellerSaleTagUrl = primaryDomain + "/api/Offer/OfferBestSellerSaleTag";

        com.example.neerajsharma.yaantra.ApiConfig.exclusiveSaleTagUrl = primaryDomain + "/api/Offer/OfferExclusiveSaleTag";

        com.example.neerajsharma.yaantra.ApiConfig.flashSaleTagUrl = primaryDomain + "/api/Offer/OfferFlashSaleTag";

        // walletAmountUrl calls ShowWalletAmount under GwdAPI, while walletBalanceUrl below calls
        // GetWalletAmount under GetData, so the two wallet fields are not interchangeable.
        com.example.neerajsharma.yaantra.ApiConfig.walletAmountUrl = primaryDomain + "/api/GwdAPI/ShowWalletAmount";

        // Bundle items and the bundle image (bundleSaleImageUrl) come from two actions of the same
        // BundleSale controller.
        com.example.neerajsharma.yaantra.ApiConfig.bundleSaleItemsUrl = primaryDomain + "/api/BundleSale/GetbundleSaleItems";

        com.example.neerajsharma.yaantra.ApiConfig.promotionalDataUrl = primaryDomain + "/api/Offer/PromotionalData";

        com.example.neerajsharma.yaantra.ApiConfig.appVersionUrl = primaryDomain + "/api/GwdAPI/Appversion";

        com.example.neerajsharma.yaantra.ApiConfig.freeItemConditionUrl = primaryDomain + "/api/cart/CheckConditionforFreeItem";

        com.example.neerajsharma.yaantra.ApiConfig.saveCustomerComplainUrl = primaryDomain + "/api/GwdAPI/SaveCustomerComplain";

        com.example.neerajsharma.yaantra.ApiConfig.addFreeItemUrl = primaryDomain + "/api/cart/AddFreeIteminCart";

        com.example.neerajsharma.yaantra.ApiConfig.checkPowerBankUrl = primaryDomain + "/api/GwdAPI/CheckPowerBank";

        // These three wishlist fields save, delete and list products; showWishlistUrl further down
        // is a fourth action, ShowWishList, on the same controller.
        com.example.neerajsharma.yaantra.ApiConfig.saveWishlistProductUrl = primaryDomain + "/api/ClientWishlist/SaveProductWishList";

        com.example.neerajsharma.yaantra.ApiConfig.deleteWishlistUrl = primaryDomain + "/api/ClientWishlist/DeletefromWishList";

        com.example.neerajsharma.yaantra.ApiConfig.wishlistProductsUrl = primaryDomain + "/api/ClientWishlist/GetWishListProducts";

        com.example.neerajsharma.yaantra.ApiConfig.bulkBuyProductListUrl = primaryDomain + "/api/BulkBuyer/GetBulkBuyproductList";

        // bulkAddCartQuantityUrl uses the BulkBuyer AddCartWithQuantity action, cartAddQuantityUrl
        // uses the Cart controller's action of that name, and addCartWithQuantityUrl uses
        // BulkBuyer AddToCart, so these field names do not map one-to-one onto path segments.
        com.example.neerajsharma.yaantra.ApiConfig.bulkAddCartQuantityUrl = primaryDomain + "/api/BulkBuyer/AddCartWithQuantity";

        // loginAliasUrl repeats the path of loginRegistrationUrl, so the two fields hold the same
        // address.
        com.example.neerajsharma.yaantra.ApiConfig.loginAliasUrl = primaryDomain + "/api/LoginRegsitration/login";

        com.example.neerajsharma.yaantra.ApiConfig.checkTotalCartItemUrl = primaryDomain + "/api/BulkBuyer/CheckTotalCartItem";

        com.example.neerajsharma.yaantra.ApiConfig.showCartProductsUrl = primaryDomain + "/api/BulkBuyer/ShowCartProductsList";

        com.example.neerajsharma.yaantra.ApiConfig.deleteBulkCartUrl = primaryDomain + "/api/BulkBuyer/DeleteCartforBulkBuy";

        com.example.neerajsharma.yaantra.ApiConfig.updateBulkCartUrl = primaryDomain + "/api/BulkBuyer/UpdateCartforBulkBuy";

        com.example.neerajsharma.yaantra.ApiConfig.checkCartValidityUrl = primaryDomain + "/api/BulkBuyer/CheckCartValidity";

        com.example.neerajsharma.yaantra.ApiConfig.bulkRetailerListUrl = primaryDomain + "/api/BulkBuyer/GetBulkBuyRetailerList";

        com.example.neerajsharma.yaantra.ApiConfig.bulkRetailerDetailUrl = primaryDomain + "/api/BulkBuyer/GetBulkBuyRetailerDetail";

        com.example.neerajsharma.yaantra.ApiConfig.saveBulkOrderUrl = primaryDomain + "/api/BulkBuyer/SaveOrderinOrdertable";

        com.example.neerajsharma.yaantra.ApiConfig.bundleSaleImageUrl = primaryDomain + "/api/BundleSale/GetbundleSaleImage";

        // appDisplayOrderUrl and b2bDisplayOrderUrl, set below, are separate actions of
        // ApplicationDisplayOrder.
        com.example.neerajsharma.yaantra.ApiConfig.appDisplayOrderUrl = primaryDomain + "/api/ApplicationDisplayOrder/GetApplicationDisplayOrderLists";

        com.example.neerajsharma.yaantra.ApiConfig.bigMarginProductsUrl = primaryDomain + "/api/SeasonalOffer/GetBigMarginProducts";

        com.example.neerajsharma.yaantra.ApiConfig.subCategoryProductsUrl = primaryDomain + "/api/SeasonalOffer/GetSubCategoryProducts";

        com.example.neerajsharma.yaantra.ApiConfig.walletStoresProductsUrl = primaryDomain + "/api/SeasonalOffer/GetWalletStoresProducts";

        // removePrepaidDiscountsUrl sits under SeasonalOffer while prePaidDiscountUrl below sits
        // under GetData; they are separate actions.
        com.example.neerajsharma.yaantra.ApiConfig.removePrepaidDiscountsUrl = primaryDomain + "/api/SeasonalOffer/RemovePrepaidDiscounts";

        com.example.neerajsharma.yaantra.ApiConfig.mostRecentSearchedSkuUrl = primaryDomain + "/api/SeasonalOffer/MostRecentlySearchedSku";

        com.example.neerajsharma.yaantra.ApiConfig.saveSignUpUrl = primaryDomain + "/api/LoginRegsitration/SaveSignUp";

        com.example.neerajsharma.yaantra.ApiConfig.prePaidDiscountUrl = primaryDomain + "/api/GetData/PrePaidDiscount";

        // trackReplacementOrderUrl shares the Ticket controller with issueCategoryUrl,
        // saveTicketUrl and trackTicketUrl, which are set later.
        com.example.neerajsharma.yaantra.ApiConfig.trackReplacementOrderUrl = primaryDomain + "/api/Ticket/TrackReplacementOrder";

        com.example.neerajsharma.yaantra.ApiConfig.showWishlistUrl = primaryDomain + "/api/ClientWishlist/ShowWishList";

        com.example.neerajsharma.yaantra.ApiConfig.appRatingUrl = primaryDomain + "/api/GwdAPI/AppRating";

        com.example.neerajsharma.yaantra.ApiConfig.multiFiltersProductListUrl = primaryDomain + "/api/BulkBuyer/GetMultiFiltersProductList";

        // discountsB2rUrl and discountsForB2rAltUrl are built from the same path and hold one
        // address.
        com.example.neerajsharma.yaantra.ApiConfig.discountsB2rUrl = primaryDomain + "/api/BulkBuyer/DiscountsforB2R";

        com.example.neerajsharma.yaantra.ApiConfig.bulkBuySearchListUrl = primaryDomain + "/api/BulkBuyer/GetBulkBuySearchList";

        com.example.neerajsharma.yaantra.ApiConfig.generateChecksumUrl = primaryDomain + "/api/Paytm/GenerateChecksum";

        com.example.neerajsharma.yaantra.ApiConfig.discountsForB2rAltUrl = primaryDomain + "/api/BulkBuyer/DiscountsforB2R";

        com.example.neerajsharma.yaantra.ApiConfig.reOrderBulkUrl = primaryDomain + "/api/BulkBuyer/ReOrderBulk";

        com.example.neerajsharma.yaantra.ApiConfig.trackNotificationUrl = primaryDomain + "/api/Gadgetwood/GetTrackNotification";
        com.example.neerajsharma.yaantra.ApiConfig.checkCodEligibleUrl = primaryDomain + "/api/GwdAPI/CheckCODEligible";
        // signupUrl targets GetData/Signup, a different action from saveSignUpUrl under
        // LoginRegsitration.
        com.example.neerajsharma.yaantra.ApiConfig.signupUrl = primaryDomain + "/api/GetData/Signup";
        com.example.neerajsharma.yaantra.ApiConfig.notifyRequestUrl = primaryDomain + "/api/GwdAPI/NotifyRequest";
        com.example.neerajsharma.yaantra.ApiConfig.userJourneyUrl = primaryDomain + "/api/GetData/Usersjourney";
        com.example.neerajsharma.yaantra.ApiConfig.similarProductsUrl = primaryDomain + "/api/GetData/GetSimilarProducts";
        com.example.neerajsharma.yaantra.ApiConfig.b2bDisplayOrderUrl = primaryDomain + "/api/ApplicationDisplayOrder/GetB2BDisplayOrderLists";
        com.example.neerajsharma.yaantra.ApiConfig.menuUrl = primaryDomain + "/api/GetData/Menu";
        com.example.neerajsharma.yaantra.ApiConfig.specialOfferUrl = primaryDomain + "/api/GetData/SpecialOffer";

        com.example.neerajsharma.yaantra.ApiConfig.smartSearchUrl = primaryDomain + "/api/GwdAPI/SmartSearch";
        com.example.neerajsharma.yaantra.ApiConfig.searchProductUrl = primaryDomain + "/api/GwdAPI/SearchProduct";

        // The spare-part fields use the SpareParts controller and the accessory fields below use
        // GwdApi, except checkAccessoriesQuantityUrl, which goes to Cart.
        com.example.neerajsharma.yaantra.ApiConfig.brandListSparePartUrl = primaryDomain + "/api/SpareParts/GetBrandList_SparePart";

        com.example.neerajsharma.yaantra.ApiConfig.readyForSaleSparePartUrl = primaryDomain + "/api/SpareParts/GetReadyForSaleAD_SparePart";

        com.example.neerajsharma.yaantra.ApiConfig.productAccessoryDetailUrl = primaryDomain + "/api/GwdApi/GetProductAccDtl";

        com.example.neerajsharma.yaantra.ApiConfig.accessoriesTypeUrl = primaryDomain + "/api/GwdApi/GetAccessoriesType";

        com.example.neerajsharma.yaantra.ApiConfig.accessoriesTypeProductsUrl = primaryDomain + "/api/GwdApi/GetAccessoriesTypeProducts";

        com.example.neerajsharma.yaantra.ApiConfig.checkAccessoriesQuantityUrl = primaryDomain + "/api/Cart/CheckAccessoriesQuantity";
        com.example.neerajsharma.yaantra.ApiConfig.policyUrl=primaryDomain + "/api/GetData/Policy";
        com.example.neerajsharma.yaantra.ApiConfig.saveFinanceDataUrl=primaryDomain + "/api/LoginRegsitration/SaveFiananceData";
        com.example.neerajsharma.yaantra.ApiConfig.cashbackSlotUrl=primaryDomain + "/api/Getdata/GetCashbackSlot";
        // repairUrl, repairAltUrl and repairPlanUrl all receive the identical Repair address, so
        // they cannot be told apart by URL alone.
        com.example.neerajsharma.yaantra.ApiConfig.repairUrl=primaryDomain + "/api/GetData/Repair";
        com.example.neerajsharma.yaantra.ApiConfig.repairAltUrl=primaryDomain + "/api/GetData/Repair";
        com.example.neerajsharma.yaantra.ApiConfig.repairPlanUrl=primaryDomain + "/api/GetData/Repair";
        // These two paths begin with "/API" in capitals, unlike the "/api" prefix used elsewhere,
        // and are kept as written.
        com.example.neerajsharma.yaantra.ApiConfig.lastFosVisitUrl=primaryDomain+"/API/GwdApi/LastFOSVisit";
        com.example.neerajsharma.yaantra.ApiConfig.saveRetailerFeedbackUrl=primaryDomain+"/API/GwdApi/SaveRetailerFeedback";

        com.example.neerajsharma.yaantra.ApiConfig.shareReferralCodeUrl = primaryDomain + "/api/GetData/ShareReferralCode";

        // specialOfferListUrl and specialOfferUrl are distinct GetData actions.
        com.example.neerajsharma.yaantra.ApiConfig.specialOfferListUrl = primaryDomain + "/api/GetData/SpecialOfferList";

        com.example.neerajsharma.yaantra.ApiConfig.amazonSignUrl = primaryDomain + "/api/GetData/AmazonSign";

        com.example.neerajsharma.yaantra.ApiConfig.verifySignatureUrl = primaryDomain + "/api/GetData/verifySignatur";

        com.example.neerajsharma.yaantra.ApiConfig.organisedRetailUrl = primaryDomain + "/api/GetData/OrganisedRetailDetails";

        com.example.neerajsharma.yaantra.ApiConfig.demandDetailsUrl = primaryDomain + "/api/GetData/GetDemandDetails";

        com.example.neerajsharma.yaantra.ApiConfig.cartAddQuantityUrl = primaryDomain + "/api/Cart/AddCartWithQuantity";
        com.example.neerajsharma.yaantra.ApiConfig.b2bCartDetailsUrl = primaryDomain + "/api/GetData/b2bCartDetails";
        com.example.neerajsharma.yaantra.ApiConfig.checkCartProductCountUrl = primaryDomain + "/api/Cart/CheckCartProductCount";

        com.example.neerajsharma.yaantra.ApiConfig.rupeestoreTermsUrl = primaryDomain + "/api/GetData/RupeestoreTerms";
        com.example.neerajsharma.yaantra.ApiConfig.b2bDemandCancelDashboardUrl = primaryDomain + "/api/GetData/GetB2BDemandDashboardforCancel";
        com.example.neerajsharma.yaantra.ApiConfig.bannerProductDetailsUrl = primaryDomain + "/api/GetData/BannerProductDetails";
        com.example.neerajsharma.yaantra.ApiConfig.worldCupOfferUrl = primaryDomain + "/api/GetData/WorldCupOffer";
        com.example.neerajsharma.yaantra.ApiConfig.termsAndConditionsUrl = primaryDomain + "/api/GetData/TermsandConditons";
        com.example.neerajsharma.yaantra.ApiConfig.serviceTableUrl = primaryDomain + "/api/Category/Service_table";
        com.example.neerajsharma.yaantra.ApiConfig.issueCategoryUrl = primaryDomain + "/api/Ticket/IssueCategory";
        com.example.neerajsharma.yaantra.ApiConfig.saveTicketUrl = primaryDomain + "/api/Ticket/SaveTicket";
        com.example.neerajsharma.yaantra.ApiConfig.trackTicketUrl = primaryDomain + "/api/Ticket/TrackTicket";
        com.example.neerajsharma.yaantra.ApiConfig.zipCodeCheckPrepaidUrl = primaryDomain + "/api/GetData/ZipCodeCheckPrepaid";
        com.example.neerajsharma.yaantra.ApiConfig.walletBalanceUrl = primaryDomain + "/api/GetData/GetWalletAmount";
        com.example.neerajsharma.yaantra.ApiConfig.autoBindPaymentGatewayUrl = primaryDomain + "/api/GwdAPI/GetAutoBindPaymentGateway";
        com.example.neerajsharma.yaantra.ApiConfig.createPaypalUrl = primaryDomain + "/api/PayPalPay/CreatePaypalURL";
        com.example.neerajsharma.yaantra.ApiConfig.premiumFullBrandUrl = primaryDomain+"/api/GwdAPI/YPremiumFullBrand";
        com.example.neerajsharma.yaantra.ApiConfig.premiumBrandProductUrl = primaryDomain+"/api/GwdAPI/YPremiumBrandProduct";
        com.example.neerajsharma.yaantra.ApiConfig.pgResponseOrdersUrl = primaryDomain + "/api/Order/PGResponseforOrders";
        com.example.neerajsharma.yaantra.ApiConfig.verifyBharatPeOtpUrl = primaryDomain + "/api/BharatPe/GetVerifyBharatPeOTP";
        com.example.neerajsharma.yaantra.ApiConfig.resendBharatPeOtpUrl = primaryDomain + "/api/BharatPe/GetResendBharatPeOTP";
        com.example.neerajsharma.yaantra.ApiConfig.riskFreeFeaturesUrl = primaryDomain + "/api/RiskFree/GetRiskFreeFeaturesDetail";
        com.example.neerajsharma.yaantra.ApiConfig.riskFreeFinalAmountUrl = primaryDomain + "/api/RiskFree/GetRiskFreeFinalAmount";
        com.example.neerajsharma.yaantra.ApiConfig.docTypeUrl = primaryDomain + "/api/LoginRegsitration/GetDocType";
        com.example.neerajsharma.yaantra.ApiConfig.viewReferralListUrl = primaryDomain + "/api/GetData/ViewReferalList";
        // Same path as filterShortingUrl, so the two fields hold one address.
        com.example.neerajsharma.yaantra.ApiConfig.filterShortingApiUrl = primaryDomain + "/api/Filter/GetFilterShortingData";
        com.example.neerajsharma.yaantra.ApiConfig.filterDataUrl = primaryDomain + "/api/Filter/GetFilterData";
        com.example.neerajsharma.yaantra.ApiConfig.htmlContentUrl = primaryDomain + "/api/Getdata/HtmlContent";
        com.example.neerajsharma.yaantra.ApiConfig.gradedTypesUrl = primaryDomain + "/api/GetData/GradedTypes";
        com.example.neerajsharma.yaantra.ApiConfig.gradedDeviceQcUrl = primaryDomain + "/api/GetData/GradedDeviceQC";
        com.example.neerajsharma.yaantra.ApiConfig.gradedCartQcUrl = primaryDomain + "/api/GetData/GradedCartQC";
        // The OTP flow uses three separate actions, for send, resend and verify, each under
        // LoginRegsitration.
        com.example.neerajsharma.yaantra.ApiConfig.otpUrl = primaryDomain + "/api/LoginRegsitration/SendOtp";
        com.example.neerajsharma.yaantra.ApiConfig.resendOtpUrl = primaryDomain + "/api/LoginRegsitration/ResendOtp";
        com.example.neerajsharma.yaantra.ApiConfig.verifyOtpUrl = primaryDomain + "/api/LoginRegsitration/VerifyOtp";
        com.example.neerajsharma.yaantra.ApiConfig.employeeLoginUrl = primaryDomain + "/api/QCCustomerCheck/qcloginemp";
        com.example.neerajsharma.yaantra.ApiConfig.resetPasswordUrl = primaryDomain + "/api/LoginRegsitration/ForgotPassword";
        com.example.neerajsharma.yaantra.ApiConfig.cancelOrderUrl = primaryDomain + "/api/Order/CancelOrder";
        // addCartWithQuantityUrl and placeBidUrl end with "?", so a query string can be appended
        // directly; adding another "?" or a "/" first would change the request.
        com.example.neerajsharma.yaantra.ApiConfig.addCartWithQuantityUrl = primaryDomain + "/api/BulkBuyer/AddToCart?";
        com.example.neerajsharma.yaantra.ApiConfig.placeBidUrl = primaryDomain + "/api/BidAndBuy/PlaceBid?";
        com.example.neerajsharma.yaantra.ApiConfig.bidLotsUrl = primaryDomain + "/api/BidAndBuy/GetBidLots";
        com.example.neerajsharma.yaantra.ApiConfig.bulkFilterDataUrl = primaryDomain + "/api/BulkBuyer/GetBulkBuyFilterData";
        com.example.neerajsharma.yaantra.ApiConfig.productBySkuUrl = primaryDomain + "/api/GwdAPI/GetProductBySku";
        // showFreeProductsPageUrl, freeItemConditionUrl and addFreeItemUrl all sit under the
        // lower-case cart controller.
        com.example.neerajsharma.yaantra.ApiConfig.showFreeProductsPageUrl = primaryDomain + "/api/cart/ShowFreeProducts";
        com.example.neerajsharma.yaantra.ApiConfig.saveAddressUrl = primaryDomain + "/api/Customer/SaveAddress";
        com.example.neerajsharma.yaantra.ApiConfig.addressListUrl = primaryDomain + "/api/Customer/GetAddressList";
        // DefaultImageUrl is built exactly like pendingValue, so both hold secondaryDomain
        // followed by MobileApp/, for example B/MobileApp/ for base B/.
        com.example.neerajsharma.yaantra.ApiConfig.DefaultImageUrl = secondaryDomain + "MobileApp/";
    }

}
