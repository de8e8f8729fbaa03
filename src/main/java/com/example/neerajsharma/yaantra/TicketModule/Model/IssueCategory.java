/*
 * A plain holder for a category's display name and id, which the spinner adapter reads for row
 * text and the shared id.
 */
package com.example.neerajsharma.yaantra.TicketModule.Model;

public class IssueCategory {

    String name, id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
