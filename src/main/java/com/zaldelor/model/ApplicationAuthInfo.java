package com.zaldelor.model;

import java.io.Serializable;

/**
 * Identifies an application whose details the preview screen loads; it comes to the screen as
 * the "applicationAuthInfo" extra and goes to the server as is.
 */
public class ApplicationAuthInfo implements Serializable {
}
