/* Stand-in for a root-tools library's exception: root access was refused. */
package com.root.tools.exceptions;

public class RootDeniedException extends Exception {
}
