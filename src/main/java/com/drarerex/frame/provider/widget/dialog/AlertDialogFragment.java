/*
 * A full-screen DialogFragment showing an optional title, an optional message and a vertical list
 * of action buttons. Each button runs its listener and then dismisses the dialog. The nested
 * Builder stages one ActionItem at a time and collects the accepted ones. On show it puts the
 * title, message and colours into the arguments, but hands the item list to the instance directly.
 * onCreate reads the arguments back, and onCreateView hides empty texts and inflates one row per
 * item.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.FragmentDialogBaseBinding;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public class AlertDialogFragment extends DialogFragment {

  private FragmentDialogBaseBinding binding;
  /**
   * Starts empty, so onCreateView works when setActionItems is never called. The setter stores the
   * caller's list itself.
   */
  private ArrayList<ActionItem> actionItems = new ArrayList<>();
  private String title;
  @ColorRes private int titleColorRes;
  private String message;
  @ColorRes private int messageColorRes;

  /**
   * The listener may be null; the dialog is dismissed in either case, after the listener returns.
   */
  private void invokeAndDismiss(View.OnClickListener inClickListener, View inView) {
    if (inClickListener != null) {
      inClickListener.onClick(inView);
    }
    dismiss();
  }

  protected void setActionItems(ArrayList<ActionItem> actionItemList) {
    this.actionItems = actionItemList;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle bundle = getArguments();
    // Without arguments the fields stay null or 0, which hides the title and message.
    if (bundle != null) {
      title = bundle.getString("title", "");
      // The default colour applies only when the key is absent. Builder always writes the key, so
      // an unset builder colour arrives as 0 and the title keeps its layout colour.
      titleColorRes = bundle.getInt("titleColorRes", R.color.b);
      message = bundle.getString("message", "");
      messageColorRes = bundle.getInt("messageColorRes", 0);
    }
  }


  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), R.style.a);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    binding = FragmentDialogBaseBinding.inflate(inflater, container, false);
    // Stretches the dialog window to match the parent in both dimensions.
    final Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
    }

    TextView titleTV = binding.titleView;
    // The title is shown only when non-empty, and its colour is applied only when non-zero; the
    // message follows the same rule below.
    if (TextUtilsFrame.isNotEmptyString(title)) {
      titleTV.setText(title);
      if (titleColorRes != 0) {
        titleTV.setTextColor(ResourceHelper.getColor(titleColorRes));
      }
      titleTV.setVisibility(View.VISIBLE);
    } else {
      titleTV.setVisibility(View.GONE);
    }

    TextView messageTV = binding.messageView;
    if (TextUtilsFrame.isNotEmptyString(message)) {
      messageTV.setText(message);
      if (messageColorRes != 0) {
        messageTV.setTextColor(ResourceHelper.getColor(messageColorRes));
      }
      messageTV.setVisibility(View.VISIBLE);
    } else {
      messageTV.setVisibility(View.GONE);
    }


    LinearLayout actionPanelLinearLayout = binding.containerLayout;
    if (ListUtils.isNotEmpty(actionItems)) {
      for (int size = actionItems.size(), i = 0; i < size; i++) {
        // Each item gets its own row inflated from R.layout.m, and its text view is found by
        // R.id.r.
        View actionItemView = inflater.inflate(R.layout.m, null);
        TextView actionTV = actionItemView.findViewById(R.id.r);

        ActionItem actionItem = actionItems.get(i);
        String actionText = actionItem.getText();
        // Text wins over the label resource when it is non-empty.
        if (TextUtilsFrame.isNotEmptyString(actionText)) {
          actionTV.setText(actionText);
        } else {
          actionTV.setText(actionItem.getLabelRes());
        }
        int textColor = actionItem.getTextColorRes();
        if (textColor != 0) {
          actionTV.setTextColor(ResourceHelper.getColor(textColor));
        }

        // The listener is read into a local variable so that each row's lambda captures its own
        // item's listener.
        View.OnClickListener clickListener = actionItem.getListener();
        actionTV.setOnClickListener(view -> invokeAndDismiss(clickListener, view));

        if (actionItem.isAllCaps()) {
          actionTV.setAllCaps(true);
        }
        final int textStyle = actionItem.getTextStyle();
        if (textStyle != -1) {
          // Keeps the current typeface and only changes its style.
          actionTV.setTypeface(actionTV.getTypeface(), textStyle);
        }

        final LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final int d8 = ResourceHelper.getDimensionPixelSize2(R.dimen.h);
        final int margin = ResourceHelper.getDimensionPixelSize2(R.dimen.d);
        // The first row gets R.dimen.h as its top margin; every other margin of every row uses
        // R.dimen.d. Both sizes are resolved again on each pass of the loop.
        if (i == 0) {
          layoutParams.setMargins(margin, d8, margin, margin);
        } else {
          layoutParams.setMargins(margin, margin, margin, margin);
        }
        actionPanelLinearLayout.addView(actionItemView, layoutParams);
      }
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
    binding = null;
  }


  /**
   * Item setters modify a pending currentItem. addActionItem moves it into the list once it is
   * complete.
   */
  public static class Builder {
    protected final String tag = getClass().getSimpleName();
    private boolean cancelable;
    private ActionItem currentItem = new ActionItem();
    private ArrayList<ActionItem> actionItems = new ArrayList<>();
    private String title;
    @ColorRes private int titleColorRes;
    private String message;
    @ColorRes private int messageColorRes;

    public Builder() {
    }

    public Builder setTitle(String inTitle) {
      this.title = inTitle;
      return this;
    }

    public Builder setTitleColorRes(@ColorRes int inTitleColorRes) {
      this.titleColorRes = inTitleColorRes;
      return this;
    }


    public Builder addActionItem() {
      // Builder has no text setter, so an item added through it needs a non-zero label resource
      // and a listener. For example, setLabelRes(x) without setListener only logs; the pending
      // item keeps x, so the caller can set a listener and call addActionItem again.
      if (currentItem == null || (currentItem.getLabelRes() == 0 && !TextUtilsFrame.isNotEmptyString(
          currentItem.getText())) || currentItem.getListener() == null) {
        Logger.error(tag, "addActionItem: actionItem is not fully filled");
      } else {
        actionItems.add(currentItem);
        // A fresh item is created so that later setters cannot alter the one just added.
        currentItem = new ActionItem();
      }
      return this;
    }

    public Builder setMessage(String inMessage) {
      this.message = inMessage;
      return this;
    }

    public Builder setAllCaps(boolean inAllCaps) {
      currentItem.setAllCaps(inAllCaps);
      return this;
    }

    public Builder setTextColorRes(@ColorRes int inTextColorRes) {
      currentItem.setTextColorRes(inTextColorRes);
      return this;
    }

    public Builder setLabelRes(@StringRes int inLabelRes) {
      currentItem.setLabelRes(inLabelRes);
      return this;
    }

    public Builder setListener(View.OnClickListener onClickListener) {
      currentItem.setListener(onClickListener);
      return this;
    }


    public Builder setCancelable(boolean inCancelable) {
      cancelable = inCancelable;
      return this;
    }

    public void show(final FragmentManager inFragmentManager) {
      // Uses the fixed fragment tag "1".
      this.showWithTag(inFragmentManager, "1");
    }

    public void showWithTag(final FragmentManager inFragmentManager, final String inTag) {
      try {
        DialogFragment supportActionDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("titleColorRes", titleColorRes);
        bundle.putString("message", message);
        bundle.putInt("messageColorRes", messageColorRes);
        supportActionDialogFragment.setArguments(bundle);
        ((AlertDialogFragment) supportActionDialogFragment).setActionItems(actionItems);
        supportActionDialogFragment.setCancelable(cancelable);
        supportActionDialogFragment.show(inFragmentManager, inTag);
      } catch (Exception e) {
        // Any exception while building or showing is logged and swallowed, so the caller gets no
        // sign that nothing appeared.
        Logger.errorWithThrowable(tag, "show: ", e);
      }
    }
  }
}
