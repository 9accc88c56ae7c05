package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * Lists the items of a business. The app builds none yet; the business API names it as a body
 * type.
 */
public class GetBusinessItemsRequest implements Serializable {
}
