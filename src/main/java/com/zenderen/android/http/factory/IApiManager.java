/*
 * An interface with no members, so implementing it adds no methods.
 */
package com.zenderen.android.http.factory;

public interface IApiManager {
}
