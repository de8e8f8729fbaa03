/*
 * Describes one selectable row for the delivery adapters: title, subtitle, icon URL, an enabled
 * flag, and a detail and code reported when the row is checked. It implements Serializable, so
 * instances can go through Java object streams.
 */
package com.example.neerajsharma.yaantra.DataType;

import java.io.Serializable;

public class ProductItem implements Serializable {
    String imageUrl;
    String title;
    /**
     * The adapters split this on "@": text first, then an optional colour such as "#FF0000"; null
     * throws when bound.
     */
    String subtitle;
    String code;
    String detail;
    /**
     * false greys out the row and disables its checkbox in both delivery adapters.
     */
    boolean enabled;
    /**
     * Set by the adapters' click listeners to mirror the checkbox; it has no getter.
     */
    private boolean checked;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }



    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
