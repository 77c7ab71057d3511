/*
 * Package-private class with no members, so it adds no behavior.
 */
package com.dorvatia.rootmasterpro.process;

class PlaceholderInternal {
}
