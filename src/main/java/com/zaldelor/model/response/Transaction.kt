/*
 * Serializable record of one credit movement: its intervalDate, an optional type and category, and
 * the aggregate credit amount.
 */
package com.zaldelor.model.response

import java.io.Serializable

data class Transaction(
  val intervalDate: Long,
  val transactionType: TransactionType?,
  val transactionCategory: TransactionCategory?,
  val aggregateCredits: Long

) : Serializable {
  override fun toString(): String {
    return "Transaction(intervalDate=$intervalDate, transactionType='$transactionType', transactionCategory='$transactionCategory', aggregateCredits=$aggregateCredits)"
  }
}
