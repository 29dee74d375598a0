/*
 * Declares an empty, final helper class with no members.
 */
package com.zalviren.carbon.provider.helper;

public final class ProviderHelper {

}
