/*
 * Binds a layout whose LinearLayout root holds a CalendarView, a nested date-picker layout and a
 * nested legend layout. bind looks the three up in that order and wraps both nested ones in their
 * own bindings, which check their own children. The first missing id ends the block and is
 * reported in a NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentAgendaMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  /**
   * The same nested binding type is bound from id o4 in FragmentAgendaYearBinding too.
   */
  @NonNull
  public final LayoutCalendarDatePickerBinding datePicker;

  @NonNull
  public final LayoutAgendaMonthLegendBinding legend;

  private FragmentAgendaMonthBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar, @NonNull LayoutCalendarDatePickerBinding datePicker,
      @NonNull LayoutAgendaMonthLegendBinding legend) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.datePicker = datePicker;
    this.legend = legend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaMonthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.U;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.o4;
      // Found as a plain View first, because the nested binding's bind needs the subtree root, not
      // a specific widget class.
      View datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // Binding the nested layout can throw on its own if one of its children is missing, before
      // legend is even looked up.
      LayoutCalendarDatePickerBinding binding_datePicker = LayoutCalendarDatePickerBinding.bind(datePicker);

      id = R.id.w4;
      View legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }
      LayoutAgendaMonthLegendBinding binding_legend = LayoutAgendaMonthLegendBinding.bind(legend);

      // The LinearLayout cast happens last, so a wrong root type is only detected once all three
      // lookups succeed.
      return new FragmentAgendaMonthBinding((LinearLayout) rootView, calendar, binding_datePicker,
          binding_legend);
    }
    // id holds the id of whichever lookup broke out, e.g. w4 when calendar and datePicker were
    // found but legend was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
