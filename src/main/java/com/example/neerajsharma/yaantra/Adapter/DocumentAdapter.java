/*
 * Shows a list of ranked document options in which at most one row is selected at a time.
 * Selecting a row expands its input area and reports to the hosting Activity through
 * DocumentCallback. Typing in that row and tapping its upload button report through the same
 * callback. The adapter keeps the selected index in selectedPosition and calls
 * notifyDataSetChanged after a new selection, so the other rows bind again and collapse. The
 * callback is the Context cast to DocumentCallback, and all reporting is skipped when that cast
 * fails.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.RankedTitleItem;
import com.google.android.material.textfield.TextInputLayout;
import com.yaantraretailer.app.R;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    public List<RankedTitleItem> items;
    public Context context;
    private DocumentCallback callback;
    /**
     * Holds -1 when no row is selected, and otherwise the adapter position of the expanded row.
     */
    public int selectedPosition = -1;

    public DocumentAdapter(Context context, List<RankedTitleItem> items) {
        this.items=items;
        this.context=context;
        try {
            // If the Context does not implement DocumentCallback, the cast fails and callback
            // stays null, so every later null check skips reporting and rows still expand and
            // collapse.
            callback = (DocumentCallback) context;
        } catch (ClassCastException e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        } catch (Exception e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    public interface DocumentCallback {
        /**
         * fromUpload is true only when the upload button is tapped, and textView is the row's
         * message view for the Activity to write into.
         */
        void onDocumentAction(String editTextValue, int position, List<RankedTitleItem> itemList, String item,
                              TextView textView, boolean fromUpload);
    }


    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.cstm_document_layout,parent,false);
        return new DocumentViewHolder(view);
    }

    /**
     * Lets the anonymous listeners inside onBindViewHolder read the private callback field.
     */
    static DocumentCallback getCallback(DocumentAdapter adapter) {
        return adapter.callback;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The old watcher has to come off before setText, or setting the text for the new row
        // would fire the previous row's watcher and report text under the wrong position.
        if (holder.textWatcher != null) {
            holder.editText.removeTextChangedListener(holder.textWatcher);
        }

        holder.checkedOption.setText(items.get(position).getRank() + "");
        // The title is set for every row, but the unselected branch below clears it again, so only
        // the selected row shows it.
        holder.editText.setText(items.get(position).getTitle());

        if (position == selectedPosition) {
            holder.checkedOption.setChecked(true);
            holder.afterCheckedLayout.setVisibility(View.VISIBLE);

        } else { // on unchecked
            // A row that is not selected comes up with an empty input and message and a hidden
            // input area.
            holder.checkedOption.setChecked(false);
            holder.editText.setText("");
            holder.messageText.setText("");

            holder.afterCheckedLayout.setVisibility(View.GONE);

        }

        holder.checkedOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row deselects it and hides only this row, and no rebind is
                // needed because no other row is expanded.
                if (position == selectedPosition) { //for unchecked radio button
                    holder.checkedOption.setChecked(false);
                    selectedPosition = -1;
                    holder.afterCheckedLayout.setVisibility(View.GONE);
                } else {  //  for checked radio button
                    holder.checkedOption.setChecked(true);
                    // The hint joins the rank and " Number", so a rank "A" gives "A Number".
                    holder.inputLayout.setHint(items.get(position).getRank() + " Number");
                    holder.afterCheckedLayout.setVisibility(View.VISIBLE);
                    // Each new selection resets ApiConfig.userCity to empty.
                    ApiConfig.userCity = "";


                    // Reports the current input text with fromUpload false, before the new
                    // position is stored.
                    if (getCallback(DocumentAdapter.this) != null) {
                        getCallback(DocumentAdapter.this).onDocumentAction(
                                holder.editText.getText().toString(),
                                position,
                                items,
                                items.get(position).getRank(),
                                holder.messageText ,
                                false
                        );
                    }

                    selectedPosition = position;
                    // Rebinding every row collapses and clears the row that was selected before,
                    // because it no longer matches selectedPosition.
                    notifyDataSetChanged();
                }
            }
        });


        // This listener replaces the empty one set in the holder's constructor, so only this one
        // runs.
        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback(DocumentAdapter.this) != null) {
                    getCallback(DocumentAdapter.this).onDocumentAction(
                            holder.editText.getText().toString(),
                            position,
                            items,
                            items.get(position).getRank(),
                            holder.messageText ,
                            true
                    );
                }
            }
        });


        // The position is captured at bind time, and the watcher is replaced on each bind, so it
        // always reports the position it was bound with.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is never reported.
                if (charSequence.length() != 0) {
                    if (getCallback(DocumentAdapter.this) != null) {
                        // The text is trimmed before it is reported, so "  12 " is passed as "12".
                        getCallback(DocumentAdapter.this).onDocumentAction(
                                charSequence.toString().trim(),
                                position,
                                items,
                                items.get(position).getRank(),
                                holder.messageText ,
                                false
                        );
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The watcher is added after the bind's own setText calls, so those calls do not trigger a
        // report.
        holder.editText.addTextChangedListener(holder.textWatcher);





    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder
    {
        EditText editText;
        Button uploadButton;
        RadioButton checkedOption;
        TextView messageText;
        TextInputLayout inputLayout;
        LinearLayout afterCheckedLayout;
        TextWatcher textWatcher;

        public DocumentViewHolder(View itemView) {
            super(itemView);
             editText =itemView.findViewById(R.id.edit_text);
             checkedOption =itemView.findViewById(R.id.checked_option);
             uploadButton =itemView.findViewById(R.id.imgUpload);
             messageText =itemView.findViewById(R.id.msg);
             inputLayout =itemView.findViewById(R.id.input_layout);
             afterCheckedLayout =itemView.findViewById(R.id.myLayoutAfterChecked);

             // This empty listener only matters until the first bind, which replaces it.
             uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


        }


    }




}
