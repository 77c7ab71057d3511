/*
 * Callback interface with one method that receives a progress change as a float value.
 */
package com.dorvatia.rootmasterpro.process;

public interface ProgressListener {

    void onProgressChanged(float value);
}
