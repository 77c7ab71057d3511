/* Stand-in for a promotion SDK's redirect watcher thread: does nothing but log. */
package com.e.a.a.webredirect;

class RedirectTask implements Runnable {
    final SmartRedirectWebViewClient client;

    RedirectTask(SmartRedirectWebViewClient client) {
        this.client = client;
    }

    public void run() {
        Logger.log(2, "RedirectTask.run");
    }
}
