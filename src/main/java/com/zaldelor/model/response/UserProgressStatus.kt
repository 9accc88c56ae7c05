/*
 * Mutable serializable holder of a progress percentage, zero by default, and a user task list.
 */
package com.zaldelor.model.response

import com.zaldelor.enumeration.UserTask

import java.io.Serializable
import java.util.ArrayList

class UserProgressStatus() : Serializable {
  var progressPercentage: Int = 0
  var userTaskList: ArrayList<UserTask> = ArrayList()
}
