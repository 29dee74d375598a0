package com.drarerex.frame.provider.utils;

import java.util.Objects;

/**
 * Works like {@link java.util.StringJoiner}
 * <p>
 * A StringJoiner can be used to construct a string composed of smaller elements separated by a delimiter. An optional prefix and suffix can be configured, which would be added to the beginning and end of the joined string.
 */
public final class StringJoinerFrame
{
	/**
	 * The element separator
	 */
	private final String delimiter;
	/**
	 * The prefix text, which would be added to the joined string
	 */
	private final String prefix;
	/**
	 * The suffix text, which would be added to the joined string
	 */
	private final String suffix;
	/**
	 * The underlying string builder used to collect and store elements
	 */
	private StringBuilder buffer;
	/**
	 * The text, which would be returned when {@link #toString()} is called and no elements are added.
	 */
	private String emptyValue;

	/**
	 * StringJoiner with no optional prefix and suffix.
	 * <p>
	 * Initializes the joined string with an empty string. If elements are added and the string is fetched by {@link #toString()} method then it would return the elements separated by the delimiter.
	 *
	 * @param delimiter the delimiter separating each element
	 * @throws NullPointerException if {@code delimiter} is {@code null}
	 */
	public StringJoinerFrame ( final CharSequence delimiter )
	{
		// Empty prefix and suffix, so an unused joiner returns "".
		this ( delimiter, "", "" );
	}

	/**
	 * StringJoiner with prefix and suffix texts which would in turn be added to the beginning and end of joined string.
	 * <p>
	 * Initializes the joined string with the prefix and suffix text. If elements are added and the string is fetched by {@link #toString()} method then it would return the elements, which are
	 * separated by the delimiter and immediately the suffix and prefix strings would be tagged to the beginning and end of the joined string.
	 * <p>
	 * If the StringJoiner has zero elements in it, and if the {@link #toString()} method is used to get the joined string, then it would return joined string with prefix and suffix.
	 *
	 * @param delimiter The sequence of characters to be used between each element
	 * @param prefix    The sequence of characters which has to be added to the beginning of the joined string
	 * @param suffix    The sequence of characters which has to be added to the end of the joined string
	 * @throws NullPointerException If {@code delimiter} or {@code prefix/suffix} are {@code null}
	 */
	public StringJoinerFrame ( final CharSequence delimiter, final CharSequence prefix, final CharSequence suffix )
	{
		// The prefix is checked first, so if several arguments are null the message names the
		// prefix.
		Objects.requireNonNull ( prefix, "The prefix must not be null" );
		Objects.requireNonNull ( delimiter, "The delimiter must not be null" );
		Objects.requireNonNull ( suffix, "The suffix must not be null" );
		this.prefix = prefix.toString ( );
		this.delimiter = delimiter.toString ( );
		this.suffix = suffix.toString ( );
		// Precomputed result for when add() was never called. Prefix "[" and suffix "]" give "[]".
		this.emptyValue = this.prefix + this.suffix;
	}

	/**
	 * If the buffer is empty, returns a new buffer which already contains the prefix. Otherwise appends the delimiter and returns the buffer.
	 *
	 * @return The buffer
	 */
	private StringBuilder ensureBuffer ( )
	{
		// A non-null buffer means at least one element exists, so the delimiter goes only between
		// elements. add("a") and add("b") with "," give "[a,b]".
		if ( this.buffer != null )
		{
			this.buffer.append ( this.delimiter );
		}
		else
		{
			// The first add creates the buffer with the prefix. Even add("") counts as an element,
			// so two empty adds give "[,]".
			this.buffer = new StringBuilder ( ).append ( this.prefix );
		}
		return this.buffer;
	}

	/**
	 * Adds the {@code toAdd} string to the underlying buffer. If required {@code delimiter} is inserted in between
	 *
	 * @param toAdd The string which has to be added to the buffer
	 * @return the {@code StringJoinerFrame} object on which this method is invoked
	 */
	public StringJoinerFrame add ( final CharSequence toAdd )
	{
		// StringBuilder appends a null CharSequence as the text "null".
		this.ensureBuffer ( ).append ( toAdd );
		return this;
	}

	/**
	 * Returns the string representation of the joined string value. If there are no elements in the underlying buffer, then {@code emptyValue}, composed of prefix and suffix, is returned. In
	 * either scenario, prefix and suffix would always be present in the returned string
	 *
	 * @return string representation of the joined string
	 */
	@Override
	public String toString ( )
	{
		// if the buffer is null it means no elements were added
		if ( this.buffer == null )
		{
			return this.emptyValue;
		}
		// if the suffix isn't empty then we append it to the buffer
		// temporarily, take the result and reset the buffer back to
		// the length it had. This ensures that if j.toString() is called on
		// that same instance again, the suffix doesn't appear more
		// than once.
		if ( !this.suffix.equals ( "" ) )
		{
			final int initialLength = this.buffer.length ( );
			final String result = this.buffer
					.append ( this.suffix )
					.toString ( );
			this.buffer.setLength ( initialLength );
			return result;
		}
		// if we got here, it means there's no suffix; so just return the buffer as is
		return this.buffer.toString ( );
	}
}
