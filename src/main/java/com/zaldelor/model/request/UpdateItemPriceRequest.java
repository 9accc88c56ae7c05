package com.zaldelor.model.request;

import com.zaldelor.model.response.business.Item.PriceEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The price of a business item, as FeesStructureActivity saves it: the total, its currency and
 * the breakup rows, with the caller's session fields.
 */
public class UpdateItemPriceRequest implements Serializable {
    public String userId;
    public String userToken;
    public String appId;
    public double itemPrice;
    public String priceCurrency;
    public List<PriceEntity> itemPriceDetails;
}
