/*
 * Groups a header, title, subtitle, description, code, url, a count and a list of ProductItem into
 * one record that setters fill and getters read. count is stored separately and is not taken from
 * the list size. setItems keeps the reference it is given, so later changes to that list show
 * through getItems. The Fragment passed to setFragment has no getter here.
 */
package com.example.neerajsharma.yaantra.DataType;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Section {
    String header,title,subtitle,url,code,description;
    Fragment fragment;ArrayList<ProductItem> items;int count;

    public String getHeader() {
        return header;
    }
    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<ProductItem> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(ArrayList<ProductItem> items) {
        this.items = items;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
