/*
 * Plain class holding one query string, so instances compare by identity.
 */
package com.zalviren.carbon.model.event

class SearchQueryEvent(val query: String)
