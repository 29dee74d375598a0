/*
 * Hosts one child fragment under its own toolbar. The Builder hands the child and the title to the
 * new instance. When the presenter attaches the view, it calls openFragment, which adds the child
 * into the container once and, 500 ms later, switches the state layout to its content. The child's
 * tag is kept so that onBackPressed can find the child and let it take back presses first. The
 * opened flag and the tag are handed to collectVariables with setters that write them back, and a
 * successful request ends with an activity back press.
 */
package com.drarerex.frame.view.fragment.nest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.drarerex.frame.R
import com.drarerex.frame.databinding.FragmentNestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class NestFragment :
    BaseToolbarFragment<FragmentNestBinding, NestFragmentView, NestFragmentPresenter>(),
    NestFragmentView {
    /**
     * Set only by Builder.build2 and read by openFragment; if it is still null there, nothing is
     * added and an error is logged.
     */
    private var pendingFragment: BaseFragment<*, *, *>? = null

    /**
     * Computed by BaseActivity.fragmentTag when the child is added; onBackPressed looks the child
     * up in the child fragment manager by this value.
     */
    private var fragmentTag: String? = null

    /**
     * Becomes true only after a child is actually added, so repeated openFragment calls add it at
     * most once; a null pending fragment leaves it false so a later call can still try.
     */
    private var opened = false

    private var title: String = ""
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean,
    ): FragmentNestBinding {
        return FragmentNestBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): NestFragment {
        return this
    }

    override fun createPresenter(): NestFragmentPresenter {
        return NestFragmentPresenterImpl()
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    override fun openFragment() {
        if (!opened) {
            val fragment: BaseFragment<*, *, *>? = pendingFragment
            if (fragment != null) {
                opened = true
                fragmentTag = BaseActivity.fragmentTag(fragment)
                addFragmentWithOptions(R.id.e, fragment, true)

                // Show the content after a short delay, whether the timer completes or fails
                addDisposable(
                    Completable.timer(
                        500L,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    )
                        .subscribeWith(object : FrameCompletableObserver() {
                            public override fun onComplete() {
                                super.onComplete()
                                Logger.debug(
                                    tag,
                                    "openFragment: onComplete: "
                                )
                                showContent()
                            }

                            public override fun onError(errorCause: Throwable) {
                                super.onError(errorCause)
                                Logger.errorWithThrowable(
                                    tag,
                                    "openFragment: onError: ",
                                    errorCause
                                )
                                showContent()
                            }
                        })
                )
            } else {
                Logger.error(tag, "openFragment: fragment is null")
            }
        }
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Extends the base list with two holders, the current opened flag and fragmentTag, each with a
     * setter that casts the incoming value back to Boolean or String; a value of any other type
     * throws ClassCastException.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variables: MutableList<VariableHolder> = super.collectVariables()
        variables.add(VariableHolder(opened, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                opened = input as Boolean
            }
        }))
        variables.add(VariableHolder(fragmentTag, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                fragmentTag = input as String
            }
        }))
        return variables
    }

    override fun onBackPressed(): Boolean {
        // Back goes to the child first; only a BaseFragment child whose
        // FragmentHelper.dispatchBackPressed returns true consumes it, otherwise the base handling
        // runs.
        val fragment: Fragment? = getChildFragmentManager().findFragmentByTag(fragmentTag)
        if (fragment != null && fragment is BaseFragment<*, *, *> && FragmentHelper.dispatchBackPressed(
                fragment
            )
        ) {
            // This means we handled back press, so we don't need to continue
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The toolbar of this layout is the included one (id y), not a view with id toolbar.
     */
    override fun findToolbar(view: View): Toolbar {
        // The view argument is not searched.
        return binding.toolbarBinding.toolbar
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation content description each time the icon is requested, so toolbar must
        // already be available when the base asks for it.
        toolbar.setNavigationContentDescription(R.string.a)
        return R.drawable.b
    }

    override fun getTitle(): String {
        return title
    }

    /**
     * Collects the child fragment and the title, then build2 copies both into the instance the
     * base builder creates; they are assigned to fields directly and are not put in the fragment's
     * arguments.
     */
    class Builder() :
        BaseFragment.CoreBuilder<Builder, NestFragment>() {
        /**
         * Be sure to set this because value of this field will be used when creating [NestFragment]
         */
        private var fragment: BaseFragment<*, *, *>? = null
        private var title: String = ""
        override fun build2(): NestFragment {
            // The !! throws if the base builder returns null.
            val nestFragment: NestFragment = super.build2()!!
            nestFragment.pendingFragment = fragment
            nestFragment.title = title
            return nestFragment
        }

        fun setFragment(fragment: BaseFragment<*, *, *>?): Builder {
            this.fragment = fragment
            return this
        }

        override fun getFragmentClass(): Class<NestFragment> {
            return NestFragment::class.java
        }

        /**
         * Be sure to set this because value of this field will be used when creating a toolbar
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

    }
}
