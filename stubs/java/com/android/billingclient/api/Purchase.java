// Stand-in for the billing library, which no registry serves (see README): only the members the app calls.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A purchase read from its JSON text; toString() gives that text back. */
public class Purchase {
    private final JSONObject json;

    /**
     * The signature is dropped; the library's Purchase returns it from getSignature().
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * Not in the library's Purchase; the stub client uses it to mark a stored purchase
     * acknowledged.
     */
    void acknowledge() {
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
