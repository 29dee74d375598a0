/*
 * Queries ConnectivityManager for the active network's capabilities to decide whether internet
 * access is possible. isInternetAvailable uses the FrameApp instance as the Context.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.drarerex.frame.core.FrameApp;

public class NetworkUtil
{

	private NetworkUtil ( )
	{
	}

	public static NetworkCapabilities getActiveNetworkCapabilities ( Context con )
	{
		ConnectivityManager cm = ( ConnectivityManager ) con.getSystemService ( Context.CONNECTIVITY_SERVICE );
		if ( cm != null )
		{
			Network n = cm.getActiveNetwork ( );
			if ( n != null )
			{
				NetworkCapabilities nc = cm.getNetworkCapabilities ( n );
				return nc;
			}
		}
		// Null means no ConnectivityManager or no active network.
		return null;
	}
	private static Boolean isInternetCapable ( Context con )
	{
		NetworkCapabilities nc = getActiveNetworkCapabilities ( con );
		if ( nc != null )
		{
			// NET_CAPABILITY_INTERNET means the network is set up to reach the internet, not that
			// a connection has been verified.
			if ( nc.hasCapability ( NetworkCapabilities.NET_CAPABILITY_INTERNET ) )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public static boolean isInternetAvailable ( )
	{
		FrameApp frameApp = FrameApp.getInstance ( );
		return isInternetCapable ( frameApp );
	}

}
