/*
 * Builds the fragment_window view tree under a ScrollView root and binds fifteen children into
 * typed final fields: a RadioGroup with three RadioButtons, eight CheckBoxes, two
 * TextInputEditText fields and a NumberPicker. bind looks up every child by id in alphabetical
 * field order and throws a NullPointerException naming the first id it cannot find. It builds the
 * binding only after all fifteen are present. The inflate overloads only create the tree and leave
 * every lookup to bind.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentWindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * newBlinds, noBlinds and yesBlinds are each found by their own search from the root, not
   * through this group. The binding therefore does not require the buttons to be direct children
   * of the group; which button is checked is read from the group or from the buttons themselves.
   */
  @NonNull
  public final RadioGroup blinds;

  @NonNull
  public final CheckBox energyGlassInside;

  @NonNull
  public final CheckBox energyGlassOutside;

  @NonNull
  public final RadioButton newBlinds;

  @NonNull
  public final RadioButton noBlinds;

  /**
   * This uses the same R.id.others as the frame binding. The lookups stay separate, because each
   * bind searches only its own root.
   */
  @NonNull
  public final TextInputEditText others;

  /**
   * The eight CheckBox fields all share one type, so only the positional order of the constructor
   * arguments in bind keeps them from being swapped silently.
   */
  @NonNull
  public final CheckBox paintingBetweenInside;

  @NonNull
  public final CheckBox paintingBetweenOutside;

  @NonNull
  public final CheckBox paintingInside;

  @NonNull
  public final CheckBox paintingOutside;

  @NonNull
  public final CheckBox soundGlassInside;

  @NonNull
  public final CheckBox soundGlassOutside;

  @NonNull
  public final TextInputEditText specialPainting;

  /**
   * The binding leaves this NumberPicker's range and value unset.
   */
  @NonNull
  public final NumberPicker window;

  @NonNull
  public final RadioButton yesBlinds;

  /**
   * The parameters follow the same order as the lookups in bind. If a field is added or reordered,
   * both the parameter list and the call must change together, because a mismatch between
   * same-typed CheckBox or RadioButton arguments still compiles.
   */
  private FragmentWindowBinding(@NonNull ScrollView rootView, @NonNull RadioGroup blinds,
      @NonNull CheckBox energyGlassInside, @NonNull CheckBox energyGlassOutside,
      @NonNull RadioButton newBlinds, @NonNull RadioButton noBlinds, @NonNull TextInputEditText others,
      @NonNull CheckBox paintingBetweenInside, @NonNull CheckBox paintingBetweenOutside,
      @NonNull CheckBox paintingInside, @NonNull CheckBox paintingOutside,
      @NonNull CheckBox soundGlassInside, @NonNull CheckBox soundGlassOutside,
      @NonNull TextInputEditText specialPainting, @NonNull NumberPicker window,
      @NonNull RadioButton yesBlinds) {
    this.rootView = rootView;
    this.blinds = blinds;
    this.energyGlassInside = energyGlassInside;
    this.energyGlassOutside = energyGlassOutside;
    this.newBlinds = newBlinds;
    this.noBlinds = noBlinds;
    this.others = others;
    this.paintingBetweenInside = paintingBetweenInside;
    this.paintingBetweenOutside = paintingBetweenOutside;
    this.paintingInside = paintingInside;
    this.paintingOutside = paintingOutside;
    this.soundGlassInside = soundGlassInside;
    this.soundGlassOutside = soundGlassOutside;
    this.specialPainting = specialPainting;
    this.window = window;
    this.yesBlinds = yesBlinds;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout parameters here. Attaching happens when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks stop at the first missing view. For example, if blinds and window are both
      // absent, only blinds appears in the exception.
      id = R.id.blinds;
      RadioGroup blinds = ViewBindings.findChildViewById(rootView, id);
      if (blinds == null) {
        break missingId;
      }

      id = R.id.energyGlassInside;
      CheckBox energyGlassInside = ViewBindings.findChildViewById(rootView, id);
      if (energyGlassInside == null) {
        break missingId;
      }

      id = R.id.energyGlassOutside;
      CheckBox energyGlassOutside = ViewBindings.findChildViewById(rootView, id);
      if (energyGlassOutside == null) {
        break missingId;
      }

      // The layout ids for the radio buttons use underscores (new_blinds, no_blinds, yes_blinds)
      // while the fields use camel case, so searching for a field name does not find its id.
      id = R.id.new_blinds;
      RadioButton newBlinds = ViewBindings.findChildViewById(rootView, id);
      if (newBlinds == null) {
        break missingId;
      }

      id = R.id.no_blinds;
      RadioButton noBlinds = ViewBindings.findChildViewById(rootView, id);
      if (noBlinds == null) {
        break missingId;
      }

      id = R.id.others;
      TextInputEditText others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.paintingBetweenInside;
      CheckBox paintingBetweenInside = ViewBindings.findChildViewById(rootView, id);
      if (paintingBetweenInside == null) {
        break missingId;
      }

      id = R.id.paintingBetweenOutside;
      CheckBox paintingBetweenOutside = ViewBindings.findChildViewById(rootView, id);
      if (paintingBetweenOutside == null) {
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

      id = R.id.soundGlassInside;
      CheckBox soundGlassInside = ViewBindings.findChildViewById(rootView, id);
      if (soundGlassInside == null) {
        break missingId;
      }

      id = R.id.soundGlassOutside;
      CheckBox soundGlassOutside = ViewBindings.findChildViewById(rootView, id);
      if (soundGlassOutside == null) {
        break missingId;
      }

      id = R.id.specialPainting;
      TextInputEditText specialPainting = ViewBindings.findChildViewById(rootView, id);
      if (specialPainting == null) {
        break missingId;
      }

      id = R.id.window;
      NumberPicker window = ViewBindings.findChildViewById(rootView, id);
      if (window == null) {
        break missingId;
      }

      id = R.id.yes_blinds;
      RadioButton yesBlinds = ViewBindings.findChildViewById(rootView, id);
      if (yesBlinds == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all fifteen lookups succeed, so a differently typed
      // root produces a ClassCastException here instead of the missing-view message.
      return new FragmentWindowBinding((ScrollView) rootView, blinds, energyGlassInside,
          energyGlassOutside, newBlinds, noBlinds, others, paintingBetweenInside,
          paintingBetweenOutside, paintingInside, paintingOutside, soundGlassInside,
          soundGlassOutside, specialPainting, window, yesBlinds);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
