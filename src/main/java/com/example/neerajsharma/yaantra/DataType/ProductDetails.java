/*
 * Mutable bean of product attributes that setters fill field by field and getters read back, with
 * no validation or conversion. Strings start null, quantity and weight start at 0, and
 * availability starts false. Every field except available is package-private, so classes in the
 * same package can assign fields without going through the setters.
 */
package com.example.neerajsharma.yaantra.DataType;

public class ProductDetails {
    /**
     * The class declares no constructor, so a null in any of these fields means nothing has
     * assigned it yet.
     */
    String barcode;
    String category;
    String subcategory;

    // only read here; never assigned in this class
    String thumbnail;
    String title;
    String subtitle;

    /**
     * The only private field, explicitly defaulted to false, so it changes only through
     * setAvailable.
     */
    private boolean available = false;
    String brand;
    String model;
    String colour;
    String material;
    /**
     * Price, discount and currency are kept as free text; nothing here parses them, so callers
     * that compute totals must convert them and handle malformed values themselves.
     */
    String price;
    String discount;
    String currency;
    String unit;
    String imageUrl;

    String summary;
    /**
     * Quantity and weight accept any int, including negatives, because their setters store the
     * value unchecked.
     */
    int quantity;
    int weight;
    String link;
    String website;
    String email;


    String stockStatus;
    String supplier;
    String deliveryTime;
    String tag;
    String keywords;

    // only read here; never assigned in this class
    String address;
    /**
     * Like address, warranty and phone have getters but no setters. They stay null
     * unless assigned from within this package.
     */
    String warranty;
    String phone;
    String manufacturer;
    String origin;
    String sku;

    public String getBarcode(){
        return barcode;
    }
    public String getCategory(){
        return category;
    }
    public String getSubcategory(){
        return subcategory;
    }
    public String getThumbnail(){
        return thumbnail;
    }
    public String getTitle(){
        return title;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public void setThumbnail(String l){
        thumbnail=l;
    }
    public void setSubtitle(String l){
        subtitle=l;
    }
    /**
     * Reports the flag last passed to setAvailable, or false if that was never called.
     */
    public boolean isAvailable(){return available;}



    public void setBrand(String l){
        brand=l;
    }
    public void setModel(String l){
        model=l;
    }
    public void setColour(String l){
        colour=l;
    }
    public void setMaterial(String l){
        material=l;
    }
    public void setPrice(String l){
        price=l;
    }
    public void setDiscount(String l){
        discount=l;
    }
    public void setCurrency(String l){
        currency=l;
    }
    public void setUnit(String l){
        unit=l;
    }
    public void setImageUrl(String l){
        imageUrl=l;
    }
    public void setSummary(String l){
        summary=l;
    }
    public void setQuantity(int l){
        quantity=l;
    }
    public void setWeight(int l){weight=l;}
    public void setLink(String l){
        link=l;
    }

    public void setWebsite(String l){
        website=l;
    }
    public void setEmail(String l){
        email=l;
    }

    public void setStockStatus(String l){
        stockStatus=l;
    }
    public void setSupplier(String l){
        supplier=l;
    }
    public void setDeliveryTime(String l){
        deliveryTime=l;
    }
    public void setTag(String l){
        tag=l;
    }
    /**
     * Getters and setters are interleaved rather than paired; each one simply returns or stores
     * its own field.
     */
    public String getBrand(){return brand;}
    public void setKeywords(String l){
        keywords=l;
    }
    public String getModel(){return model;}



    public void setManufacturer(String l){
        manufacturer=l;
    }

    public String getColour(){return colour;}

    public void setOrigin(String l){
        origin=l;
    }
    public String getMaterial(){return material;}

    public void setSku(String l){
        sku=l;
    }

    public String getPrice(){return price;}
    public void setBarcode(String l){
        barcode=l;
    }

    public String getDiscount(){return discount;}
    public void setAvailable(boolean l){this.available=l;}

    public String getCurrency(){return currency;}
    public void setCategory(String l){
        category=l;
    }

    public String getUnit(){return unit;}
    public void setSubcategory(String l){
        subcategory=l;
    }

    public String getImageUrl(){return imageUrl;}




    public String getSummary(){return summary;}
    /**
     * These return 0 when quantity or weight was never set, which callers cannot tell apart from
     * an explicit 0.
     */
    public int getQuantity(){return quantity;}
    public int getWeight(){return weight;}

    public String getLink(){return link;}
    public String getWebsite(){return website;}
    public String getEmail(){return email;}


    /**
     * Stock status and delivery time are free text like the price fields, in whatever format the
     * setter was given.
     */
    public String getStockStatus(){return stockStatus;}
    public String getSupplier(){return supplier;}
    public String getDeliveryTime(){return deliveryTime;}
    public String getTag(){return tag;}
    public String getKeywords(){return keywords;}

    public String getAddress(){return address;}
    public String getWarranty(){return warranty;}
    public String getPhone(){return phone;}

    public String getManufacturer(){return manufacturer;}

    public String getOrigin(){return origin;}

    public String getSku(){return sku;}

}
