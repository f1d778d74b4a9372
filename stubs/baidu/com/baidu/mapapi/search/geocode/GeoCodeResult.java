/* Stand-in for the Baidu search SDK (a map service, not rebuilt): the result of a forward geocode. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
