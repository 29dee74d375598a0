// Stand-in for Intercom's SimpleTextWatcher: a TextWatcher whose callbacks do nothing, for
// subclasses that override only the ones they need.
package io.intercom.android.sdk.utilities;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
