/*
 * Holds one network entry from the list the appliance returns for its networks request. With no
 * SerializedName annotations, Gson maps the JSON keys to the field names bssid, signal, cipher and
 * ssid as written.
 */
package com.zenbetor.vitotrol.controller.vitoconnect.rest.dto;

import com.zenbetor.vitotrol.utils.Reflective;

import java.io.Serializable;

/**
 * Detailed DTO information about available WiFi network
 */
public class DetailedWiFiDTO implements Reflective, Serializable {
  private String bssid;
  private Integer signal;
  /**
   * Kept as Integer, so it may be null, but BaseWiFiDTO.fromDetailedWiFi unboxes it.
   */
  private Integer cipher;
  private String ssid;

  public DetailedWiFiDTO(String bssid, Integer signal, Integer cipher, String ssid) {
    this.bssid = bssid;
    this.signal = signal;
    this.cipher = cipher;
    this.ssid = ssid;
  }

  public String getBssid() {
    return bssid;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid;
  }

  public Integer getSignal() {
    return signal;
  }

  public void setSignal(Integer signal) {
    this.signal = signal;
  }

  public Integer getCipher() {
    return cipher;
  }

  public void setCipher(Integer cipher) {
    this.cipher = cipher;
  }

  public String getSsid() {
    return ssid;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }
}
