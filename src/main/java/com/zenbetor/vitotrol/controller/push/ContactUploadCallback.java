/*
 * Callback given the finished ContactUploader after its push-contact upload ends.
 */
package com.zenbetor.vitotrol.controller.push;

public interface ContactUploadCallback {
    void onUploaded(ContactUploader uploader);
}
