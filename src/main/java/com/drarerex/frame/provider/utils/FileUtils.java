/*
 * Static file-system helpers for wiping the app's data directory, deleting trees, extracting names
 * from paths and reading a text file into a string. clearAppCache relies on deleteRecursive, which
 * stops at the first entry it cannot delete.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;

import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.helper.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileUtils
{
	private FileUtils ( )
	{
	}

	public synchronized static boolean clearAppCache ( Context context )
	{
		File cache = context.getCacheDir ( );
		// The parent of the cache directory is the app's data directory, so everything in it
		// except the "lib" entry is removed, not just the cache.
		File appDir = new File ( cache.getParent ( ) );
		if ( appDir.exists ( ) )
		{
			String[] children = appDir.list ( );
			for ( String s : children )
			{
				if ( !s.equals ( "lib" ) )
				{
					if ( !deleteRecursive ( new File ( appDir, s ) ) )
					{
						// Deletion stops at the first failure, leaving the remaining entries in
						// place.
						return false;
					}
				}
			}
			return true;
		}

		return false;
	}

	public static boolean deleteRecursive ( File fileOrDirectory )
	{
		// Children are deleted first because File.delete cannot remove a directory that still has
		// contents.
		if ( fileOrDirectory.isDirectory ( ) )
		{
			File[] children = fileOrDirectory.listFiles ( );
			for ( File child : children )
			{
				if ( !deleteRecursive ( child ) )
				{
					return false;
				}
			}
		}
		boolean isDeleted = fileOrDirectory.delete ( );
		Logger.debug ( "FileUtils", "deleteRecursive: isDeleted: " + isDeleted );
		return isDeleted;
	}

	public static String getLastPathSegment ( String name )
	{
		String nameSegments[] = name.split ( "/" );
		// For "a/b/c.png" the result is "c.png"; an input of only slashes splits into an empty
		// array, which returns an empty string.
		if ( nameSegments.length == 0 )
		{
			return "";
		}
		return nameSegments[ nameSegments.length - 1 ];
	}

	public static String getBaseName ( String name )
	{
		// The separator is escaped with a backslash because String.split treats its argument as a
		// regular expression; anything after the first separator is dropped.
		return getLastPathSegment ( name ).split ( "\\" + StaticFields.QUESTION_CHAR )[ 0 ];
	}

	public static String readTextFromFile ( File file )
	{
		StringBuilder content = new StringBuilder ( );
		try ( BufferedReader br = new BufferedReader ( new FileReader ( file ) ) )
		{
			String line;
			while ( ( line = br.readLine ( ) ) != null )
			{
				// Every line gets "\n", so the result ends with a newline and original line
				// endings are normalized; after a read failure the text read so far is still
				// returned.
				content.append ( line ).append ( "\n" );
			}
		}
		catch ( Exception ex )
		{
			Logger.errorWithThrowable ( "FileUtils", "readTextFromFile: ", ex );
		}
		return content.toString ( );
	}
}
