package com.zaldelor.model.request;

import java.io.Serializable;

/**
 * The accounts of a contact source. Named as a field type by ContactSource only.
 */
public class UserAccounts implements Serializable {
}
