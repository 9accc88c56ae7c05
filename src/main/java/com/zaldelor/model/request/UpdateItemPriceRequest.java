package com.zaldelor.model.request;

import java.io.Serializable;

/**
 * The price of a business item. The app builds none yet; the item API names it as a body type.
 */
public class UpdateItemPriceRequest implements Serializable {
}
