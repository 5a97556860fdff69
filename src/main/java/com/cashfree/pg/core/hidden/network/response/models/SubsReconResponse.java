/*
 * Parses a subscription reconciliation response into a token, a transaction id, a payment mode and
 * a TxnState. GET builds an instance and fills it from JSON, and the getters expose the fields,
 * each of which is null if it was not parsed.
 */
package com.cashfree.pg.core.hidden.network.response.models;

import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public class SubsReconResponse implements ISerializable {

    private String transactionToken;
    private String transactionId;
    private TxnState transactionStatus;
    private String paymentMode;


   public static SubsReconResponse GET(JSONObject jsonObject){
        SubsReconResponse subsReconResponse = new SubsReconResponse();
        subsReconResponse.fromJSONObject(jsonObject);
        return subsReconResponse;
   }

    @Override
    public void fromJSONObject(JSONObject responseJSON) {
        // getString throws JSONException for a missing key, which ends the block, so the fields
        // after it stay null. For example, a response without paymentMode keeps the token and id
        // but leaves the mode and status null. A null responseJSON raises a NullPointerException,
        // which this catch does not take.
        try{
            this.transactionToken = responseJSON.getString("transactionToken");
            this.transactionId = responseJSON.getString("transactionId");
            this.paymentMode = responseJSON.getString("paymentMode");
            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise;
            // an unknown status then stays null, as a missing one does.
            this.transactionStatus = TxnState.valueOf(responseJSON.getString("transactionStatus"));
        }catch (JSONException | IllegalArgumentException e){
            Logger.getInstance();
            e.getMessage();
        }
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public TxnState getTxStatus() {
        return transactionStatus;
    }
}
