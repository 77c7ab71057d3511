/*
 * When the feedback button is tapped, opens a chooser for sending an email to the support address
 * with a fixed subject. The SENDTO action with a mailto Uri limits the chooser to apps that handle
 * email.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {

    final Activity activity;

    FeedbackClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Root Master Pro Problem (ENGLISH)");
        activity.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
