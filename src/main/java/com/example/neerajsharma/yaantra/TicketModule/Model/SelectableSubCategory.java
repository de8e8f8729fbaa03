package com.example.neerajsharma.yaantra.TicketModule.Model;

/**
 * A sub-category of an issue category, with the tick it carries in the sub-category list.
 */
public class SelectableSubCategory {

    String id, name;
    boolean selected;

    public SelectableSubCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
