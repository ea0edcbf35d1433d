/*
 * Plain holder whose setters the deserializer calls and whose getters AddressValidator reads.
 * Fields that have only a setter are kept, but no getter exposes them. The point and the ISO
 * country code let a suggestion carry a position and be compared with the entered address.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest.dto;

import java.util.List;

/**
 * The address-check answer (ZCSAPP_CHECK_ADRNR.Response), filled by AddressDataDeserializer: the
 * suggested addresses (ADDRESSES.item) and the service's message (RETURN.item).
 */
public class AddressDataResponse {
    /**
     * Null when the deserializer set no addresses; AddressValidator checks this before reading
     * items.
     */
    private Addresses addresses;
    /**
     * Written through setRetValue; no getter exposes it.
     */
    private ReturnMessage retValue;

    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }

    public void setRetValue(ReturnMessage retValue) {
        this.retValue = retValue;
    }

    /**
     * ADDRESSES: the list of suggested addresses.
     */
    public static class Addresses {
        /**
         * Null or a list; AddressValidator treats null like an empty list.
         */
        private List<AddressItem> item;

        public List<AddressItem> getItem() {
            return item;
        }

        public void setItem(List<AddressItem> item) {
            this.item = item;
        }
    }

    /**
     * One suggested address, under the service's field names.
     */
    public static class AddressItem {
        /**
         * adrid and adrtyp have setters only, so their values cannot be read from outside.
         */
        private String adrid;
        private String adrtyp;
        /**
         * Street, house number and postcode go into the Address and take part in the match with
         * the entered address.
         */
        private String adrstreet;
        private String adrhno;
        private String adrzip;
        /**
         * The city becomes the Address locality but is not used for the match.
         */
        private String adrcity;
        /**
         * The full country name is set as the Address country name; the match compares the ISO
         * code in adrcountryiso instead.
         */
        private String adrcountry;
        /**
         * transpnr through addrnumber, except point and adrcountryiso, have setters only.
         */
        private String transpnr;
        private String transpseqnr;
        private String text;
        private String bitmap;
        /**
         * Null when the suggestion has no position; AddressValidator then leaves the coordinates
         * unset.
         */
        private Point point;
        private String adrcountryiso;
        private String displlevel;
        private String addrnumber;

        public void setAdrid(String adrid) {
            this.adrid = adrid;
        }

        public void setAdrtyp(String adrtyp) {
            this.adrtyp = adrtyp;
        }

        public String getAdrstreet() {
            return adrstreet;
        }

        public void setAdrstreet(String adrstreet) {
            this.adrstreet = adrstreet;
        }

        public String getAdrhno() {
            return adrhno;
        }

        public void setAdrhno(String adrhno) {
            this.adrhno = adrhno;
        }

        public String getAdrzip() {
            return adrzip;
        }

        public void setAdrzip(String adrzip) {
            this.adrzip = adrzip;
        }

        public String getAdrcity() {
            return adrcity;
        }

        public void setAdrcity(String adrcity) {
            this.adrcity = adrcity;
        }

        public String getAdrcountry() {
            return adrcountry;
        }

        public void setAdrcountry(String adrcountry) {
            this.adrcountry = adrcountry;
        }

        public void setTranspnr(String transpnr) {
            this.transpnr = transpnr;
        }

        public void setTranspseqnr(String transpseqnr) {
            this.transpseqnr = transpseqnr;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setBitmap(String bitmap) {
            this.bitmap = bitmap;
        }

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public String getAdrcountryiso() {
            return adrcountryiso;
        }

        public void setAdrcountryiso(String adrcountryiso) {
            this.adrcountryiso = adrcountryiso;
        }

        public void setDispllevel(String displlevel) {
            this.displlevel = displlevel;
        }

        public void setAddrnumber(String addrnumber) {
            this.addrnumber = addrnumber;
        }
    }

    /**
     * POINT: the address's position, X the longitude and Y the latitude.
     */
    public static class Point {
        /**
         * Primitive doubles, so they are 0.0 unless a setter ran.
         */
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
