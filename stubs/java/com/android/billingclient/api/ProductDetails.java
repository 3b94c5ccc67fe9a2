// Stand-in for the billing library, which no registry serves (see README): only the members the app calls.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A product on sale, read from its JSON text; toString() gives that text back. */
public class ProductDetails {
    private final JSONObject json;

    public ProductDetails(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        JSONArray array = json.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; array != null && i < array.length(); i++) {
            offers.add(new SubscriptionOfferDetails(array.optJSONObject(i).optString("offerToken")));
        }
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
