/*
 * Dialog callbacks: one dismisses the dialog it receives, and the other passes "pro" to
 * MainActivity.licenseChecker.
 */
package com.dorvatia.rootmasterpro;

// Callbacks of the unlock dialog
final class UnlockDialogListener extends com.a.a.n {
		@Override
		public void a(com.a.a.i dialog) {
			dialog.dismiss();
		}

		@Override
		public void c(com.a.a.i dialog) {
			MainActivity.licenseChecker.c("pro");
		}
    }
