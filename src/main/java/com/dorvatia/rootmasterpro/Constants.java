/*
 * An empty final class that declares no members.
 */
package com.dorvatia.rootmasterpro;

public final class Constants {

}
