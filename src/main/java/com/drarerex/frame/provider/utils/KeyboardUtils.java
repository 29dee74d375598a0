/*
 * Shows or hides the soft keyboard for a view in an Activity through the system
 * InputMethodManager. Null activities or views are ignored instead of throwing.
 */
package com.drarerex.frame.provider.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarerex.frame.provider.helper.Logger;

public class KeyboardUtils
{

	private KeyboardUtils ( )
	{
	}

	public static void hideSoftKeyboard2 ( Activity activity )
	{
		Logger.debug ( "KeyboardUtils", "hideSoftKeyboard() called with: activity = [" + activity + "]" );
		if ( activity != null )
		{
			// The keyboard is hidden from whichever view has focus; with no focused view nothing
			// happens.
			hideSoftKeyboardFromView ( activity, activity.getCurrentFocus ( ) );
		}
	}

	public static void hideSoftKeyboardFromView ( Activity activity, View view )
	{
		Logger.debug ( "KeyboardUtils", "hideSoftKeyboard() called with: activity = [" + activity + "], view = [" + view + "]" );
		if ( activity != null && view != null )
		{
			InputMethodManager inputMethodManager = ( InputMethodManager ) activity.getSystemService ( Activity.INPUT_METHOD_SERVICE );
			inputMethodManager.hideSoftInputFromWindow ( view.getWindowToken ( ), 0 );
			// Clearing focus keeps the field from reopening the keyboard right away.
			view.clearFocus ( );
		}
	}

	public static void showSoftKeyboard2 ( Activity activity, View view )
	{
		Logger.debug ( "KeyboardUtils", "showSoftKeyboard() called with: activity = [" + activity + "], view = [" + view + "]" );
		if ( activity != null && view != null )
		{
			InputMethodManager imm = ( InputMethodManager ) activity.getSystemService ( Activity.INPUT_METHOD_SERVICE );
			// Focus is requested first because showSoftInput targets the focused view.
			view.requestFocus ( );
			imm.showSoftInput ( view, 0 );
		}
	}

}
