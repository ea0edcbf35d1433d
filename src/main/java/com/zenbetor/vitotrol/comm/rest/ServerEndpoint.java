/*
 * Gives Retrofit its base URL by reading the client's current server URL each time it is asked, so
 * a changed URL takes effect without rebuilding this endpoint.
 */
package com.zenbetor.vitotrol.comm.rest;

import retrofit.Endpoint;

class ServerEndpoint implements Endpoint {
    final VitoRestClient client;

    ServerEndpoint(VitoRestClient client) {
        this.client = client;
    }

    @Override
    public String getUrl() {
        return client.getServerUrl();
    }

    @Override
    public String getName() {
        return VitoRestClient.TAG;
    }

}
