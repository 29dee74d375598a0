/*
 * Runs a validator on a TextInputLayout's text and updates the error text, end icon and
 * accessibility descriptions to match. The result is also returned so that callers can combine
 * several fields.
 */
package com.drarerex.frame.provider.utils;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;

import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

public class InputLayoutErrorChecker
{
	private InputLayoutErrorChecker ( )
	{
	}

	public static boolean validateAndShowError2 ( TextInputLayout textInputLayout, String errorMessage,
			@DrawableRes int validEndIconRes, @DrawableRes int invalidEndIconRes, OnAsyncGetter<Boolean, String> validator )
	{
		boolean passed = false;

		EditText editText = textInputLayout.getEditText ( );
		if ( editText != null )
		{
			String text = editText.getText ( ).toString ( );
			// The validator gets the current text and its result decides every later step; a
			// layout without an EditText is never validated and reports false.
			passed = validator.validate ( text );

			if ( passed )
			{
				textInputLayout.setError ( null );
				textInputLayout.setErrorEnabled ( false );
				// The valid state gets the input_valid description only when isEndIconVisible() is true, and an
				// empty one otherwise.
				textInputLayout.setEndIconContentDescription ( textInputLayout.isEndIconVisible ( ) ? ResourceHelper.getString ( R.string.input_valid ) : "" );
			}
			else
			{
				textInputLayout.setErrorEnabled ( true );
				textInputLayout.setError ( errorMessage );
				textInputLayout.setEndIconContentDescription ( R.string.input_invalid );
				textInputLayout.setErrorContentDescription ( errorMessage );
			}

			int iconRes;
			// A value of -1 means no icon was supplied for that state, and the resulting 0 clears
			// any previous end icon.
			if ( validEndIconRes != -1 && passed )
			{
				iconRes = validEndIconRes;
			}
			else if ( invalidEndIconRes != -1 && !passed )
			{
				iconRes = invalidEndIconRes;
			}
			else
			{
				iconRes = 0;
			}
			textInputLayout.setEndIconDrawable ( iconRes );

			// setting the end icon may reset its content description, so it is applied again
			if ( passed )
			{
				textInputLayout.setEndIconContentDescription ( textInputLayout.isEndIconVisible ( ) ? ResourceHelper.getString ( R.string.input_valid ) : "" );
			}
			else
			{
				textInputLayout.setEndIconContentDescription ( R.string.input_invalid );
				textInputLayout.setErrorContentDescription ( errorMessage );
			}

			// Marking the Material error view important for accessibility lets screen readers
			// announce the error message.
			final View errorLabel = textInputLayout.findViewById ( com.google.android.material.R.id.textinput_error );
			if ( errorLabel != null )
			{
				errorLabel.setImportantForAccessibility ( View.IMPORTANT_FOR_ACCESSIBILITY_YES );
			}
		}

		return passed;
	}
}
