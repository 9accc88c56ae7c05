/*
 * Lists the transaction categories, each with a remark phrase; every remark except GENERAL's
 * begins with a space, ready to follow other text.
 */
package com.zaldelor.model.response

enum class TransactionCategory(
  val remark: String
) {

  GENERAL(""),
  NEFT(" via NEFT"),
  DEBIT(" via debit card"),
  CREDIT(" via credit card"),
  WALLET(" via wallet"),
  SPONSORED_AD(" for sponsored ad"),
  PROFILE_PROMOTE(" for profile promotion"),
  LEAD(" for lead purchase"),
  SUBSCRIPTION(" for subscription"),
  INCENTIVE(" via incentives"),
  PROMOCODE(" via promocode"),
  EMAILER(" for digital mailer activity")

}
