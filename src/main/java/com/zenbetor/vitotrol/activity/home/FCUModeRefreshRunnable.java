package com.zenbetor.vitotrol.activity.home;

/**
 * Calls the fragment's refreshModeList when run and keeps a reference to the fragment until then.
 */
final class FCUModeRefreshRunnable implements Runnable {

    private final FCUOperationModeFragment fragment;

    private FCUModeRefreshRunnable(FCUOperationModeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FCUOperationModeFragment fragment) {
        return new FCUModeRefreshRunnable(fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        fragment.refreshModeList();
    }
}
