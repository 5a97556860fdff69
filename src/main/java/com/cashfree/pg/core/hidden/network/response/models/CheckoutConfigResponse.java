/*
 * Holds a parsed checkout configuration response made of order details, merchant info and quick
 * UPI app data. GET builds an empty instance and fills it from JSON. The three parts are created
 * up front and filled in place, so the getters never return null, even when parsing fails. The
 * serialising methods write nothing out.
 */
package com.cashfree.pg.core.hidden.network.response.models;

import com.cashfree.pg.core.hidden.network.response.ISerializable;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.QuickUPIApps;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.Logger;

public class CheckoutConfigResponse implements ISerializable, RequestParams {

    private final OrderDetails orderDetails = new OrderDetails();
    private final MerchantInfo merchantInfo = new MerchantInfo();
    private final QuickUPIApps quickUPIApps = new QuickUPIApps();

    public static CheckoutConfigResponse GET(JSONObject jsonObject){
        CheckoutConfigResponse checkoutConfigResponse = new CheckoutConfigResponse();
        checkoutConfigResponse.fromJSONObject(jsonObject);
        return checkoutConfigResponse;
    }

    @Override
    public void fromJSONObject(JSONObject responseJSON) {
        try{
            // The parts are filled in order, and an exception from one skips the rest, leaving
            // them as constructed. Merchant data is read from the merchantDetails key, and the
            // quick UPI apps read the whole response object. optJSONObject yields null for a
            // missing key rather than throwing.
            orderDetails.fromJSONObject(responseJSON.optJSONObject("orderDetails"));
            merchantInfo.fromJSONObject(responseJSON.optJSONObject("merchantDetails"));
            quickUPIApps.fromJSONObject(responseJSON);
        }catch (Exception e){
            Logger.getInstance();
            e.getMessage();
        }

    }

    public MerchantInfo getMerchantInfo(){
        return merchantInfo;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public QuickUPIApps getQuickUPIApps() {
        return quickUPIApps;
    }

    /**
     * Returns a new empty object on every call; none of the parsed data goes into it.
     */
    @Override
    public JSONObject toJSON() {
        return new JSONObject();
    }

    @Override
    public Map<String, String> toMap() {
        return new HashMap<>();
    }
}
