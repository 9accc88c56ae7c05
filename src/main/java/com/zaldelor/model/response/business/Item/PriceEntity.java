/*
 * Holds one labelled price made of a title, a numeric value and a free-text remark, serializable
 * and with no behaviour beyond accessors and a text form. It does not override equals, so two
 * entries with the same contents stay distinct in a set.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;

public class PriceEntity implements Serializable {

    public String priceTitle;
    public String priceRemark;
    /**
     * Boxed so that an absent value can be null, and unboxing the result of getPriceValue into a
     * double throws if nothing was set.
     */
    public Double priceValue;

    public String getPriceRemark() {
        return priceRemark;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public Double getPriceValue() {
        return priceValue;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceRemark = priceRemark;
    }

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public void setPriceValue(Double priceValue) {
        this.priceValue = priceValue;
    }

    @Override
    public String toString() {
        return "PriceEntity{" +
                "priceTitle='" + priceTitle + '\'' +
                ", priceValue=" + priceValue +
                ", priceRemark='" + priceRemark + '\'' +
                '}';
    }
}
