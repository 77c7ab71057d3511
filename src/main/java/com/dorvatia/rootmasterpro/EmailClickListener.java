/*
 * Opens a chooser for composing a support email with a fixed subject line.
 */
package com.dorvatia.rootmasterpro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
  
    final AboutFragment owner;
    
    EmailClickListener(AboutFragment owner){
      this.owner = owner;
    }
  
	@Override
	public void onClick(View v) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle that scheme,
        // rather than to any share target.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
               "mailto","support@mail.example", null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Root Master Pro Problem");
        owner.startActivity(Intent.createChooser(emailIntent, "Send email..."));
	}

}
