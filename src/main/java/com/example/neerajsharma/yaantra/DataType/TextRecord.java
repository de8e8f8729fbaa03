/*
 * Carries a title, message, image URL and action together with category, brand id, SKU,
 * sub-category and a price range, all as private Strings that are set and read one to one through
 * accessors. fromPrice and toPrice stay plain text, with no check that they are numeric or
 * ordered, and each field reads null until its setter runs.
 */
package com.example.neerajsharma.yaantra.DataType;

public class TextRecord {
    private String title, message,imageUrl,action,category,brandId,sku,fromPrice,toPrice,subCategory;

    public String getBrandId() {
        return brandId;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getFromPrice() {
        return fromPrice;
    }

    public String getToPrice() {
        return toPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFromPrice(String fromPrice) {
        this.fromPrice = fromPrice;
    }

    public void setToPrice(String toPrice) {
        this.toPrice = toPrice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
