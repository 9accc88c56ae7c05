package app.core.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import app.adapters.InstituteSearchMenuCallback
import app.util.AppUtils
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.ActionTypeEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.model.response.SponsorEntity

/**
 * The action button of the single sponsor card in the institute search list. The click is
 * tracked when the list came with a tracking id; then EMAIL, CALL and LINK open the mail app,
 * the dialer or the browser with the sponsor's actionValue, APPLY opens the institute's
 * application form tab, and every other action opens the institute's page.
 */
class SponsorActionClickListener(
    private val holder: InstituteSearchAdapter.SponsorViewHolder,
    private val entity: SponsorEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val adapter = holder.adapter
        val context = adapter.context
        val tracker = adapter.trackerInfo
        if (!tracker.trackerId.isNullOrEmpty()) {
            tracker.conversionType = ConversionTypeEnum.CLICK
            adapter.disposables?.add(
                adapter.businessRepository.trackSponsorAd(tracker, entity.sponsorId, InstituteSearchAdapter.ResultObserver())
            )
        }
        when (entity.actionType) {
            ActionTypeEnum.EMAIL -> context.startActivity(Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(entity.actionValue))
            })
            ActionTypeEnum.CALL -> context.startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${entity.actionValue}")
            })
            ActionTypeEnum.LINK -> {
                var link = entity.actionValue ?: return
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://$link"
                }
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            else -> {
                val menuType = if (entity.actionType == ActionTypeEnum.APPLY) BusinessMenuType.APPLICATION_FORM else BusinessMenuType.INFO
                adapter.progressDialog.show()
                adapter.disposables?.add(
                    adapter.businessRepository.getBusinessProfileInfo(entity.businessId, InstituteSearchMenuCallback(adapter, menuType))
                )
            }
        }
    }
}
