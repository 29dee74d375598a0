/*
 * Creates a FragmentTransaction whose enter and exit animations depend on the target fragment. The
 * caller still has to add or replace the fragment and commit the transaction.
 */
package com.drarerex.frame.provider.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarerex.frame.R;
import com.drarerex.frame.view.fragment.BaseFragment;

public class FragmentTransactionUtil
{
	private FragmentTransactionUtil ( )
	{
	}

	public static FragmentTransaction beginTransactionWithAnimation ( FragmentManager fragmentManager, Fragment fragment )
	{
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction ( );
		if ( fragment instanceof BaseFragment && ( ( BaseFragment ) fragment ).isKeepInBackStack ( ) )
		{
			// Only a BaseFragment that reports isKeepInBackStack gets the slide animations, for
			// both forward and pop transitions.
			fragmentTransaction.setCustomAnimations ( R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit );
		}
		else
		{
			// Zero resource ids turn off animation for every other fragment.
			fragmentTransaction.setCustomAnimations ( 0, 0, 0, 0 );
		}
		return fragmentTransaction;
	}
}
