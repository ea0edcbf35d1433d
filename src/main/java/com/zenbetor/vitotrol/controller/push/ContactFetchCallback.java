/*
 * Callback given the finished ContactFetcher once its push-contact download ends.
 */
package com.zenbetor.vitotrol.controller.push;

public interface ContactFetchCallback {
    void onFetched(ContactFetcher fetcher);
}
