/*
 * Builds the fragment_frame view tree, whose root is a ScrollView, and binds a NumberPicker, two
 * TextInputEditText fields and two CheckBoxes into typed final fields. bind checks the children in
 * the order frame, others, paintingInside, paintingOutside, specialPainting. The first child it
 * cannot find stops the checks and is named in the thrown NullPointerException. The inflate
 * overloads only create the tree and leave all lookups to bind.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The binding does not set this NumberPicker's range or value, so it keeps whatever the layout
   * or later caller code gives it.
   */
  @NonNull
  public final NumberPicker frame;

  /**
   * This uses the same R.id.others as the window binding's field of the same name. The lookups do
   * not clash, because each bind searches only inside the root it is given.
   */
  @NonNull
  public final TextInputEditText others;

  /**
   * The two CheckBoxes share a type and sit next to each other in the constructor, so swapping
   * their arguments would still compile but bind the wrong boxes.
   */
  @NonNull
  public final CheckBox paintingInside;

  @NonNull
  public final CheckBox paintingOutside;

  @NonNull
  public final TextInputEditText specialPainting;

  private FragmentFrameBinding(@NonNull ScrollView rootView, @NonNull NumberPicker frame,
      @NonNull TextInputEditText others, @NonNull CheckBox paintingInside,
      @NonNull CheckBox paintingOutside, @NonNull TextInputEditText specialPainting) {
    this.rootView = rootView;
    this.frame = frame;
    this.others = others;
    this.paintingInside = paintingInside;
    this.paintingOutside = paintingOutside;
    this.specialPainting = specialPainting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later gives the root correct layout parameters.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error reports. For example, if both frame and
      // specialPainting are missing, the message names frame.
      id = R.id.frame;
      NumberPicker frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.others;
      TextInputEditText others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.paintingInside;
      CheckBox paintingInside = ViewBindings.findChildViewById(rootView, id);
      if (paintingInside == null) {
        break missingId;
      }

      id = R.id.paintingOutside;
      CheckBox paintingOutside = ViewBindings.findChildViewById(rootView, id);
      if (paintingOutside == null) {
        break missingId;
      }

      id = R.id.specialPainting;
      TextInputEditText specialPainting = ViewBindings.findChildViewById(rootView, id);
      if (specialPainting == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all five lookups succeed, so a root of any other
      // type throws a ClassCastException instead of the missing-view error.
      return new FragmentFrameBinding((ScrollView) rootView, frame, others, paintingInside,
          paintingOutside, specialPainting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
