/* Stand-in for the LitePal ORM (not served): the base of a stored entity; the project stores none through it. */
package org.litepal.crud;

public class LitePalSupport {
}
