package com.drarerex.frame.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarerex.frame.view.base.BasePresenterImpl;

/**
 * A base presenter for Fragment views
 */
public abstract class BaseFragmentPresenterImpl<BaseViewType extends BaseFragmentView>
        extends BasePresenterImpl<BaseViewType>
        implements BaseFragmentPresenter<BaseViewType> {

    /**
     * safely press the back button of the containing activity through the view
     */
    private void removeSelf() {
        // view may be null when the delayed call runs. Any exception is caught and logged.
        try {
            ((BaseFragmentView) view).pressActivityBack();
        } catch (Exception e) {
            Log.e(tag, "removeSelfDelayed: ", e);
        }
    }

    /**
     * Press the back button of the containing activity after a short delay on the main thread
     */
    public void removeSelfDelayed() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper 500 ms later. The post is never removed.
        handler.postDelayed(this::removeSelf, 500);
    }
}
