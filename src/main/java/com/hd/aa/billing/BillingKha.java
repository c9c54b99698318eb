/*
 * Handles the single in-app product that removes ads and records the paid flag in ShareSave.
 * Construction restores the flag from purchase history, only while the flag is unset, and from
 * current purchases. onStart connects, and each successful setup looks up the product and launches
 * the purchase flow, so connecting is the buy action. Purchase results acknowledge new purchases
 * and show a StatusDialog, and any dialog result reconnects. onDestroy nulls the client, so
 * onResume and onStart must not be called after it.
 */
package com.hd.aa.billing;

import android.app.Activity;
import android.view.WindowManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.hd.aa.R;
import com.hd.aa.dialog.StatusDialog;
import com.hd.aa.utils.ShareSave;

import java.util.ArrayList;
import java.util.List;

public class BillingKha implements PurchasesUpdatedListener, BillingClientStateListener, StatusDialog.StatusResult {

    private BillingClient billingClient;
    private final Activity activity;
    private final AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    public BillingKha(Activity activity) {
        this.activity = activity;
        // Purchase updates from the billing flow come back to onPurchasesUpdated on this object.
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        // The acknowledgement result is not used; handlePurchase has already set the paid flag.
        this.acknowledgePurchaseResponseListener = billingResult -> {
        };
        if (!ShareSave.getPay(activity)) {
            // History can only set the flag: any history record of the product marks the user
            // paid, even without a current purchase.
            this.billingClient.queryPurchaseHistoryAsync("inapp", (billingResult, purchasesList) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchasesList != null) {
                    for (PurchaseHistoryRecord purchase : purchasesList) {
                        updatePay(purchase.getSkus(), true);
                    }
                }
            });
        }
        onResume();
    }

    public void onResume() {
        // Unlike history, this can clear the flag. A listed product not in PURCHASED state, or a
        // response other than OK or ITEM_ALREADY_OWNED, writes false. An empty list changes
        // nothing.
        this.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            if (list.size() > 0) {
                for (Purchase purchase : list) {
                    updatePay(purchase.getSkus(),
                            (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ||
                                    billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
                }
            }
        });
    }

    /**
     * Only the product id from R.string.id_pay counts; other ids and null or empty lists are
     * ignored.
     */
    private void updatePay(ArrayList<String> arrIds, boolean isPay) {
        if (arrIds != null && arrIds.size() > 0) {
            for (String productId : arrIds) {
                if (productId.equals(activity.getString(R.string.id_pay))) {
                    ShareSave.putPay(activity, isPay);
                }
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending purchases are neither flagged nor acknowledged here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            updatePay(purchase.getSkus(), true);
            // Google Play refunds purchases left unacknowledged after three days, so each new
            // purchase is acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    public void onStart() {
        this.billingClient.startConnection(this);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                && billingClient != null) {
            onResume();
        }
        // A dialog reports every result, cancellations included; a BadTokenException from an
        // activity whose window is gone is swallowed.
        try {
            new StatusDialog(activity, billingResult.getResponseCode(), this).show();
        } catch (WindowManager.BadTokenException ignore) {
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
        } else {
            try {
                // Setup failure is reported with code -1, the same code used when the product is
                // not found.
                new StatusDialog(activity, -1, this).show();
            } catch (WindowManager.BadTokenException ignore) {
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once; a successful reconnect runs setup again and so relaunches the
        // purchase flow.
        if (billingClient != null) {
            billingClient.startConnection(this);
        }
    }

    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(activity.getString(R.string.id_pay));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        this.billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            boolean isOk = false;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (skuDetails.getSku().equals(activity.getString(R.string.id_pay))) {
                        isOk = true;
                        makePurchase(skuDetails);
                        break;
                    }
                }
            }
            // Reached when the query fails or the product id is absent from the results.
            if (!isOk) {
                try {
                    new StatusDialog(activity, -1, this).show();
                } catch (WindowManager.BadTokenException ignore) {
                }
            }
        });

    }

    private void makePurchase(SkuDetails skuDetails) {
        if (billingClient == null) {
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        this.billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @Override
    public void onResult(int id) {
        onStart();
    }

    public void onDestroy() {
        // An exception from endConnection is only logged, and the client is nulled in every case.
        try {
            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.billingClient = null;
    }
}
