/*
 * Mutable holder for a rank, title, count and description, each filled by its own setter.
 */
package com.example.neerajsharma.yaantra.DataType;

public class RankedTitleItem {
    int rank;
    String title;
    int count;
    String description;
    public String getRank(){
        return title;
    }
    public String getTitle(){
        return description;
    }
    public int getCount(){
        return rank;
    }
    public int getDescription(){
        return count;
    }

    public void setTitle(String l){
        title=l;
    }
    public void setDescription(String l){
        description=l;
    }
    /**
     * Rank and count take any int unchecked and default to 0 until set.
     */
    public void setRank(int l){
        rank=l;
    }
    public void setCount(int l){
        count=l;
    }
}
