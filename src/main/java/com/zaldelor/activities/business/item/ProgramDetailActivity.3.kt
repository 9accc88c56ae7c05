package com.zaldelor.activities.business.item

import android.view.View
import com.zaldelor.BaseActivity
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.ItemProfileModule
import kotlinx.android.synthetic.main.activity_program_detail.*

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {

    lateinit var itemId : String
    val itemProfileViewModel : l.b.t
    // This must be assigned before applyModuleVisibility runs, or reading it throws because it is
    // lateinit. A module with no entry is treated as visible, so an empty map shows every section.
    lateinit var moduleVisibility : Map<ItemProfileModule, Boolean>
    lateinit var communicationDetails : Map<CommunicationTypeEnum, String>

    // Applies the module visibility settings to the sections of the program detail screen.
    // A module without an entry in the settings is shown.
    fun applyModuleVisibility() {
        // Each module follows the same rule: an entry of false hides its views, and an entry of
        // true or no entry shows them. Both branches set the visibility explicitly, so calling
        // this again with a changed map also brings back views that an earlier call hid.
        if (moduleVisibility.containsKey(ItemProfileModule.CALL)) {
            // The cast runs only after containsKey has confirmed the key, so the lookup is never
            // null here.
            if (!(moduleVisibility[ItemProfileModule.CALL] as Boolean)) {
                call_business.visibility = View.GONE
            } else {
                call_business.visibility = View.VISIBLE
            }
        } else {
            call_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.EMAIL)) {
            if (!(moduleVisibility[ItemProfileModule.EMAIL] as Boolean)) {
                email_business.visibility = View.GONE
            } else {
                email_business.visibility = View.VISIBLE
            }
        } else {
            email_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.WEB)) {
            if (!(moduleVisibility[ItemProfileModule.WEB] as Boolean)) {
                web_business.visibility = View.GONE
            } else {
                web_business.visibility = View.VISIBLE
            }
        } else {
            web_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.SHARE)) {
            if (!(moduleVisibility[ItemProfileModule.SHARE] as Boolean)) {
                share_business.visibility = View.GONE
            } else {
                share_business.visibility = View.VISIBLE
            }
        } else {
            share_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.REQUEST_ASSISTANCE)) {
            if (!(moduleVisibility[ItemProfileModule.REQUEST_ASSISTANCE] as Boolean)) {
                assistance_button.visibility = View.GONE
            } else {
                assistance_button.visibility = View.VISIBLE
            }
        } else {
            assistance_button.visibility = View.VISIBLE
        }

        // Counts the visible sections of the second row.
        var visibleMainContent = 0
        // Because || short-circuits, the cast runs only when ACTIVITIES has an entry. Posts count
        // toward visibleMainContent, which is also fed by faculty and gallery further down. That
        // is why the counter is declared up here and only read at the row_2 decision.
        if (!moduleVisibility.containsKey(ItemProfileModule.ACTIVITIES) ||
            moduleVisibility[ItemProfileModule.ACTIVITIES] as Boolean) {
            posts.visibility = View.VISIBLE
            visibleMainContent++
        } else {
            posts.visibility = View.GONE
        }

        // This counter covers only ratings and reviews, and it decides reviewRatingCard. It is
        // reset and reused below for the first row.
        var visibility = 0
        if (moduleVisibility.containsKey(ItemProfileModule.RATINGS)) {
            if (!(moduleVisibility[ItemProfileModule.RATINGS] as Boolean)) {
                rating.visibility = View.GONE
                basedontext.visibility = View.GONE
                rate.visibility = View.GONE
                basedon_line.visibility = View.GONE
            } else {
                // Each of ratings and reviews adds at most one, so the counter ends between 0 and
                // 2.
                visibility++
                rating.visibility = View.VISIBLE
                basedontext.visibility = View.VISIBLE
                rate.visibility = View.VISIBLE
                basedon_line.visibility = View.VISIBLE
            }
        } else {
            visibility++
            rating.visibility = View.VISIBLE
            basedontext.visibility = View.VISIBLE
            rate.visibility = View.VISIBLE
            basedon_line.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.REVIEWS)) {
            if (!(moduleVisibility[ItemProfileModule.REVIEWS] as Boolean)) {
                review_layout.visibility = View.GONE
                container_reviews.visibility = View.GONE
                review.visibility = View.GONE
                read_all_reviews.visibility = View.GONE
                write_review.visibility = View.GONE
            } else {
                visibility++
                review_layout.visibility = View.VISIBLE
                container_reviews.visibility = View.VISIBLE
                review.visibility = View.VISIBLE
                read_all_reviews.visibility = View.VISIBLE
                write_review.visibility = View.VISIBLE
            }
        } else {
            visibility++
            review_layout.visibility = View.VISIBLE
            container_reviews.visibility = View.VISIBLE
            review.visibility = View.VISIBLE
            read_all_reviews.visibility = View.VISIBLE
            write_review.visibility = View.VISIBLE
        }

        // The shared card is hidden only when both ratings and reviews are hidden. For example,
        // with RATINGS set to false and REVIEWS missing, the count is 1 and the card stays
        // visible.
        if (visibility > 0) {
            reviewRatingCard.visibility = View.VISIBLE
        } else {
            reviewRatingCard.visibility = View.GONE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.BROCHURE)) {
            if (!(moduleVisibility[ItemProfileModule.BROCHURE] as Boolean)) {
                brochure_card.visibility = View.GONE
            } else {
                brochure_card.visibility = View.VISIBLE
            }
        } else {
            brochure_card.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.EVENTS)) {
            if (!(moduleVisibility[ItemProfileModule.EVENTS] as Boolean)) {
                upcoming_calendar.visibility = View.GONE
                upcoming_calendar_recyclerview.visibility = View.GONE
            } else {
                upcoming_calendar.visibility = View.VISIBLE
                upcoming_calendar_recyclerview.visibility = View.VISIBLE
            }
        } else {
            upcoming_calendar.visibility = View.VISIBLE
            upcoming_calendar_recyclerview.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.FOLLOWERS)) {
            if (!(moduleVisibility[ItemProfileModule.FOLLOWERS] as Boolean)) {
                follower_count.visibility = View.GONE
            } else {
                follower_count.visibility = View.VISIBLE
            }
        } else {
            follower_count.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.NETWORKS)) {
            if (!(moduleVisibility[ItemProfileModule.NETWORKS] as Boolean)) {
                follow_network_button.visibility = View.GONE
            } else {
                follow_network_button.visibility = View.VISIBLE
            }
        } else {
            follow_network_button.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.MESSAGES)) {
            if (!(moduleVisibility[ItemProfileModule.MESSAGES] as Boolean)) {
                chat_business.visibility = View.GONE
            } else {
                chat_business.visibility = View.VISIBLE
            }
        } else {
            chat_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.APPLICATIONS)) {
            if (!(moduleVisibility[ItemProfileModule.APPLICATIONS] as Boolean)) {
                application_layout.visibility = View.GONE
                applicationAlertLine.visibility = View.GONE
            } else {
                application_layout.visibility = View.VISIBLE
                applicationAlertLine.visibility = View.VISIBLE
            }
        } else {
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }

        // Counts the visible sections of the first row.
        visibility = 0
        if (moduleVisibility.containsKey(ItemProfileModule.INFO)) {
            if (!(moduleVisibility[ItemProfileModule.INFO] as Boolean)) {
                about_us.visibility = View.GONE
                aboutUsDivider.visibility = View.GONE
            } else {
                visibility++
                about_us.visibility = View.VISIBLE
                aboutUsDivider.visibility = View.VISIBLE
            }
        } else {
            visibility++
            about_us.visibility = View.VISIBLE
            aboutUsDivider.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.ADMISSION_PROCEDURE)) {
            if (!(moduleVisibility[ItemProfileModule.ADMISSION_PROCEDURE] as Boolean)) {
                procedure.visibility = View.GONE
                procedureLine.visibility = View.GONE
            } else {
                visibility++
                procedure.visibility = View.VISIBLE
                procedureLine.visibility = View.VISIBLE
            }
        } else {
            visibility++
            procedure.visibility = View.VISIBLE
            procedureLine.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.ELIGIBILITY)) {
            if (!(moduleVisibility[ItemProfileModule.ELIGIBILITY] as Boolean)) {
                eligiblity.visibility = View.GONE
                eligibilityLine.visibility = View.GONE
            } else {
                visibility++
                eligiblity.visibility = View.VISIBLE
                eligibilityLine.visibility = View.VISIBLE
            }
        } else {
            visibility++
            eligiblity.visibility = View.VISIBLE
            eligibilityLine.visibility = View.VISIBLE
        }

        // Unlike the other first-row sections, fee structure has no divider line to toggle.
        if (moduleVisibility.containsKey(ItemProfileModule.FEE_STRUCTURE)) {
            if (!(moduleVisibility[ItemProfileModule.FEE_STRUCTURE] as Boolean)) {
                feeStructure.visibility = View.GONE
            } else {
                visibility++
                feeStructure.visibility = View.VISIBLE
            }
        } else {
            visibility++
            feeStructure.visibility = View.VISIBLE
        }

        // row_1 and row_line are hidden only when info, admission procedure, eligibility and fee
        // structure are all hidden. If any one is visible, the count is at least 1 and both stay
        // shown.
        if (visibility > 0) {
            row_1.visibility = View.VISIBLE
            row_line.visibility = View.VISIBLE
        } else {
            row_1.visibility = View.GONE
            row_line.visibility = View.GONE
        }

        // Faculty and gallery add to visibleMainContent, which already includes posts from the top
        // of the method.
        if (moduleVisibility.containsKey(ItemProfileModule.FACULTIES)) {
            if (!(moduleVisibility[ItemProfileModule.FACULTIES] as Boolean)) {
                faculty.visibility = View.GONE
                facultyDivider.visibility = View.GONE
            } else {
                visibleMainContent++
                faculty.visibility = View.VISIBLE
                facultyDivider.visibility = View.VISIBLE
            }
        } else {
            visibleMainContent++
            faculty.visibility = View.VISIBLE
            facultyDivider.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.GALLERY)) {
            if (!(moduleVisibility[ItemProfileModule.GALLERY] as Boolean)) {
                gallery.visibility = View.GONE
                galleryCard.visibility = View.GONE
            } else {
                visibleMainContent++
                gallery.visibility = View.VISIBLE
                galleryCard.visibility = View.VISIBLE
            }
        } else {
            visibleMainContent++
            gallery.visibility = View.VISIBLE
            galleryCard.visibility = View.VISIBLE
        }

        // This decision must come after the posts, faculty and gallery checks, because it reads
        // their combined count. row_2 and line are hidden only when all three are hidden. For
        // example, with ACTIVITIES false, FACULTIES false and GALLERY missing, the count is 1 and
        // row_2 stays visible.
        if (visibleMainContent > 0) {
            row_2.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            row_2.visibility = View.GONE
            line.visibility = View.GONE
        }

        // The sections from here on stand alone and feed no row or card counter.
        if (moduleVisibility.containsKey(ItemProfileModule.CURRICULUM)) {
            if (!(moduleVisibility[ItemProfileModule.CURRICULUM] as Boolean)) {
                curriculum_card.visibility = View.GONE
            } else {
                curriculum_card.visibility = View.VISIBLE
            }
        } else {
            curriculum_card.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.PARAM_RATINGS)) {
            if (!(moduleVisibility[ItemProfileModule.PARAM_RATINGS] as Boolean)) {
                param_ratings_cardview.visibility = View.GONE
            } else {
                param_ratings_cardview.visibility = View.VISIBLE
            }
        } else {
            param_ratings_cardview.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_PROGRAMS)) {
            if (!(moduleVisibility[ItemProfileModule.SIMILAR_PROGRAMS] as Boolean)) {
                program_offered_card.visibility = View.GONE
            } else {
                program_offered_card.visibility = View.VISIBLE
            }
        } else {
            program_offered_card.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_INSTITUTES)) {
            if (!(moduleVisibility[ItemProfileModule.SIMILAR_INSTITUTES] as Boolean)) {
                similar_institute_text.visibility = View.GONE
                similar_institute_recyclerview.visibility = View.GONE
            } else {
                similar_institute_text.visibility = View.VISIBLE
                similar_institute_recyclerview.visibility = View.VISIBLE
            }
        } else {
            similar_institute_text.visibility = View.VISIBLE
            similar_institute_recyclerview.visibility = View.VISIBLE
        }
    }

}
