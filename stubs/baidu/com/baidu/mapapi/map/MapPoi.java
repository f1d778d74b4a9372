/* Stand-in for the Baidu map SDK (a map service, not rebuilt): a point of interest on the map. */
package com.baidu.mapapi.map;

public class MapPoi {
}
