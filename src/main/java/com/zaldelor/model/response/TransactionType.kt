/*
 * Lists the four transaction kinds: recharge, consumed, refund and reward.
 */
package com.zaldelor.model.response

enum class TransactionType {
  RECHARGE,
  CONSUMED,
  REFUND,
  REWARD,
}
