/*
 * Holds an article with its source, statistics and skills, and converts it into an ActivityInfo of
 * type ARTICLE. getActivityInfo opens the default Realm, takes the first stored User's profile
 * node as the actor, then copies the article's fields across and builds a business ProfileNode
 * owner from the source id, name and icon. Equality and hash code depend on articleId alone, so
 * two Articles with the same id are interchangeable in sets and maps whatever their other fields.
 * The secondary constructor builds a listing-style article with empty ids and status.
 */
package com.zaldelor.model.response.activities

import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.VerificationStatusEnum
import com.zaldelor.model.response.User

import io.realm.Realm

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

data class Article(
    var appId: String = "",
    var userId: String = "",
    var userToken: String = "",
    var articleId: String = "",
    var articlePublishDate: Long = 0L,
    var articleViews: Long = 0L,
    var articleStatus: String = VerificationStatusEnum.PENDING.type,
    var articleTitle: String = "",
    var articleShortDescription: String = "",
    var articleDescription: String = "",
    var articleImage: String = "",
    var articleSourceId: String? = "",
    var articleSourceIcon: String? = "",
    var articleSource: String = "",
    var articleSourceLink: String = "",
    var articleSkills: Set<Skill> = HashSet(),
    var articleSkillIds: Set<String> = HashSet(),
    var activityStatus: HashMap<String, Boolean> = HashMap(), // getActivityStatus()
    var activityStatistics: HashMap<String, Long> = HashMap(), // getActivityStatistics()
    var likeFollowerPics: ArrayList<String> = arrayListOf(),
    var news: Boolean = false,
) : Serializable {

  /**
   * Builds an article from listing data only: ids and articleStatus become empty strings rather
   * than PENDING, and the short description also fills articleDescription.
   */
  constructor(
      articleSourceLink: String,
      articleImage: String,
      articleTitle: String,
      articleShortDescription: String,
      articleSource: String,
      articlePublishDate: Long,
      articleViews: Long,
      articleSourceIcon: String,
      likeFollowerPics: ArrayList<String>
  ) : this(appId = "",
      userId = "",
      userToken = "",
      articleId = "",
      articlePublishDate = articlePublishDate,
      articleViews = articleViews,
      articleStatus = "",
      articleTitle = articleTitle,
      articleShortDescription = articleShortDescription,
      articleDescription = articleShortDescription,
      articleImage = articleImage,
      articleSourceId = "",
      articleSourceIcon = articleSourceIcon,
      articleSource = articleSource,
      articleSourceLink = articleSourceLink,
      activityStatus = hashMapOf(),
      activityStatistics = hashMapOf(),
      likeFollowerPics = likeFollowerPics)

  fun getActivityInfo(): ActivityInfo {
    // The stored user's profile node is the actor of the activity
    val realm = Realm.getDefaultInstance()
    // Copying the User out of Realm lets profileNode be read after the instance closes, and the
    // finally closes it even if the query throws; with no stored User the actor is null.
    val profileNode = try {
      realm.where(User::class.java).findFirst()?.let { realm.copyFromRealm(it) }?.profileNode
    } finally {
      realm.close()
    }
    val activityInfo = ActivityInfo()
    activityInfo.activityType = ActivityTypeEnum.ARTICLE.value
    activityInfo.activityActor = profileNode
    activityInfo.activityId = articleId
    activityInfo.activityFromDate = articlePublishDate
    activityInfo.activityTitle = articleTitle
    activityInfo.activityDescription = articleDescription
    activityInfo.activityShortDescription = articleShortDescription
    // A fresh list on each call; the image is added only when articleImage is non-empty, otherwise
    // the gallery stays empty.
    activityInfo.activityGalleryURLs = ArrayList()
    if (articleImage.isNotEmpty()) activityInfo.activityGalleryURLs!!.add(articleImage)
    activityInfo.activitySource = articleSource
    activityInfo.activitySourceIcon = articleSourceIcon
    activityInfo.activitySourceLink = articleSourceLink
    activityInfo.activitySkills = articleSkills
    activityInfo.activityStatus = activityStatus
    activityInfo.activityStatistics = activityStatistics
    activityInfo.likeFollowerPics = likeFollowerPics
    // An owner is built whenever articleSourceId is non-null, so the default empty id still yields
    // one; a null icon becomes an empty profile picture.
    if (articleSourceId != null) activityInfo.activityOwner = ProfileNode().apply {
      id = articleSourceId
      name = articleSource
      profilePic = articleSourceIcon ?: ""
      nodeType = NodeTypeEnum.BUSINESS.value
    }
    return activityInfo
  }

  /**
   * Kept in step with equals: both read only articleId, as hash-based collections require of equal
   * objects.
   */
  override fun hashCode(): Int {
    return articleId.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Article) return false

    return articleId == other.articleId
  }

  /**
   * Leaves out articleDescription, articleSkills and articleSkillIds, and prints likeFollowerPics
   * under the label applicantsPics.
   */
  override fun toString(): String {
    return "Article(appId='$appId', userId='$userId', userToken='$userToken', articleId='$articleId', " +
        "articlePublishDate=$articlePublishDate, articleStatus='$articleStatus', articleTitle='$articleTitle', " +
        "articleShortDescription='$articleShortDescription', articleImage='$articleImage', " +
        "articleSourceId=$articleSourceId, articleSourceIcon=$articleSourceIcon, articleSource='$articleSource', " +
        "articleSourceLink='$articleSourceLink', activityStatus=$activityStatus, activityStatistics=$activityStatistics, " +
        "applicantsPics=$likeFollowerPics, news=$news, articleViews=$articleViews)"
  }
}
