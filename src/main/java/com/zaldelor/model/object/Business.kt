/*
 * Serializable data holder pairing a nullable name and entity with an Int drawable.
 */
package com.zaldelor.`model`.`object`

import java.io.Serializable

data class Business(val businessName: String?, val businessDrawable: Int, val entity: String?) : Serializable
