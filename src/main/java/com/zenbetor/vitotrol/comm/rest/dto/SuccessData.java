package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The "data" payload of a REST call whose success carries nothing the app reads
 * (POST /users/register, POST /users/resetToken, POST /updates/gateways/{id}/accept).
 */
public class SuccessData implements Transferable {
}
