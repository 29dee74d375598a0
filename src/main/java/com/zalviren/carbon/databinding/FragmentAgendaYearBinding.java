/*
 * Binds a layout whose MultiStateFrameLayout root holds a nested calendar date-picker layout and a
 * RecyclerView. bind wraps the nested layout in its own binding, casts the root to serve as
 * stateFrame, and finds the list. It throws, naming the first id missing. inflate creates the tree
 * and delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaYearBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * The same nested binding type is bound from id o4 in FragmentAgendaMonthBinding, so both
   * layouts share that id for the date picker.
   */
  @NonNull
  public final LayoutCalendarDatePickerBinding calendarDatePicker;

  @NonNull
  public final MultiStateFrameLayout stateFrame;

  @NonNull
  public final RecyclerView list;

  private FragmentAgendaYearBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutCalendarDatePickerBinding calendarDatePicker,
      @NonNull MultiStateFrameLayout stateFrame, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.calendarDatePicker = calendarDatePicker;
    this.stateFrame = stateFrame;
    this.list = list;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaYearBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.o4;
      // Found as a plain View and passed to the nested binding's bind, which may throw its own
      // missing-view exception for children inside it.
      View calendarDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarDatePicker == null) {
        break missingId;
      }
      LayoutCalendarDatePickerBinding binding_calendarDatePicker = LayoutCalendarDatePickerBinding.bind(calendarDatePicker);

      // The cast comes after the nested bind, so a wrong root type only shows once the date picker
      // was found and bound.
      MultiStateFrameLayout stateFrame = (MultiStateFrameLayout) rootView;

      id = R.id.e7;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentAgendaYearBinding((MultiStateFrameLayout) rootView,
          binding_calendarDatePicker, stateFrame, list);
    }
    // id is either o4 or e7 here, depending on which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
