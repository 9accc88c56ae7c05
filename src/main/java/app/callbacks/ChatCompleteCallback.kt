/*
 * Handles a reply that has completed: it adds the sent text to the top of the chat list and clears
 * the input box, and does nothing on error. The new ChatMessage takes its chat id and sender from
 * the activity and its time from the clock.
 */
package app.callbacks

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CompletionCallback
import com.zaldelor.R
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.model.response.chats.ChatMessage
import java.util.Calendar

class ChatCompleteCallback(private val activity: ChatExchangeActivity,
                           private val messageText: String) : CompletionCallback {

    override fun onComplete() {

        val message = ChatMessage()
        message.chatId = activity.chatId
        message.user = activity.currentEntity
        message.message = messageText
        val calendar = Calendar.getInstance()
        message.messageTime = calendar.timeInMillis
        val recyclerView: RecyclerView = activity.findViewById(R.id.messagesContainer)
        // Scrolls to position 0 because new messages are inserted at index 0, so the sent one
        // comes into view.
        recyclerView.layoutManager!!.scrollToPosition(0)
        val adapter = activity.messagesAdapter!!
        val messages = adapter.response.chatMessages
        messages.add(0, message)
        // Redraws the whole list rather than one inserted row.
        adapter.notifyDataSetChanged()

        val editText: EditText = activity.findViewById<EditText>(R.id.messageEdit)
        editText.setText("")

    }

    override fun onError(error: Throwable) {
        // A failed reply leaves the typed message in place
    }

}
