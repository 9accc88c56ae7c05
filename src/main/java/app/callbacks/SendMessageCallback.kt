/*
 * Handles the result of sending a chat message. On success it stores the returned chat id on the
 * activity and builds a local ChatMessage from the current user, the sent text and the current
 * time. It puts that message at the top of the adapter's list and clears the input. On error it
 * shows a toast and ends loading.
 */
package app.callbacks

import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.model.response.chats.ChatMessage
import java.util.Calendar

internal class SendMessageCallback(val activity: ChatExchangeActivity, val message: String?) : ResultCallback
{
    override fun onSuccess(o: Any?)
    {
        activity.chatId = o as String?

        val chatMessage = ChatMessage()
        chatMessage.chatId = activity.chatId

        chatMessage.user = activity.currentEntity

        chatMessage.message = message

        var cal = Calendar.getInstance()
        chatMessage.messageTime = cal.timeInMillis

        // Inserting at index 0 and then scrolling to position 0 keeps the new message in view.
        activity.messagesAdapter!!.response.chatMessages.add(0, chatMessage)
        activity.messagesAdapter!!.notifyDataSetChanged()

        (activity.findViewCached(R.id.messagesContainer) as RecyclerView?)!!.layoutManager!!.scrollToPosition(0)
        (activity.findViewCached(R.id.messageEdit) as EditText).setText("")
    }

    override fun onError(e: Throwable?)
    {
        // If e is null, e.toString() yields the text "null".
        Toast.makeText(activity, e?.message ?: e.toString(), Toast.LENGTH_SHORT).show()

        activity.messagesAdapter!!.endLoad()
    }
}
