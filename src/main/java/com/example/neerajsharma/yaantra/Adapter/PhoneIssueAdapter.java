/*
 * Shows repair issues as tappable tiles, each with a name, an image or fallback icon, and an
 * optional coming-soon label. Tapping a tile flips the selected flag stored on its ItemDetails,
 * adds or removes its name in BrandFragment.selectedIssues, and enables IssueFragment.nextButton
 * only while that collection is non-empty. When a selected issue has color flag "1" or is named
 * "Motherboard", showPickers attaches a nested grid adapter whose callback writes the choice into
 * BrandFragment.selectedColor or BrandFragment.selectedMotherboard. Choices leave the adapter only
 * through these static fields, so the fragments read them rather than asking the adapter. The view
 * holder also handles taps on six fixed color images, each copying its label into selectedColor
 * and highlighting its own option layout.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
import com.example.neerajsharma.yaantra.Fragment.IssueFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class PhoneIssueAdapter extends RecyclerView.Adapter<PhoneIssueAdapter.IssueViewHolder> {
    int anchorPosition = 0;
    /**
     * Items are bound by adapter position, and each item's selected flag lives on the ItemDetails
     * itself, so selection follows the item when a holder is recycled.
     */
    public ArrayList<ItemDetails> issues;
    public Context context;
    public int selectedPosition = -1;
    /**
     * Volley image loader taken from RequestManager.getInstance when the adapter is built; binding
     * below loads images through AppUtils.loadImage.
     */
    private com.android.volley.toolbox.ImageLoader requestQueue;

    public PhoneIssueAdapter(Context context, ArrayList<ItemDetails> issues) {
        this.context = context;
        this.issues = issues;
        requestQueue = RequestManager.getInstance(context).getImageLoader();
    }

    @Override
    public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.phone_issue_adapter, parent, false);

        IssueViewHolder vh = new IssueViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final IssueViewHolder holder, final int position) {
        holder.issueText.setText(issues.get(position).getName());
        // The fixed six-option color layout is hidden on every bind; color choice is offered
        // through colorList instead.
        holder.colorLayout.setVisibility(View.GONE);

        // TextUtils.isEmpty is true for both null and "", so a missing URL falls back to the
        // ic_no_brand icon rather than calling the loader.
        if (!TextUtils.isEmpty(issues.get(position).getImageUrl())) {
            AppUtils.loadImage(context, holder.brandImage, issues.get(position).getImageUrl());
        } else {
            holder.brandImage.setImageResource(R.drawable.ic_no_brand);
        }

        // An empty coming-soon text marks the issue as available; any other text is shown on the
        // tile, and the click handler below ignores taps on that tile.
        if (issues.get(position).getComingSoonText().equals("")) {
            holder.comingSoonText.setVisibility(View.GONE);
        } else {
            holder.comingSoonText.setVisibility(View.VISIBLE);
            holder.comingSoonText.setText(issues.get(position).getComingSoonText());
        }

        // State is read from the item, not the holder, so a recycled holder takes on the look of
        // the item it now shows. Both picker lists are hidden first so a holder reused from
        // another issue drops its old pickers; showPickers then reopens only those this issue
        // needs.
        if (issues.get(position).isSelected()) {
            holder.colorList.setVisibility(View.GONE);
            holder.motherboardList.setVisibility(View.GONE);
            showPickers(holder, issues.get(position));
            holder.issueLayout.setBackgroundResource(R.drawable.rectangle_color_background);
            holder.issueText.setTextColor(context.getResources().getColor(R.color.white_color));
            issues.get(position).setSelected(true);
        } else {
            // Unselected tiles get the plain background and dark text, undoing any highlight left
            // by a recycled holder.
            holder.colorList.setVisibility(View.GONE);
            holder.motherboardList.setVisibility(View.GONE);
            holder.issueLayout.setBackgroundResource(R.drawable.reactangle_background);
            holder.issueText.setTextColor(context.getResources().getColor(R.color.black_color_text));
            issues.get(position).setSelected(false);
        }

        // The listener captures the position passed to this bind, so it acts on the item that sat
        // at that index when the holder was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // items marked as coming soon cannot be selected
                if (!issues.get(position).getComingSoonText().equals("")) {
                    return;
                }

                // Toggle. For example, tapping an unselected "Screen" tile adds "Screen" to
                // selectedIssues, colors the tile and opens any pickers; tapping it again removes
                // "Screen" and restores the plain look.
                if (!issues.get(position).isSelected()) {

                    holder.issueText.setTextColor(context.getResources().getColor(R.color.white_color));
                    BrandFragment.selectedIssues.add(issues.get(position).getName());
                    holder.issueLayout.setBackgroundResource(R.drawable.rectangle_color_background);

                    showPickers(holder, issues.get(position));

                    issues.get(position).setSelected(true);

                } else {

                    holder.issueText.setTextColor(context.getResources().getColor(R.color.black_color_text));
                    // Removal matches by the issue name, the same string that was added on
                    // selection.
                    BrandFragment.selectedIssues.remove(issues.get(position).getName());
                    holder.issueLayout.setBackgroundResource(R.drawable.reactangle_background);

                    // Deselecting a color-flag issue hides its color pickers and resets
                    // selectedColor to "", so a color chosen for this issue is not carried
                    // forward.
                    if (issues.get(position).getColorFlag().equals("1")) {
                        holder.colorLayout.setVisibility(View.GONE);
                        holder.colorList.setVisibility(View.GONE);
                        BrandFragment.selectedColor = "";
                    }
                    // The motherboard check is an exact, case-sensitive name match, the same one
                    // showPickers uses to open the list.
                    if (issues.get(position).getName().equals("Motherboard")) {
                        holder.motherboardList.setVisibility(View.GONE);
                        BrandFragment.selectedMotherboard = "";
                    }

                    issues.get(position).setSelected(false);
                }

                // The next button follows the size of selectedIssues: selecting one issue makes it
                // 1 and enables the button; deselecting that only issue makes it 0 and disables it
                // again.
                if (BrandFragment.selectedIssues.size() > 0) {
                    IssueFragment.nextButton.setEnabled(true);
                } else {
                    IssueFragment.nextButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * Shows the pickers a selected issue needs; a list it does not need is left as it is.
     */
    private void showPickers(IssueViewHolder holder, ItemDetails issue) {
        // The color flag is compared as the string "1"; any other value, including "0", shows no
        // color picker.
        if (issue.getColorFlag().equals("1")) {
            holder.colorLayout.setVisibility(View.GONE);
            holder.colorList.setVisibility(View.VISIBLE);
            // Colors are laid out four per row; with ten colors that is three rows, the last
            // holding two.
            holder.colorList.setLayoutManager(new GridLayoutManager(context, 4));
            // A fresh ColorAdapter is built on every call over the shared IssueFragment.colors
            // list; its callback stores the picked value's toString() in
            // BrandFragment.selectedColor.
            holder.colorList.setAdapter(new ColorAdapter(context, IssueFragment.colors, new ValueConsumer() {
                @Override
                public void accept(Object value) {
                    BrandFragment.selectedColor = value.toString();
                }
            }));
        }
        // An issue can open both pickers if it has color flag "1" and is also named "Motherboard",
        // since the two checks are independent.
        if (issue.getName().equals("Motherboard")) {
            holder.motherboardList.setVisibility(View.VISIBLE);
            // Motherboard options are laid out three per row, from the shared
            // IssueFragment.motherboards list.
            holder.motherboardList.setLayoutManager(new GridLayoutManager(context, 3));
            holder.motherboardList.setAdapter(new MotherboardAdapter(context, IssueFragment.motherboards, new ValueConsumer() {
                @Override
                public void accept(Object value) {
                    // The picked motherboard reaches the rest of the app only through this static
                    // field, which deselection resets to "".
                    BrandFragment.selectedMotherboard = value.toString();
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        // One tile per issue; an empty list shows no tiles.
        return issues.size();
    }

    /**
     * Holds one tile's views and serves as the click listener for the six fixed color images, so
     * taps on them land in onClick below.
     */
    class IssueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView issueText;
        public boolean isSelected = false;
        public SharedPreferences customerPrefs;
        public LoadingDialog loader;
        public ImageView colorImage1, colorImage2, colorImage3, colorImage4, colorImage5, colorImage6, brandImage;
        public TextView colorText6, comingSoonText, colorText1, colorText2, colorText3, colorText4, colorText5;
        public LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionLayout6;
        public RecyclerView motherboardList, colorList;
        public LinearLayout issueLayout, colorLayout;

        public IssueViewHolder(View v) {
            super(v);

            // Views are looked up once per holder, so binding only updates them and never searches
            // the layout again.
            brandImage = (ImageView) v.findViewById(R.id.imageview);
            issueText = (TextView) v.findViewById(R.id.issue_text);
            issueLayout = (LinearLayout) v.findViewById(R.id.layout);
            colorLayout = (LinearLayout) v.findViewById(R.id.color_layout);

            // Each color image is wired to this holder's onClick, which tells them apart by view
            // id.
            colorImage1 = (ImageView) v.findViewById(R.id.color_image1);
            colorImage1.setOnClickListener(this);
            colorImage2 = (ImageView) v.findViewById(R.id.color_image2);
            colorImage2.setOnClickListener(this);
            colorImage3 = (ImageView) v.findViewById(R.id.color_image3);
            colorImage3.setOnClickListener(this);
            colorImage4 = (ImageView) v.findViewById(R.id.color_image4);
            colorImage4.setOnClickListener(this);
            colorImage5 = (ImageView) v.findViewById(R.id.color_image5);
            colorImage5.setOnClickListener(this);
            colorImage6 = (ImageView) v.findViewById(R.id.color_image6);
            colorImage6.setOnClickListener(this);

            colorText1 = (TextView) v.findViewById(R.id.color_text1);
            colorText2 = (TextView) v.findViewById(R.id.color_text2);
            colorText3 = (TextView) v.findViewById(R.id.color_text3);
            colorText4 = (TextView) v.findViewById(R.id.color_text4);
            colorText5 = (TextView) v.findViewById(R.id.color_text5);
            colorText6 = (TextView) v.findViewById(R.id.color_text6);

            // The coming-soon label's visibility and text are set on every bind from the item's
            // coming-soon text.
            comingSoonText = (TextView) v.findViewById(R.id.cooming_soon_text);
            optionLayout1 = (LinearLayout) v.findViewById(R.id.layout1);
            optionLayout2 = (LinearLayout) v.findViewById(R.id.layout2);
            optionLayout3 = (LinearLayout) v.findViewById(R.id.layout3);
            optionLayout4 = (LinearLayout) v.findViewById(R.id.layout4);
            optionLayout5 = (LinearLayout) v.findViewById(R.id.layout5);
            optionLayout6 = (LinearLayout) v.findViewById(R.id.layout6);
            // The nested picker lists start without a layout manager or adapter; showPickers
            // supplies both when a qualifying issue is selected.
            motherboardList = (RecyclerView) v.findViewById(R.id.monther_order_list);
            colorList = (RecyclerView) v.findViewById(R.id.color_list);

            // A loading dialog and the private "Customerdetail" preferences are created per holder
            // from the adapter's context.
            loader = new LoadingDialog(context);
            customerPrefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);

        }

        @Override
        public void onClick(View view) {
            // Each case copies the label of the tapped color into BrandFragment.selectedColor and
            // gives only the matching option layout the highlight background, greying the other
            // five. For example, tapping color_image3 stores colorText3's text and highlights
            // optionLayout3.
            switch (view.getId()) {
                case R.id.color_image1:
                    BrandFragment.selectedColor = colorText1.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.rectangle_color_background);
                    optionLayout2.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout3.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout4.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout5.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout6.setBackgroundResource(R.drawable.reactangle_grey_background);
                    break;
                case R.id.color_image2:
                    BrandFragment.selectedColor = colorText2.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout2.setBackgroundResource(R.drawable.rectangle_color_background);
                    optionLayout3.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout4.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout5.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout6.setBackgroundResource(R.drawable.reactangle_grey_background);
                    break;
                case R.id.color_image3:
                    BrandFragment.selectedColor = colorText3.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout2.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout3.setBackgroundResource(R.drawable.rectangle_color_background);
                    optionLayout4.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout5.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout6.setBackgroundResource(R.drawable.reactangle_grey_background);
                    break;
                case R.id.color_image4:
                    BrandFragment.selectedColor = colorText4.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout2.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout3.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout4.setBackgroundResource(R.drawable.rectangle_color_background);
                    optionLayout5.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout6.setBackgroundResource(R.drawable.reactangle_grey_background);
                    break;
                case R.id.color_image5:
                    BrandFragment.selectedColor = colorText5.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout2.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout3.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout4.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout5.setBackgroundResource(R.drawable.rectangle_color_background);
                    optionLayout6.setBackgroundResource(R.drawable.reactangle_grey_background);
                    break;
                // Last case; a click from any other view id matches nothing and changes no state.
                case R.id.color_image6:
                    BrandFragment.selectedColor = colorText6.getText().toString();
                    optionLayout1.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout2.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout3.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout4.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout5.setBackgroundResource(R.drawable.reactangle_grey_background);
                    optionLayout6.setBackgroundResource(R.drawable.rectangle_color_background);
                    break;
            }
        }
    }
}
