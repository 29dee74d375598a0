/*
 * Hosts one fragment, handed over through the shared event bus, inside a toolbar activity with a
 * multi-state layout. When asked for the activity class, the Builder registers on the bus. Once
 * the activity's presenter attaches, it posts a ready event; the Builder answers with its
 * fragment, and the presenter passes that fragment to openFragment2. The activity puts the
 * fragment into its container, switches to content after a delay, and lets the fragment see back
 * presses first.
 */
package com.drarerex.frame.view.activity.nest;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.R;
import com.drarerex.frame.databinding.ActivityNestBinding;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.model.event.NestActivityReadyEvent;
import com.drarerex.frame.model.event.OpenFragmentInsideNestEvent;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NestActivity extends BaseToolbarActivity<ActivityNestBinding, NestActivityView, NestActivityPresenter> implements NestActivityView {

    private boolean opened;
    /**
     * Null until openFragment2 runs. handleBackPress2 finds the hosted fragment through this tag.
     */
    private String fragmentTag;

    @Override
    protected List<VariableHolder> createVariableHolders() {
        List<VariableHolder> variableHolders = super.createVariableHolders();

        // Each holder gets the field's value as it stands when this method runs (a boxed copy for
        // the boolean) and a setter that casts the value back into the field. A value of another
        // type throws ClassCastException.
        variableHolders.add(new VariableHolder(opened,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        opened = (boolean) value;
                    }
                }));

        variableHolders.add(new VariableHolder(fragmentTag,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        fragmentTag = (String) value;
                    }
                }));

        return variableHolders;
    }

    @Override
    public ActivityNestBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityNestBinding.inflate(inflater);
    }

    @Override
    protected NestActivityView createView() {
        return this;
    }

    @Override
    protected NestActivityPresenter createPresenter() {
        return new NestActivityPresenterImpl();
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    public void openFragment2(final BaseFragment<?, ?, ?> baseFragment) {
        Logger.debug(tag, "openFragment() called with: baseFragment = [" + baseFragment + "]");

        // Only the first fragment handed to this activity is shown
        if (!opened) {
            opened = true;

            // Kept so that handleBackPress2 can look this fragment up again later.
            fragmentTag = fragmentTag(baseFragment);
            replaceFragmentWithBackStack(R.id.e, baseFragment, true);

            // Switch to the content state after a short delay
            addDisposable(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameCompletableObserver() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            Logger.debug(tag, "openFragment: onComplete: ");
                            showContentState();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Logger.errorWithThrowable(tag, "openFragment: onError: ", e);
                            // The error path also ends in the content state, so a failed timer
                            // still leaves the layout showing content.
                            showContentState();
                        }
                    }));
        }
    }

    @Override
    public void handleBackPress2() {
        // If no fragment is found, or the one found is not a BaseFragment, instanceof is false and
        // the press goes to the base handling.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        // The fragment handles the press first. The activity acts only when dispatchBackPressed
        // returns false.
        if (fragment instanceof BaseFragment)
            if (FragmentHelper.dispatchBackPressed((BaseFragment) fragment))
                return;

        super.handleBackPress2();
    }

    public static class Builder extends CoreBuilder<Builder, NestActivity> {

        protected final String simpleName = getClass().getSimpleName();

        /**
         * The fragment sent once an activity reports ready; it stays null if setFragment is never
         * called.
         */
        private BaseFragment<?, ?, ?> fragment;

        private EventBusManager eventBus;

        @Override
        protected Class<NestActivity> getActivityClass() {
            // Waits for the started activity to report ready, then hands it the fragment
            eventBus = BasePresenterImpl.getEventBus();
            // The ready event reaches this builder only if this call happens before the started
            // activity's presenter attaches and posts it.
            eventBus.register(this);
            return NestActivity.class;
        }

        public Builder setFragment(BaseFragment<?, ?, ?> fragment) {
            this.fragment = fragment;
            return this;
        }

        @Subscribe
        protected synchronized void handleNestActivityReadyEvent(
            NestActivityReadyEvent nestActivityReadyEvent) {
            Logger.debug(simpleName, "handleNestActivityReadyEvent() called with: nestActivityReadyEvent = [" +
                    nestActivityReadyEvent + "]");
            try {
                // Every presenter registered for this event receives it. An activity that already
                // shows a fragment drops it through its opened flag.
                eventBus.post(new OpenFragmentInsideNestEvent(fragment));
            } catch (Exception e) {
                Logger.errorWithThrowable(simpleName, "handleNestActivityReadyEvent exception: ", e);
            }
            // This runs even when posting threw, so the builder answers one ready event and then
            // leaves the bus.
            eventBus.unregister(this);
        }
    }
}
