/*
 * Single-method callback that receives a list of Section objects.
 */
package com.example.neerajsharma.yaantra.InterFace;

import com.example.neerajsharma.yaantra.DataType.Section;

import java.util.ArrayList;

public interface ListListener {
    void onList(ArrayList<Section> sections);
}
