/*
 * Turns the JSON body of an address-check reply into an AddressDataResponse for Gson. deserialize
 * hands off to parseResponse, which unwraps the response object and builds the address list
 * through parseAddressItem and the status message through parseReturnMessage. Each of the two
 * parts is filled only when its key holds a JSON object, so a key holding some other value leaves
 * that part of the result unset. Every listed field is read as a required primitive, so an absent
 * key inside an item or message ends in an exception instead of a null field.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressDataResponse;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.ReturnMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * GeovalidationClient registers this as Gson's adapter for AddressDataResponse, so every parsed
 * reply of validateAddress is built here and not by reflection.
 */
class AddressDataDeserializer implements JsonDeserializer<AddressDataResponse> {

    final GeovalidationClient client;

    AddressDataDeserializer(GeovalidationClient client){
        this.client = client;
    }

    @Override
    public AddressDataResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseResponse(json, typeOfT, context);
    }


    /**
     * typeOfT and context are accepted but not used; only json is read.
     */
    public AddressDataResponse parseResponse(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        AddressDataResponse ad = new AddressDataResponse();

        AddressDataResponse.Addresses addresses = new AddressDataResponse.Addresses();
        // resp is null when the wrapper key is absent, and the next line then throws; a non-object
        // value under that key fails the cast instead.
        JsonObject resp = json.getAsJsonObject().getAsJsonObject("ZCSAPP_CHECK_ADRNR.Response");

        // ADDRESSES must be present, because get returns null for an absent key; when it holds a
        // non-object value, such as a string, addresses stays unset on the result.
        if(resp.get("ADDRESSES").isJsonObject()){
            JsonObject jsonAddresses = resp.getAsJsonObject("ADDRESSES");
            JsonElement item = jsonAddresses.get("item");

            // "item" is a single object for one address, an array for several
            List<AddressDataResponse.AddressItem> list = new ArrayList<>();
            // item must be present. For example, one address gives a list of size 1 from this
            // branch, and an array of three gives a list of size 3 in array order; any other kind
            // of value leaves the list empty, but it is still set.
            if(item.isJsonObject()){
                JsonObject addressItem = item.getAsJsonObject();
                list.add(parseAddressItem(addressItem));

            } else if (item.isJsonArray()){
                JsonArray addressItmes = item.getAsJsonArray();
                for(JsonElement jo : addressItmes){
                    // Each array element must be an object, or getAsJsonObject throws
                    // IllegalStateException.
                    JsonObject jo1 = jo.getAsJsonObject();
                    list.add(parseAddressItem(jo1));
                }
            }
            addresses.setItem(list);

            ad.setAddresses(addresses);
        }

        // RETURN follows the same rule as ADDRESSES: it must be present, and only an object value
        // fills retValue.
        if(resp.get("RETURN").isJsonObject()){
            JsonObject returnObject = resp.getAsJsonObject("RETURN");
            ad.setRetValue(parseReturnMessage(returnObject));
        }

        return ad;
    }

    /**
     * Copies each named value as text, so a numeric 12345 becomes "12345". A key missing from the
     * item ends in a NullPointerException, and a JSON null value ends in a ClassCastException.
     */
    private AddressDataResponse.AddressItem parseAddressItem(JsonObject jo1) {
        AddressDataResponse.AddressItem addressItem = new AddressDataResponse.AddressItem();

        addressItem.setAdrid(jo1.getAsJsonPrimitive("ADRID").getAsString());
        addressItem.setAdrtyp(jo1.getAsJsonPrimitive("ADRTYP").getAsString());
        addressItem.setAdrstreet(jo1.getAsJsonPrimitive("ADRSTREET").getAsString());
        addressItem.setAdrhno(jo1.getAsJsonPrimitive("ADRHNO").getAsString());
        addressItem.setAdrzip(jo1.getAsJsonPrimitive("ADRZIP").getAsString());
        addressItem.setAdrcity(jo1.getAsJsonPrimitive("ADRCITY").getAsString());
        addressItem.setAdrcountry(jo1.getAsJsonPrimitive("ADRCOUNTRY").getAsString());
        addressItem.setTranspnr(jo1.getAsJsonPrimitive("TRANSPNR").getAsString());
        addressItem.setTranspseqnr(jo1.getAsJsonPrimitive("TRANSPSEQNR").getAsString());
        addressItem.setText(jo1.getAsJsonPrimitive("TEXT").getAsString());
        addressItem.setBitmap(jo1.getAsJsonPrimitive("BITMAP").getAsString());
        // POINT must be an object; X and Y may be numbers or numeric strings, since getAsDouble
        // parses "7.5" into 7.5.
        AddressDataResponse.Point point = new AddressDataResponse.Point();
        point.setX(jo1.getAsJsonObject("POINT").getAsJsonPrimitive("X").getAsDouble());
        point.setY(jo1.getAsJsonObject("POINT").getAsJsonPrimitive("Y").getAsDouble());
        addressItem.setPoint(point);
        addressItem.setAdrcountryiso(jo1.getAsJsonPrimitive("ADRCOUNTRYISO").getAsString());
        addressItem.setDispllevel(jo1.getAsJsonPrimitive("DISPL_LEVEL").getAsString());
        addressItem.setAddrnumber(jo1.getAsJsonPrimitive("ADDRNUMBER").getAsString());
        return addressItem;
    }

    /**
     * Reads only the single object under item, so an array there fails the cast. ROW goes through
     * getAsInt: 3 or "3" gives 3, while non-numeric text throws NumberFormatException.
     */
    private ReturnMessage parseReturnMessage(JsonObject json){
        ReturnMessage returnMessage = new ReturnMessage();
        JsonObject jobj = json.getAsJsonObject("item");

        returnMessage.setType(jobj.getAsJsonPrimitive("TYPE").getAsString());
        returnMessage.setId(jobj.getAsJsonPrimitive("ID").getAsString());
        returnMessage.setNumber(jobj.getAsJsonPrimitive("NUMBER").getAsString());
        returnMessage.setMessage(jobj.getAsJsonPrimitive("MESSAGE").getAsString());
        returnMessage.setLogNo(jobj.getAsJsonPrimitive("LOG_NO").getAsString());
        returnMessage.setLogMsgNo(jobj.getAsJsonPrimitive("LOG_MSG_NO").getAsString());
        returnMessage.setMessageV1(jobj.getAsJsonPrimitive("MESSAGE_V1").getAsString());
        returnMessage.setMessageV2(jobj.getAsJsonPrimitive("MESSAGE_V2").getAsString());
        returnMessage.setMessageV3(jobj.getAsJsonPrimitive("MESSAGE_V3").getAsString());
        returnMessage.setMessageV4(jobj.getAsJsonPrimitive("MESSAGE_V4").getAsString());
        returnMessage.setParameter(jobj.getAsJsonPrimitive("PARAMETER").getAsString());
        returnMessage.setRow(jobj.getAsJsonPrimitive("ROW").getAsInt());
        returnMessage.setField(jobj.getAsJsonPrimitive("FIELD").getAsString());
        returnMessage.setSystem(jobj.getAsJsonPrimitive("SYSTEM").getAsString());

        return returnMessage;
    }
}
