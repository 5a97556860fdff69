// Stand-in for the payment SDK's recon listener (its interface is not in this tree).
package com.cashfree.pg.core.hidden.network;

import com.cashfree.pg.core.hidden.network.response.models.SubsReconResponse;

public interface ISubsReconResponseListener {
    void onSuccess(SubsReconResponse subsReconResponse);

    void onFailure();
}
