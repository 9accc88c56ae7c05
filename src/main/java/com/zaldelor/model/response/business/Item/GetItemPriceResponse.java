/*
 * Returns an item's price as a serializable bean: a currency string, one numeric price and a list
 * of PriceEntity detail rows.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;
import java.util.List;

public class GetItemPriceResponse implements Serializable {

    public String priceCurrency;
    /**
     * This is a primitive double, so an unset price reads as 0.0 rather than null.
     */
    public double itemPrice;
    public List<PriceEntity> itemPriceDetails;

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public List<PriceEntity> getItemPriceDetails() {
        return itemPriceDetails;
    }

    public void setItemPriceDetails(List<PriceEntity> itemPriceDetails) {
        this.itemPriceDetails = itemPriceDetails;
    }

    @Override
    public String toString() {

        // StringBuilder appends the double in Java's standard form, so 12.5 prints as 12.5 but
        // 10000000 prints as 1.0E7; the details list prints through its elements' toString.
        StringBuilder builder = new StringBuilder("GetItemPriceResponse{");
        builder.append("priceCurrency='").append(priceCurrency).append('\'');
        builder.append(", itemPrice=").append(itemPrice);
        builder.append(", itemPriceDetails=").append(itemPriceDetails).append('}');

        return builder.toString();
    }
}
