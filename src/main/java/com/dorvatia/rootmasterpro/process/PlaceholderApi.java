/*
 * Public class with no members, so it holds no state or behavior.
 */
package com.dorvatia.rootmasterpro.process;

public class PlaceholderApi {
}
