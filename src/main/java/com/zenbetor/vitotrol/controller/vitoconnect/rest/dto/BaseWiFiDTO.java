/*
 * Request body for posting chosen network credentials to the appliance, serialized by Gson under
 * the keys ssid, pass and cipher.
 */
package com.zenbetor.vitotrol.controller.vitoconnect.rest.dto;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.utils.Reflective;

/**
 * General DTO Object to encapsulate information about available WiFi network
 */
public class BaseWiFiDTO implements Reflective {
  @SerializedName("ssid")
  private String ssid;
  @SerializedName("pass")
  private String password;
  /**
   * Primitive int that defaults to 0; the Integer constructor and setter unbox their argument, so
   * passing null throws NullPointerException.
   */
  @SerializedName("cipher")
  private int cipherType;

  public BaseWiFiDTO() {
  }

  public BaseWiFiDTO(String ssid, String password, Integer cipherType) {
    this.ssid = ssid;
    this.password = password;
    this.cipherType = cipherType;
  }

  public String getSsid() {
    return ssid;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public Integer getCipherType() {
    return cipherType;
  }

  public void setCipherType(Integer cipherType) {
    this.cipherType = cipherType;
  }

  /**
   * Creates BaseWiFiDTO object from DetailedWiFiDTO
   */
  public static BaseWiFiDTO fromDetailedWiFi(DetailedWiFiDTO detailedWiFiDTO) {
    BaseWiFiDTO baseWiFiDTO = new BaseWiFiDTO();
    baseWiFiDTO.setSsid(detailedWiFiDTO.getSsid());
    // The password is not copied and stays null; a null cipher in the source throws here because
    // setCipherType unboxes it.
    baseWiFiDTO.setCipherType(detailedWiFiDTO.getCipher());
    return baseWiFiDTO;
  }
}
