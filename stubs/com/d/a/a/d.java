/* Stand-in for an expandable-list library's toggle callback: told the position of a row after it flips. */
package com.d.a.a;

public interface d {
    void a(int position);
}
