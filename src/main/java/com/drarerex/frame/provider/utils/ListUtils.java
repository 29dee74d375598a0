/*
 * Static helpers for lists and RecyclerView items: null-tolerant emptiness checks, copying objects
 * through a Gson round trip or bean property copy, in-place reordering and de-duplication, paging,
 * and grid index mapping. The click helpers install listeners that look up the item position when
 * the click happens and pass it to notifyItemClick, which checks it against a copy of the data set
 * before calling the adapter's ItemClickListener. Several methods are synchronized on the class,
 * so they run one at a time with each other.
 */
package com.drarerex.frame.provider.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.DifferedType;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

public class ListUtils
{
	public static final String TAG = ListUtils.class.getSimpleName ( );

	private ListUtils ( )
	{
	}

	@SafeVarargs
	public static <T> T[] asArray ( T... items )
	{
		// Returns the varargs array itself, so the caller gets whatever array the call site built.
		return items;
	}

	public static <T extends DifferedType> ArrayList<T> convertDifferedTypes ( List<T> originalList )
	{
		ArrayList<T> returnList = new ArrayList<> ( );
		if ( isNotEmpty ( originalList ) )
		{
			int size = originalList.size ( );
			for ( int i = 0; i < size; i++ )
			{
				T element = originalList.get ( i );
				// Each element is serialized and parsed back as the class it reports through
				// getTypeClass, yielding a separate copy typed as its concrete class.
				returnList.add ( ( T ) convertItem ( element, ( Class<T> ) element.getTypeClass ( ) ) );
			}
		}
		return returnList;
	}

	public static <T> ArrayList<T> convertList ( List<T> originalList, Class<T> tClass )
	{
		ArrayList<T> returnList = new ArrayList<> ( );
		if ( isNotEmpty ( originalList ) )
		{
			int size = originalList.size ( );
			for ( int i = 0; i < size; i++ )
			{
				T element = originalList.get ( i );
				returnList.add ( convertItem ( element, tClass ) );
			}
		}
		return returnList;
	}

	public static <T> T convertItem ( T element, Class<T> tClass )
	{
		return convertItemWithGson ( element, tClass, FrameApp.getInstance ( ).getGson ( ) );
	}

	public static <T> T convertItemWithGson ( T element, Class<T> tClass, Gson gson )
	{
		if ( gson == null )
		{
			gson = new Gson ( );
		}
		// Serializing with the declared class and parsing it back produces a new object; fields
		// that Gson skips are not copied.
		return gson.fromJson ( gson.toJson ( element, tClass ), tClass );
	}

	public static <T> T copyProperties ( T sourceObject, Class<T> tClass ) throws InvocationTargetException, IllegalAccessException, InstantiationException
	{
		// tClass needs an accessible no-argument constructor; BeanUtils then copies matching
		// properties from the source onto the new instance.
		T targetObject = tClass.newInstance ( );
		BeanUtils.copyProperties ( targetObject, sourceObject );
		return targetObject;
	}

	public synchronized static <T> void removeDuplicates ( List<T> inputList )
	{
		if ( isNotEmpty ( inputList ) )
		{
			// LinkedHashSet keeps the first occurrence of each equal element in its original
			// order, and the list is refilled in place.
			Set<T> set = new LinkedHashSet<> ( inputList );
			inputList.clear ( );
			inputList.addAll ( set );
		}
	}

	public static <T> boolean equalsAsString ( T item1, T item2 )
	{
		if ( item1 != null && item2 != null )
		{
			// Two non-null items match when their toString texts are equal ignoring case; two
			// nulls also match.
			return TextUtilsFrame.equalsIgnoreCase ( item1.toString ( ), item2.toString ( ) );
		}
		return item1 == null && item2 == null;
	}

	public synchronized static <T> int indexOfItem ( List<T> tList, T item )
	{
		if ( item != null && isNotEmpty ( tList ) )
		{
			int size = tList.size ( );
			for ( int i = 0; i < size; i++ )
			{
				T element = tList.get ( i );
				if ( element.equals ( item ) )
				{
					return i;
				}
			}
		}
		return -1;
	}

	public synchronized static int getItemPositionFromSpanIndex2 ( final int inputSpanIndex, final int spanCount, final int actualRowsCount )
	{
		// Converts a row-major span index into a column-major position inside pages of
		// spanCount*actualRowsCount items; with spanCount 3 and 2 rows, indices 0 to 5 map to 0,
		// 2, 4, 1, 3, 5.
		int rowSize = spanCount * actualRowsCount;
		int itemNumber = inputSpanIndex + 1;
		int startRow = itemNumber / rowSize * rowSize;
		int initPosition;
		if ( startRow > 0 )
		{
			itemNumber -= startRow;
			// The last item of a page gives an itemNumber that is an exact multiple of rowSize,
			// which leaves zero here; it maps straight to startRow - 1 (index 5 returns 5).
			if ( itemNumber == 0 )
			{
				initPosition = startRow - 1;
				Logger.debug ( TAG, "getItemPositionFromSpanIndex() called with: inputSpanIndex = [" + inputSpanIndex + "], itemPosition = [" + initPosition + "]" );
				return initPosition;
			}
		}
		int rowIndex = itemNumber / spanCount;
		int column;
		if ( itemNumber % spanCount == 0 )
		{
			// An itemNumber divisible by spanCount sits in the last column of the previous row, so
			// the row goes down by one and the column becomes spanCount.
			rowIndex -= 1;
			column = spanCount;
		}
		else
		{
			column = itemNumber % spanCount;
		}
		column -= 1;
		// For index 4 with spanCount 3 and 2 rows: itemNumber 5, rowIndex 1, column 1, giving 2*1
		// + 1 + 0 = 3.
		initPosition = actualRowsCount * column + rowIndex + startRow;
		Logger.debug ( TAG, "getItemPositionFromSpanIndex() called with: inputSpanIndex = [" + inputSpanIndex + "], itemPosition = [" + initPosition + "]" );
		return initPosition;
	}

	public static int sizeOf ( Collection<?> list )
	{
		return isNotEmpty ( list ) ? list.size ( ) : 0;
	}

	public static boolean allNotEmpty ( Collection<?>... listsToCheck )
	{
		// Calling it with no collections returns false.
		if ( isEmptyArray ( listsToCheck ) )
		{
			return false;
		}
		for ( Collection<?> list : listsToCheck )
		{
			if ( isEmpty ( list ) )
			{
				return false;
			}
		}
		return true;
	}


	public static boolean isEmpty ( Collection<?> list )
	{
		return !isNotEmpty ( list );
	}

	public static boolean isEmptyArray ( Object[] array )
	{
		return !isNotEmptyArray ( array );
	}

	public static boolean isNotEmpty ( Collection<?> list )
	{
		return list != null && !list.isEmpty ( );
	}

	public static boolean isNotEmptyArray ( Object[] array )
	{
		return array != null && array.length > 0;
	}

	public static boolean isNotEmptyMap ( Map<?, ?> mapToCheck )
	{
		return mapToCheck != null && !mapToCheck.isEmpty ( );
	}

	public synchronized static <T> void notifyItemClick ( int position, BaseRecyclerAdapter.ItemClickListener<T> clickListener, List<T> dataSet )
	{
		// The position is checked against a copy of the data set so that the bounds check and the
		// get see the same contents; -1 is the RecyclerView value for no position.
		List<T> safeList = new ArrayList<> ( dataSet );
		if ( position != -1 && safeList.size ( ) > position )
		{
			clickListener.onPositionClicked ( position );
			clickListener.onItemClicked2 ( safeList.get ( position ) );
		}
	}

	public synchronized static <T> void setClickListener ( View itemView, RecyclerView.ViewHolder holder, BaseRecyclerAdapter.ItemClickListener<T> clickListener, List<T> dataSet )
	{
		if ( clickListener != null )
		{
			itemView.setOnClickListener ( new View.OnClickListener ( )
			{

				@Override
				public void onClick ( View v )
				{
					// The position is read at click time through getBindingAdapterPosition, so it
					// reflects any changes since binding.
					performClick ( holder, clickListener, dataSet );
				}
			} );
		}
	}

	public synchronized static <T> void performClick ( RecyclerView.ViewHolder holder, BaseRecyclerAdapter.ItemClickListener<T> clickListener, List<T> dataSet )
	{
		int position = holder.getBindingAdapterPosition ( );
		notifyItemClick ( position, clickListener, dataSet );
	}

	public synchronized static <T> void setClickListenerForAsync ( OnAsyncGetter<Integer, Void> getInternalPositionFunction, View itemView, BaseRecyclerAdapter.ItemClickListener<T> clickListener, List<T> dataSet )
	{
		if ( clickListener != null )
		{
			itemView.setOnClickListener ( new View.OnClickListener ( )
			{
				@Override
				public void onClick ( View v )
				{
					// The caller-supplied function gives the position when the click happens.
					int internalPosition = getInternalPositionFunction.getDefaultValue ( );
					notifyItemClick ( internalPosition, clickListener, dataSet );
				}
			} );
		}
	}

	public synchronized static <T> boolean moveItem ( List<T> tList, T movedItem, int toPosition )
	{
		if ( isNotEmpty ( tList ) )
		{
			int fromPosition = indexOfItem ( tList, movedItem );
			if ( fromPosition != -1 && fromPosition != toPosition )
			{
				if ( toPosition > fromPosition )
				{
					// Removing the item shifts later items left by one; moving A in [A,B,C,D] to 3
					// gives [B,C,A,D], so toPosition means "before the item now at that index".
					toPosition = toPosition - 1;
				}
				tList.add ( toPosition, tList.remove ( fromPosition ) );
				return true;
			}
		}
		return false;
	}

	public static <T> List<T> subListPage ( Collection<T> collection, int pageNum, int limit )
	{
		if ( isEmpty ( collection ) )
		{
			return new ArrayList<> ( );
		}
		else
		{
			List<T> returnList = new ArrayList<> ( collection );
			int size = returnList.size ( );
			// pageNum starts at 1, and values below 1 give the first page; 25 items, page 3 and
			// limit 10 give indices 20 to 25; a page beyond the end gives an empty list.
			pageNum = Math.max ( 0, pageNum - 1 ) * limit;
			return returnList.subList ( Math.min ( size, pageNum ), Math.min ( pageNum + limit, size ) );
		}
	}

	public static <T extends Comparable<? super T>> void sortNaturally ( List<T> tList )
	{
		if ( isNotEmpty ( tList ) && tList.size ( ) > 1 )
		{
			Collections.sort ( tList );
		}
	}

	public static <T> void shuffleList ( List<T> list )
	{
		// The seed comes from nanoTime, so the order differs from call to call;
		// shuffleListWithSeed gives the same order for the same seed and list size.
		shuffleListWithSeed ( list, System.nanoTime ( ) );
	}

	public static <T> void shuffleListWithSeed ( List<T> list, long seed )
	{
		Collections.shuffle ( list, new Random ( seed ) );
	}

	public static List<Long> parseLongList ( String[] itemTypeIds )
	{
		List<Long> longList = new ArrayList<> ( );
		if ( ListUtils.isNotEmptyArray ( itemTypeIds ) )
		{
			for ( String itemTypeId : itemTypeIds )
			{
				// A null or empty array yields an empty list; a non-numeric entry throws
				// NumberFormatException out of this method.
				longList.add ( Long.parseLong ( itemTypeId ) );
			}
		}
		return longList;
	}
}
