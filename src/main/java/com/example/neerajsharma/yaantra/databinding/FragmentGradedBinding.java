/*
 * Holds typed references to the views of the fragment_graded layout so a fragment can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands it to bind,
 * which finds each of the nine required children by id and builds the binding only when all are
 * present. getRoot then returns the tree's top view for the fragment to display.
 */
package com.example.neerajsharma.yaantra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.yaantraretailer.app.R;

public final class FragmentGradedBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot, while the child views are
   * public final fields set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView gradeDefinition;

  @NonNull
  public final TextView gradeHeading;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ImageView returnCancellation;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentGradedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ImageView gradeDefinition, @NonNull TextView gradeHeading,
      @NonNull RecyclerView recyclerView2, @NonNull ImageView returnCancellation,
      @NonNull TextView textView4, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.gradeDefinition = gradeDefinition;
    this.gradeHeading = gradeHeading;
    this.recyclerView2 = recyclerView2;
    this.returnCancellation = returnCancellation;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent supplies the layout params without the view
    // being added yet; the add happens below by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_graded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradedBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed and the
    // error below can name it.
    int id;
    // Each lookup leaves this labeled block at the first null, and lookups run in field order, so
    // when several views are missing only the first one checked is reported.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.grade_definition;
      ImageView gradeDefinition = ViewBindings.findChildViewById(rootView, id);
      if (gradeDefinition == null) {
        break missingId;
      }

      id = R.id.gradeHeading;
      TextView gradeHeading = ViewBindings.findChildViewById(rootView, id);
      if (gradeHeading == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.return_cancellation;
      ImageView returnCancellation = ViewBindings.findChildViewById(rootView, id);
      if (returnCancellation == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type would
      // throw ClassCastException here instead of the missing-id error.
      return new FragmentGradedBinding((ConstraintLayout) rootView, constraintLayout4,
          constraintLayout5, gradeDefinition, gradeHeading, recyclerView2, returnCancellation,
          textView4, textView8, textView9);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name,
    // so a missing heading yields a message ending in id/gradeHeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
