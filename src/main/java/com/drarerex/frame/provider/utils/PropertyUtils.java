package com.drarerex.frame.provider.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.drarerex.frame.provider.helper.BreadcrumbHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertyUtils
{
	private static final String TAG = PropertyUtils.class.getSimpleName ( );

	private PropertyUtils ( )
	{ //isn't allowed to call from outside
	}

	/**
	 * Returns a String value from a properties file in the assets folder, for a given key and properties filename
	 */
	public static String getPropertyValue ( Context context, String fileName, String key )
	{

		dagger.internal.Preconditions.checkNotNull ( context );
		AssetManager assetManager = context.getResources ( ).getAssets ( );
		// The file is opened from assets by name and closed by try-with-resources. Properties.load
		// reads the stream as ISO 8859-1.
		try ( InputStream inputStream = assetManager.open ( fileName ) )
		{
			Properties properties = new Properties ( );
			properties.load ( inputStream );
			// Values loaded from a stream are strings, so the cast holds. A missing key gives
			// null.
			return ( String ) properties.get ( key );
		}
		catch ( IOException ex )
		{
			// I/O failures are logged and end in a null result.
			BreadcrumbHelper.logWarning ( TAG, "getValueForKey: ", ex );
		}
		return null;
	}
}
