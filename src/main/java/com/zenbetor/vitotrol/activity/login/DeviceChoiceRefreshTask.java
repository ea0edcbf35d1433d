package com.zenbetor.vitotrol.activity.login;


/**
 * Calls the fragment's hideMenuButton when run. The fragment stays referenced until the task is
 * dropped.
 */
final class DeviceChoiceRefreshTask implements Runnable {
    private final DeviceChoiceFragment fragment;

    private DeviceChoiceRefreshTask(DeviceChoiceFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(DeviceChoiceFragment fragment) {
        return new DeviceChoiceRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.hideMenuButton();
    }
}
